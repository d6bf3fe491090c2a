/*
 * Builds the keyboard menu tab. It inflates the shared tab layout, loads a native ad and a banner
 * into it, and fills a horizontal list with six fixed menu entries. Each entry pairs a localized
 * label, a short action key and an icon. The adapter receives the entries, a listener wrapping
 * this fragment, and the preferences.
 */
package tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.ItemMn;

import java.util.ArrayList;

import ads.rewarded.SaveNameListener;

import app.ui.MenuAdapter;

public class MenuFragment extends BaseFragment {
    public static final int tabIndex = 0;
    public RecyclerView menuList;


    public MenuFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called here because onCreateView runs before onStart, so adManager and prefs would still
        // be null on first creation without it.
        initServices();
        View rootView = inflater.inflate(R.layout.tab_kb_menu, container, false);
        requireActivity();
        // Horizontal, non-reversed layout, so the menu scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        menuList = rootView.findViewById(R.id.rvMenu);
        menuList.setLayoutManager(layoutManager);
        adManager.loadNativeAd(rootView.findViewById(R.id.my_template));
        adManager.loadBanner(rootView.findViewById(R.id.adView));
        Context context = requireActivity();
        ArrayList<ItemMn> menuData = new ArrayList<>();
        // The second argument is a short key string separate from the localized label; entries
        // appear in the order they are added here.
        menuData.add(new ItemMn(context.getString(R.string.enable_in_settings), "enable", ContextCompat.getDrawable(context, R.drawable.ic_keyboard_48dp)));
        menuData.add(new ItemMn(context.getString(R.string.choose_input_method), "input", ContextCompat.getDrawable(context, R.drawable.ic_create_48dp)));
        menuData.add(new ItemMn(context.getString(R.string.cloud_note), "cloud", ContextCompat.getDrawable(context, R.drawable.ic_cloud_notes)));
        menuData.add(new ItemMn(context.getString(R.string.shareApp), "share", ContextCompat.getDrawable(context, R.drawable.bg_share)));
        menuData.add(new ItemMn(context.getString(R.string.watch_vide), "video", ContextCompat.getDrawable(context, R.drawable.youtube)));
        menuData.add(new ItemMn(context.getString(R.string.about), "about", ContextCompat.getDrawable(context, R.drawable.ic_information_48)));
        // prefs is non-null here only because initServices ran at the top of this method.
        MenuAdapter menuAdapter = new MenuAdapter(
                requireActivity(),
                menuData,
                new SaveNameListener(this),
                prefs
        );
        menuList.setAdapter(menuAdapter);
        return rootView;
    }

}
