/*
 * Checks that a fresh push token passed to onNewToken is stored in AppPrefs, which is where the
 * token dialog reads it from.
 */
package com.app.common.firebase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MdFirebaseMessagingServiceTest {

    @Test
    public void aNewTokenIsWhatTheTokenDialogShows() {
        // setupService creates the service the way Android would, so onNewToken runs with a real
        // context.
        Robolectric.setupService(MdFirebaseMessagingService.class).onNewToken("token-42");
        assertEquals("token-42", new AppPrefs(RuntimeEnvironment.getApplication()).getToken());
    }
}
