/*
 * Gson binding for one JSON entry carrying "name", "dial_code" and "code" strings.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Name {

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Filled from the JSON key "dial_code", not "dialCode".
     */
    @SerializedName("dial_code")
    @Expose
    public String dialCode;
    @SerializedName("code")
    @Expose
    public String code;

}
