package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

/**
 * Asks for one runtime permission. The asking activity passes its onRequestPermissionsResult on
 * to onRequestPermissionsResult here, which ends the activity when the permission was refused and
 * the request said so.
 */
public class PermissionUtils {
    static int pendingCode = -1;
    static boolean finishOnRefusal;

    public static void requestPermission(Activity activity, int requestCode, String permission, boolean finishActivity) {
        pendingCode = requestCode;
        finishOnRefusal = finishActivity;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Empty results mean the request was cut short (e.g. another one was in progress), not
     * refused, so they are ignored.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != pendingCode || grantResults.length == 0) {
            return;
        }
        pendingCode = -1;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED && finishOnRefusal) {
            Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
