/*
 * Bundles one player's video entry and picture list and carries both through a Parcel.
 * writeToParcel writes the nested PlayerWorks as a Parcelable and the images as a typed list. The
 * constructor reads them back in that order, using the matching class loader and CREATOR.
 * PlayerWorks does the same for its video link and cover.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The works of a player: a video (playerWorks) and pictures (images). Parcelable because
 * PlayerVOBean writes its list to its Parcel.
 */
public class PlayerWorkVOBean implements Parcelable {
    private PlayerWorks playerWorks;
    private List<ActivityImageBean> images;

    protected PlayerWorkVOBean(Parcel in) {
        // readParcelable needs the PlayerWorks class loader to find its CREATOR. It returns null
        // when null was written.
        playerWorks = in.readParcelable(PlayerWorks.class.getClassLoader());
        // createTypedArrayList builds each element with ActivityImageBean.CREATOR, and gives null
        // if writeTypedList was handed a null list.
        images = in.createTypedArrayList(ActivityImageBean.CREATOR);
    }

    public PlayerWorks getPlayerWorks() {
        return playerWorks;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so the nested object is written under the same conditions as
        // this one.
        dest.writeParcelable(playerWorks, flags);
        dest.writeTypedList(images);
    }

    public static final Creator<PlayerWorkVOBean> CREATOR = new Creator<PlayerWorkVOBean>() {
        @Override
        public PlayerWorkVOBean createFromParcel(Parcel in) {
            return new PlayerWorkVOBean(in);
        }

        @Override
        public PlayerWorkVOBean[] newArray(int size) {
            return new PlayerWorkVOBean[size];
        }
    };

    public static class PlayerWorks implements Parcelable {
        private String videoUrl;
        private String videoCover;

        protected PlayerWorks(Parcel in) {
            videoUrl = in.readString();
            videoCover = in.readString();
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoUrl);
            dest.writeString(videoCover);
        }

        public static final Creator<PlayerWorks> CREATOR = new Creator<PlayerWorks>() {
            @Override
            public PlayerWorks createFromParcel(Parcel in) {
                return new PlayerWorks(in);
            }

            @Override
            public PlayerWorks[] newArray(int size) {
                return new PlayerWorks[size];
            }
        };
    }
}
