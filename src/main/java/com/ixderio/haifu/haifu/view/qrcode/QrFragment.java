/*
 * Decodes QR codes from camera preview frames, with a ScanView overlay added to the container.
 * Each frame goes to one background thread, which turns its gray plane a quarter turn, maps the
 * overlay's scan box into frame pixels and scans that crop with ZBarReader. An empty or failed
 * scan calls resetPreviewCallback, while a decoded string goes to the listener on that thread.
 */
package com.ixderio.haifu.haifu.view.qrcode;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QrFragment extends CameraFragment {
    /**
     * A single worker decodes frames one at a time, in arrival order.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private OnQrcodeFetchedListener mOnQrcodeFetchedListener;
    private ScanView mScanView;
    private ZBarReader mZBarReader;

    public interface OnQrcodeFetchedListener {
        void onQrcodeFetched(String str);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.mZBarReader = new ZBarReader();
        super.onViewCreated(view, savedInstanceState);
        this.mScanView = new ScanView(getContext(), null);
        getContainer().addView(this.mScanView);
    }

    public void onPreviewFrame(final byte[] data, Camera camera) {

        this.mExecutorService.execute(new Runnable() {
            public void run() {
                try {
                    int i;
                    // Rotate the preview frame by 90 degrees
                    byte[] tempData = new byte[data.length];
                    // Rotates 90 degrees clockwise: row i, column j moves to row j, column
                    // height-1-i. With width 4 and height 3, pixel (0,0) lands at index 3*0+3-0-1
                    // = 2. Only the first width*height bytes are moved; the rest of tempData stays
                    // zero.
                    for (i = 0; i < mPreviewSize.height; i++) {
                        for (int j = 0; j < mPreviewSize.width; j++) {
                            tempData[((mPreviewSize.height * j) + mPreviewSize.height) - i - 1] = data[(mPreviewSize.width * i) + j];
                        }
                    }
                    int tempPreWidth = mPreviewSize.height;
                    int tempPreHeight = mPreviewSize.width;
                    Rect scanBoxAreaRect = mScanView.getScanBoxAreaRect();
                    // Scales the box from surface to frame pixels. For a 720x1280 surface, a
                    // 1080x1920 rotated frame and a 480x480 box at (120,400): width 720, height
                    // 720, left 120*720/480 = 180, top 400*720/480 = 600, truncated.
                    int width = (scanBoxAreaRect.width() * tempPreWidth) / getSurfaceWidth();
                    int height = (scanBoxAreaRect.height() * tempPreHeight) / getSurfaceHeigth();
                    int left = (scanBoxAreaRect.left * width) / scanBoxAreaRect.width();
                    int top = (scanBoxAreaRect.top * height) / scanBoxAreaRect.height();
                    String result = QrFragment.this.mZBarReader.processData(tempData, tempPreWidth, tempPreHeight, new Rect(left, top, left + width, top + height));
                    Log.i("test", "result:" + result);
                    if (TextUtils.isEmpty(result)) {
                        Log.i("test", "result:null");
                        QrFragment.this.resetPreviewCallback();
                        return;
                    }
                    // On success resetPreviewCallback is not called.
                    if (QrFragment.this.mOnQrcodeFetchedListener != null) {
                        QrFragment.this.mOnQrcodeFetchedListener.onQrcodeFetched(result);
                    }
                } catch (Exception e) {
                    // A zero-size box or a missing mScanView also ends here and is handled like an
                    // empty result.
                    Log.i("test", "e:" + e.getMessage());
                    QrFragment.this.resetPreviewCallback();
                }
            }
        });
    }

    public void hideScanView() {
        this.mScanView.setVisibility(View.GONE);
    }

    public void showScanView() {
        this.mScanView.setVisibility(View.VISIBLE);
    }

    public void setOnQrcodeFetchedListener(OnQrcodeFetchedListener onQrcodeFetchedListener) {
        this.mOnQrcodeFetchedListener = onQrcodeFetchedListener;
    }
}
