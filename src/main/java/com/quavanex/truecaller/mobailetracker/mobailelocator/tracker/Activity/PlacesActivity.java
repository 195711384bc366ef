/*
 * Lists kinds of place; choosing one asks the device's map app to search for it nearby through a
 * geo: view intent, or shows a toast when no app takes it.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

public class PlacesActivity extends AppCompatActivity {
    /**
     * The list rows and the search terms come from this one array, so a row's position is also the
     * index of its query; adding a name adds both a row and a search.
     */
    String[] places = {"Hospital", "Restaurant", "ATM", "Petrol Pump", "Hotel", "Pharmacy", "Bank",
            "Police Station", "Mosque", "School", "Bus Stop", "Shopping Mall"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        ListView list = findViewById(R.id.placesList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, places));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // geo:0,0 with a q parameter asks a map app to search around the user rather than
                // at a fixed point; Uri.encode escapes the spaces, e.g. "Petrol Pump" becomes
                // "Petrol%20Pump".
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(places[position])));
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the intent; catching it keeps the activity open instead of crashing it.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PlacesActivity.this, "No map app found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
