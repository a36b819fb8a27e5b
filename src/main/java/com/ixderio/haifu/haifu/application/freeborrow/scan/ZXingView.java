/*
 * Decodes barcode text from raw camera preview frames for the scanning view. Both constructors
 * build one MultiFormatReader configured with QRCodeDecoder.HINTS. Each processData call crops the
 * frame to the scan box, binarizes it and returns the decoded text, or null when the frame holds
 * no readable code.
 */
package com.ixderio.haifu.haifu.application.freeborrow.scan;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;

public class ZXingView extends QRCodeView {
    /**
     * One reader serves every frame; decodeWithState reuses the hints set once at construction
     * instead of reapplying them per call.
     */
    private MultiFormatReader mMultiFormatReader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMultiFormatReader();
    }

    private void initMultiFormatReader() {
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(QRCodeDecoder.HINTS);
    }

    @Override
    public String processData(byte[] data, int width, int height) {
        String text = null;
        Result result = null;
        try {
            // The crop rectangle comes from the inherited scan box view; when it is null the full
            // width-by-height frame is decoded.
            Rect rect = mScanBoxView.getScanBoxAreaRect(height);
            PlanarYUVLuminanceSource source = null;
            if (rect != null) {
                source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }

            // GlobalHistogramBinarizer picks a single black threshold for the whole cropped area.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            result = mMultiFormatReader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
            // no code found in this frame
        } finally {
            // Runs whether decoding succeeded or threw, clearing reader state so the next frame
            // starts fresh.
            mMultiFormatReader.reset();
        }

        if (result != null) {
            text = result.getText();
        }

        return text;
    }
}
