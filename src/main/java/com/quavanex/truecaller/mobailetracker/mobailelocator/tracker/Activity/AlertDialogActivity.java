/*
 * The popup that EndCallReceiver opens after a call, with "num" (e.g. "+923001234567") and
 * "halfnum" (the national digits). It shows the number and the device contact that has it, if
 * contacts may be read. Details opens UserDetailsActivity the status-13 way with the number's
 * country as place and "Unknown" as carrier; Close ends it.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.UserDetailsActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Global;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.util.Locale;

public class AlertDialogActivity extends AppCompatActivity {
    String num = "", halfnum = "", name = "", img = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dialog);
        if (getIntent().getStringExtra("num") != null) {
            num = getIntent().getStringExtra("num");
        }
        if (getIntent().getStringExtra("halfnum") != null) {
            halfnum = getIntent().getStringExtra("halfnum");
        }
        ((TextView) findViewById(R.id.number)).setText(num);
        getContactDetails();
        if (!name.equals("")) {
            ((TextView) findViewById(R.id.contactName)).setText(name);
        }
    }

    /**
     * The first contact whose number, digits only, ends with halfnum gives the name and photo.
     */
    void getContactDetails() {
        if (halfnum.equals("") || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String phoneNumber = cursor.getString(1);
            if (phoneNumber != null && phoneNumber.replaceAll("[^0-9]", "").endsWith(halfnum)) {
                name = cursor.getString(0) == null ? "" : cursor.getString(0);
                img = cursor.getString(2);
                break;
            }
        }
        cursor.close();
    }

    /**
     * The country's English name from the number's region, e.g. "+923001234567" gives "Pakistan".
     */
    String getCountryName() {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            String region = util.getRegionCodeForNumber(util.parse(num, "ZZ"));
            if (region != null && region.length() == 2) {
                return new Locale("", region).getDisplayCountry(Locale.ENGLISH);
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return "Unknown";
    }

    public void detailsClicked(View view) {
        Global.status = 13;
        Prefs.putString(this, Prefs.DIALOG_CHECK, "1");
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", num);
        intent.putExtra("img", img);
        intent.putExtra("onlyNumber", halfnum);
        intent.putExtra("locationn", getCountryName() + "+Unknown");
        startActivity(intent);
        finish();
    }

    public void closeClicked(View view) {
        finish();
    }
}
