/*
 * Holds the process-wide ad configuration as mutable static strings, together with small helpers
 * for sharing, rating, opening store and policy pages, and leaving to the home screen.
 * Application_class fills the ad id fields from stored JSON and reads them whenever it builds
 * interstitials. The helpers each build an intent and catch the failure when no activity can
 * handle it, except exirapp. rateusdialog wires its buttons to rateus and exirapp.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

public class Globs {
    /**
     * Appended to the store developer-page link opened by moreapp.
     */
    public static String accountname = "Example+Developer";
    /**
     * POST target that Application_class.plus_one uses for the one-time install report.
     */
    public static String sendapptocken = "http://dashboard.example/app_dashboard/dashboard/download_count.php";
    public static String appdatalink = "http://dashboard.example/app_dashboard/dashboard/json/app_data_json.php";
    /**
     * Page opened by ppadchoich.
     */
    public static String pplocalads = "http://dashboard.example/privacy-policy/ad_coiches_privacy_policy.html";
    public static String pplink = "";

    /**
     * Ad unit ids start empty; Application_class treats both INSFB and INSADMOB being empty as
     * "configuration not loaded yet" and overwrites them from the stored JSON.
     */
    public static String INSFB = "";
    public static String INSFB1 = "";
    public static String NATIVFB = "";
    public static String NATIVBANNERFB = "";
    public static String INSADMOB = "";
    public static String NATIVADMOB = "";
    public static String BANNERADMOB = "";
    public static int HANDLARTIME = 3000;
    public static String appnextenable = "0";
    public static String APPIDAPPNEXt = "";
    /**
     * Kept as a string because it comes straight from JSON; Application_class parses it and falls
     * back to 1 on failure.
     */
    public static String adclickscountfromserver = "1";

    /**
     * Shares the file at filepath as a PNG together with promotional text ending in this app's
     * store link. A Toast is shown when no app can receive the share.
     */
    public static void shareApps(Context mcontext, String filepath) {
        Uri uri = Uri.parse(filepath);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "\n*Live Mobile Number Tracker*\n\n" +
                "\uD83D\uDD25 Search Any Mobile Number with just one click.\n" +
                "\uD83D\uDD25 Search ISD/STD world wide with Map display location.\n" +
                "\uD83D\uDD25 Track Live mobile location around the globe.\n" +
                "\uD83D\uDD25 Explore Nearby Places of any city worldwide.\n\n" +
                "\uD83D\uDC47    \uD83D\uDC47    \uD83D\uDC47   \uD83D\uDC47" + "\n" + "https://play.google.com/store/apps/details?id=" + mcontext.getPackageName());
        try {
            mcontext.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(mcontext, " Sorry, Not able to Share!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the developer page in a browser or store app; shows a Toast if nothing can handle the
     * link.
     */
    public static void moreapp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/developer?id="
                            + accountname)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "You don't have Google Play installed",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the market: scheme first so the store app opens directly, and falls back to the web
     * store page; the fallback itself is not guarded.
     */
    public static void rateus(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Any failure to open the policy page is silently ignored.
     */
    public static void ppadchoich(Context context) {
        try {
            Uri uri = Uri.parse(pplocalads);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {

        }
    }


    /**
     * Starts the launcher home intent, which sends the app to the background instead of finishing
     * its activities.
     */
    public static void exirapp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
    }

    /**
     * Builds and shows the rate-us dialog from R.layout.rateusdialog. The cancel button only
     * dismisses it, the rate button dismisses it and then opens the store, and the exit button
     * goes to the home screen while leaving the dialog open.
     */
    public static void rateusdialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.rateusdialog);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        ImageView img = dialog.findViewById(R.id.img);
        TextView exit = dialog.findViewById(R.id.exit);
        TextView rateus = dialog.findViewById(R.id.rateus);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the image opens the store without dismissing the dialog.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globs.rateus(context);
            }
        });
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Globs.rateus(context);

            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globs.exirapp(context);
            }
        });
        // Glide loads the animated asset directly by its file URI into the image view.
        Glide.with(context).load("file:///android_asset/rateus.gif").into(img);
        dialog.create();
        dialog.show();

    }
}
