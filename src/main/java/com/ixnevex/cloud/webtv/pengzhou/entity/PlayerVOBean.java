/*
 * Holds one contest entrant for an Android screen and lets it travel between components as a
 * Parcelable. The constructor that takes a Parcel reads fields in exactly the order writeToParcel
 * writes them: player, results, voteNumber, playerWorksList, isSelected. The ranking and cover
 * width and height fields are not in that sequence, so a copy rebuilt from a Parcel leaves them
 * null. CREATOR is the entry point Android uses to rebuild instances and arrays.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayerVOBean implements Parcelable {
    /**
     * Written with writeParcelable, so it comes back through PlayerBean's own Parcelable support
     * using PlayerBean's class loader.
     */
    private PlayerBean player;

    private List<PlayerViewResultBean> results;
    private Integer voteNumber;

    //参选作品
    private List<PlayerWorkVOBean> playerWorksList;

    /**
     * Boxed Integer, so null means the value was never set. It stays null after a round trip
     * through a Parcel because it is not written.
     */
    private Integer ranking;
    private Integer applyCoverWidth;

    private Integer applyCoverHeight;

    /**
     * Starts at 0 from the field initializer. After unparceling it holds whatever Integer was
     * written, and that can be null if it was set to null.
     */
    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    //用于标记是否选中
    private Integer isSelected = 0;


    public PlayerBean getPlayer() {
        return player;
    }

    public void setPlayer(PlayerBean player) {
        this.player = player;
    }

    public List<PlayerViewResultBean> getResults() {
        return results;
    }

    public void setResults(List<PlayerViewResultBean> results) {
        this.results = results;
    }

    public Integer getVoteNumber() {
        return voteNumber;
    }

    public void setVoteNumber(Integer voteNumber) {
        this.voteNumber = voteNumber;
    }


    public PlayerVOBean() {

    }

    /**
     * The read order must mirror writeToParcel one for one, or later fields get the wrong bytes.
     * readValue keeps a null Integer as null. createTypedArrayList returns null for a list that
     * was written as null.
     */
    protected PlayerVOBean(Parcel in) {
        player = in.readParcelable(PlayerBean.class.getClassLoader());
        results = in.createTypedArrayList(PlayerViewResultBean.CREATOR);
        voteNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        playerWorksList = in.createTypedArrayList(PlayerWorkVOBean.CREATOR);
        isSelected = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public List<PlayerWorkVOBean> getPlayerWorksList() {
        return playerWorksList;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public Integer getApplyCoverWidth() {
        return applyCoverWidth;
    }

    public void setApplyCoverWidth(Integer applyCoverWidth) {
        this.applyCoverWidth = applyCoverWidth;
    }

    public Integer getApplyCoverHeight() {
        return applyCoverHeight;
    }

    public void setApplyCoverHeight(Integer applyCoverHeight) {
        this.applyCoverHeight = applyCoverHeight;
    }

    public void setPlayerWorksList(List<PlayerWorkVOBean> playerWorksList) {
        this.playerWorksList = playerWorksList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(player, flags);
        dest.writeTypedList(results);
        dest.writeValue(voteNumber);
        dest.writeTypedList(playerWorksList);
        dest.writeValue(isSelected);
    }

    /**
     * Android finds this static field by the name CREATOR when it unmarshals, so it must stay
     * public, static and named this way.
     */
    public static final Creator<PlayerVOBean> CREATOR = new Creator<PlayerVOBean>() {
        @Override
        public PlayerVOBean createFromParcel(Parcel in) {
            return new PlayerVOBean(in);
        }

        @Override
        public PlayerVOBean[] newArray(int size) {
            return new PlayerVOBean[size];
        }
    };
}
