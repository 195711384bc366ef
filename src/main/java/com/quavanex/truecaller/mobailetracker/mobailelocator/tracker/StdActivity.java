/*
 * Looks up a city's code and shows the city on a map. Choosing a country in the spinner loads that
 * country's city list from a JSON asset into isdcodeslist and feeds the city names to an
 * autocomplete field. Tapping a suggestion stores the name in conName. searchCodeClicked then
 * finds the city's code in isdcodeslist, shows it, and geocodes the name to place a marker. The
 * map arrives asynchronously through onMapReady, and expendClicked shows or hides the top panel.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.citymodel.CityModel;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.citymodel.Citylist;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StdActivity extends AppCompatActivity implements OnMapReadyCallback {


    String TAG = "qwe";
    AutoCompleteTextView actv;
    EditText countryName;
    ArrayAdapter<String> adapter;
    List<String> conNamesArr;
    /**
     * Set only when a suggestion is tapped, never from typed text. Changing country clears the
     * text field but keeps this value.
     */
    String conName;
    TextView conNameTv;
    ImageView inout;
    AdView mAdView;
    /**
     * Holds the first geocoded coordinate from the latest successful search.
     */
    LatLng latLng;
    /**
     * Stays null until onMapReady runs, so a search needs the map to be ready first.
     */
    private GoogleMap mMap;
    TextView codetv;
    LinearLayout isdcodedata;
    Spinner depart;
    Spinner spinCon;
    RelativeLayout btmlay;
    LinearLayout toplay;
    /**
     * false means toplay is visible and the inout icon shows "out".
     */
    boolean isExpended;
    /**
     * Replaced with the parsed list each time a country is loaded.
     */
    List<Citylist> isdcodeslist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std);


        CardView cardView = findViewById(R.id.ads);
        new Ad_manager(StdActivity.this).loadNBpriyoFB(null, cardView);

        toplay = findViewById(R.id.toplay);
        btmlay = findViewById(R.id.btmlay);
        inout = findViewById(R.id.inout);
        isExpended = false;

        isdcodedata = findViewById(R.id.isdcodedata);

        conNamesArr = new ArrayList<String>();
        spinCon = findViewById(R.id.contries);
        isdcodeslist = new ArrayList();


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        actv = findViewById(R.id.autoCompleteTextView);


        // The spinner also reports its initial selection, position 0, so India's city list loads
        // without any tap.
        spinCon.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, getCountries()));
        spinCon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.v("qwe", position + "");

                selectCountry(position);
                // Clears the field so a city from the previously chosen country does not stay in
                // the box.
                actv.setText("");

            }


            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        codetv = findViewById(R.id.codetv);
        conNameTv = findViewById(R.id.conNameTv);

    }

    /**
     * Matching trims both names and ignores case. The loop does not stop at the first hit, so if
     * names repeat, the last match is the one shown.
     */
    public void searchCodeClicked(View view) {

        boolean isCode = true;
        if (conName != null && !actv.getText().toString().equals("")) {
            for (int i = 0; i < isdcodeslist.size(); i++) {

                if (isdcodeslist.get(i).cityName.trim().equalsIgnoreCase(conName.trim())) {
                    isdcodedata.setVisibility(View.VISIBLE);
                    conNameTv.setText(isdcodeslist.get(i).cityName);
                    codetv.setText(isdcodeslist.get(i).code);

                    isCode = false;
                }

            }

            // isCode stays true when conName matches no city of the loaded country, for example
            // after switching country without picking a new suggestion.
            if (isCode) {
                Toast.makeText(this, "Please Enter a valid City name", Toast.LENGTH_SHORT).show();

            } else {


                // When no geocoder backend is present, the code is still shown but the map is left
                // unchanged.
                if (Geocoder.isPresent()) {
                    try {

                        // The old markers are removed before geocoding, so a failed or empty
                        // lookup leaves the map with no marker.
                        mMap.clear();
                        Geocoder gc = new Geocoder(this);
                        // Up to five candidates are asked for, and only those with both a latitude
                        // and a longitude are kept.
                        List<Address> addresses = gc.getFromLocationName(conName, 5); // get the found Address Objects

                        ArrayList<LatLng> coordinates = new ArrayList<>(addresses.size()); // A list to save the coordinates if they are available
                        for (Address a : addresses) {
                            if (a.hasLatitude() && a.hasLongitude()) {
                                coordinates.add(new LatLng(a.getLatitude(), a.getLongitude()));
                            }
                        }


                        // Only the first usable result gets a marker and a camera move at zoom
                        // level 3. An IOException below is ignored.
                        if (coordinates.size() > 0) {
                            latLng = coordinates.get(0);
                            mMap.addMarker(new MarkerOptions().position(coordinates.get(0)));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates.get(0), 3));
                        }

                    } catch (IOException e) {
                    }

                }
            }
        } else {
            Toast.makeText(this, "Please select a city name", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    /**
     * Toggles between an expanded state, where toplay is gone and the icon is "in", and a
     * collapsed state that restores toplay.
     */
    public void expendClicked(View view) {
        if (isExpended == true) {
            isExpended = false;
            inout.setImageResource(R.drawable.out);
            toplay.setVisibility(View.VISIBLE);

        } else {
            isExpended = true;
            inout.setImageResource(R.drawable.in);
            toplay.setVisibility(View.GONE);

        }
    }

    /**
     * Attached to the autocomplete field by cityCodes. It records the tapped city as conName and
     * toggles the soft keyboard.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListenerFrom
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // when user click from suggestion

            conName = (String) parent.getItemAtPosition(position);
            //toggling keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        }
    };

    /**
     * The order of this list must match the positions handled in selectCountry, from India at 0 to
     * UK at 3.
     */
    public ArrayList<String> getCountries() {
        ArrayList<String> countyNmes = new ArrayList<>();
        countyNmes.add("India");
        countyNmes.add("Pakistan");
        countyNmes.add("USA");
        countyNmes.add("UK");

        return countyNmes;
    }

    /**
     * Each position maps to one asset file. Any other position leaves conNamesArr empty and loads
     * nothing.
     */
    public void selectCountry(int position) {

        conNamesArr.clear();

        if (position == 0) {
            conNamesArr.clear();
            getCountryCities("india.json");
        } else if (position == 1) {
            conNamesArr.clear();
            getCountryCities("pakistan.json");
        } else if (position == 2) {
            conNamesArr.clear();
            getCountryCities("usacities.json");
        } else if (position == 3) {
            conNamesArr.clear();
            getCountryCities("uk.json");
        }


    }

    /**
     * A new adapter is built over conNamesArr on every country load. With a threshold of 1,
     * suggestions appear after the first typed character.
     */
    public void cityCodes() {
        adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, conNamesArr);
        actv.setThreshold(1);
        actv.setAdapter(adapter);
        actv.setOnItemClickListener(mAutocompleteClickListenerFrom);

    }

    /**
     * The argument is an asset file name. The Gson parse runs outside the try, so a read failure
     * leaves json null when it reaches fromJson.
     */
    public void getCountryCities(String assetFileName) {

        if (isdcodeslist.size() > 0) {
            isdcodeslist.clear();
        }

        String json = null;
        try {
            InputStream is = this.getAssets().open(assetFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Gson gson = new Gson();
        CityModel cityModel = gson.fromJson(json, CityModel.class);
        isdcodeslist = cityModel.citylist;
        // City names are appended in asset order to conNamesArr, which selectCountry has already
        // cleared.
        for (int i = 0; i < isdcodeslist.size(); i++) {
            conNamesArr.add(isdcodeslist.get(i).cityName);
        }
        cityCodes();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
