/*
 * The tracker screen: the Map fragment in mFrameLayout and the History fragment in mFrameLayout1,
 * one shown at a time by the two tabs. The statics are what those fragments and LocationService
 * read. It is also the LocationListener that Map.GetOldGPS registers; each fix is kept in
 * Global.LATITUDE / LONGITUDE.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments.History;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments.Map;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Global;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.PermissionUtils;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

public class MainActivity extends AppCompatActivity implements LocationListener {
    public static AppCompatActivity mContext;
    public static FrameLayout mFrameLayout, mFrameLayout1;
    public static TabLayout tabLayout;
    History history;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_main);
        mFrameLayout = findViewById(R.id.mFrameLayout);
        mFrameLayout1 = findViewById(R.id.mFrameLayout1);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Map"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            history = new History();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mFrameLayout, new Map())
                    .add(R.id.mFrameLayout1, history)
                    .commit();
        } else {
            history = (History) getSupportFragmentManager().findFragmentById(R.id.mFrameLayout1);
        }

        // History's "on map" moves only the tab indicator, so a tap on History after it arrives as
        // a reselection; both show the tab's frame.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
    }

    void showTab(int position) {
        mFrameLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mFrameLayout1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        if (position == 1) {
            // History reloads its records when told it is visible.
            history.setUserVisibleHint(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        Global.LATITUDE = String.valueOf(location.getLatitude());
        Global.LONGITUDE = String.valueOf(location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
