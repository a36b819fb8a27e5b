/*
 * Checks Android runtime permissions before MerchandiseScanActivity reads an album image or starts
 * the camera. Each WithCheck method calls the activity method at once when the permission is
 * already held; otherwise it asks the system under its own request code, 1 for storage and 2 for
 * camera. The activity forwards the system's answer to onRequestPermissionsResult, which routes it
 * by request code. Only the storage path keeps state between the two steps: the picked image's
 * Intent waits in PENDING_READQRCODE.
 */
package com.ixderio.haifu.haifu.application.freeborrow.scan;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MerchandiseScanActivityPermissionsDispatcher {
    private static final int REQUEST_READQRCODE = 1;

    private static final String[] PERMISSION_READQRCODE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};


    /**
     * Static, so it holds one pending read at a time; a second request made before the answer
     * replaces the first.
     */
    private static GrantableRequest PENDING_READQRCODE;

    private static final int REQUEST_STARTCAMERA = 2;

    private static final String[] PERMISSION_STARTCAMERA = new String[] {"android.permission.CAMERA"};

    private MerchandiseScanActivityPermissionsDispatcher() {
    }

    static void readQrcodeWithCheck(@NonNull MerchandiseScanActivity target, Intent data) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READQRCODE)) {
            target.readQrcode(data);
        } else {
            PENDING_READQRCODE = new ReadQrcodePermissionRequest(target, data);
            ActivityCompat.requestPermissions(target, PERMISSION_READQRCODE, REQUEST_READQRCODE);
        }
    }

    static void startCameraWithCheck(@NonNull MerchandiseScanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
            target.startCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }
    }

    static void onRequestPermissionsResult(@NonNull MerchandiseScanActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READQRCODE:
                // For target SDKs below API 23, the permission itself is checked without looking
                // at grantResults, and a missing one ends in failRead.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_READQRCODE)) {
                    target.failRead();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_READQRCODE != null) {
                        PENDING_READQRCODE.grant();
                    }
                } else {
                    // After a denial, no rationale to show means the user chose not to be asked
                    // again, so neverAskRead runs; otherwise failRead runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_READQRCODE)) {
                        target.neverAskRead();
                    } else {
                        target.failRead();
                    }
                }
                // Cleared after every storage answer that gets past the API 23 check, granted or
                // not, so an old Intent is not replayed later.
                PENDING_READQRCODE = null;
                break;
            case REQUEST_STARTCAMERA:
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
                    return;
                }

                // A denied camera request triggers no callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the picked image's Intent until the storage answer arrives. The activity is held only
     * weakly, so a destroyed screen can be collected, and each method does nothing once it is
     * gone.
     */
    private static final class ReadQrcodePermissionRequest implements GrantableRequest {
        private final WeakReference<MerchandiseScanActivity> weakTarget;

        private final Intent data;

        private ReadQrcodePermissionRequest(MerchandiseScanActivity target, Intent data) {
            this.weakTarget = new WeakReference<MerchandiseScanActivity>(target);
            this.data = data;
        }

        @Override
        public void proceed() {
            MerchandiseScanActivity target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same request code, so the answer comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_READQRCODE, REQUEST_READQRCODE);
        }

        @Override
        public void cancel() {
            MerchandiseScanActivity target = weakTarget.get();
            if (target == null) return;
            target.failRead();
        }

        @Override
        public void grant() {
            MerchandiseScanActivity target = weakTarget.get();
            if (target == null) return;
            target.readQrcode(data);
        }
    }
}
