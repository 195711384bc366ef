package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Application_class;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.AppStartTest;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Globs;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Sets the http proxy properties to this loopback port; being JVM-wide, a later call in a test
     * replaces the one made in setUp.
     */
    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Before
    public void setUp() throws Exception {
        // Registers Picasso's provider so Picasso can get its context under Robolectric, letting
        // the dashboard's logos and banners load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The port StubServer.start returns becomes the proxy port for the test.
        proxyTo(StubServer.start(0));
        // Static ids and the cached reply outlive a single test in the same JVM, so they are reset
        // here before each test.
        Globs.INSFB = Globs.INSFB1 = Globs.NATIVFB = Globs.NATIVBANNERFB = "";
        Globs.INSADMOB = Globs.NATIVADMOB = Globs.BANNERADMOB = Globs.APPIDAPPNEXt = "";
        Application_class.response = null;
    }

    @Test
    public void splashFillsAdIdsCachesReplyAndOpensStart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ActivityStart.class.getName(), AppStartTest.awaitNext(splash).getComponent().getClassName());
        assertEquals("fb-interstitial", Globs.INSFB);
        assertEquals("fb-native-banner", Globs.NATIVBANNERFB);
        assertEquals("admob-banner", Globs.BANNERADMOB);
        assertEquals("appnext-placement", Globs.APPIDAPPNEXt);
        // The click count is kept as text, "3", not as a number.
        assertEquals("3", Globs.adclickscountfromserver);
        // The raw reply is cached under "ids" in the "adida" prefs and is the same string held in
        // Application_class.response.
        String cached = splash.getSharedPreferences("adida", Context.MODE_PRIVATE).getString("ids", null);
        assertTrue(cached.contains("\"data2\""));
        assertEquals(Application_class.response, cached);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashKeepsLaterIdsOfAReplyMissingAKeyAndGoesOn() throws Exception {
        // Set before the run; the partial reply has no key for these two, so the test expects them
        // back unchanged.
        Globs.NATIVFB = "fb-native-before";
        Globs.INSADMOB = "admob-before";
        // Carries appnextenable, adclickcount and only FACEBOOK's INS and V, with no ADMOB
        // section.
        byte[] reply = "{\"appnextenable\":\"0\",\"adclickcount\":\"5\",\"ADS\":{\"FACEBOOK\":{\"INS\":\"fb-new\",\"V\":\"fb-video-new\"}}}"
                .getBytes(StandardCharsets.UTF_8);
        // A one-off server on loopback answers every path with this body, and the proxy is
        // switched from StubServer to it.
        HttpServer malformed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        malformed.createContext("/", ex -> {
            // Passing the body length sends a fixed Content-Length, so the whole body is written
            // before the exchange is closed.
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        malformed.start();
        proxyTo(malformed.getAddress().getPort());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(ActivityStart.class.getName(), AppStartTest.awaitNext(splash).getComponent().getClassName());
            // Keys present in the partial reply are still applied: adclickcount "5", INS and V.
            assertEquals("5", Globs.adclickscountfromserver);
            assertEquals("fb-new", Globs.INSFB);
            assertEquals("fb-video-new", Globs.INSFB1);
            assertEquals("fb-native-before", Globs.NATIVFB);
            assertEquals("admob-before", Globs.INSADMOB);
            // The incomplete reply is not written to the "adida" cache.
            assertNull(splash.getSharedPreferences("adida", Context.MODE_PRIVATE).getString("ids", null));
        } finally {
            // stop(0) shuts the server down at once, even when an assertion above has failed.
            malformed.stop(0);
        }
    }

    @Test
    public void splashOfflineShowsRetryPanelThatOpensSettingsThenRelaunches() throws Exception {
        // Binding and then closing a ServerSocket leaves a port nothing listens on, so any request
        // through the proxy is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the retry panel is already visible when setup returns.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry_view).getVisibility());
        // The label is read only after the main looper has run a second of queued work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Please Connect To Internet", ((TextView) splash.findViewById(R.id.retry_text)).getText().toString());
        splash.findViewById(R.id.retry_buttton).performClick();
        // While offline, the button opens the system settings screen for a result.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivityForResult().intent.getAction());

        // Once a network is back, the label turns to "Retry" and the button relaunches
        // SplashActivity and finishes this one.
        shadowOf(cm).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Retry", ((TextView) splash.findViewById(R.id.retry_text)).getText().toString());
        splash.findViewById(R.id.retry_buttton).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOnlineWithFailingServerShowsRetryPanel() throws Exception {
        // Here the network is up but the connection is refused, so the panel appears only after
        // the failed request returns.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = splash.findViewById(R.id.retry_view);
        // awaitMain waits until the main thread sees the panel shown.
        AppStartTest.awaitMain(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Retry", ((TextView) splash.findViewById(R.id.retry_text)).getText().toString());
    }

    /**
     * Width of the shown bitmap, or -1 while the drawable is not a BitmapDrawable; the stub's
     * logos are expected at 64 px and the banners at 320 px.
     */
    static int loadedWidth(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    static ActivityStart openStart() throws Exception {
        // Starting ActivityStart with splash's own next intent means the dashboard sees the same
        // reply that splash fetched.
        Intent next = AppStartTest.awaitNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(ActivityStart.class, next).setup().get();
    }

    @Test
    public void startShowsTheRepliedAppsAndOpensTheirStorePages() throws Exception {
        ActivityStart start = openStart();
        int[] names = {R.id.app_name, R.id.app_name1, R.id.app_name2, R.id.app_name3, R.id.app_name4, R.id.app_name5};
        int[] logos = {R.id.logo, R.id.logo1, R.id.logo2, R.id.logo3, R.id.logo4, R.id.logo5};
        int[] pagers = {R.id.viewpager, R.id.viewpager1, R.id.viewpager2, R.id.viewpager3, R.id.viewpager4, R.id.viewpager5};
        int[] rows = {R.id.ad_1, R.id.ad_2, R.id.ad_3, R.id.ad_4, R.id.ad_5, R.id.ad_6};
        String[] apps = {"Compass Plus", "Flash Light", "Unit Converter", "QR Scanner", "Sound Meter", "Prayer Times"};
        RecyclerView pager = start.findViewById(R.id.viewpager1);
        // Polls at most 100 rounds, about 2 s of sleeps and 5 s of looper time, until the last
        // logo and the first banner of the second pager have loaded.
        for (int i = 0; i < 100 && (loadedWidth(start.findViewById(R.id.logo5)) != 64 || pager.getChildCount() == 0
                || loadedWidth(pager.getChildAt(0).findViewById(R.id.img)) != 320); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The four id arrays line up by index, so row i must show apps[i], a 64-px logo, a
        // two-page pager and be visible.
        for (int i = 0; i < 6; i++) {
            assertEquals(apps[i], ((TextView) start.findViewById(names[i])).getText().toString());
            assertEquals(64, loadedWidth(start.findViewById(logos[i])));
            assertEquals(2, ((RecyclerView) start.findViewById(pagers[i])).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, start.findViewById(rows[i]).getVisibility());
        }
        assertEquals("Length, weight and heat in every unit.", ((TextView) start.findViewById(R.id.app_desc2)).getText().toString());
        assertEquals(320, loadedWidth(pager.getChildAt(0).findViewById(R.id.img)));
        // Index 1 of back_activity_model is the Flash Light entry, whose package builds the store
        // link that the ad_2 row opens.
        assertEquals(2, ActivityStart.back_activity_model.size());
        assertEquals("com.example.flashlight", ActivityStart.back_activity_model.get(1).getPackage_name());

        start.findViewById(R.id.ad_2).performClick();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.flashlight", store.getDataString());
        // A tap on the second row's first pager page opens the same store page as the row itself.
        pager.getChildAt(0).performClick();
        assertEquals(store.getDataString(), shadowOf(start).getNextStartedActivity().getDataString());

        // In the overflow menu, rate_us opens this app's market: link and more_app opens the
        // developer page for Globs.accountname.
        start.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.rate_us));
        assertEquals("market://details?id=" + start.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.more_app));
        assertEquals("https://play.google.com/store/apps/developer?id=" + Globs.accountname, shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void startMenuShareSendsTheBannerImageWithTheStoreLink() throws Exception {
        ActivityStart start = openStart();
        // Storage write permission is granted before the share tap so that the share path can run.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share));
        // The started intent is a chooser, and the ACTION_SEND intent is its EXTRA_INTENT.
        Intent share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The banner image goes as a MediaStore Uri, and the text ends with this app's store link.
        assertEquals(MediaStore.AUTHORITY, image.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + start.getPackageName()));
    }
}
