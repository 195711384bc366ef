/*
 * Gson binding for one JSON entry pairing a "cerrierCode" string with its "carrier" name.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.cerrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pakcerrier {

    @SerializedName("cerrierCode")
    @Expose
    public String cerrierCode;
    @SerializedName("carrier")
    @Expose
    public String carrier;

}
