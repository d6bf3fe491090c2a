/*
 * Shows each page bitmap in a zoomable photo view, loaded through Glide with a loading placeholder
 * and an error image. Each row is labelled with its page number and the total. Click, long-press
 * and share listeners are bound to that page's bitmap and index. PageLongClickListener reaches
 * PageActionListener through the adapter's listener field.
 */
package app.caption;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.h2net.WhatsCaption.R;

import app.dialog.DeviceHelper;

import java.util.LinkedList;

public final class PdfPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public PageActionListener listener;
    /**
     * Boxed layout resource for each row; onCreateViewHolder unboxes it, so it must not be set to
     * null.
     */
    public Integer layoutId = Integer.valueOf(R.layout.row_photo_pdf_preview);
    public LinkedList<Bitmap> pages;

    public interface PageActionListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView infoText;
        public TextView shareText;
        public PhotoView photo;

        public PageViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rlMain);
            this.shareText = itemView.findViewById(R.id.tvShare);
            this.infoText = itemView.findViewById(R.id.tvInfo);
            this.photo = itemView.findViewById(R.id.givImgs);
        }
    }

    public PdfPreviewAdapter(DeviceHelper helper, LinkedList<Bitmap> bitmaps, PageActionListener actionListener) {
        this.context = helper.context;
        this.pages = bitmaps;
        this.listener = actionListener;
        notifyDataSetChanged();
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemCount() {
        return this.pages.size();
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageViewHolder(LayoutInflater.from(this.context).inflate(this.layoutId.intValue(), parent, false));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The adapter position, not the position argument, picks the bitmap and feeds the label
        // and the listeners.
        int pos = viewHolder.getAdapterPosition();
        Bitmap bitmap = this.pages.get(pos);
        PageViewHolder holder = (PageViewHolder) viewHolder;
        RequestBuilder<Drawable> request = Glide.with(this.context).asDrawable().load(bitmap);
        // The ALL strategy is applied twice, once through RequestOptions and once through the
        // builder call, and both set the same value.
        DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
        request
                .apply(RequestOptions.diskCacheStrategyOf(strategy))
                .placeholder(R.drawable.loading)
                .error(R.drawable.error_image)
                .centerCrop()
                .diskCacheStrategy(strategy)
                .into(holder.photo);

        // Example: the first of five pages reads Page : 1 / 5, because pos is zero-based.
        holder.infoText.setText("Page : " + (pos + 1) + " / " + getItemCount());
        // The listeners are rebuilt on each bind with this page's bitmap and index, replacing
        // those left from the holder's earlier row.
        holder.container.setOnClickListener(new BitmapClick(this, bitmap, pos));
        holder.container.setOnLongClickListener(new PageLongClickListener(this, bitmap, pos));
        holder.shareText.setOnClickListener(new BitmapPreviewClick(this, bitmap, pos));
    }
}
