/*
 * Tests GrantAct, the screen that asks for storage write permission. It requests the permission
 * with code 100 at start and answers a denial with a retry dialog. On a grant, or when the
 * permission is already held, it broadcasts p_w_s_s with a true extra and finishes.
 */
package com.obbeFen.common.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GrantActTest {
    /**
     * The permission list passed back in each simulated result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void grantIsBroadcastAndDenialOffersARetry() {
        GrantAct act = Robolectric.buildActivity(GrantAct.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);

        act.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.you_shod_perm), ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The retry button issues a fresh request, so the shadow's last request is a different
        // object from the first.
        assertNotSame(asked, shadowOf(act).getLastRequestedPermission());

        act.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Other broadcasts may come before it, so only the last one sent is checked.
        Intent granted = sent.get(sent.size() - 1);
        assertEquals("p_w_s_s", granted.getAction());
        assertTrue(granted.getBooleanExtra("p_w_s_s", false));
        assertTrue(act.isFinishing());
    }

    @Test
    public void alreadyGrantedIsBroadcastAndCloses() {
        // With the permission granted beforehand, the activity must send exactly one broadcast and
        // close during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        GrantAct act = Robolectric.buildActivity(GrantAct.class).setup().get();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getBooleanExtra("p_w_s_s", false));
        assertTrue(act.isFinishing());
    }
}
