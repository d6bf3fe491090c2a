/*
 * Shows a list of menu items as cards inflated from a row layout, each with the item's name and
 * icon. Binding attaches a click listener that carries the adapter, holder and bound position. For
 * items whose content is "share", binding also attaches a long-click listener that opens the help
 * dialog. The helper built in the constructor and the stored preferences are shared with those
 * listeners.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.ItemMn;

import java.util.ArrayList;

import app.dialog.AppHelper;
import app.dialog.AppPrefs;

public final class MenuAdapter extends RecyclerView.Adapter {
    public Context context;
    public MenuListener listener;
    public ArrayList<ItemMn> items;
    public final AppPrefs settings;
    public AppHelper utils;

    /**
     * Declares no methods; the click listener casts the stored instance to another listener type
     * to reach its fragment.
     */
    public interface MenuListener {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        // The position comes from the holder, not from the index argument, and it is what the
        // click listener later uses to look up the item.
        int position = viewHolder.getAdapterPosition();
        ItemMn item = this.items.get(position);
        viewHolder.nameText.setText(item.name);
        viewHolder.iconView.setImageDrawable(item.icon);
        viewHolder.cardView.setOnClickListener(new MenuItemClickListener(this, viewHolder, position));
        // Item content must be non-null here, since equals is called on it.
        if (item.content.equals("share")) {
            viewHolder.cardView.setOnLongClickListener(new ShareLongClickListener(this));
        }
    }

    public MenuAdapter(Context context, ArrayList<ItemMn> items, MenuListener listener, AppPrefs settings) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.settings = settings;
        setHasStableIds(true);
        this.utils = new AppHelper(this.context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.row_menu, parent, false);
        return new MenuViewHolder(v);
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public CardView cardView;
        public ImageView iconView;

        public MenuViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvName);
            cardView = view.findViewById(R.id.rlMain);
            iconView = view.findViewById(R.id.ivIcon);
        }
    }
}
