package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.UserDetailsActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Global;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogActivityTest {
    static final String PHOTO = "content://com.android.contacts/display_photo/7";

    /** The device's contacts: one phone row. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Ali Khan", "+92 300 1234567", PHOTO});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static AlertDialogActivity popup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivity.class)
                .putExtra("num", "+923001234567").putExtra("halfnum", "3001234567");
        return Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
    }

    @Test
    public void detailsOpensUserDetailsOfCallerContact() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        AlertDialogActivity popup = popup();
        assertEquals("+923001234567", ((TextView) popup.findViewById(R.id.number)).getText().toString());
        assertEquals("Ali Khan", ((TextView) popup.findViewById(R.id.contactName)).getText().toString());

        popup.findViewById(R.id.details).performClick();
        Intent details = shadowOf(popup).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Ali Khan", details.getStringExtra("name"));
        assertEquals("+923001234567", details.getStringExtra("phone"));
        assertEquals(PHOTO, details.getStringExtra("img"));
        assertEquals("3001234567", details.getStringExtra("onlyNumber"));
        assertEquals("Pakistan+Unknown", details.getStringExtra("locationn"));
        assertEquals(13, Global.status);
        assertEquals("1", Prefs.getString(popup, Prefs.DIALOG_CHECK));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void closeEndsPopupOfUnknownCaller() {
        AlertDialogActivity popup = popup();
        assertEquals("Unknown caller", ((TextView) popup.findViewById(R.id.contactName)).getText().toString());
        popup.findViewById(R.id.close).performClick();
        assertTrue(popup.isFinishing());
    }
}
