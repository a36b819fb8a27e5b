/*
 * Renders a string as a CODE_128 barcode bitmap with ZXing: MultiFormatWriter produces a
 * BitMatrix, each set module becomes an opaque black pixel and each clear one white, and zoomImg
 * then stretches the image to twice its width.
 */
package com.ixderio.haifu.haifu.base.component.zxingbarcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class CreateBarCode {
    /**
     * Fully opaque ARGB colours for bars and gaps.
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * 获取条形码
     */
    public Bitmap getBarcodeMap(String content) {
        //下面这一行就是生成条形码的主要方法
        return encodeAsBitmap(content, BarcodeFormat.CODE_128, 2, 80);
    }

    /**
     * The width and height passed to the writer are minimum sizes, so the matrix grows to fit
     * longer content; on a WriterException this returns null.
     */
    protected static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int codeWidth, int codeHeight) {
        BitMatrix result = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        // If encode throws, no barcode can be drawn and null is returned.
        try {
            result = writer.encode(contents, format, codeWidth, codeHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Row-major layout: pixel (x, y) sits at y * width + x, so with width 200 the pixel (3, 1)
        // is index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
//        宽度放大两倍
        Bitmap bitmapAfter = zoomImg(bitmap, width * 2, height);
        return bitmapAfter;
    }

    //    图片自动缩放
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

}
