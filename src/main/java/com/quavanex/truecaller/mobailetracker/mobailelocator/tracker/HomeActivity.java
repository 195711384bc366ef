/*
 * The main screen. Its three buttons open StdAndIsdActivity, the tracker (MainActivity) and
 * SettingsActivity through Application_class.showadwithintent; back shows the rate-us dialog.
 * It asks for what the caller popup needs (phone state, call log, contacts) and clears the
 * popup's DIALOG_CHECK, so that only the popup's details screen asks on back.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Application_class;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Globs;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.SettingsActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;
import com.ornach.bitpermission.BitPermission;
import com.ornach.bitpermission.PermissionListener;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Prefs.putString(this, Prefs.DIALOG_CHECK, "0");

        BitPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    }
                })
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
                .build()
                .request();
    }

    public void stdIsdClicked(View view) {
        Application_class.showadwithintent(this, new Intent(this, StdAndIsdActivity.class));
    }

    public void trackerClicked(View view) {
        Application_class.showadwithintent(this, new Intent(this, MainActivity.class));
    }

    public void settingsClicked(View view) {
        Application_class.showadwithintent(this, new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onBackPressed() {
        Globs.rateusdialog(this);
    }
}
