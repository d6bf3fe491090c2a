/*
 * Shows a list of ItemMn entries, each a name and an icon, as menu rows in the keyboard.
 * onCreateViewHolder inflates a row_menu_in_kb row, and ItemViewHolder looks up its title, card,
 * icon and like icon once. onBindViewHolder then fills the title and icon, hides the like icon and
 * puts a MenuItemClickListener on the card. That listener carries the adapter, the model, the
 * holder and the bound position. Ids and view types are both the plain position.
 */
package app.keyboard;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.caption.MenuItemClickListener;
import app.dialog.AppHelper;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.ItemMn;

import java.util.ArrayList;
import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public ItemListener listener;
    /**
     * The list passed to the constructor is stored as is, so getItemCount and onBindViewHolder
     * read that same list and see any later change to it once the adapter is notified.
     */
    public ArrayList<ItemMn> items;
    public AppHelper menuStore;

    /**
     * Caches the four child views of one inflated row; the card is the view that takes clicks in
     * onBindViewHolder.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card;
        public ImageView icon;
        public ImageView likeIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tvName);
            this.card = (CardView) itemView.findViewById(R.id.rlMain);
            this.icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            this.likeIcon = (ImageView) itemView.findViewById(R.id.ivLike);
        }
    }

    public interface ItemListener {
    }

    /**
     * context must be non-null, since getApplicationContext() is called on it before anything else
     * can fail; the listener is only stored.
     */
    public ItemAdapter(Context context, ArrayList items, ItemListener listener) {
        new Intent();
        this.context = context;
        this.listener = listener;
        this.items = items;
        setHasStableIds(true);
        // The input method service can come back null, and that case is skipped.
        InputMethodManager imm = (InputMethodManager) this.context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            List supportedKeyBoards = imm.getEnabledInputMethodList();
            supportedKeyBoards.toString().contains("com.h2net.WhatsCaption");
        }
        setHasStableIds(true);
        this.menuStore = new AppHelper(this.context);
    }

    /**
     * Oncreate view Holder call when view holder created
     * Return `ViewHolder` instance
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve.
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_menu_in_kb, parent, false));
    }

    /**
     * onBindViewHolder called to bind data to View while scrolling or calling notify data set changed
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The index comes from the holder rather than from adapterPosition, so it must still be a
        // valid index into items.
        int position = holder.getLayoutPosition();
        // The holder is kept out of the recycle pool, so it stays bound to this one position.
        holder.setIsRecyclable(false);
        ItemMn model = items.get(position);
        // A null entry leaves the row as it was inflated, with no text, icon or click listener
        // set.
        if (model != null) {
            String name = model.name;
            holder.likeIcon.setVisibility(View.GONE);
            holder.title.setText(name);
            holder.icon.setImageDrawable(model.icon);
            // The position captured here is the one at bind time, so the listener keeps it even if
            // the list changes later.
            holder.card.setOnClickListener(new MenuItemClickListener(this, model, holder, position, 1));
        }
    }

    /**
     * return count of items in the list
     */
    @Override
    public final int getItemCount() {
        // items must be non-null, or this throws.
        return this.items.size();
    }

    /**
     * return id position fo the item
     */
    @Override
    public final long getItemId(int position) {
        // The id is the position itself: row 2 gets id 2, whatever item sits there.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position is its own view type (position 5 gives type 5), so a row built for one
        // position is not handed to another.
        return position;
    }

}
