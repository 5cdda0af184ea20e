/* Stand-in for the lib_zxing QR-code library (not served): nothing scans here; init does nothing. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
