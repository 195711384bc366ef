/*
 * Tests AlertDialogActivity, the popup built from a caller's number in "num" and its national
 * digits in "halfnum". It shows the number and a name looked up in contacts, or "Unknown caller"
 * when no name is found. Details passes the caller's data on to UserDetailsActivity and Close
 * finishes the popup.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.NumberSearchTest;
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
    static AlertDialogActivity popup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivity.class)
                .putExtra("num", "+923001234567").putExtra("halfnum", "3001234567");
        // Built through setup() so the popup has been created and resumed before its views are
        // read.
        return Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
    }

    @Test
    public void detailsOpensUserDetailsOfCallerContact() {
        // Granted so the contact lookup can run; the other test grants nothing, registers no
        // provider, and gets the unknown-caller name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Serves NumberSearchTest.Contacts under the contacts authority, so the lookup of this
        // number resolves to the name asserted below.
        Robolectric.setupContentProvider(NumberSearchTest.Contacts.class, "com.android.contacts");
        AlertDialogActivity popup = popup();
        assertEquals("+923001234567", ((TextView) popup.findViewById(R.id.number)).getText().toString());
        assertEquals("Ali", ((TextView) popup.findViewById(R.id.contactName)).getText().toString());

        popup.findViewById(R.id.details).performClick();
        Intent details = shadowOf(popup).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Ali", details.getStringExtra("name"));
        assertEquals("+923001234567", details.getStringExtra("phone"));
        // The image extra is an android.resource URI built from the package name and the banner
        // drawable's id.
        assertEquals("android.resource://" + popup.getPackageName() + "/" + R.drawable.banner, details.getStringExtra("img"));
        assertEquals("3001234567", details.getStringExtra("onlyNumber"));
        assertEquals("Pakistan+Unknown", details.getStringExtra("locationn"));
        // Global.status is static, so the value the click sets outlives the popup.
        assertEquals(13, Global.status);
        assertEquals("1", Prefs.getString(popup, Prefs.DIALOG_CHECK));
        // The popup finishes itself after starting the details screen.
        assertTrue(popup.isFinishing());
        // A Pakistani caller's carrier comes from the national digits.
        UserDetailsActivity shown = Robolectric.buildActivity(UserDetailsActivity.class, details).setup().get();
        assertEquals("Jazz", ((TextView) shown.findViewById(R.id.mobNet)).getText().toString());
    }

    @Test
    public void closeEndsPopupOfUnknownCaller() {
        AlertDialogActivity popup = popup();
        assertEquals("Unknown caller", ((TextView) popup.findViewById(R.id.contactName)).getText().toString());
        popup.findViewById(R.id.close).performClick();
        assertTrue(popup.isFinishing());
    }
}
