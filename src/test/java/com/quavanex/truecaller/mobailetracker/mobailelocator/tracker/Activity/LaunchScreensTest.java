/*
 * Tests the launch screens that gate the way into the app. The consent screen starts
 * SplashActivity only once its checkbox is ticked, which scrolling its policy to the very end
 * does, and opens the policy link only with a network. The terms screen remembers acceptance so a
 * later launch goes straight on, and Splash opens Home after a fixed delay unless left first.
 * LookupScreensTest's helpers click by text and read the next started screen.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity.SplashActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.HomeActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.LookupScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {
    /** Scrolls; the host's ViewRootImpl reports it when drawing, which it skips here for want of a surface. */
    static void scrollAndReport(ScrollView scroll, int y) {
        scroll.scrollTo(0, y);
        // Calls the hidden dispatch by reflection so the scroll listeners registered on the view
        // tree observer run.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void consentStartNeedsTheBoxThatScrollingToTheEndTicks() throws InterruptedException {
        UserConsentActivity consent = Robolectric.buildActivity(UserConsentActivity.class).setup().get();
        // Tapping start before the box is ticked only toasts and starts nothing.
        consent.findViewById(R.id.btn_start).performClick();
        assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast());
        assertNull(LookupScreensTest.nextScreen(consent));

        ScrollView scroll = consent.findViewById(R.id.scrollEnd);
        // The policy text fills in after setup; each round sleeps 10 ms of real time and runs 20
        // ms of main-looper time, for up to 100 rounds, until the content is taller than the
        // viewport and can scroll.
        for (int i = 0; i < 100 && scroll.getChildAt(0).getHeight() <= scroll.getHeight(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(((TextView) consent.findViewById(R.id.tv_info)).getText().toString().startsWith("Privacy Policy"));
        // The checkbox id constant comes from the com.hbb20 library's R class.
        CheckBox box = consent.findViewById(com.hbb20.R.id.checkbox);
        // Halfway down is not the end, so the box stays unticked.
        scrollAndReport(scroll, scroll.getChildAt(0).getHeight() / 2);
        assertFalse(box.isChecked());
        // Scrolls to the largest offset, content height minus viewport height; for content of 3000
        // px in an 800 px view that is 2200.
        scrollAndReport(scroll, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        assertTrue(box.isChecked());
        consent.findViewById(R.id.btn_start).performClick();
        assertEquals(SplashActivity.class.getName(), LookupScreensTest.nextScreen(consent));
    }

    @Test
    public void consentPolicyLinkOpensTheBrowserOnlyOnline() {
        UserConsentActivity consent = Robolectric.buildActivity(UserConsentActivity.class).setup().get();
        LookupScreensTest.click(consent, "Privacy Policy");
        Intent browser = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://consent.example/privacy-policy.html", browser.getDataString());

        // A null active network makes the screen treat itself as offline.
        shadowOf((ConnectivityManager) consent.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LookupScreensTest.click(consent, "Privacy Policy");
        assertNull(shadowOf(consent).getNextStartedActivity());
        assertEquals("No interent availabe !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsGetStartedNeedsTheTickAndIsRemembered() {
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        LookupScreensTest.click(terms, "Get Started");
        assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast());
        assertNull(LookupScreensTest.nextScreen(terms));
        ((CheckBox) terms.findViewById(com.hbb20.R.id.checkbox)).performClick();
        LookupScreensTest.click(terms, "Get Started");
        assertEquals(SplashActivity.class.getName(), LookupScreensTest.nextScreen(terms));

        // A second instance finds the stored acceptance, starts Splash at once and finishes
        // without a tap.
        Activity again = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), LookupScreensTest.nextScreen(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashOpensHomeAfterFourSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // At 3.9 s nothing has started; the next 100 ms reaches the 4 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(LookupScreensTest.nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), LookupScreensTest.nextScreen(splash));
        assertTrue(splash.isFinishing());

        // Back before the deadline: the splash is gone and opens nothing later.
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Runs past the full delay; a destroyed splash must still start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(LookupScreensTest.nextScreen(left.get()));
    }
}
