package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for BGAQRCode's ScanBoxView, the scan frame drawn over the camera preview. It draws
 * nothing and asks for no cropping, so a frame is decoded whole.
 */
public class ScanBoxView extends View {

    public ScanBoxView(Context context) {
        super(context);
    }

    /** The part of a preview frame to decode, or null for the whole frame. */
    public Rect getScanBoxAreaRect(int previewHeight) {
        // Always null here; the library may return the box area.
        return null;
    }
}
