/*
 * Carries a player's id, nickname, apply link and name, and writes them to and reads them back
 * from a Parcel. CREATOR is the entry Android uses to rebuild the object. The order of fields in
 * writeToParcel must match the read order in the constructor.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The player part of PlayerVOBean. Parcelable because PlayerVOBean writes it to its Parcel.
 */
public class PlayerBean implements Parcelable {
    private Integer id;
    private String nickName;
    private String applyUrl;
    private String playerName;

    protected PlayerBean(Parcel in) {
        // readValue restores the boxed Integer, including null, which readInt could not do; it
        // pairs with writeValue in writeToParcel.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        nickName = in.readString();
        applyUrl = in.readString();
        playerName = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(nickName);
        dest.writeString(applyUrl);
        dest.writeString(playerName);
    }

    public static final Creator<PlayerBean> CREATOR = new Creator<PlayerBean>() {
        @Override
        public PlayerBean createFromParcel(Parcel in) {
            return new PlayerBean(in);
        }

        @Override
        public PlayerBean[] newArray(int size) {
            return new PlayerBean[size];
        }
    };

    public String getPlayerName() {
        return playerName;
    }
}
