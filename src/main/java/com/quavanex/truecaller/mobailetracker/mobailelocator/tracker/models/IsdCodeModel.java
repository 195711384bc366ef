/*
 * Gson binding for a JSON object whose "name" array becomes a list of Name entries, null if
 * absent.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IsdCodeModel {

    @SerializedName("name")
    @Expose
    public List<Name> name = null;

}
