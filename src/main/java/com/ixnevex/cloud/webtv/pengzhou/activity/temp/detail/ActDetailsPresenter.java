/*
 * Passes the activity-detail screen's requests from the view to an ActDetailsModel, and passes the
 * model's asynchronous results back to the view. The constructor creates the model with this
 * presenter, so every model callback returns here and goes straight on to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;

public class ActDetailsPresenter implements ActDetailsContract.ActDetailsPresenter{

    private ActDetailsContract.ActDetailsView view;
    private ActDetailsModel model;

    public ActDetailsPresenter(ActDetailsContract.ActDetailsView view){
           this.view=view;
           // The model keeps this reference and reports every request's outcome through it.
           model=new ActDetailsModel(this);
    }
    @Override
    public void onError(int code,String msg) {
              // Code 1 (a failed details load) goes to the view's general error handler. Every
              // other code, which the model uses for vote failures and non-200 detail replies,
              // goes to onVoteError.
              if (code==1){
                  view.onError(code,msg);
              }else {
                  view.onVoteError(msg);
              }
    }

    @Override
    public void onSuccess(ActDetailsBean data) {
        view.onSuccess(data);
    }
    @Override
    public void getData(int actId,int type) {
          model.getActDetails(actId,type);
    }

    @Override
    public void clickAct(Integer id) {
          model.clickAct(id);
    }

    @Override
    public void vote(Integer actId, String phoneNum, Integer playerId) {
              model.vote(actId,phoneNum,playerId);
    }

    @Override
    public void onVoteSuccess() {
        // This is always true, because failures arrive through onError instead.
        view.voteSuccess(true);
    }

    @Override
    public void checkError(String msg) {
             view.checkError(msg);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }

    @Override
    public void checkSign(Integer id) {
              // The model takes the activity id as a String, so the Integer is converted by
              // appending an empty string.
              model.checkSign(id+"");
    }

    @Override
    public void addCommente(String conent,int actId) {
         model.addComment(conent,actId);
    }

    @Override
    public void commentError(String msg) {
          view.commentError(msg);
    }

    @Override
    public void commentSuccess() {
        view.commentSuccess();
    }
}
