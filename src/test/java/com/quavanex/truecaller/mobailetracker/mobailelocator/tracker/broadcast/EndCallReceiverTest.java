/*
 * Robolectric tests of the app's call-end receiver. Each test broadcasts a phone-state change to
 * idle with a caller number, then checks the toast the receiver shows and the popup activity it
 * starts. callEnds is the shared path: broadcast, drain the main looper, and return the next
 * started activity or null. The second test also turns the Prefs switch off to show that the
 * receiver then does nothing.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.AlertDialogActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EndCallReceiverTest {
    static final String PHONE_STATE = TelephonyManager.ACTION_PHONE_STATE_CHANGED;
    Application app;

    @Before
    public void simIsPakistani() {
        // The expected numbers carry +92, and they depend on this SIM country being set before
        // every broadcast.
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("pk");
    }

    Intent callEnds(String number) {
        app.sendBroadcast(new Intent(PHONE_STATE).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // The broadcast is delivered through the paused main looper, so it is drained here;
        // without this step the receiver would not yet have run, and every check would see no
        // activity and no toast.
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the intent off Robolectric's queue and gives null when nothing was started,
        // which is what the second test asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void idleAfterCallOpensPopupWithNumber() {
        Intent popup = callEnds("03001234567");
        assertEquals("Number is +923001234567", ShadowToast.getTextOfLatestToast());
        assertEquals(AlertDialogActivity.class.getName(), popup.getComponent().getClassName());
        // Android refuses an activity started from a receiver's context without a new task.
        assertTrue((popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // For example, "03001234567" parsed for PK drops the leading 0 and gains the country code:
        // +923001234567, and halfnum keeps only the national 3001234567.
        assertEquals("+923001234567", popup.getStringExtra("num"));
        assertEquals("3001234567", popup.getStringExtra("halfnum"));
    }

    @Test
    public void switchOffOrUnparsableNumberOpensNothing() {
        // An unparsable number must start nothing even though the switch is still on; only after
        // this is the switch turned off for a well-formed number.
        assertNull(callEnds("not a number"));
        Prefs.putBool(app, Prefs.BROADCASTONOFF, false);
        assertNull(callEnds("03001234567"));
        // Null here means neither call showed a toast, not just the last one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
