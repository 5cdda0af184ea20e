/* Stand-in for PictureSelector 1.x (not served): picker options. Only type, select mode and count reach the system
   picker; preview, theme, camera, compression and crop options have no effect there. Select mode 1 is multiple, 2 is
   single. */
package com.luck.picture.lib.model;

public class FunctionOptions {
    static final int MODE_MULTIPLE = 1;
    static final int MODE_SINGLE = 2;

    int type;
    int selectMode = MODE_MULTIPLE;
    int maxSelectNum = 9;

    public static class Builder {
        private final FunctionOptions mOptions = new FunctionOptions();

        public Builder setType(int type) {
            mOptions.type = type;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            mOptions.selectMode = selectMode;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            mOptions.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setCustomQQ_theme(int theme) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setCompress(boolean compress) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setCropW(int width) {
            return this;
        }

        public Builder setCropH(int height) {
            return this;
        }

        public FunctionOptions create() {
            return mOptions;
        }
    }
}
