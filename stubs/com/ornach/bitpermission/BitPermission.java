// Stand-in for com.ornach.bitpermission.BitPermission (library not served here): asks Android for the
// permissions not yet granted through a headless Fragment and reports the answer to the listener.
package com.ornach.bitpermission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BitPermission {
    public static final String TAG = "BitPermission";
    public static final int REQUEST_CODE = 42;
    // Normal-protection permissions that the app asks for: Android grants them at install.
    private static final List<String> NORMAL = Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    private final FragmentActivity activity;
    private final PermissionListener listener;
    private final String[] permissions;

    private BitPermission(Builder builder) {
        activity = builder.activity;
        listener = builder.listener;
        permissions = builder.permissions;
    }

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public void request() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !NORMAL.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.asked = missing.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(fragment.asked, REQUEST_CODE);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private PermissionListener listener;
        private String[] permissions = new String[0];

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public BitPermission build() {
            return new BitPermission(this);
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] asked;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            ArrayList<String> denied = new ArrayList<>();
            // Results come in the order asked; an interrupted request gives empty arrays: all refused.
            for (int i = 0; i < asked.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            PermissionListener answer = listener;
            listener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            if (denied.isEmpty()) {
                answer.onPermissionGranted();
            } else {
                answer.onPermissionDenied(denied);
            }
        }
    }
}
