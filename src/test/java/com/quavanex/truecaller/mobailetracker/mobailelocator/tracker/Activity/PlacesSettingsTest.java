/*
 * Tests PlacesActivity and SettingsActivity. A tapped place category becomes a geo search intent
 * for a map app. Settings keeps its popup switch in the "broadcatonoff" preference, opens store
 * pages for rating and more apps, shares the app through a chooser with an image saved to the
 * media store, and shows the privacy text in a dialog with a close button.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.LookupScreensTest;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PlacesSettingsTest {
    @Test
    public void placeAsksMapAppToSearchNearby() {
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        shadowOf((ListView) places.findViewById(R.id.placesList)).clickFirstItemContainingText("Petrol Pump");
        Intent geo = shadowOf(places).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The category goes into the query of a geo URI at 0,0, its space encoded as %20.
        assertEquals("geo:0,0?q=Petrol%20Pump", geo.getDataString());
    }

    @Test
    public void settingsKeepSwitchAndOpenRateMoreShareAndPrivacy() throws Exception {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch popup = s.findViewById(R.id.switch1);
        // With no stored value the switch starts on.
        assertTrue(popup.isChecked());
        popup.performClick();
        assertFalse(Prefs.getBool(s, "broadcatonoff"));
        // A fresh activity reads the stored false and shows the switch off.
        s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((Switch) s.findViewById(R.id.switch1)).isChecked());

        s.findViewById(R.id.ll_rate_apps).performClick();
        assertEquals("market://details?id=" + s.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
        s.findViewById(R.id.ll_more_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadowOf(s).getNextStartedActivity().getDataString());

        // The host's media store keeps the saved image.
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Bytes written to that URI land in image, so a non-empty stream shows the picture was
        // really written.
        shadowOf(s.getContentResolver()).registerOutputStream(saved, image);
        // Storage permission is granted before the click that saves the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LookupScreensTest.click(s, "Share App");
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(image.size() > 0);

        s.findViewById(R.id.ll_privacy).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView text = privacy.findViewById(R.id.privacyData);
        // The policy text arrives after the dialog opens; up to 300 rounds of a 10 ms sleep plus a
        // looper idle wait for it.
        for (int i = 0; i < 300 && text.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(text.getText().toString().startsWith("Privacy Policy"));
        privacy.findViewById(R.id.privacyButton).performClick();
        // The dialog's button dismisses it.
        assertFalse(privacy.isShowing());
    }
}
