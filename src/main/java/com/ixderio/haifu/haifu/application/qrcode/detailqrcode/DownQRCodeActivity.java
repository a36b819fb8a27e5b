/*
 * Shows a QR code rendered from a URL passed in the intent, with its name above it, and lets the
 * user save a snapshot of that layout as an image. getData must run before initView, because
 * initView displays qrcodeName and renders downUrl. Tapping the download area opens a bottom
 * dialog whose save item first captures ltCutView into screenBitmap and then hands that bitmap to
 * saveImageToGallery. The save step writes a JPEG under a QRCode folder in external storage,
 * registers it with MediaStore and broadcasts a media-scan request for it.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownQRCodeActivity extends BasicActivity implements View.OnClickListener {
    private TextView twQRCodeName;
    private ImageView twQRCodeImage;
    private LinearLayout ltDownloadQRCode;
    /**
     * Static, so each onCreate overwrites it for every instance; the saved file name is built from
     * whatever value was set last.
     */
    private static String qrcodeName;
    private String downUrl;
    private AlertDialog alertDialog;
    private LinearLayout ltCutView;
    private Bitmap screenBitmap;
    private String filename;
    private Context context;
    /**
     * Resolves once, at class load: the external storage root when its state is mounted, otherwise
     * a fixed fallback path.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";//保存到SD卡
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/qrcode/payqrcode";
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_qrcode);
        // The activity itself; it is used to build the dialog and passed to saveImageToGallery.
        context = DownQRCodeActivity.this;
        getData();
        initView();
    }

    private void getData() {
        Intent intent = getIntent();
        qrcodeName = intent.getStringExtra("qrcodeName");
        downUrl = intent.getStringExtra("downUrl");
    }

    private void initView() {
        Toolbar toolbarBackW = (Toolbar) findViewById(R.id.toolbar_back_w);
        // Only when the layout has this toolbar does it become the action bar with a white
        // background and a back icon that finishes the activity.
        if (toolbarBackW != null) {
            setSupportActionBar(toolbarBackW);
            toolbarBackW.setNavigationIcon(R.mipmap.icon_back_black);
            toolbarBackW.setBackgroundColor(Color.parseColor("#ffffff"));
            toolbarBackW.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        twQRCodeName = (TextView) findViewById(R.id.tw_qrcode_name);
        twQRCodeImage = (ImageView) findViewById(R.id.iw_qrcode_image);
        ltDownloadQRCode = (LinearLayout) findViewById(R.id.lt_download_qrcode);
        ltCutView = (LinearLayout) findViewById(R.id.lt_cutView);
        twQRCodeName.setText(qrcodeName);
        // Draws downUrl as a QR code into the image view; downUrl comes straight from the intent
        // and may be null if the caller did not set it.
        ConstraintUtils.createEnglishQRCode(downUrl, twQRCodeImage, DownQRCodeActivity.this);
        ltDownloadQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Sizes the bitmap to ltCutView's current width and height and draws the view into it, so the
     * snapshot holds exactly what is on screen; Bitmap.createBitmap throws if either size is zero,
     * so this must run after layout, as it does when triggered by a tap.
     */
    private void getBitmapPicture() {
        View ltCutView = this.ltCutView;
        screenBitmap = Bitmap.createBitmap(ltCutView.getWidth(), ltCutView.getHeight(), Bitmap.Config.ARGB_8888);  //创建
        Canvas canvas = new Canvas(screenBitmap);
        ltCutView.draw(canvas);
    }

    private void showDialog() {
        this.alertDialog = new AlertDialog.Builder(context)
                .create();
        // The dialog is shown before its window gets a custom content view and bottom, full-width
        // layout params; the findViewById calls below depend on that content view already being
        // set.
        alertDialog.show();
        // Touching outside does not close the dialog, so only the save and cancel items dismiss
        // it.
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_qrcode_show);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        TextView twCamera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView twCancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);
        twCamera.setOnClickListener(this);
        twCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two dialog items are registered with this listener, in showDialog.
        switch (v.getId()) {
            case R.id.tw_camera:
                //截屏保存图片
                getBitmapPicture();
                // The capture above must come first because the save reads the screenBitmap field
                // it fills.
                saveImageToGallery(context, screenBitmap);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /*
     * -保存图片到图库
     * @param mBitmap
	 */
    public void saveImageToGallery(Context context, Bitmap mBitmap) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "QRCode");
        // mkdir creates only the last path level; the external storage root is expected to exist
        // already.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A timestamp keeps repeated saves apart, e.g. name "Shop" at millis 1234 gives
        // "Shop1234.jpg"; a null qrcodeName becomes the text "null" in the name.
        String fileName = qrcodeName + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG setting; a write error is only printed, and the
            // method still goes on to the MediaStore step.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        try {
            // The success or failure message depends only on this insert, which throws
            // FileNotFoundException when the file is not there.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            ConstraintUtils.showMessageCenter(context, "保存成功");
        } catch (FileNotFoundException e) {
            ConstraintUtils.showMessageCenter(context, "保存失败");
            e.printStackTrace();
        }

        File image = new File(file.getAbsolutePath()); //文件路径
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "cn.power_pay.www.fileprovider", image);
        } else {
            uri = Uri.fromFile(image);
        }

        // Asks the media scanner to index the new file so it shows up in gallery apps.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(scannerIntent);
    }
}
