/*
 * Shows a full-screen page that promotes up to six other apps and offers a button that moves on to
 * HomeActivity. Each app gets a name, a description, an icon, a horizontal carousel of banner
 * images and a native ad slot. onCreate wires the views and six RecyclerView carousels, then
 * passes the JSON string in Application_class.response to get_app_list_with_response, either at
 * once or after polling every 500 ms until Application_class.isresponse is set. Parsing fills
 * app_data_model and the six per-slot banner lists, which the inner adapters and click handlers
 * read by fixed index, and fills the static back_activity_model from a second array. After a
 * parse, a 4-second timer advances every carousel using the static scroll_position counters, and
 * onDestroy removes both pending runnables.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.facebook.ads.NativeAdLayout;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.ADAppData;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Application_class;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Globs;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.StartSnapHelper;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.HomeActivity;
import com.ornach.bitpermission.BitPermission;
import com.ornach.bitpermission.PermissionListener;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStart extends AppCompatActivity {

    /**
     * Holds the entries of the response's data1 array. Because it is public and static, it
     * outlives this activity and any class can read it. Each parse clears it first, so reopening
     * the screen replaces the entries instead of appending duplicates.
     */
    public static List<ADAppData> back_activity_model = new ArrayList<>();
    String TAG = "start_activity";
    LinearLayout btn_start;
    /**
     * Holds the data2 entries in array order. Index k belongs to card ad_(k+1) and to
     * banner(k+1)/adpter(k+1), and the click handlers look packages up by these fixed indexes.
     */
    List<ADAppData> app_data_model = new ArrayList<>();
    /**
     * banner1 to banner6 hold the banner image URLs of data2 entries 0 to 5. Each list backs one
     * adapter's item count and sets the wrap length for the matching scroll_position counter.
     */
    List<String> banner1 = new ArrayList<>();
    List<String> banner2 = new ArrayList<>();
    List<String> banner3 = new ArrayList<>();
    List<String> banner4 = new ArrayList<>();
    List<String> banner5 = new ArrayList<>();
    List<String> banner6 = new ArrayList<>();
    banner1_adpter adpter1;
    banner2_adpter adpter2;
    banner3_adpter adpter3;
    banner4_adpter adpter4;
    banner5_adpter adpter5;
    banner6_adpter adpter6;
    /**
     * The suffix is one lower than the adapter's: viewPager shows banner1 through adpter1,
     * viewPager1 shows banner2 through adpter2, and so on up to viewPager5 with banner6.
     */
    RecyclerView viewPager, viewPager1, viewPager2, viewPager3, viewPager4, viewPager5;
    /**
     * Views with no suffix are filled from data2 entry 0, and views with suffix n from entry n.
     * The same rule holds for app_name, app_desc and install.
     */
    ImageView logo, logo1, logo2, logo3, logo4, logo5;
    TextView app_name, app_name1, app_name2, app_name3, app_name4, app_name5;
    TextView app_desc, app_desc1, app_desc2, app_desc3, app_desc4, app_desc5;
    CardView install, install1, install2, install3, install4, install5;
    /**
     * ad_1 to ad_6 are the per-app cards; get_app_list_with_response sets their visibility from
     * the entry count. swipe_btn_card is declared here, but onCreate looks up that id as a
     * RelativeLayout in a local variable.
     */
    CardView ad_1, ad_2, ad_3, ad_4, ad_5, ad_6, swipe_btn_card;
    /**
     * Each counter is the index its carousel scrolls to on the next timer tick. They start at 1
     * because index 0 is already showing. Being static, they are shared by all instances and keep
     * their values for the life of the process.
     */
    public static int scroll_position1 = 1;
    public static int scroll_position2 = 1;
    public static int scroll_position3 = 1;
    public static int scroll_position4 = 1;
    public static int scroll_position5 = 1;
    public static int scroll_position6 = 1;
    /**
     * runnable is the carousel timer posted on refreshHandler. responsePollRunnable is the
     * response poll posted on handler. onDestroy removes both.
     */
    private Runnable runnable, responsePollRunnable;
    private Handler refreshHandler, handler;
    private AVLoadingIndicatorView loader;
    private TextView wrong;
    private ImageView more, back;
    private ImageView ad_choich_container1, ad_choich_container2, ad_choich_container3, ad_choich_container4, ad_choich_container5, ad_choich_container6;
    /**
     * admanager serves slot 1 and admanager1 to admanager5 serve slots 2 to 6. Each one is
     * replaced by a new instance whenever the parse loop reaches a branch that loads its slot.
     */
    private Ad_manager admanager1, admanager2, admanager3, admanager4, admanager5, admanager;
    private CardView fb_ad1, fb_ad2, fb_ad3, fb_ad4, fb_ad5, fb_ad6;
    LinearLayout ad1, ad2;
    /**
     * nativeAdLayout, with no suffix, pairs with fb_ad1; nativeAdLayoutN pairs with fb_adN for N
     * from 2 to 6.
     */
    private NativeAdLayout nativeAdLayout, nativeAdLayout2, nativeAdLayout3, nativeAdLayout4, nativeAdLayout5, nativeAdLayout6;

    /**
     * Builds the screen, wires every listener, carousel and ad slot, and then either parses the
     * stored response or starts polling for it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws, so this call has to stay above that line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        // A Handler made with no Looper binds to the current, main thread, so the poll runs on the
        // UI thread. The poll touches views, so it needs to run there.
        handler = new Handler();

        ImageView imageview = findViewById(R.id.sstart);
        imageview.startAnimation(AnimationUtils.loadAnimation(ActivityStart.this, R.anim.shake_animation));


        // Tapping this area opens HomeActivity. finish() drops this screen from the back stack, so
        // Back from HomeActivity does not return here.
        RelativeLayout relativeLayout = findViewById(R.id.swipe_btn_card);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStart.this, HomeActivity.class);
                startActivity(intent);
                finish();

            }
        });

        wrong = findViewById(R.id.wrong);
        loader = findViewById(R.id.loader);
        back = findViewById(R.id.back);
        more = findViewById(R.id.more);
        // The on-screen back icon goes through the onBackPressed override below, so both paths
        // close the screen the same way.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is anchored to the overflow icon and built from menu_back_act each
                // time the icon is tapped.
                PopupMenu popup = new PopupMenu(ActivityStart.this, more);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.menu_back_act, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Rate and more-apps go straight to Globs helpers. Share first asks for a
                        // permission. Any other item id falls to default and also rates.
                        switch (item.getItemId()) {
                            case R.id.rate_us:
                                Globs.rateus(ActivityStart.this);
                                break;
                            case R.id.more_app:
                                Globs.moreapp(ActivityStart.this);
                                break;
                            case R.id.share:
                                // Writing the image to shared storage needs
                                // WRITE_EXTERNAL_STORAGE. Only the granted callback does any work.
                                permissionRequest(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // Decodes the bundled banner drawable and inserts it into
                                        // MediaStore with the title "title". insertImage returns
                                        // the new content URI as a string, or null if storing
                                        // fails, and that value goes unchanged to Globs.shareApps.
                                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.banner);
                                        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                                bitmap, "title", null);
                                        Globs.shareApps(ActivityStart.this, path);
                                    }

                                    // On denial nothing is shared and no message is shown.
                                    @Override
                                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                                    }
                                });
                                break;
                            default:
                                Globs.rateus(ActivityStart.this);
                                break;
                        }
                        // Returning true marks the click as handled for every item, including the
                        // default case.
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
        // The fb_ad cards and native ad containers are the six ad slots that
        // get_app_list_with_response hands to Ad_manager.
        fb_ad1 = findViewById(R.id.fb_ad1);
        fb_ad2 = findViewById(R.id.fb_ad2);
        fb_ad3 = findViewById(R.id.fb_ad3);
        fb_ad4 = findViewById(R.id.fb_ad4);
        fb_ad5 = findViewById(R.id.fb_ad5);
        fb_ad6 = findViewById(R.id.fb_ad6);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        nativeAdLayout2 = findViewById(R.id.native_ad_container2);
        nativeAdLayout3 = findViewById(R.id.native_ad_container3);
        nativeAdLayout4 = findViewById(R.id.native_ad_container4);
        nativeAdLayout5 = findViewById(R.id.native_ad_container5);
        nativeAdLayout6 = findViewById(R.id.native_ad_container6);

        ad_1 = findViewById(R.id.ad_1);
        ad_2 = findViewById(R.id.ad_2);
        ad_3 = findViewById(R.id.ad_3);
        ad_4 = findViewById(R.id.ad_4);
        ad_5 = findViewById(R.id.ad_5);
        ad_6 = findViewById(R.id.ad_6);

        app_name = findViewById(R.id.app_name);
        app_desc = findViewById(R.id.app_desc);
        install = findViewById(R.id.install);
        logo = findViewById(R.id.logo);
        viewPager = findViewById(R.id.viewpager);

        app_name2 = findViewById(R.id.app_name2);
        app_desc2 = findViewById(R.id.app_desc2);
        install2 = findViewById(R.id.install2);
        logo2 = findViewById(R.id.logo2);
        viewPager2 = findViewById(R.id.viewpager2);

        app_name3 = findViewById(R.id.app_name3);
        app_desc3 = findViewById(R.id.app_desc3);
        install3 = findViewById(R.id.install3);
        logo3 = findViewById(R.id.logo3);
        viewPager3 = findViewById(R.id.viewpager3);

        app_name4 = findViewById(R.id.app_name4);
        app_desc4 = findViewById(R.id.app_desc4);
        install4 = findViewById(R.id.install4);
        logo4 = findViewById(R.id.logo4);
        viewPager4 = findViewById(R.id.viewpager4);

        app_name5 = findViewById(R.id.app_name5);
        app_desc5 = findViewById(R.id.app_desc5);
        install5 = findViewById(R.id.install5);
        logo5 = findViewById(R.id.logo5);
        viewPager5 = findViewById(R.id.viewpager5);

        app_name1 = findViewById(R.id.app_name1);
        app_desc1 = findViewById(R.id.app_desc1);
        install1 = findViewById(R.id.install1);
        logo1 = findViewById(R.id.logo1);
        viewPager1 = findViewById(R.id.viewpager1);

        ad_choich_container1 = findViewById(R.id.ad_coich_container1);
        ad_choich_container2 = findViewById(R.id.ad_coich_container2);
        ad_choich_container3 = findViewById(R.id.ad_coich_container3);
        ad_choich_container4 = findViewById(R.id.ad_coich_container4);
        ad_choich_container5 = findViewById(R.id.ad_coich_container5);
        ad_choich_container6 = findViewById(R.id.ad_coich_container6);
        // All six ad-choice icons share the same action; which icon was tapped does not matter.
        ad_choich_container1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globs.ppadchoich(ActivityStart.this);
            }
        });
        ad_choich_container2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globs.ppadchoich(ActivityStart.this);
            }
        });
        ad_choich_container3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globs.ppadchoich(ActivityStart.this);
            }
        });
        ad_choich_container4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globs.ppadchoich(ActivityStart.this);
            }
        });
        ad_choich_container5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globs.ppadchoich(ActivityStart.this);
            }
        });
        ad_choich_container6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globs.ppadchoich(ActivityStart.this);
            }
        });

        // The adapters are created while their lists are still empty, so each reports zero items
        // until parsing fills the lists and calls notifyDataSetChanged.
        adpter1 = new banner1_adpter();
        adpter2 = new banner2_adpter();
        adpter3 = new banner3_adpter();
        adpter4 = new banner4_adpter();
        adpter5 = new banner5_adpter();
        adpter6 = new banner6_adpter();

        // Every RecyclerView gets its own LinearLayoutManager, because a LayoutManager already
        // attached to one RecyclerView cannot be attached to another.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityStart.this, RecyclerView.HORIZONTAL, false);
        viewPager.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ActivityStart.this, RecyclerView.HORIZONTAL, false);
        viewPager1.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(ActivityStart.this, RecyclerView.HORIZONTAL, false);
        viewPager2.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(ActivityStart.this, RecyclerView.HORIZONTAL, false);
        viewPager3.setLayoutManager(layoutManager3);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(ActivityStart.this, RecyclerView.HORIZONTAL, false);
        viewPager4.setLayoutManager(layoutManager4);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(ActivityStart.this, RecyclerView.HORIZONTAL, false);
        viewPager5.setLayoutManager(layoutManager5);

        // Wires each carousel to its adapter, with the list number one above the view suffix.
        viewPager.setAdapter(adpter1);
        viewPager1.setAdapter(adpter2);
        viewPager2.setAdapter(adpter3);
        viewPager3.setAdapter(adpter4);
        viewPager4.setAdapter(adpter5);
        viewPager5.setAdapter(adpter6);

        // Only the first three carousels turn nested scrolling off; the other three keep the
        // default.
        viewPager.setNestedScrollingEnabled(false);
        viewPager1.setNestedScrollingEnabled(false);
        viewPager2.setNestedScrollingEnabled(false);

        // Each carousel gets its own StartSnapHelper instance, since a SnapHelper serves one
        // RecyclerView at a time.
        SnapHelper startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(viewPager);

        SnapHelper startSnapHelper1 = new StartSnapHelper();
        startSnapHelper1.attachToRecyclerView(viewPager1);

        SnapHelper startSnapHelper2 = new StartSnapHelper();
        startSnapHelper2.attachToRecyclerView(viewPager2);

        SnapHelper startSnapHelper3 = new StartSnapHelper();
        startSnapHelper3.attachToRecyclerView(viewPager3);

        SnapHelper startSnapHelper4 = new StartSnapHelper();
        startSnapHelper4.attachToRecyclerView(viewPager4);

        SnapHelper startSnapHelper5 = new StartSnapHelper();
        startSnapHelper5.attachToRecyclerView(viewPager5);

        // If the response string is already present, it is parsed at once. The lists are cleared
        // first so that a repeat parse cannot stack entries, which matters most for the static
        // back_activity_model.
        if (Application_class.response != null) {

            app_data_model.clear();
            banner5.clear();
            banner6.clear();
            banner4.clear();
            banner3.clear();
            banner1.clear();
            banner2.clear();
            back_activity_model.clear();
            get_app_list_with_response(Application_class.response);
        } else {

            // Poll every 500 ms until the app list response has arrived
            responsePollRunnable = new Runnable() {
                @Override
                public void run() {
                    // This checks the isresponse flag, not the string itself. For example, if the
                    // flag turns true 1.2 s after onCreate, the checks at 0.5 s and 1.0 s repost,
                    // and the check at 1.5 s parses.
                    if (Application_class.isresponse) {

                        app_data_model.clear();
                        banner5.clear();
                        banner6.clear();
                        banner4.clear();
                        banner3.clear();
                        banner1.clear();
                        banner2.clear();
                        back_activity_model.clear();
                        get_app_list_with_response(Application_class.response);
                    } else {
                        // Reposting the same runnable keeps a single polling chain, which
                        // onDestroy can cancel with one removeCallbacks.
                        handler.postDelayed(responsePollRunnable, 500);
                    }

                }
            };
            // The first check runs 500 ms after onCreate, not immediately.
            handler.postDelayed(responsePollRunnable, 500);
        }

    }


    /**
     * Stops both timers so neither runs against a destroyed screen, then clears the cards' drawing
     * caches before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        try {
            // The poll is removed first, so it stops even when the next line throws.
            // refreshHandler is assigned only inside the parse method, so it is null when no parse
            // ran, and removeCallbacks then throws a NullPointerException that the empty catch
            // absorbs.
            handler.removeCallbacks(responsePollRunnable);
            refreshHandler.removeCallbacks(runnable);
        } catch (Exception ex) {

        }
        ad_1.destroyDrawingCache();
        ad_2.destroyDrawingCache();
        ad_3.destroyDrawingCache();
        ad_4.destroyDrawingCache();
        ad_5.destroyDrawingCache();
        ad_6.destroyDrawingCache();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Parses the response string into the six app slots, the ad slots, the static
     * back_activity_model, the card click handlers and the carousel timer. It runs on the main
     * thread because it touches views directly.
     */
    void get_app_list_with_response(String response_msg) {

        try {
            // The loader is hidden before parsing, so it disappears even when the JSON turns out
            // to be invalid.
            loader.setVisibility(View.GONE);
            // The outer catch handles a string that is not a JSON object. The inner one handles
            // missing keys or wrong types inside a valid object.
            JSONObject mainobj = new JSONObject(response_msg);
            try {
                JSONArray jsonArray = mainobj.getJSONArray("data2");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ADAppData model = new ADAppData();

                    // Every model stores the length of the whole data2 array, not its own banner
                    // count, so the pos value read below equals the number of data2 entries.
                    model.setBanner_size(jsonArray.length());
                    // getString throws JSONException when a key is missing. That jumps to the
                    // inner catch and skips the rest of the loop, all of data1, the click
                    // listeners and the timer, while slots filled so far stay on screen.
                    String name = object.getString("app_name");
                    model.setApp_name(name);
                    String package_name = object.getString("package_name");
                    model.setPackage_name(package_name);
                    String img = object.getString("app_icon");
                    model.setApp_icon(img);
                    String desc = object.getString("description");
                    model.setDescription(desc);
                    // The index picks the slot. Entries past index 5 are still added to
                    // app_data_model but fill no views and no banner list.
                    if (i == 0) {
                        app_name.setText(name);
                        app_desc.setText(desc);
                        // Picasso loads the icon asynchronously and shows imgdflt until the image
                        // arrives.
                        Picasso.get().load(img).placeholder(R.drawable.imgdflt)
                                .into(logo);
                    } else if (i == 1) {
                        app_name1.setText(name);
                        app_desc1.setText(desc);
                        Picasso.get().load(img).placeholder(R.drawable.imgdflt)
                                .into(logo1);
                    } else if (i == 2) {
                        app_name2.setText(name);
                        app_desc2.setText(desc);
                        Picasso.get().load(img).placeholder(R.drawable.imgdflt)
                                .into(logo2);
                    } else if (i == 3) {
                        app_name3.setText(name);
                        app_desc3.setText(desc);
                        Picasso.get().load(img).placeholder(R.drawable.imgdflt)
                                .into(logo3);
                    } else if (i == 4) {
                        app_name4.setText(name);
                        app_desc4.setText(desc);
                        Picasso.get().load(img).placeholder(R.drawable.imgdflt).into(logo4);
                    } else if (i == 5) {
                        app_name5.setText(name);
                        app_desc5.setText(desc);
                        Picasso.get().load(img).placeholder(R.drawable.imgdflt).into(logo5);
                    }

                    // Every banner_img URL of entry i is appended to that slot's list; for i above
                    // 5 the URLs are read and dropped.
                    JSONArray bannerArray = object.getJSONArray("banner");
                    for (int j = 0; j < bannerArray.length(); j++) {

                        JSONObject bannerObject = bannerArray.getJSONObject(j);

                        String banner_img = bannerObject.getString("banner_img");
                        if (i == 0) {
                            banner1.add(banner_img);
                        } else if (i == 1) {
                            banner2.add(banner_img);
                        } else if (i == 2) {
                            banner3.add(banner_img);
                        } else if (i == 3) {
                            banner4.add(banner_img);
                        } else if (i == 4) {
                            banner5.add(banner_img);
                        } else if (i == 5) {
                            banner6.add(banner_img);
                        }
                    }
                    // The model is added before get(0) is read below, so the list holds at least
                    // one entry at that point.
                    app_data_model.add(model);

                    // pos selects how many cards and ad slots are turned on. For example, with
                    // four data2 entries pos is 4: ad_1 to ad_4 show, ad_5 and ad_6 are gone,
                    // slots 1 to 4 get an Ad_manager, and adapters 1 to 4 are notified. This block
                    // runs on every pass of the loop with the same pos. With more than six entries
                    // no branch matches and the cards keep their layout visibility.
                    int pos = app_data_model.get(0).getBanner_size();
                    if (pos == 0) {
                        ad_1.setVisibility(View.GONE);
                        ad_2.setVisibility(View.GONE);
                        ad_3.setVisibility(View.GONE);
                        ad_4.setVisibility(View.GONE);
                        ad_5.setVisibility(View.GONE);
                        ad_6.setVisibility(View.GONE);

                        admanager = new Ad_manager(ActivityStart.this);

                        // Slot 1 always pairs nativeAdLayout with fb_ad1.
                        admanager.loadNBpriyoADMOB(nativeAdLayout, fb_ad1);
                    } else if (pos == 1) {

                        admanager = new Ad_manager(ActivityStart.this);

                        admanager.loadNBpriyoADMOB(nativeAdLayout, fb_ad1);
                        ad_1.setVisibility(View.VISIBLE);
                        ad_2.setVisibility(View.GONE);
                        ad_3.setVisibility(View.GONE);
                        ad_4.setVisibility(View.GONE);
                        ad_5.setVisibility(View.GONE);
                        ad_6.setVisibility(View.GONE);
                        // Tells adpter1 to re-read banner1, which now holds entry 0's URLs.
                        adpter1.notifyDataSetChanged();
                    } else if (pos == 2) {

                        // Each higher branch repeats the lower slots and adds one more
                        // nativeAdLayoutN/fb_adN pair, card and adapter notification.
                        admanager = new Ad_manager(ActivityStart.this);

                        admanager.loadNBpriyoADMOB(nativeAdLayout, fb_ad1);
                        admanager1 = new Ad_manager(ActivityStart.this);

                        admanager1.loadNBpriyoADMOB(nativeAdLayout2, fb_ad2);
                        ad_1.setVisibility(View.VISIBLE);
                        ad_2.setVisibility(View.VISIBLE);
                        ad_3.setVisibility(View.GONE);
                        ad_4.setVisibility(View.GONE);
                        ad_5.setVisibility(View.GONE);
                        ad_6.setVisibility(View.GONE);
                        adpter1.notifyDataSetChanged();
                        adpter2.notifyDataSetChanged();
                    } else if (pos == 3) {

                        admanager = new Ad_manager(ActivityStart.this);

                        admanager.loadNBpriyoADMOB(nativeAdLayout, fb_ad1);
                        admanager1 = new Ad_manager(ActivityStart.this);

                        admanager1.loadNBpriyoADMOB(nativeAdLayout2, fb_ad2);
                        admanager2 = new Ad_manager(ActivityStart.this);

                        admanager2.loadNBpriyoADMOB(nativeAdLayout3, fb_ad3);
                        ad_1.setVisibility(View.VISIBLE);
                        ad_2.setVisibility(View.VISIBLE);
                        ad_3.setVisibility(View.VISIBLE);
                        ad_4.setVisibility(View.GONE);
                        ad_5.setVisibility(View.GONE);
                        ad_6.setVisibility(View.GONE);
                        adpter1.notifyDataSetChanged();
                        adpter2.notifyDataSetChanged();
                        adpter3.notifyDataSetChanged();
                    } else if (pos == 4) {

                        admanager = new Ad_manager(ActivityStart.this);

                        admanager.loadNBpriyoADMOB(nativeAdLayout, fb_ad1);
                        admanager1 = new Ad_manager(ActivityStart.this);

                        admanager1.loadNBpriyoADMOB(nativeAdLayout2, fb_ad2);
                        admanager2 = new Ad_manager(ActivityStart.this);

                        admanager2.loadNBpriyoADMOB(nativeAdLayout3, fb_ad3);
                        admanager3 = new Ad_manager(ActivityStart.this);

                        admanager3.loadNBpriyoADMOB(nativeAdLayout4, fb_ad4);
                        ad_1.setVisibility(View.VISIBLE);
                        ad_2.setVisibility(View.VISIBLE);
                        ad_3.setVisibility(View.VISIBLE);
                        ad_4.setVisibility(View.VISIBLE);
                        ad_5.setVisibility(View.GONE);
                        ad_6.setVisibility(View.GONE);
                        adpter1.notifyDataSetChanged();
                        adpter2.notifyDataSetChanged();
                        adpter3.notifyDataSetChanged();
                        adpter4.notifyDataSetChanged();
                    } else if (pos == 5) {

                        admanager = new Ad_manager(ActivityStart.this);

                        admanager.loadNBpriyoADMOB(nativeAdLayout, fb_ad1);
                        admanager1 = new Ad_manager(ActivityStart.this);

                        admanager1.loadNBpriyoADMOB(nativeAdLayout2, fb_ad2);
                        admanager2 = new Ad_manager(ActivityStart.this);

                        admanager2.loadNBpriyoADMOB(nativeAdLayout3, fb_ad3);
                        admanager3 = new Ad_manager(ActivityStart.this);

                        admanager3.loadNBpriyoADMOB(nativeAdLayout4, fb_ad4);

                        admanager4 = new Ad_manager(ActivityStart.this);

                        admanager4.loadNBpriyoADMOB(nativeAdLayout5, fb_ad5);
                        ad_1.setVisibility(View.VISIBLE);
                        ad_2.setVisibility(View.VISIBLE);
                        ad_3.setVisibility(View.VISIBLE);
                        ad_4.setVisibility(View.VISIBLE);
                        ad_5.setVisibility(View.VISIBLE);
                        ad_6.setVisibility(View.GONE);
                        adpter1.notifyDataSetChanged();
                        adpter2.notifyDataSetChanged();
                        adpter3.notifyDataSetChanged();
                        adpter4.notifyDataSetChanged();
                        adpter5.notifyDataSetChanged();
                    } else if (pos == 6) {

                        // With six entries every card is shown and all six ad slots and adapters
                        // are refreshed.
                        admanager = new Ad_manager(ActivityStart.this);

                        admanager.loadNBpriyoADMOB(nativeAdLayout, fb_ad1);
                        admanager1 = new Ad_manager(ActivityStart.this);

                        admanager1.loadNBpriyoADMOB(nativeAdLayout2, fb_ad2);
                        admanager2 = new Ad_manager(ActivityStart.this);

                        admanager2.loadNBpriyoADMOB(nativeAdLayout3, fb_ad3);
                        admanager3 = new Ad_manager(ActivityStart.this);

                        admanager3.loadNBpriyoADMOB(nativeAdLayout4, fb_ad4);

                        admanager4 = new Ad_manager(ActivityStart.this);

                        admanager4.loadNBpriyoADMOB(nativeAdLayout5, fb_ad5);

                        admanager5 = new Ad_manager(ActivityStart.this);

                        admanager5.loadNBpriyoADMOB(nativeAdLayout6, fb_ad6);
                        ad_1.setVisibility(View.VISIBLE);
                        ad_2.setVisibility(View.VISIBLE);
                        ad_3.setVisibility(View.VISIBLE);
                        ad_4.setVisibility(View.VISIBLE);
                        ad_5.setVisibility(View.VISIBLE);
                        ad_6.setVisibility(View.VISIBLE);
                        adpter1.notifyDataSetChanged();
                        adpter2.notifyDataSetChanged();
                        adpter3.notifyDataSetChanged();
                        adpter4.notifyDataSetChanged();
                        adpter5.notifyDataSetChanged();
                        adpter6.notifyDataSetChanged();
                    }
                }

                // data1 entries copy only name, package, icon and description into the static
                // list; unlike the data2 models, they get no banner size.
                JSONArray jsonArray2 = mainobj.getJSONArray("data1");
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject object = jsonArray2.getJSONObject(i);
                    ADAppData model = new ADAppData();
                    model.setApp_name(object.getString("app_name"));
                    model.setPackage_name(object.getString("package_name"));
                    model.setApp_icon(object.getString("app_icon"));
                    model.setDescription(object.getString("description"));
                    back_activity_model.add(model);
                }
                // Card listeners are attached only after both arrays parse. Card ad_1 opens the
                // Play Store details page for entry 0's package.
                ad_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Any exception is swallowed, so the tap just does nothing. This covers an
                        // IndexOutOfBoundsException when there are fewer entries than cards, and
                        // an ActivityNotFoundException when no app handles the view intent.
                        try {

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(0).getPackage_name());
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(storeIntent);

                        } catch (Exception e) {
                        }
                    }
                });
                // This card opens the store page for entry 1, with the same silent failure.
                ad_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(1).getPackage_name());
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(storeIntent);

                        } catch (Exception e) {
                        }
                    }
                });
                // This card opens the store page for entry 2.
                ad_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(2).getPackage_name());
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(storeIntent);

                        } catch (Exception e) {
                        }
                    }
                });
                // This card opens the store page for entry 3.
                ad_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(3).getPackage_name());
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(storeIntent);

                        } catch (Exception e) {
                        }
                    }
                });
                // This card opens the store page for entry 4.
                ad_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(4).getPackage_name());
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(storeIntent);

                        } catch (Exception e) {
                        }
                    }
                });
                // This card opens the store page for entry 5, the last slot that has views.
                ad_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(5).getPackage_name());
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(storeIntent);

                        } catch (Exception e) {
                        }
                    }
                });

                try {
                    // refreshHandler is created only here, which is why onDestroy guards its
                    // removeCallbacks call.
                    refreshHandler = new Handler();
                    // Each tick scrolls every carousel to its counter and then increments it. With
                    // three banners, starting from 1, the ticks scroll to 1, then 2, then see 3 ==
                    // size, reset to 0 and scroll there, then continue with 1.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // A counter equal to the list size has run past the last index, so it
                            // wraps to 0 before scrolling.
                            if (scroll_position1 == banner1.size()) {
                                try {
                                    scroll_position1 = 0;
                                    viewPager.smoothScrollToPosition(scroll_position1);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    viewPager.smoothScrollToPosition(scroll_position1);
                                } catch (Exception e) {
                                }
                            }
                            // The second counter follows the same wrap rule against banner2 and
                            // viewPager1.
                            if (scroll_position2 == banner2.size()) {
                                try {
                                    scroll_position2 = 0;
                                    viewPager1.smoothScrollToPosition(scroll_position2);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    viewPager1.smoothScrollToPosition(scroll_position2);
                                } catch (Exception e) {
                                }
                            }
                            // The third counter wraps against banner3 and scrolls viewPager2.
                            if (scroll_position3 == banner3.size()) {
                                try {
                                    scroll_position3 = 0;
                                    viewPager2.smoothScrollToPosition(scroll_position3);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    viewPager2.smoothScrollToPosition(scroll_position3);
                                } catch (Exception e) {
                                }
                            }
                            // The fourth counter wraps against banner4 and scrolls viewPager3.
                            if (scroll_position4 == banner4.size()) {
                                try {
                                    scroll_position4 = 0;
                                    viewPager3.smoothScrollToPosition(scroll_position4);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    viewPager3.smoothScrollToPosition(scroll_position4);
                                } catch (Exception e) {
                                }
                            }
                            // The fifth counter wraps against banner5 and scrolls viewPager4.
                            if (scroll_position5 == banner5.size()) {
                                try {
                                    scroll_position5 = 0;
                                    viewPager4.smoothScrollToPosition(scroll_position5);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    viewPager4.smoothScrollToPosition(scroll_position5);
                                } catch (Exception e) {
                                }
                            }
                            // The sixth counter wraps against banner6 and scrolls viewPager5.
                            if (scroll_position6 == banner6.size()) {
                                try {
                                    scroll_position6 = 0;
                                    viewPager5.smoothScrollToPosition(scroll_position6);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    viewPager5.smoothScrollToPosition(scroll_position6);
                                } catch (Exception e) {
                                }
                            }
                            // The counters advance only after the scroll, so each one names the
                            // target of the next tick.
                            scroll_position1++;
                            scroll_position2++;
                            scroll_position3++;
                            scroll_position4++;
                            scroll_position5++;
                            scroll_position6++;
                            // The runnable reposts itself every 4 seconds and keeps going until
                            // onDestroy removes it.
                            refreshHandler.postDelayed(this, 4000);
                        }
                    };
                    // The first tick comes 4 seconds after parsing; until then every carousel
                    // rests at index 0.
                    refreshHandler.postDelayed(runnable, 4000);
                } catch (Exception ex) {
                }

            } catch (JSONException e) {
                // The error is only logged; slots filled before the failure stay visible.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * finish() runs first, then the default back handling; the back icon also routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Returns true only when a default network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // covers that case.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Adapter for the first carousel; it shows banner1 and links every item to entry 0.
     */
    class banner1_adpter extends RecyclerView.Adapter<banner1_adpter.View_holder> {

        @Override
        public banner1_adpter.View_holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // inflate is called with attachToRoot false because the RecyclerView adds the item
            // view itself.
            View view = getLayoutInflater().inflate(R.layout.ad_banner, viewGroup, false);
            return new View_holder(view);
        }

        @Override
        public void onBindViewHolder(banner1_adpter.View_holder holder, int position) {

            // The same URL is loaded twice: once sharp into img and once with a radius-20 blur
            // into blure_img, with imgdflt as the placeholder for both.
            Picasso.get().load(banner1.get(position)).placeholder(R.drawable.imgdflt).into(holder.img);
            Picasso.get().load(banner1.get(position)).placeholder(R.drawable.imgdflt)
                    .transform(new BlurTransformation(ActivityStart.this, 20))
                    .into(holder.blure_img);

            // The listener is reset on every bind. Whichever banner is tapped, it opens the store
            // page for entry 0, and failures are swallowed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(0).getPackage_name());
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(storeIntent);

                    } catch (Exception e) {
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // The item count follows banner1, so the carousel stays empty until parsing fills it
            // and notifies.
            return banner1.size();
        }


        public class View_holder extends RecyclerView.ViewHolder {

            ImageView img, blure_img;

            public View_holder(View itemView) {
                super(itemView);
                // setIsRecyclable(false) keeps these holders out of the RecyclerView pool, so each
                // bind goes to a holder that is not reused for other positions.
                setIsRecyclable(false);
                img = itemView.findViewById(R.id.img);
                blure_img = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Adapter for the second carousel; it shows banner2 and links every item to entry 1.
     */
    class banner2_adpter extends RecyclerView.Adapter<banner2_adpter.View_holder> {

        @Override
        public banner2_adpter.View_holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.ad_banner, viewGroup, false);
            return new View_holder(view);
        }

        @Override
        public void onBindViewHolder(banner2_adpter.View_holder holder, int position) {
            // The sharp and the blurred copies of the same banner image are loaded into the two
            // image views.
            Picasso.get().load(banner2.get(position)).placeholder(R.drawable.imgdflt).into(holder.img);

            Picasso.get().load(banner2.get(position)).placeholder(R.drawable.imgdflt)
                    .transform(new BlurTransformation(ActivityStart.this, 20))
                    .into(holder.blure_img);
            // Tapping any banner in this carousel opens the store page for entry 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(1).getPackage_name());
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(storeIntent);

                    } catch (Exception e) {
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return banner2.size();
        }


        public class View_holder extends RecyclerView.ViewHolder {

            ImageView img, blure_img;

            public View_holder(View itemView) {
                super(itemView);
                // As in the first adapter, holders are kept out of the recycle pool.
                setIsRecyclable(false);

                img = itemView.findViewById(R.id.img);
                blure_img = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Adapter for the third carousel; it shows banner3 and links every item to entry 2.
     */
    class banner3_adpter extends RecyclerView.Adapter<banner3_adpter.View_holder> {

        @Override
        public banner3_adpter.View_holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.ad_banner, viewGroup, false);
            return new View_holder(view);
        }

        @Override
        public void onBindViewHolder(banner3_adpter.View_holder holder, int position) {
            Picasso.get().load(banner3.get(position)).placeholder(R.drawable.imgdflt).into(holder.img);

            Picasso.get().load(banner3.get(position)).placeholder(R.drawable.imgdflt)
                    .transform(new BlurTransformation(ActivityStart.this, 20))
                    .into(holder.blure_img);
            // Tapping any banner here opens the store page for entry 2, and failures are ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(2).getPackage_name());
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(storeIntent);

                    } catch (Exception e) {
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return banner3.size();
        }


        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img, blure_img;

            public View_holder(View itemView) {
                super(itemView);
                setIsRecyclable(false);
                img = itemView.findViewById(R.id.img);
                blure_img = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Adapter for the fourth carousel; it shows banner4 and links every item to entry 3.
     */
    class banner4_adpter extends RecyclerView.Adapter<banner4_adpter.View_holder> {

        @Override
        public banner4_adpter.View_holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.ad_banner, viewGroup, false);
            return new View_holder(view);
        }

        @Override
        public void onBindViewHolder(banner4_adpter.View_holder holder, int position) {
            Picasso.get().load(banner4.get(position)).placeholder(R.drawable.imgdflt).into(holder.img);

            Picasso.get().load(banner4.get(position)).placeholder(R.drawable.imgdflt)
                    .transform(new BlurTransformation(ActivityStart.this, 20))
                    .into(holder.blure_img);
            // Tapping any banner here opens the store page for entry 3.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(3).getPackage_name());
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(storeIntent);

                    } catch (Exception e) {
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return banner4.size();
        }


        public class View_holder extends RecyclerView.ViewHolder {

            ImageView img, blure_img;

            public View_holder(View itemView) {
                super(itemView);
                setIsRecyclable(false);
                img = itemView.findViewById(R.id.img);
                blure_img = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Adapter for the fifth carousel; it shows banner5 and links every item to entry 4.
     */
    class banner5_adpter extends RecyclerView.Adapter<banner5_adpter.View_holder> {

        @Override
        public banner5_adpter.View_holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.ad_banner, viewGroup, false);
            return new View_holder(view);
        }

        @Override
        public void onBindViewHolder(banner5_adpter.View_holder holder, int position) {
            Picasso.get().load(banner5.get(position)).placeholder(R.drawable.imgdflt).into(holder.img);

            Picasso.get().load(banner5.get(position)).placeholder(R.drawable.imgdflt)
                    .transform(new BlurTransformation(ActivityStart.this, 20))
                    .into(holder.blure_img);
            // Tapping any banner here opens the store page for entry 4.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(4).getPackage_name());
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(storeIntent);

                    } catch (Exception e) {
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return banner5.size();
        }


        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img, blure_img;

            public View_holder(View itemView) {
                super(itemView);
                setIsRecyclable(false);
                img = itemView.findViewById(R.id.img);
                blure_img = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Adapter for the sixth carousel; it shows banner6 and links every item to entry 5.
     */
    class banner6_adpter extends RecyclerView.Adapter<banner6_adpter.View_holder> {

        @Override
        public banner6_adpter.View_holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.ad_banner, viewGroup, false);
            return new View_holder(view);
        }

        @Override
        public void onBindViewHolder(banner6_adpter.View_holder holder, int position) {
            Picasso.get().load(banner6.get(position)).placeholder(R.drawable.imgdflt).into(holder.img);

            Picasso.get().load(banner6.get(position)).placeholder(R.drawable.imgdflt)
                    .transform(new BlurTransformation(ActivityStart.this, 20))
                    .into(holder.blure_img);
            // Tapping any banner here opens the store page for entry 5.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app_data_model.get(5).getPackage_name());
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(storeIntent);

                    } catch (Exception e) {
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return banner6.size();
        }


        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img, blure_img;

            public View_holder(View itemView) {
                super(itemView);
                setIsRecyclable(false);
                img = itemView.findViewById(R.id.img);
                blure_img = itemView.findViewById(R.id.blure_img);
            }

        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through BitPermission and reports the result to the given
     * listener. The share menu item passes a listener that inserts and shares the image only when
     * the permission is granted.
     */
    private void permissionRequest(PermissionListener listener) {
        BitPermission.with(this).setPermissionListener(listener)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build().request();
    }

}
