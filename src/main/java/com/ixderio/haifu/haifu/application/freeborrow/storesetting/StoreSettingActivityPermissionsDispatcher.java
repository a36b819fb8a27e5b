/*
 * Asks for storage-write access before the store setting screen saves an image to the gallery, and
 * routes the system's answer back to the activity. saveImageToGalleryWithCheck either saves at
 * once or starts a request tagged with REQUEST_SAVEIMAGETOGALLERY. The activity must forward its
 * onRequestPermissionsResult here so that the save, the failure path or the never-ask path runs.
 */
package com.ixderio.haifu.haifu.application.freeborrow.storesetting;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoreSettingActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SAVEIMAGETOGALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SAVEIMAGETOGALLERY = 3;

    private StoreSettingActivityPermissionsDispatcher() {
    }

    static void saveImageToGalleryWithCheck(StoreSettingActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGETOGALLERY)) {
            target.saveImageToGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGETOGALLERY, REQUEST_SAVEIMAGETOGALLERY);
        }
    }

    static void onRequestPermissionsResult(StoreSettingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVEIMAGETOGALLERY:
                // When the app targets below API 23, the current permission state is checked
                // directly instead of grantResults. If the permission is still missing, failWrite
                // runs and nothing else does.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGETOGALLERY)) {
                    target.failWrite();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveImageToGallery();
                } else {
                    // A denial with no rationale left to show is treated as a permanent "don't ask
                    // again" refusal, so neverAskWrite runs instead of failWrite.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEIMAGETOGALLERY)) {
                        target.neverAskWrite();
                    } else {
                        target.failWrite();
                    }
                }
                break;
            default:
                break;
        }
    }
}
