package com.cymevio.pl.module_user.user.modify;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * What the PermissionsDispatcher processor makes of ModifyDataActivity's annotations: goCamera
 * (@NeedsPermission CAMERA) runs at once when CAMERA is granted, else after the user grants it.
 * No rationale or denied method names CAMERA, so none is called for it.
 */
final class ModifyDataActivityPermissionsDispatcher {
  private static final int REQUEST_GOCAMERA = 0;

  private static final String[] PERMISSION_GOCAMERA = new String[] {"android.permission.CAMERA"};

  private ModifyDataActivityPermissionsDispatcher() {
  }

  static void goCameraWithCheck(ModifyDataActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOCAMERA)) {
      target.goCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GOCAMERA, REQUEST_GOCAMERA);
    }
  }

  static void onRequestPermissionsResult(ModifyDataActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.goCamera();
      }
      break;
      default:
      break;
    }
  }
}
