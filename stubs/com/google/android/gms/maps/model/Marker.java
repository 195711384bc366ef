// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: what addMarker drew.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Stand-in only: the icon it was drawn with (null: the default pin). */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
