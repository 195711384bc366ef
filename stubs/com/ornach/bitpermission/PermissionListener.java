// Stand-in for com.ornach.bitpermission.PermissionListener (library not served here).
package com.ornach.bitpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
