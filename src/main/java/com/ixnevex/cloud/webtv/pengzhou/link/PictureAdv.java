/*
 * Activity that shows a zoomable advertisement image from the URL passed as the "pic_adv" extra
 * and lets the user save it to external storage. init() derives the file extension, loads the
 * image with Glide, makes sure the download folder exists and wires the title bar's download
 * button. On Android 6.0 and later, a tap checks the write-storage permission: if it is granted
 * the image downloads at once, otherwise PermissionUtils takes over and
 * onRequestPermissionsResult() resumes the download once the permission is granted. The isLoading
 * flag is set in download() and cleared in both of its callbacks, so only one download runs at a
 * time.
 */
package com.ixnevex.cloud.webtv.pengzhou.link;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;

public class PictureAdv extends BaseActivity {

    @BindView(R.id.adv_title_bar)
    TitlebarView advTitleBar;
    @BindView(R.id.adv_photo)
    PhotoView advPhoto;

    private String picPath;
    /**
     * Folder that saved images go into, under the external storage root; init() creates it when it
     * is absent.
     */
    private final String loadPath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture";
    private File tmpFile;
    /**
     * Extension including its dot, for example ".png", appended to the timestamp file name in
     * download().
     */
    private String type;
    /**
     * True while a download is in flight; download() and init() check it to reject a second
     * request.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read from the "cons" preferences, defaulting to PhotoBackTheme, and applied
        // before setContentView so the layout is inflated with it.
        SharedPreferences cons = getSharedPreferences("cons", MODE_PRIVATE);
        int theme = cons.getInt("theme", R.style.PhotoBackTheme);
        setTheme(theme);

        setContentView(R.layout.activity_picture_adv);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // The launching intent must carry the image URL under "pic_adv", because the extension
        // logic below dereferences it.
        picPath = getIntent().getExtras().getString("pic_adv");
        // The file extension is taken from the last dot of the path's final segment, ignoring any
        // query string or fragment, e.g. "a/b.png?x=1" gives ".png"; paths without one fall back
        // to ".jpg".
        String path = picPath.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash, so dots in directory or host names are ignored;
        // for "a.b/c" the dot is at index 1 and the slash at 3, which gives ".jpg".
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            type = path.substring(dot);
        } else {
            type = ".jpg";
        }
        advTitleBar.setTitle("图片")
                .setBackground(R.color.bb_darkBackgroundColor)
                .showMoreWindow()
                .setImageResource(R.drawable.download);

        advTitleBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the image cannot be loaded, the PhotoView shows the adv_big_no_image placeholder
        // instead.
        Glide.with(this)
                .load(picPath)
                .error(R.drawable.adv_big_no_image)
                .into(advPhoto);

        // isLoading is false on a fresh instance, so on first init the else branch always runs.
        if (isLoading) {
            showToast("正在下载...");
        } else {
            // The folder has to exist before FileCallBack writes the downloaded file into it.
            tmpFile = new File(loadPath);
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            advTitleBar.showMoreWindow()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runtime permission checks apply only from API 23 (M); on older
                            // versions the permission is granted at install time, so the download
                            // starts directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int checkPermission = ActivityCompat.checkSelfPermission(PictureAdv.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                    PermissionUtils.checkSDCardPermission(PictureAdv.this);
                                } else {
                                    download();
                                }
                            } else {
                                download();
                            }
                        }
                    });
        }

    }
    /**
     * Saves the image into loadPath under a name made of DateUtils.getCurTime() followed by the
     * extension derived in init().
     */
    private void download(){
        if (isLoading) {
            showToast("正在下载...");
            return;
        }
        // The flag is set before the request starts, so a second tap during the transfer only
        // shows the "downloading" toast.
        isLoading = true;
        showToast("开始下载...");
        String picName = DateUtils.getCurTime() + type;
        OkHttpUtils
                .get()
                .url(picPath)
                .build()
                .execute(new FileCallBack(loadPath, picName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isLoading = false;
                        Log.d("@@@图片下载出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        showToast("图片下载失败！");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The media scan makes the saved file visible to gallery apps; only after
                        // it does the flag clear, allowing another download.
                        MediaScannerConnection.scanFile(PictureAdv.this, new String[]{response.getAbsolutePath()}, null, null);
                        isLoading = false;
                        showToast("下载完成！");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 with its first permission granted resumes the download; any other
        // result, including the empty grant array of a cancelled request, shows the denial toast.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download();
        } else {
            showToast("您没有授权文件读取权限，请在手机设置中授权！");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
