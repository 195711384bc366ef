/*
 * Holds one promoted app's banner size, name, package, icon and description; each setter stores
 * its value as given, with no checks.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils;

/**
 * One promoted app of the dashboard reply, as ActivityStart fills it.
 */
public class ADAppData {
    private int banner_size;
    /**
     * package_name, e.g. "com.example.flashlight", is read back through getPackage_name; app_name,
     * app_icon and description are written through setters only.
     */
    private String app_name, package_name, app_icon, description;

    public int getBanner_size() {
        return banner_size;
    }

    public void setBanner_size(int banner_size) {
        this.banner_size = banner_size;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
