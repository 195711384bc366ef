/*
 * Gson binding for a JSON object whose "citylist" array becomes a list of Citylist entries, null
 * if absent.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.citymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityModel {

    @SerializedName("citylist")
    @Expose
    public List<Citylist> citylist = null;

}
