/*
 * Walks the app from its launcher intent through the consent, splash and start screens to Home,
 * with HTTP sent to a local StubServer. Screens that move on at once are read straight from the
 * shadow, while those that move on later are polled with awaitNext. open checks that each intent
 * names the expected screen before building it. The run ends by checking the download ping's
 * stored result and that a relaunch skips consent.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.squareup.picasso.PicassoProvider;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity.ActivityStart;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity.SplashActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.UserConsentActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;
import server.StubServer;

/** The README's start: the app from its launcher through the host, printing each screen reached. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void pointProxyAtStubServer() throws Exception {
        int port = StubServer.start(0);
        // The JVM's standard http.proxyHost and http.proxyPort properties route plain HTTP made
        // through java.net to the stub's port; @BeforeClass sets them once for the class.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Before
    public void hostCreatesProviders() {
        // The host creates the manifest's content providers; Robolectric leaves that to the run.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the activity has started another one. */
    public static Intent awaitNext(Activity activity) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s of real time; returns null on timeout, which open
        // then reports.
        for (int i = 0; i < 200; i++) {
            // Idles first so tasks already due on the main looper run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper until done holds, for work that a background thread posts there. */
    public static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 20 ms; it returns quietly on timeout, so callers must assert the
        // outcome themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertNotNull("no screen opened after the previous one", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        System.out.println("Screen: " + expected.getSimpleName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void launcherWalksConsentSplashStartToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        UserConsentActivity consent = open(launch, UserConsentActivity.class);
        ((CheckBox) consent.findViewById(com.hbb20.R.id.checkbox)).setChecked(true);
        consent.findViewById(R.id.btn_start).performClick();

        // The consent click starts Splash synchronously, so no polling is needed here.
        SplashActivity splash = open(shadowOf(consent).getNextStartedActivity(), SplashActivity.class);
        // Splash and the start screen move on later, so awaitNext polls for them.
        ActivityStart start = open(awaitNext(splash), ActivityStart.class);
        start.findViewById(R.id.swipe_btn_card).performClick();
        open(awaitNext(start), HomeActivity.class);
        // The download ping's "true" reply is kept, so later launches send none.
        assertEquals(1, app.getSharedPreferences("my_pref", 0).getInt("isadd_indownload", 0));

        // A later launch skips the consent screen.
        Activity again = Robolectric.buildActivity(UserConsentActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
