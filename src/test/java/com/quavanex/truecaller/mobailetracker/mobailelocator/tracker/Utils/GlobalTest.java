/*
 * Robolectric test of the Global helpers: it checks that Indian two-letter circle codes and
 * one-letter operator codes turn into full names, including their fallback and special entries. It
 * also checks that GetCountryZipCode takes the country from the SIM ISO set on the shadowed
 * TelephonyManager.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {
    @Test
    public void indianCodesDecodeAndSimGivesRegion() {
        Application app = RuntimeEnvironment.getApplication();
        // A known circle code gives its full name, while an unknown code such as ZZ falls back to
        // India.
        assertEquals("UTTAR PRADESH(WEST) & UTTARAKHAND", Global.getIndianFullCityName(app, "UW"));
        assertEquals("India", Global.getIndianFullCityName(app, "ZZ"));
        // Operator codes are looked up in the same way, and "-" and "Z" are special entries rather
        // than operators.
        assertEquals("VODAFONE", Global.getIndianFullNetworkName(app, "V"));
        assertEquals("Not Allotted", Global.getIndianFullNetworkName(app, "-"));
        assertEquals("LANDSLINE NUMBER", Global.getIndianFullNetworkName(app, "Z"));

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Lower-case pk comes back as PK, and the unknown zz gives an empty string rather than an
        // error.
        shadowOf(tm).setSimCountryIso("pk");
        assertEquals("PK", Global.GetCountryZipCode(app));
        shadowOf(tm).setSimCountryIso("zz");
        assertEquals("", Global.GetCountryZipCode(app));
    }
}
