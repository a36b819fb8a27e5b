/*
 * Checks and requests the camera and storage permissions for PersonInfoActivity and turns the
 * outcome into a call to requestPermission or permissionFailed. requestPermissionWithCheck either
 * calls requestPermission at once or starts the system request with code 6, and the activity must
 * forward onRequestPermissionsResult here so that code is matched.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonInfoActivityPermissionsDispatcher {

  private static final int REQUEST_REQUESTPERMISSION = 6;

  private static final String[] PERMISSION_REQUESTPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private PersonInfoActivityPermissionsDispatcher() {
  }

  static void requestPermissionWithCheck(PersonInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }
  }

  static void onRequestPermissionsResult(PersonInfoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION:
      // For target SDKs below 23, grantResults are not used: the permissions are checked directly,
      // and failure is reported if any one is missing.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
        target.permissionFailed(); 
      return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermission();
      } else {
        target.permissionFailed();
      }
      break;
    default:
    break;
    }
  }
}
