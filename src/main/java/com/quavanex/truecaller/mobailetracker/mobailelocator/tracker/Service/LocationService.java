/*
 * Records the device's location in a started service. onStart registers MyLocationListener with
 * the network provider, or with GPS when network location is off. Each fix is reverse-geocoded
 * into the foreground notification text, appended to locationpoints as a "lat,lng" string and
 * broadcast within the app's own package. From the second fix on, the straight-line distance from
 * the previous point is added to a running total that is sent with the points. startservice sets a
 * repeating alarm that starts the service again, stopservice cancels that alarm, and onDestroy
 * cancels it, unregisters the listener and removes notification 12.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationService extends Service implements LocationListener {

    public static int time = 0;

    /**
     * Receives the fixes; one instance is kept in listener so that onStart re-registers the same
     * object and onDestroy removes it.
     */
    public class MyLocationListener implements LocationListener {
        public void onLocationChanged(Location location) {
            Log.i("***************", "Location changed");
            if (location != null) {
                String dataPoint = "";
                try {
                    // Only the first geocoder match is used; a geocoder exception or an empty
                    // result leaves dataPoint empty, and the notification is still updated with
                    // it.
                    List<Address> addresses = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        dataPoint = addresses.get(0).getAddressLine(0);
                    }
                } catch (Exception e) {
                }
                showNotification(dataPoint);
                // Each fix is stored as text and the whole list goes into every broadcast, so
                // receivers get the full track so far, not just the new point.
                locationpoints.add(location.getLatitude() + "," + location.getLongitude());
                Intent broadcastIntent;
                // Distance needs a previous point, so the first fix skips this block and falls
                // through to the broadcast below without a distance extra.
                if (locationpoints.size() >= 2) {
                    // The last two entries are parsed back from their "lat,lng" text: index size-1
                    // is the new fix and index size-2 is the one before it.
                    LatLng position = new LatLng(Double.parseDouble(locationpoints.get(locationpoints.size() - 1).split(",")[0]), Double.parseDouble(locationpoints.get(locationpoints.size() - 1).split(",")[1]));
                    LatLng Old_position = new LatLng(Double.parseDouble(locationpoints.get(locationpoints.size() - 2).split(",")[0]), Double.parseDouble(locationpoints.get(locationpoints.size() - 2).split(",")[1]));
                    Location l1 = new Location("A");
                    l1.setLatitude(position.latitude);
                    l1.setLongitude(position.longitude);
                    Location l2 = new Location("A");
                    l2.setLatitude(Old_position.latitude);
                    l2.setLongitude(Old_position.longitude);
                    try {
                        // distanceTo returns meters as a float and the sum is truncated to int on
                        // each step, e.g. a total of 100 plus 12.7 gives 112, so the fraction is
                        // dropped every time.
                        LocationService.this.distance = (int) (LocationService.this.distance + l1.distanceTo(l2));
                        // setPackage limits delivery to receivers in this app; both returns skip
                        // the points-only broadcast below, so a fix sends at most one broadcast.
                        sendBroadcast(new Intent().setAction("location").setPackage(getPackageName()).putStringArrayListExtra("points", locationpoints).putExtra("distance", distance).putExtra("time", mTotalTime));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                // Reached only while the list holds a single point, so points and time are sent
                // and distance is not.
                broadcastIntent = new Intent();
                broadcastIntent.setAction("location");
                broadcastIntent.setPackage(getPackageName());
                broadcastIntent.putStringArrayListExtra("points", locationpoints);
                broadcastIntent.putExtra("time", mTotalTime);
                sendBroadcast(broadcastIntent);
            }
        }

        /**
         * Called when the registered provider is turned off or on; these callbacks only show a
         * toast and never switch to the other provider.
         */
        public void onProviderDisabled(String s) {
            Toast.makeText(getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT).show();
        }

        public void onProviderEnabled(String s) {
            Toast.makeText(getApplicationContext(), "Gps Enabled", Toast.LENGTH_SHORT).show();
        }

        public void onStatusChanged(String s, int i, Bundle bundle) {
        }
    }

    LocationManager mLocationManager;
    NotificationManager manager;
    Notification notification;
    public MyLocationListener listener;
    /**
     * Running total in whole meters, summed over consecutive fixes since this service instance was
     * created.
     */
    int distance = 0;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Network location is preferred. GPS is only requested when the network provider is disabled.
     * In either case the request needs at least one location permission.
     */
    public void onStart(Intent intent, int startId) {

        mLocationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
        manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // A later start (the repeating alarm) re-registers the same listener, which replaces its
        // earlier registration instead of adding a second one.
        if (listener == null) {
            listener = new MyLocationListener();
        }
        boolean isNetworkEnable = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSEnable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isNetworkEnable) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The arguments are a minimum of 10 ms and a minimum of 5 meters between updates,
                // so a new fix is delivered only after about 5 m of movement.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 5.0f, listener);
            }
        } else if (isGPSEnable&&(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Uses the same thresholds as the network request and runs only when network location
            // is off and a location permission is granted.
            this.mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 5.0f, this.listener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The alarm is cancelled first so that it cannot start the service again after it is
        // destroyed.
        stopservice();
        // Without either permission, onStart registered nothing, so unregistering the listener and
        // removing the notification are skipped as well.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationManager.removeUpdates(listener);
            stopForeground(true);
            // 12 is the id used by notify and startForeground in showNotification.
            manager.cancel(12);
        }
    }

    /**
     * The service's own LocationListener callbacks have empty bodies; fixes go to
     * MyLocationListener, which is the object onStart registers.
     */
    @Override
    public void onLocationChanged(Location location)
    {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
    @Override
    public void onProviderEnabled(String provider)
    {

    }
    @Override
    public void onProviderDisabled(String provider)
    {

    }

    /**
     * The alarm fires at once and then every 5000 ms, and each firing starts the service again,
     * which runs onStart. Request code 0 and this intent must match stopservice so that its cancel
     * finds the same PendingIntent.
     */
    public void startservice(){
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pintent = PendingIntent.getService(this, 0, new Intent(this, LocationService.class), 0);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5000, pintent);
    }
    /**
     * Static so it can run without a service instance; it builds its PendingIntent from
     * MainActivity.mContext, which must already be set, and cancel matches on request code 0 and
     * the LocationService component.
     */
    public static void stopservice()
    {
        AlarmManager manager = (AlarmManager) MainActivity.mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pending = PendingIntent.getService(MainActivity.mContext, 0, new Intent(MainActivity.mContext, LocationService.class), 0);
        manager.cancel(pending);
    }

    /**
     * Runs on every fix and re-posts and re-promotes the same id 12, so the single ongoing
     * notification shows the latest address instead of new notifications piling up.
     */
    public void showNotification(String dataPoint) {
        Intent notificationIntentCB = new Intent(getBaseContext(), MainActivity.class);
        notificationIntentCB.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntentCB.setAction(Intent.ACTION_MAIN);
        notificationIntentCB.putExtra("state", 4);
        // Tapping the notification opens MainActivity as a launcher main intent that carries the
        // state extra.
        PendingIntent intentCB = PendingIntent.getActivity(LocationService.this, 1, notificationIntentCB, 0);
        String NOTIFICATION_CHANNEL_ID = getPackageName();
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name; creating a channel whose id already exists does
            // not add another one, so this can run on each fix.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Background Service", NotificationManager.IMPORTANCE_LOW);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
            builder.setContentInfo("");
            builder.setAutoCancel(false);
            builder.setTicker("Start location");
            builder.setContentTitle("Start Recording Location");
            builder.setContentText(dataPoint);
            builder.setSmallIcon(R.drawable.notificationicon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentIntent(intentCB);
            builder.setOngoing(true);
            builder.setNumber(100);
            this.notification = builder.build();
            this.manager.notify(12, this.notification);
            startForeground(12, this.notification);
            return;
        }
        // Before Android O there are no channels, so the platform builder is used with the same
        // settings.
        Notification.Builder builder1 = new Notification.Builder(getApplicationContext());
        builder1.setContentInfo("");
        builder1.setAutoCancel(false);
        builder1.setTicker("Start location");
        builder1.setContentTitle("Start Recording Location");
        builder1.setContentText(dataPoint);
        builder1.setSmallIcon(R.drawable.notificationicon);
        builder1.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder1.setContentIntent(intentCB);
        builder1.setOngoing(true);
        builder1.setNumber(100);
        this.notification = builder1.build();
        this.manager.notify(12, this.notification);
        startForeground(12, this.notification);
    }


    Location location;
    /**
     * Grows by one entry per fix for the lifetime of the service instance and is never trimmed in
     * this class.
     */
    ArrayList<String> locationpoints=new ArrayList<>();

    final Handler mHandler = new Handler();


    Runnable timer;
    String mTotalTime;


}
