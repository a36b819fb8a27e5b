/*
 * Shared UI and request helpers: toasts that can be shown from any thread, turning a map into a
 * form body, switching full screen on an Activity, and drawing a QR code into an ImageView.
 * showMessageCenter and the QR failure path both go through showMessage, which reposts itself to
 * the main looper when it is called from another thread.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 公共工具类（提示信息、表单参数、全屏、二维码）
 */
public class ConstraintUtils {

    /**
     * 屏幕中间显示提示信息
     */
    public static void showMessageCenter(Context context, String message) {
        showMessage(context, message, Gravity.CENTER);
    }

    /**
     * 按指定位置显示提示信息（子线程中调用时切换到主线程显示）
     */
    public static void showMessage(final Context context, final String message, final int gravity) {
        // A toast needs a looper thread; posting to the main looper and calling again makes the
        // second call take the direct path below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showMessage(context, message, gravity);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the given gravity.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 把参数加入表单
     */
    public static RequestBody formateRequest(FormBody.Builder builder, Map<String, String> params) {
        // params must not be null; entries with a null key or value are skipped rather than added.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 设置或取消全屏（弹出窗口时使用）
     */
    public static void full(Context context, boolean enable) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        if (enable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 生成二维码并显示在ImageView中
     */
    public static void createEnglishQRCode(String content, ImageView imageView, Context context) {
        // The size comes from StringUtils.dp2px for 150 and is used for both width and height, so
        // the code is square.
        int size = StringUtils.dp2px(context, 150);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of one module keeps the blank border around the code narrow.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Same row-by-row layout as in BarUtils: (x, y) is stored at y * width + x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            showMessageCenter(context, "生成二维码失败");
        }
    }
}
