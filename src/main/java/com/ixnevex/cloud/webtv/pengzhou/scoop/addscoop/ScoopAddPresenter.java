/*
 * Relays between the add-scoop view and ScoopAddModel. Commit requests pass down to the model
 * unchanged, and the model reports errors, success, cancellation and upload progress back through
 * this presenter, which forwards each to the view. The model is created with this presenter as its
 * callback, so the view must be supplied at construction.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import java.io.File;
import java.util.Map;

public class ScoopAddPresenter implements ScoopAddContract.ScoopAddPresenter {

    private ScoopAddContract.ScoopAddView mView;
    private ScoopAddModel mModel;

    public ScoopAddPresenter(ScoopAddContract.ScoopAddView mView) {
        this.mView = mView;
        mModel = new ScoopAddModel(this);
    }

    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, Map<String, File> fileMap) {
        // Multi-file variant: attachments travel as a map of names to files.
        mModel.commit(anonymous, title, content, type, author, plateId, creator, creatorAvatar, audioDuration, phone, address, fileMap );
    }

    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File file) {
        // Single-attachment variant; the voice screen passes a null file when nothing was
        // recorded.
        mModel.commit( anonymous, title, content, type, author, plateId, creator, creatorAvatar, audioDuration, phone, address, file );
    }


    @Override
    public void commitError(String msg) {
        mView.commitError( msg );
    }

    @Override
    public void commitSuccess(String msg) {
        mView.commitSuccess( msg );
    }

    @Override
    public void cancelCommit() {
        mView.cancelCommit();
    }

    @Override
    public void setProgress(float progress) {
        // Progress is passed through as the raw fraction; the view converts it to a percentage.
        mView.setProgress( progress );
    }

}
