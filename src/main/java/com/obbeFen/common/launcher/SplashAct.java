/*
 * Waits 1.5 seconds after creation, then opens NkLauncherAct and finishes, so Back from the
 * launcher does not return here.
 */
package com.obbeFen.common.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashAct extends Activity {
    /**
     * Lets the Runnable name the activity as the Intent context.
     */
    public SplashAct context = this;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent mainScreen = new Intent(context, NkLauncherAct.class);
                startActivity(mainScreen);
                finish();
            }
        }, 1500);
    }
}
