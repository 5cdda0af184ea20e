package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Player content detail of the first kind: pictures only.
 */
public class ArticleDetailBeanOne {
    private List<ImagePath> imagepath;

    public List<ImagePath> getImagepath() {
        return imagepath;
    }

    public static class ImagePath {
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
