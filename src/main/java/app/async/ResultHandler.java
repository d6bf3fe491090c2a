/*
 * Applies a fetched remote settings document to local preferences. Every kind value goes through
 * the single default branch, which casts target to CloudSettingsUpdater and the result to a
 * Firestore DocumentSnapshot. Each known field is copied into one of two AppPrefs preference
 * files. Each field has its own try/catch, so a field with the wrong type skips only that field.
 * After the writes, the document's updated stamp is compared with the stored LAST_UPDATE_JSON to
 * decide whether to report through updater.reportFailure.
 */
package app.async;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import app.cloud.listeners.CloudSettingsUpdater;
import app.dialog.AppPrefs;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

public final class ResultHandler implements OnSuccessListener<Object> {
    /**
     * The switch below has no case labels, so this value never changes the behaviour.
     */
    public final int kind;

    /**
     * Untyped, but the default branch requires a CloudSettingsUpdater here and throws
     * ClassCastException otherwise.
     */
    public final Object target;

    @Override
    public final void onSuccess(Object o) {
        switch (this.kind) {
            default: {
                CloudSettingsUpdater updater = (CloudSettingsUpdater) this.target;
                DocumentSnapshot task = (DocumentSnapshot) o;
                // Throws NullPointerException before any preference is written if the handler was
                // built with a null target.
                Objects.requireNonNull(updater);
                // A successful fetch can still return a missing document; that case skips every
                // write and goes to the else branch.
                if (task.exists()) {
                    // Read first but compared only at the end, so a matching stamp never prevents
                    // the field writes below.
                    String latest = task.getString("updated");
                    Objects.requireNonNull(updater.settingsStore);
                    // Stores whole days since the Unix epoch by integer division. For example,
                    // 172,800,000 ms gives 172,800 s, then 2,880 min, then 48 h, then day 2.
                    AppPrefs.smallPrefs.edit().putLong("LastCSUpdatedDate", System.currentTimeMillis() / 1000L / 60L / 60L / 24L).apply();
                    Objects.requireNonNull(updater.connectivity);

                    // replaceAll takes a regex, and the escaped dot matches only literal dots, so
                    // each dot becomes an underscore; for example, a.b.c becomes a_b_c.
                    String currentPlayStoreVersionKey = "com.h2net.WhatsCaption".replaceAll("\\.", "_");
                    if (task.get(currentPlayStoreVersionKey) != null) {
                        try {
                            // Unboxing cast: Firestore returns whole numbers as Long, so a double
                            // or string value throws ClassCastException. The catch swallows it,
                            // leaving the old preference and writing no log line.
                            long l = (long) task.get(currentPlayStoreVersionKey);
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.smallPrefs.edit().putLong("CurrentPlayStoreVersion", l).apply();
                            updater.connectivity.log(l + " setCurrentPlayStoreVersion");
                        } catch (Exception ignored) {
                        }
                    } else {
                        updater.connectivity.log(" setCurrentPlayStoreVersion FAILED");
                    }

                    // Same pattern as above, but written to mainPrefs rather than smallPrefs.
                    if (task.get("interstitial_ad_interval_minutes") != null) {
                        try {
                            long l = (long) task.get("interstitial_ad_interval_minutes");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putLong("InterAdMinutes", l).apply();
                            updater.connectivity.log(l + " setInterAdMinutes");
                        } catch (Exception ignored) {
                        }
                    } else {
                        updater.connectivity.log(" setInterAdMinutes FAILED");
                    }
                    // Logged whether the field was written, missing or of the wrong type, so the
                    // log shows the value settingsStore reports.
                    updater.connectivity.log(updater.settingsStore.getInterAdMinutes() + " InterAdMinutes");

                    if (task.get("AdShowMinimumUses") != null) {
                        try {
                            long l = (long) task.get("AdShowMinimumUses");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putLong("AdShowMinimumUses", l).apply();
                            updater.connectivity.log(l + " setAdShowMinimumUses");
                        } catch (Exception ignored) {
                        }
                    } else {
                        updater.connectivity.log(" setAdShowMinimumUses FAILED");
                    }
                    updater.connectivity.log(updater.settingsStore.getInterAdMinutes() + " AdShowMinimumUses");

                    if (task.get("power") != null) {
                        boolean magic_used_update = (boolean) task.get("power");
                    }

                    if (task.get("free_ar_kb_vip") != null) {
                        try {
                            Boolean freeArFlag = task.getBoolean("free_ar_kb_vip");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("", freeArFlag).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    // getString throws if the field holds another type, and the catch skips only
                    // this key.
                    if (task.get("Active_Cat") != null) {
                        try {
                            String activeCat = task.getString("Active_Cat");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putString("Active_Cat", activeCat).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    // The boolean fields below share one shape. getBoolean throws on a non-boolean
                    // value, and the catch leaves that preference unchanged. Absent fields are not
                    // logged and keep their previous value.
                    if (task.get("rate") != null) {
                        try {
                            Boolean rate = task.getBoolean("rate");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("RateFromNotes", rate).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("quiz1") != null) {
                        try {
                            Boolean quiz = task.getBoolean("quiz1");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("QuizFromNotes1", quiz).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("magic_used_update") != null) {
                        try {
                            Boolean magicUpdate = task.getBoolean("magic_used_update");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("MagicUsedUpdate2Fb", magicUpdate).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("video") != null) {
                        try {
                            Boolean video = task.getBoolean("video");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("VideoFromNotes", video).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("updateUsesLikes") != null) {
                        try {
                            Boolean updateUsesLikes = task.getBoolean("updateUsesLikes");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("UpdateUsesLikes", updateUsesLikes).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("ShowPrivacyAgreement") != null) {
                        try {
                            Boolean showPrivacyAgreement = task.getBoolean("ShowPrivacyAgreement");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("ShowPrivacyAgreement", showPrivacyAgreement).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    // Unlike the neighbouring flags, this one is written to smallPrefs.
                    if (task.get("Interstitial") != null) {
                        try {
                            Boolean interstitial = task.getBoolean("Interstitial");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.smallPrefs.edit().putBoolean("Interstitial", interstitial).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("AppOpenAd") != null) {
                        try {
                            Boolean appOpenAd = task.getBoolean("AppOpenAd");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("AppOpenAd", appOpenAd).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("banner_ad_is_on") != null) {
                        try {
                            Boolean bannerIsOn = task.getBoolean("banner_ad_is_on");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("BannerIsOn", bannerIsOn).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("") != null) {
                        try {
                            Boolean newApp = task.getBoolean("");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("", newApp).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    if (task.get("url") != null) {
                        try {
                            Boolean url = task.getBoolean("url");
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putBoolean("urlFromNotes", url).apply();
                        } catch (Exception ignored) {
                        }
                    }

                    // A new identifier is generated only when the stored code equals "0". A null
                    // code would throw NullPointerException here, outside any try.
                    String referrerId1 = updater.settingsStore.getStoredCode();
                    if (referrerId1.equals("0")) {
                        try {
                            // Random UUID joined by an underscore to the current time, formatted
                            // with a Canadian locale.
                            String referrerId = UUID.randomUUID().toString() + "_" + new SimpleDateFormat("", Locale.CANADA).format(new Date());
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putString("dgfdfgdfhfdsert", referrerId).apply();
                        } catch (Exception ignored) {
                            // Fallback when building the random id throws: a fixed prefix with the
                            // same date suffix, written to the same key.
                            String referrerId = "14124__" + new SimpleDateFormat("", Locale.CANADA).format(new Date());
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putString("dgfdfgdfhfdsert", referrerId).apply();
                        }
                    }

                    // An absent list leaves the ad-free flag as it was. A present list always sets
                    // the flag, true only when the list contains the stored code. An empty list or
                    // any cast error sets it to false.
                    if (task.get("white_list") != null) {
                        try {
                            ArrayList<Long> list = (ArrayList<Long>) task.get("white_list");
                            if (task.get("white_list") == null || list == null || list.isEmpty() ||
                                    !list.contains(updater.settingsStore.getStoredCode())) {
                                updater.settingsStore.setAdFreeFlag(false);
                            } else {
                                updater.settingsStore.setAdFreeFlag(true);
                            }
                        } catch (Exception e) {
                            updater.settingsStore.setAdFreeFlag(false);
                        }
                    }

                    if (task.get("new_update_features") != null) {
                        try {
                            ArrayList<String> list = new ArrayList<>();
                            // The empty list created above is replaced at once. A non-list value
                            // makes the cast throw and keeps the previously stored features.
                            list = (ArrayList<String>) task.get("new_update_features");
                            ArrayList<String> mySmall = list;
                            // Saved as JSON array text; for example, the list a, b is stored as
                            // ["a","b"].
                            String features = new Gson().toJson(mySmall);
                            Objects.requireNonNull(updater.settingsStore);
                            AppPrefs.mainPrefs.edit().putString("new_update_features", features).apply();
                        } catch (Exception e) {
                        }
                    }

                    // Returns silently when the document has no updated stamp or the stamp differs
                    // from LAST_UPDATE_JSON. This handler never writes LAST_UPDATE_JSON itself.
                    if (latest == null || !latest.equals(updater.settingsStore.prefs.getString("LAST_UPDATE_JSON", ""))) {
                        return;
                    }

                    Objects.requireNonNull(updater.settingsStore);
                    // The int preference is turned into text, and the default 0 gives "0". So the
                    // "No changes" report happens only when the stamps match and the stored
                    // version is 23.
                    String dataVersion = AppPrefs.mainPrefs.getInt("getDataVersionCode", 0) + "";
                    Objects.requireNonNull(updater.connectivity);
                    if (!dataVersion.equals("23")) return;
                    updater.reportFailure("CloudSettings update No changes");
                } else {
                    // For a missing document nothing is written, not even the day stamp.
                    updater.reportFailure("CloudSettings update failed : Could not find the Document");
                }
                return;
            }
        }
    }

    /**
     * Arguments come target first, then kind, the reverse of the field declaration order.
     */
    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
