/*
 * Shows the recents tab. It uses the shared layout with ads, a header that opens a dialog through
 * DialogClickListener, and a horizontal list of recent items read from the preferences. One
 * RecentActionListener is kept across view recreations and handles item clicks. The list is
 * reloaded together with the signed-in state on every resume, so entries changed elsewhere show
 * up.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.Recent;
import com.obbeFen.common.launcher.RecentManager;

import java.util.List;

import app.cloud.listeners.DialogClickListener;

import app.caption.RecentsAdapter;

public class RecentsFragment extends BaseFragment {
    public static final int tabIndex = 0;
    public RecyclerView recyclerView;
    public RecentsAdapter adapter;
    public View rootView;
    /**
     * Created on first view creation and reused afterwards, so later views share the same
     * listener, which points at this fragment.
     */
    public RecentActionListener recentListener = null;

    public RecentsFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initServices();
        rootView = inflater.inflate(R.layout.tab_kb_menu, container, false);
        adManager.loadNativeAd(rootView.findViewById(R.id.my_template));
        adManager.loadBanner(rootView.findViewById(R.id.adView));
        rootView.findViewById(R.id.tvGallery)
                .setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tvGallery)
                .setOnClickListener(new DialogClickListener(this, 4));
        TemplateView myTemplate = rootView.findViewById(R.id.my_template);
        adManager.loadNativeAd(myTemplate);
        requireActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView = this.rootView.findViewById(R.id.rvMenu);
        recyclerView.setLayoutManager(layoutManager);
        // Recents are read from prefs, which initServices set above.
        List<Recent> recents = RecentManager.getRecents(prefs);
        if (recentListener == null)
            recentListener = new RecentActionListener(this);
        adapter = new RecentsAdapter(requireActivity(), recents, false,
                recentListener);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recents are reloaded from prefs each time onResume runs, not only when the view is created.
        refreshRecents();
    }

    /**
     * Called on resume and by RecentActionListener after it changes the recents.
     */
    public final void refreshRecents() {
        // The user state is refreshed first so that isSignedIn, passed to setItems below, is
        // current.
        cloudSession.refreshUserState();
        // adapter is null until onCreateView has run, so a refresh before that only updates the
        // user state.
        if (adapter != null) {
            utils.animateView(recyclerView, R.anim.blink_2_times);
            adapter.setItems(RecentManager.getRecents(prefs), cloudSession.isSignedIn);
            // The getItemCount guard keeps scrollToPosition from being called on an empty list.
            if (adapter.getItemCount() > 0)
                recyclerView.scrollToPosition(0);
        }
    }
}
