/*
 * Holds static helpers and app-wide mutable state: LATITUDE and LONGITUDE keep coordinates as text
 * starting at "0.0", and status and fromDialog are shared integer flags. The methods stand alone
 * and do not call one another. They provide a UI-thread toast, a formatted clock string, a lookup
 * of the SIM country in the CountryCodes string array, and mobile-number checking with
 * libphonenumber. They also map short codes to Indian operator and telecom circle names and test
 * for a Wi-Fi or mobile connection.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Global {
    public static String CONTENT_TYPE = "application/x-www-form-urlencoded";


    public static String LATITUDE = "0.0";
    public static String LONGITUDE = "0.0";

    public static int status=0,fromDialog = 0;

    /**
     * Posting through runOnUiThread lets callers on background threads show a toast.
     */
    public static void showToast(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Formats the current time with the default locale as day, short month name and four-digit
     * year, then 12-hour clock hours and minutes with no AM/PM marker; the same time is also
     * printed to standard output.
     */
    public static String getSystemDate(){
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        System.out.println("Current time => " + date);
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
        return df.format(date);
    }

    /**
     * Uppercases the SIM's ISO country code and scans the comma-separated entries in order,
     * comparing each trimmed second field with it. The first match returns its second field
     * untrimmed, and no match returns an empty string.
     */
    public static String GetCountryZipCode(Context context) {
        String CountryID = "";
        String CountryZipCode = "";

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = manager.getSimCountryIso().toUpperCase();
        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
        for (String entry : countryCodes) {
            // An entry without a comma has no fields[1] and throws ArrayIndexOutOfBoundsException,
            // which ends the scan and the method.
            String[] fields = entry.split(",");
            if (fields[1].trim().equals(CountryID.trim())) {
                CountryZipCode = fields[1];
                break;
            }
        }
        return CountryZipCode;
    }


    /**
     * Null or empty input returns false before any parsing.
     */
    public static boolean isValidMobileNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumber phoneNumber;
        // Numbers without a leading + are read as local numbers of the default locale's country.
        String defaultCountryCode = java.util.Locale.getDefault().getCountry();
        try {
            phoneNumber = phoneUtil.parse(phone, defaultCountryCode);
        } catch (Exception e) {
            return false;
        }
        PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);
        // Only the exact type MOBILE passes; other libphonenumber types such as
        // FIXED_LINE_OR_MOBILE or UNKNOWN return false, as does text that fails to parse.
        return numberType == PhoneNumberType.MOBILE;
    }

    /**
     * Maps a one-character operator code through an if-else chain. "-" gives "Not Allotted", and
     * any other unmatched code, including an empty one, falls to the last branch. A null code
     * throws NullPointerException at the first equals.
     */
    public static String getIndianFullNetworkName(Context context, String networkname){
        if (networkname.equals("A"))
            networkname = "AIRTEL";
        else
        if (networkname.equals("B"))
            networkname = "BSNL";
        else
            if (networkname.equals("C"))
                networkname = "AIRCEL LTD";
            else
                if (networkname.equals("D"))
                    networkname = "VIDEOCON TELECOM";
                else
                    if (networkname.equals("E"))
                        networkname = "ETISALAT";
                    else
                        if (networkname.equals("I"))
                            networkname = "IDEA";
                        else
                            if (networkname.equals("L"))
                                networkname = "LOOP TELECOM LTD";
                            else
                                if (networkname.equals("M"))
                                    networkname = "MTNL (DOLPHIN)";
                                else
                                    if (networkname.equals("Q"))
                                        networkname = "S. TEL LIMITED";
                                    else
                                        if (networkname.equals("R"))
                                            networkname = "RELIANCE TELECOM PVT. LTD";
                                        else
                                            if (networkname.equals("S"))
                                                networkname = "SPICE COMMUNICATIONS";
                                            else
                                                if (networkname.equals("T"))
                                                    networkname = "TATA TELESERVICES";
                                                else
                                                    if (networkname.equals("U"))
                                                        networkname = "UNITECH WIRELESS";
                                                    else
                                                        if (networkname.equals("V"))
                                                            networkname = "VODAFONE";
                                                        else
                                                            if (networkname.equals("Y"))
                                                                networkname = "SISTEMA SHYAM TELESERVICES";
                                                            else
                                                                if (networkname.equals("-"))
                                                                    networkname = "Not Allotted";
                                                                else
                                                                    networkname = "LANDSLINE NUMBER";

        return networkname;
    }

    /**
     * Two-letter circle codes are mapped the same way; equals is case-sensitive, so lowercase or
     * unknown codes become "India", and a null code throws at the first equals.
     */
    public static String getIndianFullCityName(Context context, String city){

        if (city.equals("AP"))
            city = "ANDHRA PRADESH";
        else
        if (city.equals("AS"))
            city = "ASSAM";
        else
        if (city.equals("BR"))
            city = "BIHAR & JHARKHAND";
        else
        if (city.equals("CH"))
            city = "CHENNAI";
        else
        if (city.equals("DL"))
            city = "DELHI";
        else
        if (city.equals("GJ"))
            city = "GUJRAT";
        else
        if (city.equals("HP"))
            city = "HIMACHAL PRADESH";
        else
        if (city.equals("HR"))
            city = "HARYANA";
        else
        if (city.equals("JK"))
            city = "JAMMU & KASHMIR";
        else
        if (city.equals("KL"))
            city = "KERALA";
        else
        if (city.equals("KN"))
            city = "KARNATAKA";
        else
        if (city.equals("KO"))
            city = "KOLKATA";
        else
        if (city.equals("MH"))
            city = "MAHARASHTRA";
        else
        if (city.equals("MP"))
            city = "MADHYA PRADESH & CHHATTISGARH";
        else
        if (city.equals("MU"))
            city = "MUMBAI";
        else
        if (city.equals("NE"))
            city = "NORTH EAST";
        else
        if (city.equals("OR"))
            city = "ORISSA";
        else
        if (city.equals("PB"))
            city = "PUNJAB";
        else
        if (city.equals("RJ"))
            city = "RAJASTHAN";
        else
        if (city.equals("TN"))
            city = "TAMILNADU";
        else
        if (city.equals("UE"))
            city = "UTTAR PRADESH(EAST)";
        else
        if (city.equals("UW"))
            city = "UTTAR PRADESH(WEST) & UTTARAKHAND";
        else
        if (city.equals("WB"))
            city = "WEST BENGAL & ANDAMAN NIKOBAR";
        else
            city = "India";
        return city;
    }

    /**
     * Checks in two steps: there must be an active network that is connected or connecting, and
     * then Wi-Fi or mobile specifically must be connected or connecting. An active network of
     * another type, with both of those idle, returns false.
     */
    public static boolean isConnected(Context baseContext) {
        ConnectivityManager cm = (ConnectivityManager) baseContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            return false;
        }
        // getNetworkInfo returns null for a network type the device does not support, which is why
        // both results are null-checked below.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //wifi
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); //mobile
        if ((mobileInfo != null && mobileInfo.isConnectedOrConnecting()) || (wifiInfo != null && wifiInfo.isConnectedOrConnecting())) {
            return true;
        }
        return false;
    }

}
