package com.app.common.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.dialog.AppPrefs;

public class MdFirebaseMessagingService extends FirebaseMessagingService {
  @Override
  public final void onNewToken(String token) {
	Log.d("Constraints", "Refreshed report");
	// the constructor sets up the shared preferences used below
	new AppPrefs(this);
	// Each refresh overwrites MYTOKEN, so it holds only the most recent token received.
	AppPrefs.prefs.edit().putString("MYTOKEN", token).apply();
  }
}
