/*
 * Gson binding for one JSON entry with network, city and code names as strings; missing keys leave
 * fields null.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Network {

    @SerializedName("networkName")
    @Expose
    public String networkName;
    @SerializedName("cityName")
    @Expose
    public String cityName;
    @SerializedName("codeName")
    @Expose
    public String codeName;

}
