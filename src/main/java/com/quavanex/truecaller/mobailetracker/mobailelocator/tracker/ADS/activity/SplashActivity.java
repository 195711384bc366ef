/*
 * Shows a full-screen splash image and sends a POST request with this app's package name to
 * Globs.appdatalink. On success the reply is stored in Application_class, ad ids are parsed from
 * it into Globs, the raw text is cached in shared preferences, the ad loaders start, and
 * ActivityStart replaces this screen. On a request error or no network at start, a retry panel
 * appears instead. A handler polls connectivity every second to relabel that panel, and the retry
 * button either relaunches this activity or opens system settings. onDestroy stops the polling.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Application_class;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Globs;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity  extends AppCompatActivity {
    private ImageView image_nointernet;
    LinearLayout retry_view;
    TextView retry_text;
    /**
     * True only when the latest one-second poll found a network. It decides whether the retry
     * button relaunches this screen or opens system settings.
     */
    boolean is_retry;
    CardView retry_buttton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        Application_class.getrespones = true;
        ImageView view = findViewById(R.id.image);
        Glide.with(this).load("file:///android_asset/splash.png").into(view);
        retry_view = findViewById(R.id.retry_view);
        retry_buttton = findViewById(R.id.retry_buttton);
        image_nointernet=findViewById(R.id.image_nointernet);
        retry_text=findViewById(R.id.retry_text);
        Glide.with(this).load("file:///android_asset/no_internet.gif").into(image_nointernet);
        // The request is sent whether or not a network is present. On error the retry panel
        // shows, so the user then leaves this screen only through the retry button.
        geturls();

        // When offline at start, the panel shows at once with is_retry false, so the button opens
        // settings until a poll finds a network.
        if(!isNetworkAvailable()){
            is_retry=false;
            retry_view.setVisibility(View.VISIBLE);
        }

        refreshHandler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                // Each tick only updates the label and flag. Visibility is set only when offline,
                // so with a network the panel stays as the error or start check left it.
                if(isNetworkAvailable()){
                    is_retry=true;
                    retry_text.setText("Retry");
                }
                else{
                    retry_view.setVisibility(View.VISIBLE);
                    is_retry=false;
                    retry_text.setText("Please Connect To Internet");
                }

                // Reposting itself keeps the check running every 1000 ms until onDestroy removes
                // the callback.
                refreshHandler.postDelayed(this, 1000);  //recall after a second

            }

        };
        refreshHandler.postDelayed(runnable, 1000); //call once
        retry_buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(is_retry){
                    // Relaunching gives a fresh onCreate, which sends a new request and starts a
                    // new poller. finish() closes this instance, and its onDestroy stops the old
                    // poller.
                    startActivity(new Intent(SplashActivity.this,SplashActivity.class));
                    finish();
                }
                else{
                    // When the user comes back from settings, this screen resumes and the poller
                    // switches the label to "Retry" once a network exists.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS),0);
                }
            }
        });
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    private void geturls() {
        // Stays false until the success callback sets it, so other code reading Application_class
        // can tell whether this launch got a reply.
        Application_class.isresponse = false;

        String url = Globs.appdatalink;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Application_class.isresponse = true;
                Application_class.response = response;
                try {
                    JSONObject root = new JSONObject(response);

                    Globs.appnextenable = root.getString("appnextenable");

                    Globs.adclickscountfromserver = root.getString("adclickcount");

                    JSONObject json = root.getJSONObject("ADS");

                    JSONObject fb = json.getJSONObject("FACEBOOK");

                    Globs.INSFB = fb.getString("INS");
                    Globs.INSFB1 = fb.getString("V");
                    Globs.NATIVFB = fb.getString("N");
                    Globs.NATIVBANNERFB = fb.getString("NB");
                    JSONObject admob = json.getJSONObject("ADMOB");
                    Globs.INSADMOB = admob.getString("INS");
                    Globs.NATIVADMOB = admob.getString("N");
                    Globs.BANNERADMOB = admob.getString("B");

                    JSONObject appnext = json.getJSONObject("APPNEXT");
                    Globs.APPIDAPPNEXt = appnext.getString("APP");

                    // Reached only if every key above was present. A missing key jumps to the
                    // catch, leaving later Globs fields as they were and the cache unwritten,
                    // while the ad loading and launch below still run.
                    getSharedPreferences(
                            "adida", Application.MODE_PRIVATE).edit().putString("ids", response).apply();
                } catch (JSONException jsonException) {
                }
                // Any casing of "1" also starts the Appnext loader. Otherwise only the two other
                // loaders start. Both branches then go on to ActivityStart.
                if (Globs.appnextenable.equalsIgnoreCase("1")) {
                    Application_class.ad = Application_class.loadad(SplashActivity.this);
                    Application_class.admob = Application_class.loadadadmob(SplashActivity.this);
                    Application_class.appnext = Application_class.loadappnext(SplashActivity.this);
                } else {
                    Application_class.ad = Application_class.loadad(SplashActivity.this);
                    Application_class.admob = Application_class.loadadadmob(SplashActivity.this);
                }
               
                startActivity(new Intent(SplashActivity.this, ActivityStart.class));
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error only reveals the panel. Nothing resends the request automatically, so
                // leaving this screen needs the retry button.
                retry_view.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The POST form body has a single field, package_name, set to this app's package
                // id.
                Map<String, String> params = new HashMap<>();
                params.put("package_name", getPackageName());
                return params;
            }
        };

        // Volley delivers the listener callbacks on the main thread, so they can touch views and
        // start activities directly.
        Application_class.getInstance().addToRequestQueue(stringRequest);


    }

    private Handler refreshHandler;
    private Runnable runnable;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so both checks are
        // needed for a true result.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the runnable would keep reposting and keep the finished activity
        // referenced.
        refreshHandler.removeCallbacks(runnable);
    }

}
