/*
 * Shows saved trips as a list, reading them from the "gpstracker" shared preferences, where record
 * i is stored under the keys name i, distance i, points i, time i and date i for i from 1 to
 * "size". The list is rebuilt from preferences on resume, one second after the page becomes
 * visible, and whenever an "updatehistory" broadcast arrives; each rebuild refills historyList and
 * sets a new adapter. Each row offers show-on-map, rename, share and delete, both as icons and
 * through a popup menu that clicks those icons. Delete renumbers the stored records and rename
 * writes one name key, so a row's list position plus one must equal its preference index. Share
 * builds a static map URL from the route points, downloads the image in a background task and
 * passes it to a send intent.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.HistoryModel;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

public class History extends Fragment {

    /**
     * Replaced on every reload; EditName calls notifyDataSetChanged on whichever adapter is
     * current.
     */
    HistoryAdapter adapter;
    ListView mlist;
    AlertDialog alertdialog;
    BroadcastReceiver broadCasUpdateHistory;
    /**
     * Image bytes filled by GetMapImage.doInBackground and read in onPostExecute, so the value
     * passes between the worker and main threads through this field.
     */
    byte[] bytes;
    /**
     * Empty-state label, shown or hidden by HistoryAdapter.getCount each time the list asks for
     * its size.
     */
    TextView records;
    /**
     * The same list object is passed to each HistoryAdapter, so deletes in the adapter and renames
     * in EditName change this list as well.
     */
    ArrayList<HistoryModel> historyList = new ArrayList<>();
    Bitmap bm;
    GridView GridView01;

    /**
     * Downloads the whole response body at the URL into memory, reading 8192-byte chunks until
     * read returns -1. It returns null on a malformed URL or any I/O error, and the caller must
     * handle that. The stream is closed by try-with-resources on both success and failure.
     */
    public static byte[] imageByter(Context ctx, String ImageUrl) {
        URL imageUrl;
        try {
            imageUrl = new URL(ImageUrl);
            try (InputStream is = (InputStream) imageUrl.getContent()) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                while ((bytesRead = is.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                return output.toByteArray();
            }
        } catch (MalformedURLException e) {
            Log.v("qwe", e.toString());
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            Log.v("qwe", e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the number of whole days between now and a stamp in yyyyMMddkkmmss form, truncated
     * toward zero. For example, a stamp 36 hours old gives 1, and one 23 hours old gives 0. If the
     * stamp does not parse, date keeps its value of now, the difference is 0, and the row shows
     * "Today".
     */
    public static long countDays(String updated) {
        // kk reads the hour as 1 to 24, so an hour of 24 parses as midnight of the next day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmss");
long diff=0;

        Date date = new Date();
        try {
            date = sdf.parse(updated);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date date1 = null, date2 = null;
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both instants are formatted and re-parsed at second precision, which drops milliseconds
        // before they are subtracted.
        String currentTime = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date());
        try {
            date1 = dates.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = dates.parse((String) DateFormat.format("yyyy-MM-dd HH:mm:ss", date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If either re-parse failed, diff stays 0, giving zero days.
        if (date1 != null && date2 != null) {
            diff = date1.getTime() - date2.getTime();
        }

        return TimeUnit.MILLISECONDS.toDays(diff);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View rootView = inflater.inflate(R.layout.history_layout, null);
        records = rootView.findViewById(R.id.record);

        CardView bannerAd = rootView.findViewById(R.id.ads);

        Ad_manager ad_manager=new Ad_manager (getContext());
        ad_manager.loadNBpriyoADMOB (null, bannerAd);
        // Reloads the list from preferences whenever an "updatehistory" broadcast arrives, reading
        // records 1..size; a size of 0 gives an empty list and the "No Record Found" label.
        broadCasUpdateHistory = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences mPref = getContext().getSharedPreferences("gpstracker", Context.MODE_PRIVATE);
                int mSize = mPref.getInt("size", 0);
                historyList.clear();
                for (int l = 1; l <= mSize; l++) {
                    historyList.add(new HistoryModel(mPref.getString("name" + l, ""), mPref.getInt("distance" + l, 0), mPref.getString("points" + l, ""), mPref.getString("time" + l, ""), mPref.getString("date" + l, "")));
                }
                // A new adapter wraps the same historyList, so later edits to that list show up
                // through it.
                adapter = new HistoryAdapter(MainActivity.mContext, historyList);
                mlist.setAdapter(adapter);

            }
        };
        try {
            // Registered on the activity's context rather than the fragment's, and unregistered in
            // onDestroyView; failures are ignored in both places.
            MainActivity.mContext.registerReceiver(broadCasUpdateHistory, new IntentFilter("updatehistory"));
        } catch (Exception e) {

        }
        // mlist is set after the receiver is registered, and the receiver and reload paths use it
        // from their callbacks.
        mlist = rootView.findViewById(R.id.mListHistory);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Waits 1000 ms before reading preferences, then runs the same reload as onResume so
        // records saved elsewhere appear when this page is shown.
        if (isVisibleToUser) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences mPref = MainActivity.mContext.getSharedPreferences("gpstracker", Context.MODE_PRIVATE);
                    int mSize = mPref.getInt("size", 0);
                    historyList.clear();
                    for (int l = 1; l <= mSize; l++) {
                        historyList.add(new HistoryModel(mPref.getString("name" + l, ""), mPref.getInt("distance" + l, 0), mPref.getString("points" + l, ""), mPref.getString("time" + l, ""), mPref.getString("date" + l, "")));
                    }
                    adapter = new HistoryAdapter(MainActivity.mContext, historyList);
                    mlist.setAdapter(adapter);
                }
            }, 1000);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload on every resume: the list is cleared first, so records are not added twice when
        // the fragment returns.
        SharedPreferences mPref = getContext().getSharedPreferences("gpstracker", Context.MODE_PRIVATE);
        int mSize = mPref.getInt("size", 0);
        historyList.clear();
        for (int l = 1; l <= mSize; l++) {
            historyList.add(new HistoryModel(mPref.getString("name" + l, ""), mPref.getInt("distance" + l, 0), mPref.getString("points" + l, ""), mPref.getString("time" + l, ""), mPref.getString("date" + l, "")));
        }
        adapter = new HistoryAdapter(getContext(), historyList);
        mlist.setAdapter(adapter);
    }

    /**
     * Binds HistoryModel rows into the item_history_new layout and wires each row's icons. The
     * list it wraps is the fragment's historyList, passed in by reference.
     */
    class HistoryAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<HistoryModel> mLsitHistory = new ArrayList<>();

        public HistoryAdapter(Context context, ArrayList<HistoryModel> observations) {
            mLsitHistory = observations;
            mContext = context;
        }

        /**
         * Besides returning the size, it toggles the empty-state label, because the ListView calls
         * it on each data change, including after deletes.
         */
        public int getCount() {
            if (mLsitHistory.size() == 0) {

                records.setVisibility(View.VISIBLE);
                records.setText("No Record Found");
            } else {
                records.setVisibility(View.GONE);
            }
            return mLsitHistory.size();
        }

        /**
         * Returns the position itself rather than the model; getView reads models directly from
         * mLsitHistory.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }



        public View getView(final int position, View convertView, final ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final HistoryModel historyModel = mLsitHistory.get(position);
            final ViewHolder viewHolder;
            // View-holder pattern: finds the child views once per inflated row and caches them in
            // the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_history_new, parent, false);
                viewHolder.txtname = convertView.findViewById(R.id.name);
                viewHolder.txtdistance = convertView.findViewById(R.id.distance);
                viewHolder.txttime = convertView.findViewById(R.id.time);
                viewHolder.txtdays = convertView.findViewById(R.id.days);
                viewHolder.mShowMap = convertView.findViewById(R.id.showmap);
                viewHolder.mEdit = convertView.findViewById(R.id.edit);
                viewHolder.mShare = convertView.findViewById(R.id.share);
                viewHolder.mDelete = convertView.findViewById(R.id.delete);
                viewHolder.menu = convertView.findViewById(R.id.menuMy);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.txtname.setText(historyModel.getName());
            // Distance is an int in metres: below 1000 it is shown as is, otherwise
            // integer-divided, so 999 shows "999 m" and 2500 shows "2 Km".
            if (historyModel.getDistance()<1000)
            {
                viewHolder.txtdistance.setText(String.valueOf(historyModel.getDistance())+" m");
            }
            else {
                viewHolder.txtdistance.setText(String.valueOf(historyModel.getDistance()/1000)+" Km");
            }
            viewHolder.txttime.setText(historyModel.getmTime());
            // Underscores are removed from the stored date so it matches countDays' yyyyMMddkkmmss
            // pattern.
            long  days = countDays(historyModel.getmDate().replace("_", ""));
            if (days == 0) {
                viewHolder.txtdays.setText("Today");
            } else if (days == 1) {
                viewHolder.txtdays.setText("YesterDay");

            } else {
                viewHolder.txtdays.setText(String.valueOf(days) + " Days Ago");
            }


            viewHolder.mShowMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends this trip's points string in a "points" broadcast, then switches
                    // MainActivity to the map frame and moves the tab indicator to the first tab.
                    getActivity().sendBroadcast(new Intent().setAction("points").putExtra("point",historyModel.getPointsarray()));
                    MainActivity.mFrameLayout1.setVisibility(View.GONE);
                    MainActivity.mFrameLayout.setVisibility(View.VISIBLE);

                    MainActivity.tabLayout.setScrollPosition(0,0.0f,true);
                }
            });
            viewHolder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // EditName takes a 1-based index to match the preference key suffix, so the
                    // 0-based row position is increased by one.
                    EditName(position + 1, historyModel.getName());
                }
            });
            viewHolder.mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Points are stored with ":" as a separator; it is turned into "|", which
                    // GetMapImage tokenizes on and which the static map service uses between
                    // coordinates.
                    Log.d("points", historyModel.getPointsarray().replace(":", "|"));
                    // Below API 23, permissions are granted at install time, so the task starts
                    // without a runtime check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        try {
                            GetMapImage mapImage = new GetMapImage(historyModel.getPointsarray().replace(":", "|"));

                            mapImage.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Map Not Available !!!", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Requests both storage permissions only when both are missing; if either
                        // is granted, the share runs. Request code 5 identifies the request in the
                        // permission result.
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        } else {
                            try {
                                GetMapImage mapImage = new GetMapImage(historyModel.getPointsarray().replace(":", "|"));

                                mapImage.execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Map Not Available !!!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                }
            });
            viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by object from the shared list, then renumbers the rest under keys
                    // 1..size. Example: deleting the 2nd of 3 writes size 2 and moves record 3 to
                    // key 2. Record 3's old keys stay in preferences, but reads stop at size, so
                    // they are ignored.
                    mLsitHistory.remove(historyModel);
                    SharedPreferences.Editor mEdit = mContext.getSharedPreferences("gpstracker", Context.MODE_PRIVATE).edit();
                    mEdit.putInt("size", mLsitHistory.size());

                    // Rewrite the remaining records so their keys stay numbered 1..size
                    for (int l = 0; l < mLsitHistory.size(); l++) {
                        Log.d("size", String.valueOf(mLsitHistory.get(l).getDistance()));
                        Log.d("size", String.valueOf(mLsitHistory.get(l).getName()));
                        Log.d("size", String.valueOf(mLsitHistory.get(l).getPointsarray()));
                        Log.d("size", String.valueOf(mLsitHistory.get(l).getmTime()));
                        mEdit.putInt("distance" + (l + 1), mLsitHistory.get(l).getDistance());
                        mEdit.putString("name" + (l + 1), mLsitHistory.get(l).getName());
                        mEdit.putString("points" + (l + 1), mLsitHistory.get(l).getPointsarray());
                        mEdit.putString("time" + (l + 1), mLsitHistory.get(l).getmTime());
                        mEdit.putString("date" + (l + 1), mLsitHistory.get(l).getmDate());
                    }
                    // apply writes asynchronously; notifyDataSetChanged then redraws from the list
                    // already in memory, and getCount updates the empty label.
                    mEdit.apply();
                    notifyDataSetChanged();

                }
            });
            viewHolder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup reuses this row's holder so that each menu choice can click the
                    // matching icon.
                    showMenu(mContext, view, viewHolder);

                }
            });


            return convertView;
        }

        /**
         * Inflates pop_up and sends each menu item to the row's matching icon through
         * performClick, so the menu and the icons share a single code path. It returns false for
         * every item.
         */
        public void showMenu(final Context context, View v, final ViewHolder viewHolder) {
            PopupMenu popup = new PopupMenu(context, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.pop_up, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.delete:
                            viewHolder.mDelete.performClick();
                            break;
                        case R.id.edit_name:
                            viewHolder.mEdit.performClick();
                            break;
                        case R.id.on_map:
                            viewHolder.mShowMap.performClick();
                            break;

                        case R.id.share:
                            viewHolder.mShare.performClick();
                            break;

                    }
                    return false;
                }
            });
            popup.show();
        }

        class ViewHolder {
            public TextView txtname;
            public TextView txtdistance;
            public TextView txttime;
            public TextView txtdays;
            public ImageView mShowMap;
            public ImageView menu;
            public ImageView mEdit;
            public ImageView mShare;
            public ImageView mDelete;
        }
    }

    /**
     * Opens a rename dialog prefilled with the current name. position is 1-based: it selects the
     * "name" key directly and picks list item position - 1.
     */
    public void EditName(final int position, String name) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.filename_dialog, null);
        alert.setView(dialogView);
        final EditText editText = dialogView.findViewById(R.id.mEditTextFileName);
        TextView mTxtCancel = dialogView.findViewById(R.id.mTxtCancel);
        TextView mTxtOk = dialogView.findViewById(R.id.mTxtOk);
        editText.setText(name);
        // Kept in a field so the Cancel and OK listeners can dismiss the same dialog.
        alertdialog = alert.show();
        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdialog.dismiss();
            }
        });
        mTxtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is rejected with a toast and nothing is written; the dialog closes
                // in both cases.
                if (editText.getText().toString().length() > 0) {
                    SharedPreferences.Editor mEdit = getActivity().getSharedPreferences("gpstracker", Context.MODE_PRIVATE).edit();
                    mEdit.putString("name" + position, editText.getText().toString());
                    // commit writes synchronously before the in-memory model is updated and the
                    // list redrawn.
                    mEdit.commit();
                    historyList.get(position - 1).setName(editText.getText().toString());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "Enter Name", Toast.LENGTH_SHORT).show();
                }
                alertdialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            MainActivity.mContext.unregisterReceiver(broadCasUpdateHistory);
        } catch (Exception e) {

        }
    }

    /**
     * Method for printing a long string in the console.
     *
     * @param message message to be printed out.
     */
    public void longLog(String message) {
        // Logs in 1000-character chunks. For a message of 2500 characters, i runs 0..2, giving
        // [0,1000), [1000,2000) and [2000,2500). A length that is an exact multiple, such as 2000,
        // ends with one empty chunk.
        int maxLogSize = 1000;
        for (int i = 0; i <= message.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > message.length() ? message.length() : end;
            Log.v("qwe", "  urls  " + message.substring(start, end));

        }
    }

    /**
     * Shows a blocking progress dialog, downloads a static map image of the route in the
     * background, then saves it to the media store and opens a share chooser with it.
     */
    private class GetMapImage extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(getActivity());
        String points;

        public GetMapImage(String points) {
            this.points = points;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tPlease wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Only strings longer than two characters are turned into a map; otherwise bytes is
            // left unchanged for onPostExecute.
            if (this.points.length() > 2) {
                ArrayList<String> pointslist = new ArrayList<String>();
                StringTokenizer tokenizer = new StringTokenizer(this.points, "|");
                while (tokenizer.hasMoreTokens()) {
                    pointslist.add(tokenizer.nextToken());
                }
                Log.v("qwe", pointslist.get(0) + "  " + pointslist.get(pointslist.size() - 1) + "  " + pointslist.size() + "  " + points);

                try {
                    // The first and last points become markers labelled S and E, and all points
                    // form the blue path. Each parameter value is URL-encoded in UTF-8 so its "|"
                    // and ":" characters survive in the query string.
                    String strStartPoint = "color:orange|label:S|" + pointslist.get(0);
                    String strEndPoint = "color:orange|label:E|" + pointslist.get(pointslist.size() - 1);
                    strStartPoint = URLEncoder.encode(strStartPoint, "UTF-8");
                    strEndPoint = URLEncoder.encode(strEndPoint, "UTF-8");
                    String path = "weight:3|color:blue|geodesic:false|" + TextUtils.join("|", pointslist);
                    path = URLEncoder.encode(path, "UTF-8");

                    String mapUrl ="http://maps.googleapis.com/maps/api/staticmap?size=230x200&path="+path+"&markers="+strStartPoint+"&markers="+strEndPoint;
                    longLog(mapUrl);
                    // Sets bytes to null if the download fails, which onPostExecute handles
                    // through its catch.
                    bytes = imageByter(getActivity(), mapUrl);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            pdLoading.dismiss();
            try {
                // A null bytes array, or data that does not decode, throws inside this try and
                // ends in the connection toast instead of a share.
                bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // insertImage stores the bitmap in the media store and returns its content URI
                // string, which the send intent attaches as EXTRA_STREAM.
                Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bm, "title", null));
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, bmpUri);
                emailIntent.setType("image/png");
                startActivity(emailIntent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Check Internet Connection!!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

}
