/*
 * Holds start and end time values and stores them as JSON in the form of a one-element list:
 * getJsonString writes that list and getFromJson reads its first entry. subTimeFromNow fills the
 * start fields with the current time, and IsActivePremium checks whether a saved second count is
 * less than three hours old.
 */
package com.obbeFen.common.FzUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.ui2.TimeUtils;

@Keep
public class SubTime implements Serializable {
    /**
     * subTimeFromNow stores the current time as a 14-digit yyyyMMddHHmmss number in start and the
     * value of TimeUtils.currentSeconds() in startMillis; end and endMillis are never set here.
     */
    public long start = 0;
    public long startMillis = 0;
    public long end = 0;
    public long endMillis = 0;

    /**
     * Returns null for null or empty JSON, an empty list or any parse exception, and otherwise
     * returns only the first element.
     */
    public static SubTime getFromJson(String jsonList) {
        try {
            ArrayList<SubTime> list = (ArrayList<SubTime>) new Gson().fromJson(jsonList, new TypeToken<ArrayList<SubTime>>() {
            }.getType());
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception e) {
        }
        return null;
    }

    public static SubTime subTimeFromNow(TimeUtils utils) {
        SubTime time = new SubTime();
        time.startMillis = TimeUtils.currentSeconds();
        // utils is only null-checked; the time comes from the static TimeUtils.currentSeconds.
        Objects.requireNonNull(utils);
        // A fixed locale keeps the digits parseable by Long.parseLong, and later times produce
        // larger numbers.
        time.start = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA).format(new Date()));
        return time;
    }


    public static boolean IsActivePremium(long savedSec) {
        Log.d("ad_reward", "saved secs = " + savedSec);
        if (savedSec <= 0) { //No saved time
            return false;
        }
        long nowSec = TimeUtils.currentSeconds();
        Log.d("ad_reward", "now secs = " + nowSec);
        long tomorrowSec = savedSec + 10800L; // 3 hours
        Log.d("ad_reward", "tomorrow secs = " + tomorrowSec);
        // The result is true only when now is strictly between savedSec and savedSec + 10800; for
        // example, with savedSec 1000 it is true for 1001 through 11799 and false at 11800.
        return nowSec > savedSec && tomorrowSec > nowSec;
    }

    /**
     * Wraps the value in a list so the output has the shape that getFromJson expects.
     */
    public static String getJsonString(SubTime subTime) {
        ArrayList<SubTime> list = new ArrayList<>();
        list.add(subTime);
        return new Gson().toJson(list);
    }

}
