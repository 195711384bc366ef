package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

/**
 * One saved route as History reads it from the "gpstracker" prefs: distance in metres, points as
 * "lat,lng:" pairs, time as the shown "HH:mm:ss" text and date as "yyyyMMdd_HHmmss".
 */
public class HistoryModel {
    String name, points, mTime, mDate;
    int distance;

    public HistoryModel(String name, int distance, String points, String time, String date) {
        this.name = name;
        this.distance = distance;
        this.points = points;
        this.mTime = time;
        this.mDate = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDistance() {
        return distance;
    }

    public String getPointsarray() {
        return points;
    }

    public String getmTime() {
        return mTime;
    }

    public String getmDate() {
        return mDate;
    }
}
