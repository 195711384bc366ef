/*
 * Looks up a country's dialling code. The country names of isdcodes.json feed an autocomplete
 * field; searchIsdClicked shows the typed country's name and dial code, or a toast when no country
 * has that name.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.IsdCodeModel;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.models.Name;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IsdActivity extends AppCompatActivity {
    AutoCompleteTextView actv;
    TextView codetv, conNameTv;
    /**
     * Filled once by getIsdCodes during onCreate and read by searchIsdClicked, so a search always
     * runs against the list loaded from the asset.
     */
    List<Name> isdcodeslist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isd);
        actv = findViewById(R.id.autoCompleteTextView);
        codetv = findViewById(R.id.codetv);
        conNameTv = findViewById(R.id.conNameTv);
        getIsdCodes();
    }

    public void getIsdCodes() {
        String json = null;
        try {
            InputStream is = getAssets().open("isdcodes.json");
            // The buffer is sized by available() and filled by a single read call, so the whole
            // asset is read in one step before it is decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Gson maps the JSON onto IsdCodeModel, whose name field is the list of Name entries, each
        // with its own name and dialCode.
        IsdCodeModel root = new Gson().fromJson(json, IsdCodeModel.class);
        isdcodeslist = root.name;
        List<String> conNamesArr = new ArrayList<>();
        // The suggestions keep the countries in the JSON's order, one entry per element.
        for (int i = 0; i < isdcodeslist.size(); i++) {
            conNamesArr.add(isdcodeslist.get(i).name);
        }
        // Threshold 1 starts suggesting after a single typed character instead of the default two.
        actv.setThreshold(1);
        actv.setAdapter(new ArrayAdapter<>(this, android.R.layout.select_dialog_item, conNamesArr));
    }

    /**
     * The typed name is matched trimmed and ignoring case, so a suggestion need not be tapped.
     */
    public void searchIsdClicked(View view) {
        String conName = actv.getText().toString().trim();
        // Linear scan where the first match wins, so if two entries share a name the earlier
        // entry's code is shown.
        for (int i = 0; i < isdcodeslist.size(); i++) {
            if (isdcodeslist.get(i).name.equalsIgnoreCase(conName)) {
                // The label shows the stored spelling rather than the typed text, so its case
                // follows the data, not the input.
                conNameTv.setText(isdcodeslist.get(i).name);
                codetv.setText(isdcodeslist.get(i).dialCode);
                return;
            }
        }
        Toast.makeText(this, "Please Enter a valid Country name", Toast.LENGTH_SHORT).show();
    }
}
