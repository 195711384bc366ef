/*
 * Checks that MainActivity puts the Map and History fragments into two containers at once and that
 * its static tabLayout switches between them by toggling container visibility, with tab 0 showing
 * Map and tab 1 History.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments.History;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tabsSwitchBetweenMapAndHistory() {
        // Location permission is granted before the activity is built, so creation runs with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // Both fragments are attached from the start; the tabs only hide and show their
        // containers.
        assertTrue(fm.findFragmentById(R.id.mFrameLayout) instanceof Map);
        assertTrue(fm.findFragmentById(R.id.mFrameLayout1) instanceof History);
        View map = main.findViewById(R.id.mFrameLayout), history = main.findViewById(R.id.mFrameLayout1);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, history.getVisibility());

        // tabLayout is a static field; clicking a tab's view selects that tab.
        MainActivity.tabLayout.getTabAt(1).view.performClick();
        assertEquals(View.GONE, map.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
        MainActivity.tabLayout.getTabAt(0).view.performClick();
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, history.getVisibility());
    }
}
