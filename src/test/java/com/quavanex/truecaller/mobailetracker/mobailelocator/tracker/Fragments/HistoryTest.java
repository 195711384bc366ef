/*
 * Tests the History fragment inside MainActivity. Most tests first write records to the
 * "gpstracker" preferences under size plus 1-based keys such as name1 and points1, then open the
 * History tab and read the list rows. The row actions are checked end to end: On Map draws the
 * route on the Map tab, rename and delete rewrite the stored keys, and share fetches a static map
 * image through the proxied StubServer and sends it. countDays is also checked on its own.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Three points, each lat,lng, joined and ended by colons; the on-map and share tests expect
     * them in this order.
     */
    static final String ROUTE = "31.5204,74.3587:31.5214,74.3587:31.5224,74.3597:";
    Application app;
    MainActivity main;
    ListView list;

    @Before
    public void grantAndStartServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A stub server is started for every test and plain HTTP is proxied to it; the server-down
        // test stops it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(StubServer.start(0)));
    }

    static String daysAgo(double days) {
        // Now minus days times 86,400,000 ms, formatted as yyyyMMdd_HHmmss; for 1.5 days that is
        // 129,600,000 ms earlier.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis() - (long) (days * 86400000)));
    }

    /** Saves the records as Map's Stop does, then opens the tracker on its History tab. */
    void open(Object[]... records) {
        // size holds the record count, and record i goes under keys ending in i, counting from 1.
        SharedPreferences.Editor e = app.getSharedPreferences("gpstracker", Context.MODE_PRIVATE).edit().putInt("size", records.length);
        for (int i = 1; i <= records.length; i++) {
            Object[] r = records[i - 1];
            e.putString("name" + i, (String) r[0]).putInt("distance" + i, (Integer) r[1]).putString("points" + i, (String) r[2])
                    .putString("time" + i, (String) r[3]).putString("date" + i, (String) r[4]);
        }
        // commit writes synchronously, so the activity built next reads all the records.
        e.commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.tabLayout.getTabAt(1).view.performClick();
        // Advances main-looper time by 1.1 s so work the tab posts with a delay has run before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        list = main.findViewById(R.id.mListHistory);
    }

    static Object[] record(String name, int metres, String time, double daysAgo) {
        return new Object[]{name, metres, ROUTE, time, daysAgo(daysAgo)};
    }

    String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    void rowMenu(int row, int itemId) {
        list.getChildAt(row).findViewById(R.id.menuMy).performClick();
        // The row menu opens as a popup window whose content is a ListView of MenuItems; the one
        // whose id matches is clicked, and nothing is clicked if none does.
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsListedWithDistanceTimeAndAge() {
        open(record("Walk", 999, "00:10:00", 0), record("Ride", 1999, "00:20:00", 1), record("Trip", 5000, "01:00:00", 5));
        assertEquals(3, list.getChildCount());
        assertEquals("Walk", text(0, R.id.name));
        assertEquals("999 m", text(0, R.id.distance));
        assertEquals("00:10:00", text(0, R.id.time));
        assertEquals("Today", text(0, R.id.days));
        // 1999 m shows as "1 Km": kilometres are whole and the 999 m remainder is dropped.
        assertEquals("1 Km", text(1, R.id.distance));
        assertEquals("YesterDay", text(1, R.id.days));
        assertEquals("5 Days Ago", text(2, R.id.days));
        // The no-record label is hidden while records exist.
        assertEquals(View.GONE, main.findViewById(R.id.record).getVisibility());
    }

    @Test
    public void emptyHistoryShowsNoRecordFound() {
        // No records, so open writes size 0.
        open();
        TextView none = main.findViewById(R.id.record);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No Record Found", none.getText().toString());
    }

    @Test
    public void onMapDrawsRouteWithPinsOnMapTab() {
        open(record("Walk", 999, "00:10:00", 0));
        rowMenu(0, R.id.on_map);
        Map map = (Map) main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        // Reaches the GoogleMap through Map's child SupportMapFragment to inspect what was drawn.
        GoogleMap gmap = ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        LatLng start = new LatLng(31.5204, 74.3587), end = new LatLng(31.5224, 74.3597);
        // The first polyline carries all three ROUTE points in order; the first marker sits on the
        // start with the start pin, the second on the end with the stop pin.
        assertEquals(Arrays.asList(start, new LatLng(31.5214, 74.3587), end), gmap.getPolylines().get(0).getPoints());
        Marker s = gmap.getMarkers().get(0), e = gmap.getMarkers().get(1);
        assertEquals(start, s.getPosition());
        assertEquals(R.drawable.pin_start, s.getIcon().getResourceId());
        assertEquals(end, e.getPosition());
        assertEquals(R.drawable.pin_stop, e.getIcon().getResourceId());
        // On Map also switches to the Map tab, which the static frame layouts' visibility shows.
        assertEquals(View.VISIBLE, MainActivity.mFrameLayout.getVisibility());
        assertEquals(View.GONE, MainActivity.mFrameLayout1.getVisibility());
    }

    @Test
    public void renameSavesNameAndRefusesEmptyName() {
        open(record("Walk", 999, "00:10:00", 0));
        rename("Morning walk");
        assertEquals("Morning walk", app.getSharedPreferences("gpstracker", Context.MODE_PRIVATE).getString("name1", ""));
        assertEquals("Morning walk", text(0, R.id.name));
        // An empty name is refused with a toast, and name1 keeps the earlier name.
        rename("");
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        assertEquals("Morning walk", app.getSharedPreferences("gpstracker", Context.MODE_PRIVATE).getString("name1", ""));
    }

    void rename(String name) {
        list.getChildAt(0).findViewById(R.id.edit).performClick();
        // The rename dialog's views are found through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.mEditTextFileName)).setText(name);
        dialog.findViewById(R.id.mTxtOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteThroughRowMenuRenumbersRecords() {
        // Kept so its generated date can be compared after it moves.
        Object[] trip = record("Trip", 5000, "01:00:00", 5);
        open(record("Walk", 999, "00:10:00", 0), record("Ride", 1999, "00:20:00", 1), trip);
        // Deleting the middle row shifts Trip from slot 3 to slot 2 with all its fields, and size
        // drops from 3 to 2.
        rowMenu(1, R.id.delete);
        SharedPreferences p = app.getSharedPreferences("gpstracker", Context.MODE_PRIVATE);
        assertEquals(2, p.getInt("size", 0));
        assertEquals("Walk", p.getString("name1", ""));
        assertEquals("Trip", p.getString("name2", ""));
        assertEquals(5000, p.getInt("distance2", 0));
        assertEquals("01:00:00", p.getString("time2", ""));
        assertEquals(trip[4], p.getString("date2", ""));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void shareSendsStaticMapImageOfTheRecordsRoute() throws Exception {
        open(record("Walk", 999, "00:10:00", 0));
        // The host's media store keeps the saved image.
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(main.getContentResolver()).registerOutputStream(saved, image);
        list.getChildAt(0).findViewById(R.id.share).performClick();
        Intent send = null;
        // Sharing involves a network fetch, so this polls up to 200 rounds of 50 ms, idling the
        // main looper before each look for a started intent.
        for (int i = 0; i < 200 && send == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            send = shadowOf(main).getNextStartedActivity();
        }
        // The latest toast is the failure message, so a toasted error shows up in the report.
        assertNotNull(ShadowToast.getTextOfLatestToast(), send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(image.size() > 0);
        // StubServer keeps the last static-map query; its path parameter must list the route
        // points pipe-separated in ROUTE order.
        assertTrue(StubServer.getLastStaticMapQuery(), StubServer.getLastStaticMapQuery()
                .contains("path=weight:3|color:blue|geodesic:false|31.5204,74.3587|31.5214,74.3587|31.5224,74.3597&"));
    }

    @Test
    public void shareWithServerDownToastsCheckInternet() throws Exception {
        // Stopping the stub before the share makes the image fetch fail.
        StubServer.stop();
        open(record("Walk", 999, "00:10:00", 0));
        list.getChildAt(0).findViewById(R.id.share).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Check Internet Connection!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countDaysTruncatesWholeDaysAndUnparsableIsToday() {
        assertEquals(0, History.countDays("not a date"));
        // countDays takes the date without the underscore and counts whole days, truncating: 0.99
        // days is 0, 1.99 is 1, and an unparsable string counts as 0.
        assertEquals(0, History.countDays(daysAgo(0.99).replace("_", "")));
        assertEquals(1, History.countDays(daysAgo(1.99).replace("_", "")));
        assertEquals(10, History.countDays(daysAgo(10).replace("_", "")));
    }
}
