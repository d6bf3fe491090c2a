/*
 * Base tab fragment that lazily creates the cloud session, its preferences, a helper and an ad
 * manager for subclasses, both from onStart and from their own view creation.
 */
package tabs;

import androidx.fragment.app.Fragment;

import ads.rewarded.AdManager;
import com.app.common.cloud.CloudSession;
import app.dialog.AppHelper;
import app.dialog.AppPrefs;

public class BaseFragment extends Fragment {

    public CloudSession cloudSession;
    public AppHelper utils;
    public AppPrefs prefs;
    public AdManager adManager;

    @Override
    public final void onStart() {
        super.onStart();
        initServices();
    }

    public final void initServices() {
        // A rebuild happens only while the session or helper is null, so repeated calls keep the
        // same instances; prefs always comes from the newly built session.
        if (cloudSession == null || utils == null) {
            cloudSession = new CloudSession(requireActivity());
            prefs = cloudSession.prefs;
            utils = new AppHelper(requireActivity());
            adManager = new AdManager(requireActivity());
        }
    }
}
