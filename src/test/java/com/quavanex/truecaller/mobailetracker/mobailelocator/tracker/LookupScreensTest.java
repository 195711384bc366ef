/*
 * Robolectric tests cover the home screen's navigation and exit dialog, the STD/ISD menu, and the
 * ISD and STD code lookups. PlaceGeocoder reports a geocoder as present and answers every
 * place-name lookup with AT, keeping the asked name and thread in static fields for later checks.
 * click, nextScreen and map are static helpers that NumberSearchTest reuses: click finds a view by
 * its text and clicks it or its nearest clickable ancestor, nextScreen takes the next launched
 * screen, and map waits for the map fragment before returning its map. NumberSearchTest registers
 * this shadow too.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.PlacesActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

/**
 * Only the place geocoder is shadowed; every other platform service keeps Robolectric's defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupScreensTest.PlaceGeocoder.class)
public class LookupScreensTest {
    /** The host's geocoder backend: answers each place name with one fixed point and records the name. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * These fields are static, so they outlive one test; NumberSearchTest clears asked before
         * each of its tests.
         */
        public static String asked;
        public static boolean askedOnMainThread;
        /**
         * Every lookup resolves to this one point, so a marker's position can be compared against
         * it.
         */
        public static final LatLng AT = new LatLng(24.86, 67.01);

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            asked = name;
            // Comparing the current looper with the main one records whether the lookup ran on the
            // UI thread.
            askedOnMainThread = Looper.myLooper() == Looper.getMainLooper();
            Address a = new Address(Locale.US);
            a.setLatitude(AT.latitude);
            a.setLongitude(AT.longitude);
            List<Address> found = new ArrayList<>();
            found.add(a);
            return found;
        }
    }

    /** Clicks the clickable view (or its clickable ancestor) showing the text. */
    public static void click(Activity activity, String text) {
        // The search starts from the window's decor view, so it covers the activity's whole
        // visible view tree.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        // A label is often a plain TextView inside a clickable layout; climbing the parents
        // reaches the view that handles the click.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares characters, so styled text matches too; the search is
        // depth-first, and the first match in child order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches; it returns null once none remain.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    public static GoogleMap map(androidx.fragment.app.FragmentActivity activity) {
        // Idling first lets the map fragment finish setting up before its map is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void homeOpensItsScreensAndBackShowsRateUs() {
        // Setup alone must ask for the phone-state, call-log and contacts permissions in that
        // order.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The caller popup's permissions are asked for on the main screen.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Discards any launch made during setup, so each nextScreen below sees only its own click.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.std_isd).performClick();
        assertEquals(StdAndIsdActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.tracker).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextScreen(home));

        // Back opens a dialog: Rate Us opens the app's store page and closes the dialog, Exit
        // launches a home-category intent, and Cancel closes it without launching anything.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void stdAndIsdMenuOpensEachLookup() {
        StdAndIsdActivity menu = Robolectric.buildActivity(StdAndIsdActivity.class).setup().get();
        click(menu, "Search Number");
        assertEquals(SearchNumberActivity.class.getName(), nextScreen(menu));
        click(menu, "ISD Codes");
        assertEquals(IsdActivity.class.getName(), nextScreen(menu));
        click(menu, "STD Codes");
        assertEquals(StdActivity.class.getName(), nextScreen(menu));
        click(menu, "Nearby Places");
        assertEquals(PlacesActivity.class.getName(), nextScreen(menu));
    }

    @Test
    public void isdShowsTypedCountrysDialCode() {
        IsdActivity isd = Robolectric.buildActivity(IsdActivity.class).setup().get();
        AutoCompleteTextView actv = isd.findViewById(R.id.autoCompleteTextView);
        // Padding and lower case must still match the country, so the lookup trims the input and
        // ignores case.
        actv.setText(" germany ");
        click(isd, "Search");
        assertEquals("Germany", ((TextView) isd.findViewById(R.id.conNameTv)).getText().toString());
        assertEquals("+49", ((TextView) isd.findViewById(R.id.codetv)).getText().toString());
        actv.setText("Atlantis");
        click(isd, "Search");
        // An unknown name leaves the result fields alone and shows a toast.
        assertEquals("Please Enter a valid Country name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stdShowsPickedCitysCodeAndMarker() {
        StdActivity std = Robolectric.buildActivity(StdActivity.class).setup().get();
        GoogleMap map = map(std);
        AutoCompleteTextView actv = std.findViewById(R.id.autoCompleteTextView);
        click(std, "Search");
        // Searching before any city is picked must refuse with this toast.
        assertEquals("Please select a city name", ShadowToast.getTextOfLatestToast());

        ((Spinner) std.findViewById(R.id.contries)).setSelection(1);
        // Changing the country spinner posts work that reloads the city suggestions, so the looper
        // is idled before typing.
        shadowOf(Looper.getMainLooper()).idle();
        actv.setText("Kara");
        // Filtering runs on a worker thread and posts its results, so this polls in 10 ms steps,
        // at most 100 times, until exactly one city matches "Kara".
        for (int i = 0; i < 100 && actv.getAdapter().getCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        actv.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // A completion at position 0 picks the first and only suggestion, filling the field as a
        // tap on the drop-down would.
        actv.onCommitCompletion(new CompletionInfo(0, 0, null));
        click(std, "Search");
        assertEquals("Karachi", ((TextView) std.findViewById(R.id.conNameTv)).getText().toString());
        assertEquals("021", ((TextView) std.findViewById(R.id.codetv)).getText().toString());
        // Picking the city also geocodes it by name and puts the marker at the shadow's point.
        assertEquals("Karachi", PlaceGeocoder.asked);
        assertEquals(PlaceGeocoder.AT, map.getMarkers().get(0).getPosition());

        // Another country's list: the picked city is no longer one of its cities.
        ((Spinner) std.findViewById(R.id.contries)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        actv.setText("Karachi");
        click(std, "Search");
        assertEquals("Please Enter a valid City name", ShadowToast.getTextOfLatestToast());
    }
}
