// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment: a Fragment with a plain
// View whose getMapAsync posts onMapReady to the main looper (a paused Robolectric looper must be idled).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    /** Stand-in only: the map this fragment hands out, for a test to read. */
    public GoogleMap getMap() {
        return map;
    }
}
