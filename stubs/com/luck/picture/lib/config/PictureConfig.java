/* Stand-in for PictureSelector 2.x (served only as an AndroidX build): picker constants. */
package com.luck.picture.lib.config;

public class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
