/*
 * Carries one picture's id, address, creation time and pixel size. It can be written to a Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor together decide the byte layout:
 * a long, two strings, then two ints. CREATOR is the entry point Android uses to rebuild single
 * items and arrays.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an activity or of a player's works. Lists of them are passed in a Bundle
 * ("images"), so it is Parcelable.
 */
public class ActivityImageBean implements Parcelable {
    private long id;
    private String url;
    private String createTime;
    private int imageWidth;
    private int imageHeight;

    public ActivityImageBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If one side changes without the other,
     * every later field is read from the wrong bytes.
     */
    protected ActivityImageBean(Parcel in) {
        id = in.readLong();
        url = in.readString();
        createTime = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(createTime);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
    }

    /**
     * Parcelable requires this public static field; the platform calls it to rebuild items and
     * arrays when a parcel is read.
     */
    public static final Creator<ActivityImageBean> CREATOR = new Creator<ActivityImageBean>() {
        @Override
        public ActivityImageBean createFromParcel(Parcel in) {
            return new ActivityImageBean(in);
        }

        @Override
        public ActivityImageBean[] newArray(int size) {
            return new ActivityImageBean[size];
        }
    };

    /**
     * Width and height have no setters. They get values only from the parcel constructor or from
     * whatever fills the fields directly.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
