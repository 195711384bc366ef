/*
 * Serves as a menu screen. Three handlers open SearchNumberActivity, IsdActivity and StdActivity
 * through Application_class.showadwithintent, and morePalces opens PlacesActivity directly.
 * checkGps reports whether the GPS provider is on and, when it is off, asks Google Play services
 * to check the location settings. If those settings can be resolved, it shows the system dialog to
 * turn location on, using request code 132.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Application_class;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.PlacesActivity;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

public class StdAndIsdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_and_isd);


        CardView cardView = findViewById(R.id.ads1);
        new Ad_manager(StdAndIsdActivity.this).loadNpriyoFB(cardView);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    /**
     * Uses a plain startActivity, unlike the other launchers in this class.
     */
    public void morePalces(View view) {
        Intent intent = new Intent(StdAndIsdActivity.this, PlacesActivity.class);
        startActivity(intent);
    }

    /**
     * The return value reflects GPS state only at the moment of the call. Turning location on from
     * the dialog does not change it, so a caller has to check again afterwards.
     */
    public boolean checkGps() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        displayLocationSettingsRequest(this);
        return false;
    }


    private void displayLocationSettingsRequest(Context context) {
        // The client is connected before the check is made. checkLocationSettings is asynchronous,
        // and its outcome arrives in the callback below, which disconnects the client.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        // High accuracy with intervals of 10000 ms and 5000 ms sets which settings must be
        // satisfied. No location updates are requested here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // setAlwaysShow(true) asks Play services to show the enable dialog whenever the settings
        // are not satisfied.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE are only logged. Only
                // RESOLUTION_REQUIRED produces a visible result.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        Log.i("iamindf", "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("iamindf", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        // The resolution dialog is started for a result with request code 132. If
                        // the intent cannot be sent, that is only logged.
                        try {

                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(StdAndIsdActivity.this, 132);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("iamindf", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("iamindf", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Each of the three handlers builds an explicit intent and routes it through showadwithintent
     * instead of starting the activity itself.
     */
    public void searchClicked(View view) {
        Intent intent = new Intent(this, SearchNumberActivity.class);
        Application_class.showadwithintent(this, intent);
    }

    public void isdClicked(View view) {

        Intent intent = new Intent(this, IsdActivity.class);
        Application_class.showadwithintent(this, intent);
    }

    public void stdClicked(View view) {

        Intent intent = new Intent(this, StdActivity.class);
        Application_class.showadwithintent(this, intent);
    }
}
