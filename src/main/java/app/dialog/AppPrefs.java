/*
 * Gives typed getters and setters over several SharedPreferences files for subscription state, ad
 * gating, usage counts, sort modes and caption settings. The constructor opens the files and fills
 * the static handles, so an AppPrefs must be built before any static handle is read. Setters write
 * through apply(), so getters see new values at once while the disk write happens later.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.ui2.TimeUtils;
import com.h2net.WhatsCaption.R;

public final class AppPrefs {

    public static AppPrefs instance;
    /**
     * Static, so each new AppPrefs replaces the handle seen by every instance and every static
     * caller.
     */
    public static SharedPreferences mainPrefs;
    public Context context;
    public static SharedPreferences smallPrefs;
    public SharedPreferences colorPrefs;
    public SharedPreferences myPrefs;
    // Names under which callers reach the files above.
    public static SharedPreferences prefs, sharedPreferences, sharedPrefs, preferences;
    public SharedPreferences pcNote;



    public AppPrefs(Context mcontext) {
        this.context = mcontext;
        // primary (MyPref)
        mainPrefs = mcontext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // small (MySmallPref)
        smallPrefs = context.getSharedPreferences("MySmallPref", Context.MODE_PRIVATE);

        // notpref is opened but not kept
        context.getSharedPreferences("notpref", Context.MODE_PRIVATE);

        myPrefs = mcontext.getSharedPreferences("myPref", Context.MODE_PRIVATE);

        colorPrefs = mcontext.getSharedPreferences("myPrefColor", Context.MODE_PRIVATE);
        pcNote = colorPrefs;
        // Chained assignment makes these aliases the same object as mainPrefs, and the next line
        // does the same for smallPrefs, so writes through any alias reach the same file.
        prefs = sharedPreferences = mainPrefs;
        sharedPrefs = preferences = smallPrefs;

    }


    public final boolean isSubscribed() {
        long SubTimeStartMillis = mainPrefs.getLong("SubTimeStartMillis", -1L);
        Log.d("ad_reward", "saved secs = " + SubTimeStartMillis);
        boolean runOrNot = false;
        // A missing key yields -1, and zero is also excluded, so in those cases only the two flags
        // below can make the result true.
        if (SubTimeStartMillis > 0) {
            long now = TimeUtils.currentSeconds();
            Log.d("ad_reward","now secs = " + now);
            // subscription window lasts 3 hours (10800 seconds)
            long end = 10800L + SubTimeStartMillis;
            Log.d("ad_reward","tomorrow secs = " + end);
            runOrNot = now > SubTimeStartMillis && end > now;
        }
        // Either stored flag makes the result true whatever the time window says; setAdFreeFlag
        // writes the second key.
        return runOrNot
                || colorPrefs.getBoolean("cvfdadhgdf", false)
                || mainPrefs.getBoolean("cvfd25542345ad432hgdf", false);
    }

    public final boolean isBannerOn() {
        return mainPrefs.getBoolean("BannerIsOn", false);
    }
    public final String getRecentsJson() {
        return smallPrefs.getString("RecentsJson", "");
    }

    public final void setRecentsJson(String recentsJson) {
        smallPrefs.edit().putString("RecentsJson", recentsJson).apply();
    }



    public final boolean isDebugBlocked() {
        mainPrefs.getBoolean("BlockForDebug", false);
        return false;
    }

    public final void incrementUsedCount() {
        int c = getUsedCount();
        c++;
        // Reads through getUsedCount, so a missing key counts from 0 and the first call stores 1.
        mainPrefs.edit().putInt("used_count", c).apply();
    }

    public final boolean isAdShowAllowed() {
        // The minimum is stored as a long and compared with the int count. The default 0 allows
        // ads from the first use; a minimum of 3 with a count of 2 returns false.
        long minUses = mainPrefs.getLong("AdShowMinimumUses", 0L);
        return getUsedCount() >= minUses;
    }

    public final void setReloadCloud(boolean val) {
        smallPrefs.edit().putBoolean("RELOAD_CLOUD", val).apply();
    }

    public final void setChanged(boolean val) {
        setReloadCloud(val);
    }

    public final void setReloadFiles(boolean val) {
        smallPrefs.edit().putBoolean("RELOAD_FILES", val).apply();
    }

    public final boolean isCaptionMode() {
        return smallPrefs.getBoolean("CaptionMode", true);
    }

    public final void setCaptionMode(boolean mode) {
        smallPrefs.edit().putBoolean("CaptionMode", mode).apply();
    }

    public final boolean isCaptionViewMode() {
        return isCaptionMode();
    }

    public final void setCaptionViewMode(boolean mode) {
        setCaptionMode(mode);
    }

    public final String getSortModeCloud() {
        return smallPrefs.getString("SORT_MODE_CLOUD", "Recent Edited [Desc]");
    }

    public final String getToken() {
        return mainPrefs.getString("MYTOKEN", "Not yet Created");
    }

    public final long getInterAdMinutes() {
        return mainPrefs.getLong("InterAdMinutes", 4L);
    }

    public final String getStoredCode() {
        return mainPrefs.getString("dgfdfgdfhfdsert", "0");
    }

    public final String getSortModeDbNote() {
        // The default comes from a string resource, so it depends on the context passed to the
        // constructor.
        return mainPrefs.getString("sortModeDbNoteF", context.getString(R.string.action_sort_by_added_dsc));
    }

    public final int getUsedCount() {
        return mainPrefs.getInt("used_count", 0);
    }

    public final void setSubTimeStartMillis(long l) {
        mainPrefs.edit().putLong("SubTimeStartMillis", l).apply();
    }
    public final void setAdFreeFlag(boolean val) {
        mainPrefs.edit().putBoolean("cvfd25542345ad432hgdf", val).apply();
    }
    public final void setTextSize(int Size) {
        myPrefs.edit().putInt("t_size", Size).apply();
    }

}
