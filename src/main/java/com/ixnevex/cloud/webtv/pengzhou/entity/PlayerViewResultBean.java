/*
 * Holds a field label and its answer and moves them through a Parcel. The single constructor reads
 * from a Parcel, so other instances come from reflection.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One filled-in sign-up field of a player, as shown on the player page. Parcelable because
 * PlayerVOBean writes its list to its Parcel.
 */
public class PlayerViewResultBean implements Parcelable {
    private String viewText;
    private String resultText;

    protected PlayerViewResultBean(Parcel in) {
        viewText = in.readString();
        resultText = in.readString();
    }

    public String getViewText() {
        return viewText;
    }

    public String getResultText() {
        return resultText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes viewText, then resultText. The constructor reads them in the same order; swapping
     * either side would swap label and answer when the object is rebuilt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewText);
        dest.writeString(resultText);
    }

    public static final Creator<PlayerViewResultBean> CREATOR = new Creator<PlayerViewResultBean>() {
        @Override
        public PlayerViewResultBean createFromParcel(Parcel in) {
            return new PlayerViewResultBean(in);
        }

        @Override
        public PlayerViewResultBean[] newArray(int size) {
            return new PlayerViewResultBean[size];
        }
    };
}
