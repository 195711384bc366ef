/*
 * Gson binding for one JSON entry pairing a "code" string with its "cityName"; missing keys stay
 * null.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.citymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Citylist {

    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("cityName")
    @Expose
    public String cityName;

}
