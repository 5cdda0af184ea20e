/* Stand-in for the uCrop media entity of PictureSelector 1.x (not served): a picked file. The stand-in picker neither
   crops nor compresses. */
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String path;
    private String compressPath;
    private String cutPath;
    private boolean isCut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
