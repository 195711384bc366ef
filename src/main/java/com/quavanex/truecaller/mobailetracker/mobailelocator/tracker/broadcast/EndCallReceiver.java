/*
 * Handles phone-state broadcasts when the "broadcatonoff" preference is set and the incoming
 * number parses. In that case it turns the number into international form and, on the idle state,
 * shows it in a toast and opens AlertDialogActivity with it. isValidNumber runs first and fills
 * halfnum as a side effect. regionCode must be set before that call, since both parses use it.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.AlertDialogActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Global;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils.Prefs;

public class EndCallReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared across receiver instances; set when a ringing state arrives.
     */
    static boolean isRinging = false;
    /**
     * National digits from the last successful isValidNumber call, e.g. "4155550123"; empty before
     * any such call.
     */
    String halfnum = "";
    String regionCode;

    String number = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        // When false, every broadcast is ignored.
        boolean broadcastonoff = Prefs.getBool(context, "broadcatonoff");
        if (broadcastonoff) {
            Bundle bundle = intent.getExtras();

            String phoneNumber = bundle.getString("incoming_number");
            regionCode = Global.GetCountryZipCode(context);

            if (isValidNumber(phoneNumber)) {
                try {
                    // numbers without a '+' are parsed against the device's region
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, regionCode);
                    String countryCode = "" + numberProto.getCountryCode();
                    String nationalNumber = "" + numberProto.getNationalNumber();

                    // Rebuilds an international string from the parsed parts: "+1 415-555-0123"
                    // gives country code 1 and national number 4155550123, hence "14155550123",
                    // which becomes "+14155550123" below.
                    number = "" + countryCode + nationalNumber;
                    if (!number.contains("+")) {
                        number = "+" + number;
                    }
                } catch (NumberParseException e) {
                    System.err.println("NumberParseException was thrown: " + e.toString());
                }

                // A ringing state only raises the flag; the idle state, reached when a call ends,
                // triggers the display.
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (null != state) {
                    if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        isRinging = true;
                    }
                    if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        if (number != null) {
                            Toast.makeText(context, "Number is " + number, Toast.LENGTH_LONG).show();
                            Intent i = new Intent(context, AlertDialogActivity.class);
                            i.putExtra("num", number);
                            i.putExtra("halfnum", halfnum);
                            // Needed to start an activity from a receiver context, which is not an
                            // activity.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }
                    }
                }
            }
        }
    }


    /**
     * Counts a number as valid when the library parses it with regionCode. A parse exception is
     * logged and yields false, leaving halfnum unchanged.
     */
    public boolean isValidNumber(String number) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(number, regionCode);

            int countryCode = numberProto.getCountryCode();

            long nationalNumber = numberProto.getNationalNumber();
            Log.v("code", "code " + countryCode);

            halfnum = "" + nationalNumber;

            Log.v("code", "national number " + nationalNumber);

            return true;

        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            Log.v("code", "False" + number);
            return false;
        }
    }


}
