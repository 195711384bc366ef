/*
 * Robolectric tests drive the tracker fragment hosted by MainActivity through recording, restoring
 * a running recording, releasing location listeners on destroy, map taps, sharing and distance
 * formatting. Two shadows stand in for the platform: one geocoder answers every reverse lookup
 * with STREET, and one context parcels each broadcast so receivers get a copy rather than the
 * sender's live extras. grantLocation runs before each test, and open() fills the shared map and
 * gmap fields, so text and distanceShown need open() to have run first. The main looper is idled
 * after each action so that timer ticks and delivered broadcasts have run before anything is
 * asserted.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Service.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

/**
 * Both nested shadows apply to every test in this class, including the service built inside the
 * first test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapTest.StreetGeocoder.class, MapTest.MarshallingContext.class})
public class MapTest {
    // Every reverse-geocode returns this line, so the recording notification's text can be
    // compared exactly.
    static final String STREET = "Mall Road, Lahore";

    /** The host's geocoder backend: every place is on one street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The arguments are ignored, so any coordinates give the same one-element list holding
            // STREET.
            Address a = new Address(Locale.US);
            a.setAddressLine(0, STREET);
            return Collections.singletonList(a);
        }
    }

    /** Android marshals a broadcast when it is sent; Robolectric hands the receivers the sender's live extras. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class MarshallingContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected void sendBroadcast(Intent intent) {
            // Writing the intent into a Parcel and reading it back makes an independent copy, as
            // real delivery would.
            Parcel p = Parcel.obtain();
            intent.writeToParcel(p, 0);
            // Reading starts where writing stopped, so the position is rewound to 0 or
            // createFromParcel would read past the data.
            p.setDataPosition(0);
            super.sendBroadcast(Intent.CREATOR.createFromParcel(p));
            // The copy no longer depends on the parcel, so the parcel can be returned to the pool
            // once the broadcast is sent.
            p.recycle();
        }
    }

    // Shared by all tests: app is set in grantLocation, and map and gmap are set by open().
    Application app;
    Map map;
    GoogleMap gmap;

    @Before
    public void grantLocation() {
        app = RuntimeEnvironment.getApplication();
        // Both fine and coarse permissions are held before any screen opens, so no permission
        // prompt interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    void open() {
        // setup() takes the activity to resumed, and idling then runs posted work such as the
        // fragment transactions before the fragments are looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        map = (Map) main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        // The GoogleMap comes from the map fragment nested in the tracker fragment's child
        // manager; tests read its polylines and its click listener.
        gmap = ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    String text(int id) {
        // Reads a TextView inside the tracker fragment's view and returns its text as a String.
        return ((TextView) map.getView().findViewById(id)).getText().toString();
    }

    // Builds a network-provider fix that lies secs seconds ahead. For example, secs = 2 gives a
    // time of 2000 ms and an elapsed time 2,000,000,000 ns past now, so successive fixes are
    // ordered and newer than the present.
    static Location fix(double lat, double lng, long secs) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(secs * 1000);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + secs * 1_000_000_000L);
        return l;
    }

    @Test
    public void startRecordsFixesAndStopSavesRecord() {
        open();
        map.getView().findViewById(R.id.start).performClick();
        // The Start click must start LocationService; getNextStartedService also takes that intent
        // off Robolectric's queue.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // 2100 ms rather than 2000 gives the second one-second tick room to run before the timer
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:00:02", text(R.id.mTimeTotal));

        // The host runs the started service, and starts it again; the network provider gives two fixes.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Without an enabled network provider, the simulated fixes below would reach no listener.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Two startCommand calls model a repeated start. The polyline check below expects exactly
        // two points, so the second start must not add duplicate points.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1).startCommand(0, 2);
        // The fixes differ by 0.001 degrees of latitude, roughly 111 m; the exact figure is never
        // hard-coded because the test computes it with distanceTo.
        Location a = fix(31.5204, 74.3587, 1), b = fix(31.5214, 74.3587, 2);
        shadowOf(lm).simulateLocation(a);
        // Each fix is handled before the next arrives, which keeps the points in order.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(b);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The recording notification has id 12; it must show the geocoded street, use a channel of
        // at least low importance, and be ongoing.
        Notification n = shadowOf(nm).getNotification(12);
        assertEquals(STREET, n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(nm.getNotificationChannel(n.getChannelId()).getImportance() >= NotificationManager.IMPORTANCE_LOW);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        List<com.google.android.gms.maps.model.Polyline> lines = gmap.getPolylines();
        // The newest polyline must hold both fixes in the order they arrived.
        assertEquals(Arrays.asList(new LatLng(31.5204, 74.3587), new LatLng(31.5214, 74.3587)), lines.get(lines.size() - 1).getPoints());
        // The int cast truncates, so about 111.2 m becomes 111, and the screen must show "111m".
        int metres = (int) b.distanceTo(a);
        assertEquals(metres + "m", text(R.id.mDistance));

        // Stop saves the recording as entry 1: size counts the entries and every field key ends in
        // the entry number.
        map.getView().findViewById(R.id.stop).performClick();
        SharedPreferences p = app.getSharedPreferences("gpstracker", Context.MODE_PRIVATE);
        assertEquals(1, p.getInt("size", 0));
        assertEquals(metres, p.getInt("distance1", 0));
        // Points are stored as "lat,lng" pairs, each followed by a colon, including the last one.
        assertEquals("31.5204,74.3587:31.5214,74.3587:", p.getString("points1", ""));
        assertEquals("00:00:02", p.getString("time1", ""));
        // The name is eight digits, an underscore and six digits, and the date field holds the
        // same string.
        assertTrue(p.getString("name1", "").matches("\\d{8}_\\d{6}"));
        assertEquals(p.getString("name1", ""), p.getString("date1", ""));
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.start).getVisibility());
        // "updatehistory" makes the History tab list the new record.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) map.getActivity().findViewById(R.id.mListHistory)).getAdapter().getCount());
    }

    @Test
    public void runningRecordingIsRestoredWithStopAndTimer() {
        // The start time is written five seconds in the past, using a 12-hour clock with an AM/PM
        // marker and the default locale, so the screen can parse it back.
        String started = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa").format(new Date(System.currentTimeMillis() - 5000));
        // commit() writes synchronously, so the values are in place before the screen reads them
        // on open.
        app.getSharedPreferences("gpstracker", Context.MODE_PRIVATE).edit().putBoolean("rec", true).putString("startrectime", started).commit();
        open();
        // While a recording is in progress, the screen shows Stop in place of Start.
        assertEquals(View.GONE, map.getView().findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.stop).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Five seconds plus the (real) time the screen took to open.
        String shown = text(R.id.mTimeTotal);
        // The minutes must be zero and the seconds at least five; the shown text becomes the
        // failure message.
        assertTrue(shown, shown.startsWith("00:00:") && Integer.parseInt(shown.substring(6)) >= 5);
    }

    @Test
    public void closingTheTrackerStopsItsLocationUpdates() {
        // The controller is kept so the activity can be driven through pause, stop and destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Map closed = (Map) main.get().getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The tracker fragment itself is the listener registered with LocationManager, and it must
        // be removed once the activity is destroyed.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(closed));
        main.pause().stop().destroy();
        assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(closed));
    }

    @Test
    public void mapTapToastsCoordinates() {
        open();
        // The click listener is called directly with a point, and the toast must echo it as
        // "lat/lng: (lat,lng)".
        gmap.getOnMapClickListener().onMapClick(new LatLng(31.5204, 74.3587));
        assertEquals("lat/lng: (31.5204,74.3587)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppOffersChooser() {
        open();
        map.getView().findViewById(R.id.mShareApp).performClick();
        // Share opens a chooser whose EXTRA_INTENT wraps a SEND intent with the store link in its
        // text.
        Intent chooser = shadowOf(map.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void distanceShowsMetresBelowOneKmThenWholeKm() {
        open();
        assertEquals("999m", distanceShown(999));
        // 1999 m shows as "1Km": distances of 1000 m and up are shown in whole kilometres,
        // truncated rather than rounded.
        assertEquals("1Km", distanceShown(1999));
    }

    String distanceShown(int metres) {
        // The broadcast is limited to this app's package and carries one point and the distance.
        // The receiver gets a parcelled copy through MarshallingContext, and idling delivers it
        // before the text is read.
        app.sendBroadcast(new Intent("location").setPackage(app.getPackageName())
                .putStringArrayListExtra("points", new ArrayList<>(Arrays.asList("31.5204,74.3587"))).putExtra("distance", metres));
        shadowOf(Looper.getMainLooper()).idle();
        return text(R.id.mDistance);
    }
}
