/*
 * Takes a phone number from a country picker and its bound text field, checks that it is valid,
 * that the device is online and that permissions are granted, then opens UserDetailsActivity with
 * the number and a derived "place+carrier" string. fullOrNotNumber parses the number with
 * libphonenumber and branches on the calling code. For 92 and 91 it looks up bundled JSON assets
 * by the leading digits of the national number. For 1 and 44 it returns fixed text, and for any
 * other code it returns an empty string. ccp and its text field must be bound in onCreate before
 * any click handler runs.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Application_class;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Global;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.IndiaNetwork;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.Network;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.cerrier.Example;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.cerrier.Pakcerrier;
import com.ornach.bitpermission.BitPermission;
import com.ornach.bitpermission.PermissionListener;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SearchNumberActivity extends AppCompatActivity {
    CountryCodePicker ccp;
    EditText editTextCarrierNumber;
    /**
     * Decimal string of the picker's calling code, set on each valid search and read inside the
     * permission callback.
     */
    String conCode;
    /**
     * Built as a non-cancelable "Searching" dialog in onCreate.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_number);

        CardView cardView = findViewById(R.id.ads1);
        new Ad_manager(SearchNumberActivity.this).loadNpriyoFB(cardView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        progressDialog = new ProgressDialog(SearchNumberActivity.this);
        progressDialog.setTitle("Searching");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);


        ccp = findViewById(R.id.ccpPicker);
        editTextCarrierNumber = findViewById(R.id.number);
        // After this binding, isValidFullNumber and the getFullNumber variants read the digits
        // typed in editTextCarrierNumber together with the selected country.
        ccp.registerCarrierNumberEditText(editTextCarrierNumber);


        AdvanceNativeShow advanceNativeShow = new AdvanceNativeShow();
        advanceNativeShow.refreshAd(SearchNumberActivity.this, true, false);
    }

    /**
     * The checks run in a fixed order: number validity, then connectivity, then permissions. The
     * next screen is built only when all three pass, and each failure shows its own toast.
     */
    public void searchNumberClicked(View view) {

        if (!ccp.isValidFullNumber()) {
            Toast.makeText(this, "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
        } else if (!Global.isConnected(this)) {
            Toast.makeText(this, "Check your Internet connection.", Toast.LENGTH_SHORT).show();
        } else {
            // Concatenating with an empty string turns the int into text, so calling code 92
            // becomes "92".
            conCode = ccp.getSelectedCountryCodeAsInt() + "";
            permissionRequest(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    Global.status = 12;
                    Intent intent = new Intent(SearchNumberActivity.this, UserDetailsActivity.class);

                    // The four extras carry the number in different shapes: "phone" is the
                    // formatted number and "onlyNumber" is the digits without a plus. "locationn"
                    // is the "place+carrier" string from fullOrNotNumber, which can be empty.
                    intent.putExtra("phone", ccp.getFormattedFullNumber());

                    intent.putExtra("concode", conCode);

                    intent.putExtra("onlyNumber", ccp.getFullNumber() + "");
                    intent.putExtra("locationn", fullOrNotNumber(ccp.getFullNumberWithPlus()));

                    // The activity is launched through Application_class.showadwithintent rather
                    // than by calling startActivity directly.
                    Application_class.showadwithintent(SearchNumberActivity.this, intent);

                }


                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    // The toast lists the names of the permissions that were refused.
                    Toast.makeText(SearchNumberActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * The listener decides what happens next. onPermissionGranted builds the intent, and
     * onPermissionDenied only shows a toast.
     */
    private void permissionRequest(PermissionListener listener) {

        BitPermission.with(this)
                .setPermissionListener(listener)
                .setPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_CONTACTS)
                .build()
                .request();


    }

    /**
     * The result is "" when parsing throws or when the calling code is not 92, 91, 1 or 44. A
     * parse failure is only logged.
     */
    public String fullOrNotNumber(String phoneNumber) {
        String rText = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // The picker's region is only a fallback for numbers without a leading plus. Here the
            // input always has one, so the calling code comes from the number itself.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, ccp.getSelectedCountryCode());
            int countryCode = numberProto.getCountryCode();
            long netionalNum = numberProto.getNationalNumber();
            String countryCodeText = countryCode + "";

            if (countryCodeText.equals("92")) {
                // getNationalNumber is a long, so leading zeros are dropped. For example, +92 300
                // 1234567 gives 3001234567, getCerrierCodes takes "300", and that matches an entry
                // coded "0300".
                rText = "Karachi+" + getCerrierCodes("" + netionalNum);
            } else if (countryCodeText.equals("91")) {

                String fromAsset = getIndialocationAndNetworkName("" + netionalNum);

                Log.v("qwe", fromAsset);
                rText = fromAsset;
            } else if (countryCodeText.equals("1")) {
                rText = "New York+Un Known";
            } else if (countryCodeText.equals("44")) {
                rText = "London+Tesco Mobile";
            }

        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            Log.v("code", "False" + phoneNumber);
        }


        return rText;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reads the whole asset, parses it with Gson, and searches linearly for the entry whose
     * codeName equals the first four national digits. The first match wins, and its city and
     * network names are mapped through the Global helpers. It returns "Unknown+Unknown" when
     * nothing matches or the asset cannot be read.
     */
    public String getIndialocationAndNetworkName(String netionalNumbers) {

        IndiaNetwork indiannetworkin;
        List<Network> allcities = null;
        String json = null;
        try {
            InputStream is = this.getAssets().open("indiannetworkinfo.json");

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            Gson gson = new Gson();
            indiannetworkin = gson.fromJson(json, IndiaNetwork.class);
            allcities = indiannetworkin.network;
            String substring = "";
            // A number of four or fewer digits leaves substring as "", so it can only match an
            // entry whose codeName is also "".
            if (netionalNumbers.length() > 4) {

                substring = TextUtils.substring(netionalNumbers, 0, 4);

            }
            for (int i = 0; i < allcities.size(); i++) {
                Log.v("lll", allcities.get(i).codeName);
                if (allcities.get(i).codeName.equals(substring)) {
                    return Global.getIndianFullCityName(this, allcities.get(i).cityName) + "+" + Global.getIndianFullNetworkName(this, allcities.get(i).networkName);
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }


        return "Unknown"+"+"+"Unknown";

    }

    /**
     * Inputs shorter than three digits return "Carrier unavailable." before any file is read.
     * Otherwise "0" is prefixed to the first three digits and compared with each entry's
     * cerrierCode. It returns "Carrier Unknown" when nothing matches or the asset cannot be read.
     */
    public String getCerrierCodes(String codenumb) {

        if (codenumb.length() < 3) {
            return "Carrier unavailable.";
        }

        Example pakCerrierEx;
        List<Pakcerrier> pakisatancerriers = null;
        String json = null;
        try {
            InputStream is = this.getAssets().open("paknetwork.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            Gson gson = new Gson();
            pakCerrierEx = gson.fromJson(json, Example.class);
            pakisatancerriers = pakCerrierEx.pakcerrier;
            String substring = TextUtils.substring(codenumb, 0, 3);
            for (int i = 0; i < pakisatancerriers.size(); i++) {
                Log.v("lll", pakisatancerriers.get(i).cerrierCode);
                // For input "3451234567" the key becomes "0345", and the first entry with that
                // code supplies the carrier name.
                if (pakisatancerriers.get(i).cerrierCode.equals("0" + substring)) {
                    return pakisatancerriers.get(i).carrier;
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }


        return "Carrier Unknown";

    }

}
