/*
 * Holds one advertisement's type, outurl and two upload file paths as public mutable fields with
 * matching getters and setters. Direct field access and accessor calls read and write the same
 * state, and nothing is validated or defaulted.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

public class AdvBean implements Serializable {
    /**
     * type : 2
     * outurl :
     * UploadFilePath1 : /uploads/news/2016/10/27/637137157253780570.jpg
     */

    public String UploadFilePath2;

    public String getUploadFilePath2() {
        return UploadFilePath2;
    }

    public void setUploadFilePath2(String uploadFilePath2) {
        UploadFilePath2 = uploadFilePath2;
    }

    /**
     * An int, so it reads 0 until set, while the three String fields read null.
     */
    public int type;
    public String outurl;
    public String UploadFilePath1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOuturl() {
        return outurl;
    }

    public void setOuturl(String outurl) {
        this.outurl = outurl;
    }

    public String getUploadFilePath1() {
        return UploadFilePath1;
    }

    public void setUploadFilePath1(String UploadFilePath1) {
        this.UploadFilePath1 = UploadFilePath1;
    }


}
