/*
 * Shows details for one looked-up phone number: the number, place, carrier, matching contact name
 * and photo, and a map marker for the place. Global.status selects which intent extras are read.
 * Status 12 splits "locationn" for country codes 92, 91, 1 and 44 and looks up other codes in
 * isdcodes.json. Status 13 also receives a name and image, and for +92 numbers it looks up the
 * carrier in paknetwork.json. Both paths set locationForMap, which onMapReady geocodes on a worker
 * thread before marking the map on the main thread.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Global;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.IsdCodeModel;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.Name;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.cerrier.Example;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.cerrier.Pakcerrier;
import com.mikhaellopez.circularimageview.CircularImageView;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UserDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Country code without '+', for example "92". It is set only on the status 12 path.
     */
    String conCode = "";
    ImageView inout;
    CircularImageView pic;
    Cursor cursor1, phonesCursor;
    /**
     * locationForMap is the place text handed to the geocoder. It keeps "00.00" when no country
     * match is found.
     */
    String date = "", givenLocation = "", img = "", lat = "", lng = "", locationForMap = "00.00";
    String name = "", onlyNumber = "", phone = "";
    String imnage;
    String[] lists;
    double lati, longi;

    TextView username, phonenumber, location, mobNet;
    /**
     * isExpended is true while the top and middle sections are hidden.
     */
    boolean isExpended, b;
    RelativeLayout toplay;
    LinearLayout midlelay;

    @Override
    public void onCreate (Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        CardView nativead_container= findViewById(R.id.ads);

        // Loads a native ad into the card slot on this screen.
        new Ad_manager(this).loadNBpriyoFB(null, nativead_container);

        phone = "";
        isExpended = false;

        pic = findViewById(R.id.pic);
        mobNet = findViewById(R.id.mobNet);

        b = true;

        inout = findViewById(R.id.inout);
        username = findViewById(R.id.username);
        phonenumber = findViewById(R.id.phonenumber);
        location = findViewById(R.id.location);
        toplay = findViewById(R.id.toplay);
        midlelay = findViewById(R.id.midlelay);


        if(Global.status==12) {
            phone = getIntent().getExtras().getString("phone");
            conCode = getIntent().getExtras().getString("concode");
            onlyNumber = getIntent().getExtras().getString("onlyNumber");
            givenLocation = getIntent().getExtras().getString("locationn");

            // For codes outside the fixed set, the country name from isdcodes.json replaces the
            // place text, and the carrier text is not set.
            if(!isBolongToSet(conCode)){
                outSideCountry(conCode);
            }
            else {
                phonenumber.setText(phone);

                // "locationn" must hold a '+' between place and carrier. Without one, locationParts has a
                // single element and locationParts[1] throws.
                String[] locationParts = givenLocation.split("\\+");
                locationForMap=locationParts[0];
                location.setText( locationParts[0] );
                mobNet.setText( locationParts[1] );

                getContactsDetails();
            }
        }
        else if(Global.status==13) {
            // The status 13 path reads name, image and number from the extras instead of deriving
            // the place from a country code.
            name = getIntent().getExtras().getString("name");
            phone = getIntent().getExtras().getString("phone");
            img = getIntent().getExtras().getString("img");
            onlyNumber = getIntent().getExtras().getString("onlyNumber");

            phonenumber.setText(phone);
            givenLocation = getIntent().getExtras().getString("locationn");

            // The "name" extra must be present because equals is called on it. An empty string
            // keeps the layout's default username.
            if (!name.equals("")) {
                username.setText(name);
            }
            if (img != null)
                pic.setImageURI(Uri.parse(img));

            String[] locationParts = givenLocation.split("\\+");
            locationForMap=locationParts[0];
            location.setText(locationParts[0]);
            mobNet.setText(locationParts[1]);
            // Only +92 numbers get a carrier lookup, which overwrites the carrier part of
            // "locationn" when a prefix matches.
            if (phone.startsWith("+92")) {
                getCerrierCodes();
            }
        }


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs after onCreate returns, so the locationForMap value set above is already
        // in place.
        mapFragment.getMapAsync(this);
    }

    private GoogleMap mMap;

    @Override
    public void onMapReady (GoogleMap googleMap) {

        mMap = googleMap;

        if (lat == null || lat.equals("")) {

        } else {
                // A marker is placed only when lat is longer than 3 characters, for example
                // "24.86". Both lat and lng must then parse as doubles.
                if(lat.length()>3){
                    LatLng userLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    mMap.addMarker(new MarkerOptions().position(userLatLng).title("User Loaction"));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 10));
                }
        }



        // Only statuses 10 to 13 geocode. Geocoder.isPresent() is false on devices without a
        // geocoding backend, and then the map is left unmarked.
        if ((Global.status == 11 || Global.status == 10 || Global.status == 12 || Global.status == 13) && Geocoder.isPresent()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The field is read when the thread runs, after onCreate has set it.
                        String location = locationForMap;

                        Log.v("qwe", givenLocation);
                        Geocoder gc = new Geocoder(UserDetailsActivity.this);
                        // This blocks on a lookup, so it runs off the main thread, and returns up
                        // to 5 candidates for the place or country name.
                        List<Address> addresses = gc.getFromLocationName(location, 5); // get the found Address Objects

                        final List<LatLng> coordinates = new ArrayList<LatLng>(addresses.size()); // A list to save the coordinates if they are available
                        for (Address a : addresses) {
                            // Candidates lacking either coordinate are dropped, so coordinates can
                            // be empty even when addresses is not.
                            if (a.hasLatitude() && a.hasLongitude()) {
                                coordinates.add(new LatLng(a.getLatitude(), a.getLongitude()));
                            }
                        }

                        // The map may only be changed on the main thread.
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // coordinates.get(0) throws when no candidate had coordinates. That case is
                                // swallowed, and the map keeps its default view.
                                try {
                                    // Only the first usable candidate is marked, at zoom level 10.
                                    mMap.addMarker(new MarkerOptions().position(coordinates.get(0)).title("User Loaction"));
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates.get(0), 10));
                                }
                                catch (Exception e){

                                }
                            }
                        });

                    } catch (IOException ex) {

                    }
                }
            }).start();
        }
    }


    /**
     * Scans every phone row in the device contacts. The first row whose number, with spaces
     * removed, contains onlyNumber supplies the photo and name. This needs contact-read
     * permission.
     */
    private void getContactsDetails() {
        // Queries every phone row with the default columns and sort order.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null);


        while (cursor.moveToNext()) {
            String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String contactImageUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

            Log.v("qwe", "Contact1 : " + contactName  + ", Number " + phoneNumber + ", image_uri "  + contactImageUri);

            String onlyNumbers = onlyNumber;
            onlyNumbers=onlyNumbers.trim();
            // Removes spaces only. For example, "+92 300 1234567" becomes "+923001234567", which
            // contains an onlyNumber of "3001234567".
            String strippedNumber = getStringNumber(phoneNumber);

            Log.v("uuu", strippedNumber);

            onlyNumbers = onlyNumbers.replaceAll(" ", "");

            // Looked-up numbers of 8 characters or fewer are skipped. Otherwise a short
            // onlyNumber could match almost any contact.
            if (onlyNumbers.length() > 8) {
                if (strippedNumber.contains(onlyNumbers)) {

                    if (contactImageUri != null)
                        pic.setImageURI(Uri.parse(contactImageUri));

                    if (contactName != null) {
                        username.setText(contactName);
                    }

                    // The first matching row wins. Later contacts with the same number are
                    // ignored.
                    break;
                }
            }
        }
        // Reached after both a full scan and a break, so the cursor is always closed.
        cursor.close();

    }

    /**
     * Toggles between collapsed (sections gone, "in" icon) and expanded (sections visible, "out"
     * icon).
     */
    public void expendClicked (View v) {
        if (isExpended) {
            isExpended = false;
            inout.setImageResource(R.drawable.out);
            toplay.setVisibility(View.VISIBLE);
            midlelay.setVisibility(View.VISIBLE);
        }
        else {
            isExpended = true;
            inout.setImageResource(R.drawable.in);
            toplay.setVisibility(View.GONE);
            midlelay.setVisibility(View.GONE);
        }
    }

    public void phoneClicked (View v) {
        dialNumber();
    }

    public void getCerrierCodes () {
        // A number shorter than 3 characters cannot supply the 3-digit prefix used below.
        if(onlyNumber.length()<3){
            mobNet.setText("Carrier unavailable.");
        } else {

            try {
                InputStream is = getAssets().open("paknetwork.json");
                // available() is taken as the asset size, and the whole file is read in a single
                // read call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");
                Gson gson = new Gson();
                Example example = gson.fromJson(json, Example.class);

                List<Pakcerrier> pakCarriers = example.pakcerrier;
                // For example, onlyNumber "3001234567" gives code "300", which is compared with
                // entries such as "0300".
                String code = TextUtils.substring(onlyNumber, 0, 3);


                for (int i = 0; i < pakCarriers.size(); i++) {

                    Log.v("lll", pakCarriers.get(i).cerrierCode + "  " + onlyNumber);

                    // The first matching entry sets the carrier. With no match, mobNet keeps the
                    // text taken from "locationn".
                    if (pakCarriers.get(i).cerrierCode.equals("0" + code)) {
                        mobNet.setText(pakCarriers.get(i).carrier);
                        break;
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed () {
        // A stored DIALOG_CHECK of "1" asks before leaving. Any other value finishes this screen
        // directly.
        if(Prefs.getString(UserDetailsActivity.this,Prefs.DIALOG_CHECK).equals("1")){
            yesOrNoDialog();
        }
        else {
            finish();
        }
    }

    /**
     * Drops only space characters. Dashes and parentheses stay, so those numbers match only if
     * onlyNumber has them in the same places.
     */
    public String getStringNumber (String number) {
        String strAll = "";

        for (int i = 0; i < number.length(); i++) {
            if (number.charAt(i) != ' ') {
               strAll = strAll + number.charAt(i);
            }
        }
        return strAll;
    }

    public void yesOrNoDialog () {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which) {
                // "Yes" opens HomeActivity without finishing this screen. "No" finishes it.
                // Dismissing the dialog any other way does nothing.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startActivity(new Intent(UserDetailsActivity.this, HomeActivity.class));
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsActivity.this);

        builder.setMessage("Are you want to go to Main Screen..").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }


    public void dialNumber () {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in, leaving the user to place the
        // call.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public boolean isBolongToSet(String code){
        // Codes are compared exactly without '+', so "92" is in the set and "+92" is not.
        return code.equals("92") || code.equals("91")  || code.equals("1")  || code.equals("44");
    }
    List<Name> isdcodeslist;


    /**
     * Used on the status 12 path for country codes outside the fixed set. It names the country
     * from isdcodes.json and then scans the contacts.
     */
    public void outSideCountry(String code){
        phonenumber.setText(phone);
        String json = null;

        try {
            InputStream is = getAssets().open("isdcodes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();

        }

        Gson gson = new Gson();
        IsdCodeModel root = gson.fromJson(json, IsdCodeModel.class);
        isdcodeslist=root.name;
        for (int i=0;i<isdcodeslist.size();i++){
            // dialCode entries include '+', so "+" is prefixed. For example, code "49" matches
            // "+49". The first match sets both the shown text and the geocoding text.
            if(isdcodeslist.get(i).dialCode.equalsIgnoreCase("+"+code)){
                location.setText(isdcodeslist.get(i).name);
                locationForMap=isdcodeslist.get(i).name;
                Log.v("ssaa", code+"   "+isdcodeslist.get(i).name);
                Log.v("ssaa", locationForMap);
                break;

            }
        }


        // The contact scan then runs just as on the in-set path.
        getContactsDetails();

    }

}
