/*
 * Stateless SendCallback that only writes the result to the debug log.
 */
package results;

import android.util.Log;

import app.keyboard2.ImageSender;

/**
 * Send result of an image that was downloaded first: only logged.
 */
public final class DefaultSendCallback implements ImageSender.SendCallback {
    /**
     * One shared instance is enough because the callback keeps no state.
     */
    public static final DefaultSendCallback instance = new DefaultSendCallback();

    @Override
    public final void onResult(boolean success, String message) {
        Log.d("ImageSender", success + " " + message);
    }
}
