/*
 * Mutable user record holding profile, network, coordinate and key strings.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models;

public class User {

    public String username;
    public String date;
    public String phone;
    public String mVerificationId;
    public String networkName;
    public String lat;
    public String lng;
    public String key;


    /**
     * Leaves every field null.
     */
    public User() {


    }


    /**
     * Sets every field except mVerificationId, which stays null.
     */
    public User(String username, String date, String phone, String networkName, String lat, String lng,String key) {
        this.username = username;
        this.date = date;
        this.phone = phone;
        this.networkName = networkName;
        this.lat = lat;
        this.lng = lng;

        this.key = key;
    }
}
