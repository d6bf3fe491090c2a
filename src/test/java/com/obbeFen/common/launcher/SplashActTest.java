/*
 * Tests the splash handover: after 1500 ms of main-looper time, SplashAct must have started
 * NkLauncherAct and be finishing. The launcher built from that same intent must show three pages,
 * with the third titled Recents.
 */
package com.obbeFen.common.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.h2net.WhatsCaption.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    @Test
    public void splashHandsOverToLauncherWithThreeTabs() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Advances the paused looper's clock by 1500 ms and runs every delayed post that falls
        // due, so the handover must be scheduled within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NkLauncherAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Passing the splash's intent on makes any extras it set reach the launcher.
        NkLauncherAct launcher = Robolectric.buildActivity(NkLauncherAct.class, next).setup().get();
        ViewPager pager = launcher.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Recents", pager.getAdapter().getPageTitle(2));
    }
}
