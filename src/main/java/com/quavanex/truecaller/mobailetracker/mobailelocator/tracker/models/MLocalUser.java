/*
 * Mutable holder of a user's profile, verification, network, coordinate and token strings, plus an
 * already-exists flag.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models;

public class MLocalUser {

    public String username;
    public String date;
    public String phone;
    public String mVerificationId;
    public String networkName;
    public String lat;
    public String lng;
    public String key;
    public String myToken;


    public boolean isUserAlreadyExists;


}
