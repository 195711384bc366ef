/*
 * Gson binding for a JSON object whose "network" array becomes a list of Network entries, null if
 * absent.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndiaNetwork {

    @SerializedName("network")
    @Expose
    public List<Network> network = null;

}
