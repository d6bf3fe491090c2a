/*
 * Forwards app background changes to the tracker: it interrupts tracking under the key
 * app_in_background when the app goes to the background and resumes the same key on return.
 */
package app.async;

import connection.Analytics;
import connection.Tracking;
import lifecycle.AppStateMonitor;

public final class AppBackgroundListener implements AppStateMonitor.Listener {
    public final Tracking tracker;

    @Override
    public final void onBackgroundChanged(boolean inBackground) {
        if (inBackground) {
            ((Analytics) tracker).interrupt("app_in_background");
        } else {
            ((Analytics) tracker).resume("app_in_background");
        }
    }

    public AppBackgroundListener(Tracking tracking) {
        tracker = tracking;
    }
}
