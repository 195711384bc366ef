/*
 * Builds the settings screen. It loads a banner ad into a card and wires the rate and more-apps
 * rows to Globs helpers. It also mirrors the stored "broadcatonoff" boolean in a switch and writes
 * every toggle back through Prefs. Sharing saves a bundled banner image into the media store once
 * the storage-write permission is granted, then hands the returned URI string to Globs.shareApps.
 * The privacy dialog reads an HTML asset on a worker thread and posts the text back to the main
 * thread for display.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Globs;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;
import com.ornach.bitpermission.BitPermission;
import com.ornach.bitpermission.PermissionListener;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity {
    Switch aSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        CardView ads1 = findViewById(R.id.ads1);
        Ad_manager ad_manager = new Ad_manager(this);
        // The banner is requested on every onCreate, so a recreated activity (for example after
        // rotation) requests a new one.
        ad_manager.loadNpriyoADMOB(ads1);

        findViewById(R.id.ll_rate_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globs.rateus(SettingsActivity.this);
            }
        });
        findViewById(R.id.ll_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globs.moreapp(SettingsActivity.this);
            }
        });
        findViewById(R.id.ll_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog();
            }
        });

        aSwitch = findViewById(R.id.switch1);
        setTitle("Setting");

        // The switch is set before its listener is attached, so restoring the saved state does not
        // fire onCheckedChanged and write the same value back.
        if(Prefs.getBool(this, "broadcatonoff"))
        {
           aSwitch.setChecked(true);
        }
        else {
           aSwitch.setChecked(false);
        }

        aSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Both branches write the same key with isChecked's value, so the stored
                        // flag always matches the switch after a user toggle.
                        if (isChecked) {
                            Prefs.putBool(SettingsActivity.this, "broadcatonoff", true);
                        }
                        else {
                            Prefs.putBool(SettingsActivity.this, "broadcatonoff", false);
                        }

                    }
                });
    }



    //   ******************************  Creating Poster to share with friends ****************************************

    public void shareClicked(View view) {
        // Reached from the layout's onClick. The saving and sharing live inside the listener
        // because they may only run after the permission answer arrives.
        PermissionListener permissionListener;

        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
                // insertImage returns the new item's content URI as a string, or null if the
                // insert fails; either value is passed unchanged to shareApps.
                String saveImage = android.provider.MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);




                Globs.shareApps(SettingsActivity.this, saveImage);

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        };

        permissionRequest(permissionListener);


    }

    // Asks the user for storage write permission
    private void permissionRequest(PermissionListener permissionListener) {
        // The listener is set before request(), so the user's answer is routed back to the
        // callbacks built in shareClicked.
        BitPermission.with(this)
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build()
                .request();
    }





    @Override
    public void onBackPressed() {
        finish();
    }

    /*

    Function Name   :   privacyDialog()
    Description     :   Shows the privacy policy dialog

     */

    private void privacyDialog() {
        AlertDialog alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.privacy_dialog, null);
        builder.setView(dialogView);

        final TextView textView = dialogView.findViewById(R.id.privacyData);

        // Lines are appended with no separator, so breaks in the asset have no effect once the
        // text is rendered as HTML. The main-thread post is queued only after the read loop ends,
        // so the UI never sees a half-filled builder.
        final StringBuilder sb = new StringBuilder();
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;

                try {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("privacy.txt")));
                    String line = "";
                    while((line = reader.readLine()) != null){

                        sb.append(line);
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Views may only be touched on the main thread, so the rendered text is handed to
                // a Handler bound to the main looper.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("lengthL", "run: asdaca" + sb.length());
                        // If the asset read failed, sb holds whatever was read before the
                        // exception, possibly nothing, and that is what is shown.
                        textView.setText(Html.fromHtml(sb.toString().trim()));
                    }
                });
            }
        }).start();

        try {
            // The dialog is built and shown while the asset is still loading. The text view fills
            // in whenever the posted runnable runs.
            alertDialog = builder.create();
            try {
                // A transparent window background lets the inflated layout's own shape show. Any
                // failure here is swallowed so that showing the dialog is not blocked.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView btnOk = dialogView.findViewById(R.id.privacyButton);

        if (alertDialog == null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        } else {
            alertDialog.show();
        }
        // Anonymous classes may only capture effectively final locals, so the reassigned dialog
        // variable is copied before the OK listener uses it.
        final AlertDialog finalAlertDialog = alertDialog;
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
            }
        });
    }


}
