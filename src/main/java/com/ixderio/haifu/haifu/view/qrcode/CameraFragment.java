/*
 * Opens the default camera once the preview surface exists and shows its preview in a full-size
 * SurfaceView inside a FrameLayout built in code. Preview frames reach the subclass's
 * onPreviewFrame one at a time, and the subclass asks for the next frame through
 * resetPreviewCallback. The camera handle is the only shared state: it is null before
 * surfaceCreated succeeds and after releaseCamera, and every method that uses it checks for null
 * first. Release runs both when the surface is destroyed and when the view is destroyed, and the
 * null check makes the second call do nothing.
 */
package com.ixderio.haifu.haifu.view.qrcode;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 相机预览界面：容器里放一个SurfaceView显示后置摄像头的预览，
 * 每次只取一帧交给onPreviewFrame（识别不到时调用resetPreviewCallback再取下一帧）
 */
public abstract class CameraFragment extends Fragment implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Read from the camera parameters after the camera opens, so subclasses can read the frame
     * bytes they receive; it stays null until surfaceCreated gets that far.
     */
    protected Camera.Size mPreviewSize;
    private Camera mCamera;
    private FrameLayout mContainer;
    private SurfaceView mSurfaceView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is returned as the fragment's view, and subclasses reach it through
        // getContainer to place overlays above the preview.
        mContainer = new FrameLayout(getContext());
        mSurfaceView = new SurfaceView(getContext());
        mContainer.addView(mSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mContainer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The camera is opened only from surfaceCreated, so registering here means it is never
        // opened before a surface exists to draw into.
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera; the next line then
            // throws, and the catch block handles that case too.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            // A rotation of 90 turns only the on-screen preview upright in portrait; the frame
            // bytes passed to onPreviewFrame keep the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mPreviewSize = mCamera.getParameters().getPreviewSize();
            mCamera.startPreview();
            // This comes after startPreview so the one-shot request can be served by a real frame.
            resetPreviewCallback();
        } catch (Exception e) {
            // Any failure, such as a missing permission or a camera held by another app, releases
            // whatever was opened and leaves mCamera null, so later flashlight or frame requests
            // do nothing.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onDestroyView() {
        // If surfaceDestroyed already ran, mCamera is null here and this call does nothing.
        releaseCamera();
        super.onDestroyView();
    }

    /**
     * 再取一帧预览数据
     */
    public void resetPreviewCallback() {
        if (mCamera != null) {
            // A one-shot callback is removed after it delivers one frame, so no new frame arrives
            // while the previous one is still being processed.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    public int getSurfaceWidth() {
        return mSurfaceView.getWidth();
    }

    public int getSurfaceHeigth() {
        return mSurfaceView.getHeight();
    }

    /**
     * Reads the full parameter set, changes only the flash mode and writes it back; on a device
     * that rejects the mode the exception is printed and the camera keeps running.
     */
    private void setFlashMode(String mode) {
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping so no pending frame reaches the fragment
            // after the camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
