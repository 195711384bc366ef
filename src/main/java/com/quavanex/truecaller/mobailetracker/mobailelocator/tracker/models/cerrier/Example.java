/*
 * Gson binding for a JSON object whose "pakcerrier" array becomes a list of Pakcerrier entries,
 * null if absent.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.cerrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example {

    @SerializedName("pakcerrier")
    @Expose
    public List<Pakcerrier> pakcerrier = null;

}
