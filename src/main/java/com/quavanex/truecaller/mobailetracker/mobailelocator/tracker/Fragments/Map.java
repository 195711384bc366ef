/*
 * Shows a map screen that records a route and draws what LocationService reports. The start button
 * launches the service, stores the start time under the "gpstracker" preferences and runs a
 * one-second elapsed-time counter. Two receivers, registered as not exported, handle incoming
 * data: "location" carries the growing list of "lat,lng" strings plus a distance and extends a red
 * polyline and the distance label, while "points" carries a colon-joined point string and redraws
 * it with start and end markers. Stop ends the service, saves the route under a new numbered set
 * of preference keys and broadcasts "updatehistory". The GoogleMap stays null until onMapReady, so
 * map calls are guarded or deferred.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Service.LocationService;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.PermissionUtils;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The fragment implements the map-ready, map-click, my-location-button, LocationSource and
 * LocationListener callbacks itself, so every registration below passes this.
 */
public class Map extends Fragment implements
        OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener, LocationSource, LocationListener {

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private Location location;
    public static boolean isServiceRunning = false;
    View view;
    TextView mTimeTotal, mDistance;
    FloatingActionButton start, stop;
    ImageView mShareApp;
    private OnLocationChangedListener mListener;
    private boolean networkok;
    private boolean gpsok;
    /**
     * Public and static, so the field belongs to the class rather than to one fragment instance
     * and keeps its value across instances until onMapReady assigns a new map.
     */
    public static GoogleMap mMap;
    LocationManager mLocationManager;
    PolylineOptions polylineOptions;
    BroadcastReceiver broadCastNewMessage;
    BroadcastReceiver broadcastReceiverPoints;
    private boolean checking = false;
    /**
     * The last distance in metres received from the service, written into the saved record when
     * stop is pressed.
     */
    int distance = 0;
    final Handler mHandler = new Handler();
    Runnable timer;

    /**
     * Both lists are created in onCreateView before the receivers are registered; the string list
     * is the one stop joins and saves.
     */
    public ArrayList<LatLng> myArry_points = null;
    public ArrayList<String> myArry_pointsstr = null;
    boolean networkCheck = false;
    /**
     * Elapsed recording time in milliseconds that the timer displays and advances. It is set from
     * preferences when a recording is resumed and reset to 0 on stop.
     */
    long time = 0;
    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.map_layout, null);
        CardView cardView = view.findViewById(R.id.ads);
        Ad_manager ad_manager = new Ad_manager(getContext());
        ad_manager.loadNBpriyoADMOB(null,cardView);

        // This must run first because it looks up start, stop, mTimeTotal, mDistance and
        // mShareApp, which the later lines use, and it reads view, which is assigned just above.
        initialize();
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        InitiateGPS();
        // With an active network, this fragment registers for GPS and network updates. Without
        // one, only a GPS request is made, throttled to 30 seconds and 50 metres.
        if (isNetworkConnected()) {
            startLogging(true);
        } else {
            GetOldGPS();
        }
        myArry_points = new ArrayList<LatLng>();
        myArry_pointsstr = new ArrayList<String>();
        polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.RED);
        polylineOptions.width(5);

        broadCastNewMessage = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ArrayList<String> pnts = intent.getStringArrayListExtra("points");
                if (pnts == null || pnts.isEmpty()) {
                    return;
                }
                // Each broadcast carries the whole route so far, so the LatLng list is rebuilt in
                // full and the string list is replaced by the received list itself.
                myArry_points.clear();
                myArry_pointsstr.clear();
                myArry_pointsstr = pnts;
                int d = intent.getIntExtra("distance", 0);
                for (int n = 0; n < pnts.size(); n++) {
                    String point = pnts.get(n);
                    String latlongStr[] = point.split(",");
                    myArry_points.add(new LatLng(Double.parseDouble(latlongStr[0]), Double.parseDouble(latlongStr[1])));
                }
                // Only the newest point is appended to the running polyline, because earlier
                // broadcasts already added the others. Broadcasts holding 1, 2 and 3 points
                // therefore add points 1, 2 and 3 once each.
                String point = pnts.get(pnts.size() - 1);
                String latlongStr[] = point.split(",");
                polylineOptions.add(new LatLng(Double.parseDouble(latlongStr[0]), Double.parseDouble(latlongStr[1])));
                // Before the map is ready the point is only kept in the line, drawn with the next.
                if (mMap != null) {
                    // Each call adds another polyline built from all points accumulated so far.
                    mMap.addPolyline(polylineOptions);
                }
                // The kilometre value uses integer division, so 999 shows "999m" and 2500 shows
                // "2Km".
                if (d < 1000) {
                    mDistance.setText(String.valueOf(d) + "m");
                } else {
                    mDistance.setText(String.valueOf(d / 1000) + "Km");
                }
                distance = d;
            }
        };
        broadcastReceiverPoints = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mMap != null) {
                    mMap.clear();
                }

                // This local list shadows the field, so drawing a saved route leaves the live
                // recording lists untouched.
                ArrayList<LatLng> myArry_points = new ArrayList<LatLng>();
                String pnts = intent.getStringExtra("point");
                if (pnts != null && pnts.length() > 1) {
                    // The string ends with a colon separator, the form stop writes. For example,
                    // "1.5,2.5:3.5,4.5:" becomes "1.5,2.5:3.5,4.5" and splits into two points. A
                    // string of length 0 or 1 draws nothing after the map was cleared.
                    pnts = pnts.substring(0, pnts.length() - 1);

                    String mStringList[] = pnts.split(":");

                    for (String point : mStringList) {
                        String latlongStr[] = point.split(",");
                        myArry_points.add(new LatLng(Double.parseDouble(latlongStr[0]), Double.parseDouble(latlongStr[1])));
                    }

                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.RED);
                    polylineOptions.width(5);
                    polylineOptions.addAll(myArry_points);
                    mMap.addPolyline(polylineOptions);

                    MarkerOptions startMarkerOptions = new MarkerOptions();
                    MarkerOptions endMarkerOptions = new MarkerOptions();
                    // Start takes the first point and end takes the last. With a single point,
                    // both markers sit at the same place.
                    startMarkerOptions.position(myArry_points.get(0));
                    endMarkerOptions.position(myArry_points.get(myArry_points.size() - 1));
                    startMarkerOptions.icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.pin_start));
                    endMarkerOptions.icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.pin_stop));
                    startMarkerOptions.title("Start");
                    endMarkerOptions.title("End");
                    mMap.addMarker(startMarkerOptions);
                    mMap.addMarker(endMarkerOptions);
                }
            }
        };
        // Both receivers are registered on MainActivity.mContext, and onDestroy unregisters them
        // from that same context.
        ContextCompat.registerReceiver(MainActivity.mContext, broadCastNewMessage, new IntentFilter("location"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(MainActivity.mContext, broadcastReceiverPoints, new IntentFilter("points"), ContextCompat.RECEIVER_NOT_EXPORTED);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Start Recording!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                if (mMap != null) {
                    mMap.clear();
                }
                try {
                    // Fresh options mean the new recording does not continue the previous route's
                    // line.
                    polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.RED);
                    polylineOptions.width(5);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                getActivity().startService(new Intent(getContext(), LocationService.class));
                // The timer begins 50 ms later and counts from the current value of time. That
                // value is 0 after a stop and for a new fragment that is not resuming a recording.
                mHandler.postDelayed(timer, 50);
                start.setVisibility(View.GONE);
                stop.setVisibility(View.VISIBLE);
                // The start time keeps the date and the time of day. initialize() reads it back
                // with the same pattern to rebuild the elapsed time.
                String cTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa").format(Calendar.getInstance().getTime());
                SharedPreferences.Editor editor = getContext().getSharedPreferences("gpstracker", Context.MODE_PRIVATE).edit();
                editor.putBoolean("rec", true);
                editor.putString("startrectime", cTime);
                editor.commit();
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "stop Recording!!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                getActivity().stopService(new Intent(getContext(), LocationService.class));
                mHandler.removeCallbacks(timer);
                SharedPreferences prefs = getContext().getSharedPreferences("gpstracker", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = getContext().getSharedPreferences("gpstracker", Context.MODE_PRIVATE).edit();
                // Records are numbered from 1. With "size" at 2, this recording is written as
                // number 3 under "distance3", "name3", "date3", "points3" and "time3".
                int number = prefs.getInt("size", 0);
                //  WRITE
                number += 1;
                editor.putInt("size", number);
                editor.putInt("distance" + number, distance);
                // Name and date hold the same stop timestamp, which uses a 24-hour pattern with no
                // separators.
                String stopTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                editor.putString("name" + number, stopTime);
                editor.putString("date" + number, stopTime);
                // Every point is followed by ":", including the last. That trailing separator is
                // what the "points" receiver strips before splitting.
                String pointlist = "";
                for (int x = 0; x < myArry_pointsstr.size(); x++) {
                    pointlist = pointlist + myArry_pointsstr.get(x) + ":";
                }
                editor.putString("points" + number, pointlist);
                // The saved duration is the text the counter last displayed, not a value computed
                // from the stored start time.
                editor.putString("time" + number, mTimeTotal.getText().toString());
                editor.putBoolean("rec", false);
                editor.commit();
                // The next start counts from zero. The timer callback was already removed above,
                // so it cannot advance this value.
                time = 0;
                start.setVisibility(View.VISIBLE);
                stop.setVisibility(View.GONE);
                MainActivity.mContext.sendBroadcast(new Intent().setAction("updatehistory"));
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Personal Tracker GPS");
                String shareMessage= "Download this Application from https://play.google.com/store/apps/details?id=com.prime.studio.apps.gps.personal.tracker";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                getActivity().startActivity(Intent.createChooser(shareIntent,"Share App"));
            }
        });


        return view;
    }
    private void InitiateGPS() {
        // The request is made with request code 0 and only when fine location is not yet granted.
        if (ContextCompat.checkSelfPermission(MainActivity.mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MainActivity.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The check only asks whether a default network exists, not whether it can reach the
        // internet.
        return cm.getActiveNetworkInfo() != null;
    }

    private void GetOldGPS() {
        try {
            if (ActivityCompat.checkSelfPermission(MainActivity.mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(MainActivity.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Any exception while registering is caught and turned into a toast instead of
                // propagating out of onCreateView.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 50, (LocationListener) MainActivity.mContext);
            }
        } catch (Exception ex) {
            Toast.makeText(MainActivity.mContext, "GPS not Found", Toast.LENGTH_LONG).show();
        }
    }

    private void startLogging(boolean log) {
        if (log) {
            // The provider states are stored, but the requests below are made whether or not each
            // provider is enabled.
            gpsok = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkok = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (ActivityCompat.checkSelfPermission(MainActivity.mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(MainActivity.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checking = true;
                // A minimum time of 0 and a minimum distance of 0 ask for every fix each provider
                // produces.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, Map.this);
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, Map.this);
            }
        } else {
            // Passing false removes every request registered with this fragment as listener.
            // onDestroy uses this path.
            mLocationManager.removeUpdates(Map.this);
            checking = false;
        }
    }

    private void initialize() {
        start = view.findViewById(R.id.start);
        stop = view.findViewById(R.id.stop);
        mTimeTotal = view.findViewById(R.id.mTimeTotal);
        mDistance = view.findViewById(R.id.mDistance);
        mShareApp = view.findViewById(R.id.mShareApp);
        // Each run shows the value first and then adds one second. For example, time = 65000 shows
        // "00:01:05", and the next run shows "00:01:06".
        timer = new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                // Formatting in UTC makes a duration of 0 ms show "00:00:00" whatever the device
                // time zone is.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                mTimeTotal.setText(simpleDateFormat.format(new Date(time)));
                time += 1000;
                // The runnable reposts itself, so it keeps ticking until removeCallbacks is called
                // on stop or in onDestroy.
                mHandler.postDelayed(this, 1000);
            }
        };
        SharedPreferences prefs = getContext().getSharedPreferences("gpstracker", Context.MODE_PRIVATE);
        boolean rec = prefs.getBoolean("rec", false);
        // A recording that was still marked as running gets its stop button back and its elapsed
        // time rebuilt from the stored start time.
        if (rec == true) {
            start.setVisibility(View.GONE);
            stop.setVisibility(View.VISIBLE);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
            String currentTime = formatter.format(Calendar.getInstance().getTime());
            try {
                // Both values are parsed with the same date and time pattern, so a recording that
                // runs past midnight still counts up. For example, a start at 11:58:00 PM and a
                // current time of 12:03:30 AM the next day give 330000 ms. A missing start time
                // throws ParseException, and then the timer is not started.
                time = formatter.parse(currentTime).getTime() - formatter.parse(prefs.getString("startrectime", "")).getTime();
                mHandler.postDelayed(timer, 50);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The manager is fetched again here because onMapReady calls this method directly.
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Until the map is ready, nothing else happens. onMapReady calls onResume again so the
        // setup below still runs once the map arrives.
        if (mMap == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            PermissionUtils.requestPermission(MainActivity.mContext, LOCATION_PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else if (mMap != null) {

            mMap.setMyLocationEnabled(true);
            boolean gpsok = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsok) {
                // GPS updates come to this fragment at most every 5000 ms and 100 metres apart,
                // and are only requested when the GPS provider is enabled.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 100, this);
            }
            // The camera centres on the last GPS fix at zoom 18. Without a stored fix, the camera
            // is left as it is.
            location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map first lets the receivers and onResume stop skipping their map work.
        mMap = googleMap;
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMapClickListener(this);
        enableMyLocation();
        // Calling onResume here performs the camera and update setup that the earlier onResume
        // skipped while mMap was still null.
        onResume();
    }

    @SuppressWarnings({"MissingPermission"})
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(MainActivity.mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermission(MainActivity.mContext, LOCATION_PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else if (mMap != null) {

            mMap.setMyLocationEnabled(true);
            boolean gpsok = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsok) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 100, this);
            }
        }
    }

    @Override
    public void activate(@NonNull OnLocationChangedListener listener) {
        // The map hands over its listener when the fragment acts as its location source.
        // deactivate drops it again.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }
    @Override
    public void onLocationChanged(@NonNull Location location) {
        // The camera follows the user only while LocationService is recording and the map is
        // ready. Otherwise updates are ignored.
        if (isMyServiceRunning(LocationService.class) && mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
        }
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

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) MainActivity.mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The check compares fully qualified class names against the running-service list, which
        // on recent Android versions includes the app's own services, so LocationService can be
        // detected.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map keep its default handling of the my-location button.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map shows the tapped coordinates as a short toast.
        Toast.makeText(MainActivity.mContext, String.valueOf(latLng), Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer and the location updates started for this view stop with it; a recreated
        // fragment starts its own.
        mHandler.removeCallbacks(timer);
        startLogging(false);
        // These calls pair with the registrations in onCreateView. Each receiver must be
        // unregistered from the same context it was registered with.
        MainActivity.mContext.unregisterReceiver(broadCastNewMessage);
        MainActivity.mContext.unregisterReceiver(broadcastReceiverPoints);
    }


}
