/*
 * Robolectric tests cover the number search screen, its place and carrier rules, and the details
 * screen it opens. A stub contacts provider supplies two saved numbers, and the shared
 * PlaceGeocoder shadow resolves places. Global.status and the geocoder's record are static, so
 * setUp resets them before each test. search fills the country picker and number field and clicks
 * Search; details launches the details screen with the same four extras a successful search
 * passes, after setting Global.status to 12 as that search does, and placed waits for the map
 * marker.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.hbb20.CountryCodePicker;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Global;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupScreensTest.PlaceGeocoder.class)
public class NumberSearchTest {
    /** The device's contacts: one saved number with a photo. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI});
            c.addRow(new Object[]{"Bilal", "0321 7654321", null});
            // This row's photo URI points at an app drawable, so the displayed image can be traced
            // back to its resource id.
            c.addRow(new Object[]{"Ali", "+92 300 1234567", "android.resource://" + getContext().getPackageName() + "/" + R.drawable.banner});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        Global.status = 0;
        LookupScreensTest.PlaceGeocoder.asked = null;
        // Registered under the authority of the platform's contacts URIs, so contact lookups reach
        // this stub.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    /**
     * region is a two-letter country code such as "PK", and number is the national part typed in
     * the field.
     */
    private static SearchNumberActivity search(String region, String number) {
        SearchNumberActivity a = Robolectric.buildActivity(SearchNumberActivity.class).setup().get();
        ((CountryCodePicker) a.findViewById(R.id.ccpPicker)).setCountryForNameCode(region);
        ((EditText) a.findViewById(R.id.number)).setText(number);
        LookupScreensTest.click(a, "Search");
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchOpensDetailsWithPlaceAndCarrier() {
        // Once contacts may be read, a valid number goes straight to the details screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent next = shadowOf(search("PK", "300 1234567")).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, Global.status);
        // The extras carry the internationally formatted number, the country code without "+", the
        // digits only, and "place+carrier".
        assertEquals("+92 300 1234567", next.getStringExtra("phone"));
        assertEquals("92", next.getStringExtra("concode"));
        assertEquals("923001234567", next.getStringExtra("onlyNumber"));
        assertEquals("Karachi+Jazz", next.getStringExtra("locationn"));
    }

    @Test
    public void searchRefusesInvalidOfflineAndDenied() {
        // Two digits do not form a valid number, so the search stops with a toast.
        search("PK", "12");
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());

        // Without contacts permission, the search asks for it. receiveResult feeds back a denial
        // for the requested names, and the toast must list them.
        ShadowActivity s = shadowOf(search("PK", "300 1234567"));
        String[] names = s.getLastRequestedPermission().requestedPermissions;
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals("Permission Denied\n[android.permission.READ_CONTACTS]", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the search must refuse before opening anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        search("PK", "300 1234567");
        assertEquals("Check your Internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placeAndCarrierRules() {
        SearchNumberActivity a = Robolectric.buildActivity(SearchNumberActivity.class).setup().get();
        // fullOrNotNumber returns "place+carrier". The cases cover a known carrier prefix, an
        // unknown one, a number too short to hold a carrier, two regional prefixes, an unmatched
        // prefix, and two other countries; a country code with no rules gives the empty string.
        assertEquals("Karachi+Jazz", a.fullOrNotNumber("+923001234567"));
        assertEquals("Karachi+Carrier Unknown", a.fullOrNotNumber("+923991234567"));
        assertEquals("Karachi+Carrier unavailable.", a.fullOrNotNumber("+9212"));
        assertEquals("DELHI+AIRTEL", a.fullOrNotNumber("+919810012345"));
        assertEquals("ANDHRA PRADESH+IDEA", a.fullOrNotNumber("+919848012345"));
        assertEquals("Unknown+Unknown", a.fullOrNotNumber("+919000012345"));
        assertEquals("New York+Un Known", a.fullOrNotNumber("+12125550123"));
        assertEquals("London+Tesco Mobile", a.fullOrNotNumber("+447700900123"));
        assertEquals("", a.fullOrNotNumber("+4915112345678"));
    }

    private static UserDetailsActivity details(String phone, String code, String only, String place) {
        // A successful search leaves status at 12, and the details screen opens in that state.
        Global.status = 12;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class)
                .putExtra("phone", phone).putExtra("concode", code).putExtra("onlyNumber", only).putExtra("locationn", place);
        return Robolectric.buildActivity(UserDetailsActivity.class, i).setup().get();
    }

    /** The place is geocoded off the main thread: waits for its marker. */
    private static GoogleMap placed(UserDetailsActivity d) throws InterruptedException {
        // Geocoding runs off the main thread, so this polls through AppStartTest.awaitMain until
        // the map has a marker.
        GoogleMap map = LookupScreensTest.map(d);
        AppStartTest.awaitMain(() -> !map.getMarkers().isEmpty());
        return map;
    }

    @Test
    public void detailsShowNumberContactMapAndDial() throws InterruptedException {
        // The popup's mark is cleared on the main screen, so a search's details close on back.
        Prefs.putString(RuntimeEnvironment.getApplication(), Prefs.DIALOG_CHECK, "1");
        Robolectric.buildActivity(HomeActivity.class).setup();
        UserDetailsActivity d = details("+92 300 1234567", "92", "923001234567", "Karachi+Jazz");
        GoogleMap map = placed(d);
        assertEquals("+92 300 1234567", text(d, R.id.phonenumber));
        assertEquals("Karachi", text(d, R.id.location));
        assertEquals("Jazz", text(d, R.id.mobNet));
        // The contact matched from the number supplies the name and the photo resource.
        assertEquals("Ali", text(d, R.id.username));
        assertEquals(R.drawable.banner, shadowOf(((ImageView) d.findViewById(R.id.pic)).getDrawable()).getCreatedFromResId());
        // Only the place part before "+" is geocoded, and askedOnMainThread must be false.
        assertEquals("Karachi", LookupScreensTest.PlaceGeocoder.asked);
        assertEquals(LookupScreensTest.PlaceGeocoder.AT, map.getMarkers().get(0).getPosition());
        assertFalse(LookupScreensTest.PlaceGeocoder.askedOnMainThread);

        // Expand toggles the layout: the first click hides the top section, and the second brings
        // back the middle one.
        LookupScreensTest.click(d, "Expand");
        assertEquals(View.GONE, d.findViewById(R.id.toplay).getVisibility());
        LookupScreensTest.click(d, "Expand");
        assertEquals(View.VISIBLE, d.findViewById(R.id.midlelay).getVisibility());

        LookupScreensTest.click(d, "Call");
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call opens the dialer with the number as shown, not dialling it directly.
        assertEquals(Uri.parse("tel:+92 300 1234567"), dial.getData());

        d.onBackPressed();
        assertTrue(d.isFinishing());

        // A few digits name no contact, though a saved number contains them.
        UserDetailsActivity few = details("+92 30", "92", "9230", "Karachi+Jazz");
        placed(few);
        assertEquals("Unknown", text(few, R.id.username));
    }

    @Test
    public void detailsForOtherCodeShowCountryAndBackAsksFromPopup() throws InterruptedException {
        // With this preference written and the home screen never opened, Back asks before leaving.
        Prefs.putString(RuntimeEnvironment.getApplication(), "0", "1");
        // An empty place with country code 49 makes the screen show the country name and geocode
        // it.
        UserDetailsActivity d = details("+49 1511 2345678", "49", "4915112345678", "");
        placed(d);
        assertEquals("Germany", text(d, R.id.location));
        assertEquals("Germany", LookupScreensTest.PlaceGeocoder.asked);
        assertEquals("Unknown", text(d, R.id.username));

        d.onBackPressed();
        assertFalse(d.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you want to go to Main Screen..", shadowOf(ask).getMessage().toString());
        // The positive answer opens the home screen; after idling, nextScreen must report
        // HomeActivity.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), LookupScreensTest.nextScreen(d));
        d.onBackPressed();
        // The negative answer finishes the details screen instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isFinishing());
    }
}
