package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for BGAQRCode's QRCodeView, the camera scanner view. There is no camera here: the
 * camera, spotting and flashlight calls have nothing to do and no frame is ever delivered, so the
 * delegate hears nothing; the screens' typed-code paths carry the jobs. Subclasses decode a frame
 * in processData.
 */
public abstract class QRCodeView extends RelativeLayout {

    /** What the hosting screen implements to hear the scanner's outcome. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected ScanBoxView mScanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The delegate is dropped in this stub, so no scan result or camera error reaches it, unlike
     * the library, which reports both to it.
     */
    public void setDelegate(Delegate delegate) {
    }

    /**
     * No camera is opened here, unlike the library.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
    }

    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        mScanBoxView.setVisibility(View.GONE);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
    }

    /** Decodes one preview frame (NV21 luminance first) and returns its text, or null. */
    public abstract String processData(byte[] data, int width, int height);
}
