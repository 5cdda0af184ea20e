/*
 * Builds the invitation code and link once, in the constructor, from the app config and the share
 * URL. The copy, share and SMS actions all use them, and the last two send the same invite text
 * from message(). The QR bitmap is made only when a view is passed, and release() frees it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The user's invitation: the code and its link, copied, shared ("WeiXin", "Circle", "QQ") or sent by
 * SMS, and drawn as a QR code of qrSize dp into qrView (when there is one).
 */
public class ShareHelper {

    private Activity mActivity;
    /**
     * Null when no view was given or the encoding failed.
     */
    private Bitmap mQrCode;
    private final String mCode;
    private final String mLink;

    public ShareHelper(Activity activity, int qrSize, ImageView qrView) {
        mActivity = activity;
        mCode = (String) AppContext.getInstance().getConfigValue("code");
        // With a code of "AB12", the link is SHARE_URL followed by ?inviteCode=AB12.
        mLink = MyConfig.SHARE_URL + "?inviteCode=" + mCode;
        if (qrView != null) {
            // qrSize is in dp and is scaled by the screen density to pixels: 150 at density 3.0
            // gives a 450 by 450 bitmap.
            mQrCode = createQrCode(mLink, (int) (qrSize * activity.getResources().getDisplayMetrics().density));
            qrView.setImageBitmap(mQrCode);
        }
    }

    private static Bitmap createQrCode(String text, int size) {
        try {
            // The matrix is size by size, so each pixel takes one matrix cell, filled row by row
            // at index y*size+x. RGB_565 suffices because only black and white are drawn.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // A failed encoding yields null, which leaves the view without an image and makes
            // release do nothing.
            return null;
        }
    }

    private String message() {
        return "我在" + mActivity.getString(R.string.app_name) + "等你，注册时填写我的邀请码" + mCode + "：" + mLink;
    }

    public void copyCode() {
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("inviteCode", mCode));
        Toast.makeText(mActivity, "邀请码已复制！", Toast.LENGTH_SHORT).show();
    }

    public void share(String type) {
        String title = "邀请你加入" + mActivity.getString(R.string.app_name);
        // Success and failure are toasted; start and cancel need no feedback.
        ShareUtils.getInstance().doSingleShare(type, mActivity, mLink, title, null, message(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(mActivity, "分享成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(mActivity, "分享失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    public void shareByMessage() {
        // The smsto: URI has no recipient, so the user picks one in the messaging app; the text
        // goes in through the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message());
        mActivity.startActivity(intent);
    }

    public void release() {
        if (mQrCode != null) {
            // Recycling frees the pixels at once, so call this only after qrView no longer shows
            // the bitmap. Setting the field to null makes repeat calls do nothing.
            mQrCode.recycle();
            mQrCode = null;
        }
    }
}
