/*
 * Decodes barcodes with one ZBar ImageScanner, from a gray byte buffer with an optional crop or
 * from an image file. Each method scans, then reads that scanner's results, so one reader must not
 * scan from two threads at once.
 */
package com.ixderio.haifu.haifu.view.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

public class ZBarReader {
    private ImageScanner mImageScanner = new ImageScanner();

    public ZBarReader() {
        this.mImageScanner.setConfig(0, 256, 3);
        this.mImageScanner.setConfig(0, 257, 3);
    }

    String processData(byte[] data, int width, int height, Rect cropRect) {
        // Y800 is one gray byte per pixel, row by row.
        Image image = new Image(width, height, "Y800");
        image.setData(data);
        // With a null crop the whole image is scanned.
        if (cropRect != null) {
            image.setCrop(cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        }
        int scanResult = this.mImageScanner.scanImage(image);
        // Zero symbols found gives null.
        if (scanResult == 0) {
            return null;
        }
        String codeString = null;
        // If several symbols are found, the last one's data is returned.
        for (Symbol symbol : this.mImageScanner.getResults()) {
            codeString = symbol.getData();
        }
        return codeString;
    }

    public String processBitmap(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        int tempWidth = bitmap.getWidth();
        int tempHeight = bitmap.getHeight();
        int[] tempPix = new int[(tempWidth * tempHeight)];
        bitmap.getPixels(tempPix, 0, tempWidth, 0, 0, tempWidth, tempHeight);
        // The ARGB pixels are converted to Y800 before scanning.
        Image image = new Image(tempWidth, tempHeight, "RGB4");
        image.setData(tempPix);
        int scanResult = this.mImageScanner.scanImage(image.convert("Y800"));
        if (scanResult == 0) {
            return null;
        }
        String codeString = null;
        for (Symbol symbol : this.mImageScanner.getResults()) {
            codeString = symbol.getData();
        }
        return codeString;
    }
}
