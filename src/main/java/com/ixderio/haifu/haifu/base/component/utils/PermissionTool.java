/*
 * Checks camera access by opening the default camera and writing its own parameters back to it;
 * any exception means false.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.hardware.Camera;

public class PermissionTool {

    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        }
        catch (Exception e){
            canUse = false;
        }
        // Releasing after a successful open frees the camera for later users.
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }}
