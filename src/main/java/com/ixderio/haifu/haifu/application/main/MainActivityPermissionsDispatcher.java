/*
 * Checks the four runtime permissions listed for MainActivity.requestPermission and calls that
 * method only when all are held. Otherwise it asks the system with request code 5 and finishes the
 * check when the result arrives.
 */
package com.ixderio.haifu.haifu.application.main;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTPERMISSION = 5;

  private static final String[] PERMISSION_REQUESTPERMISSION = new String[] {"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void requestPermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION:
      // For targets below API 23 the real permission state is checked, and the call is dropped if
      // any permission is missing.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
        return;
      }
      // verifyPermissions is true only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermission();
      }
      break;
      default:
      break;
    }
  }
}
