// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: names a drawable.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in only: the drawable resource this icon came from. */
    public int getResourceId() {
        return resourceId;
    }
}
