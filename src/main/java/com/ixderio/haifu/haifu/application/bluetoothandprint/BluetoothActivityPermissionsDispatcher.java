/*
 * Makes initListener depend on permission to write system settings. If the permission is held, or
 * Settings.System.canWrite allows it, initListener runs at once; otherwise the system screen for
 * granting the permission is opened with request code 0. onActivityResult checks again for code 0
 * and runs initListener only if writing is now allowed.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import permissions.dispatcher.PermissionUtils;

final class BluetoothActivityPermissionsDispatcher {
    private static final int REQUEST_INITLISTENER = 0;

    private static final String[] PERMISSION_INITLISTENER = new String[] {"android.permission.WRITE_SETTINGS"};

    private BluetoothActivityPermissionsDispatcher() { }

    static void initListenerWithCheck(BluetoothActivity target) {
        // Either check is enough. Settings.System.canWrite reflects the grant made on the system's
        // manage-write-settings screen.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLISTENER) || Settings.System.canWrite(target)){
            target.initListener();
        } else {
            // The literal 0 equals REQUEST_INITLISTENER, so onActivityResult matches this request
            // by its code.
            target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse(
                    "package:" + target.getPackageName())), 0)
            ;
        }
    }


    static void onActivityResult(BluetoothActivity target, int requestCode) {
        switch (requestCode) {
            case REQUEST_INITLISTENER:
                if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLISTENER) || Settings.System.canWrite(target)) {
                    target.initListener();
                }
                break;
            default:
                break;
        }
    }
}
