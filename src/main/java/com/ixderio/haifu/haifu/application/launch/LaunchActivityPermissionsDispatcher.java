/*
 * Checks the launch permissions for LaunchActivity and, when any is missing, requests the whole
 * set under REQUEST_DOSOMETHING. The activity's onRequestPermissionsResult hands the answer back
 * here, and the result decides between doSomething and doFailSomething.
 */
package com.ixderio.haifu.haifu.application.launch;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Same request and result flow as the store-setting dispatcher, with the denial callback.
 */
final class LaunchActivityPermissionsDispatcher {
    /**
     * hasSelfPermissions passes only when all six are held, so a single missing permission sends
     * the whole set to the system request.
     */
    private static final String[] PERMISSION_DOSOMETHING = new String[] {"android.permission.INTERNET", "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_DOSOMETHING = 4;

    private LaunchActivityPermissionsDispatcher() {
    }

    static void doSomethingWithCheck(LaunchActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSOMETHING)) {
            target.doSomething();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOSOMETHING, REQUEST_DOSOMETHING);
        }
    }

    static void onRequestPermissionsResult(LaunchActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOSOMETHING:
                // When the app targets below API 23 and a permission is still missing, this
                // returns without calling either doSomething or doFailSomething.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSOMETHING)) {
                    return;
                }

                // Every permission must be granted; any denial tells the user why nothing follows.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doSomething();
                } else {
                    target.doFailSomething();
                }
                break;
            default:
                break;
        }
    }
}
