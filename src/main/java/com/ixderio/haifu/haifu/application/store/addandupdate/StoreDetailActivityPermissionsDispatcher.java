/*
 * Asks for CALL_PHONE and routes the answer back to StoreDetailActivity, calling requestPermission
 * when granted and doFailSomething when denied.
 */
package com.ixderio.haifu.haifu.application.store.addandupdate;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class StoreDetailActivityPermissionsDispatcher {
  /**
   * Tags this request so onRequestPermissionsResult ignores results for other codes.
   */
  private static final int REQUEST_REQUESTPERMISSION = 7;

  private static final String[] PERMISSION_REQUESTPERMISSION = new String[] {"android.permission.CALL_PHONE"};

  private StoreDetailActivityPermissionsDispatcher() {
  }

  static void requestPermissionWithCheck(StoreDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }
  }

  static void onRequestPermissionsResult(StoreDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION:
      // For apps targeting below Android M the grant array is not used; the permission actually
      // held decides.
      if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
          target.doFailSomething();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestPermission();
        } else {
          target.doFailSomething();
        }
        break;
      default:
        break;
    }
  }
}
