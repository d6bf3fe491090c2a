/*
 * Shows image files from the image_files extra in a full-screen pager, with a horizontal thumbnail
 * strip, menu actions to share or delete the current image, and caption controls for each image.
 * PhotoPagerAdapter inflates each page, loads the file with Glide, looks up its caption through
 * CaptionFiles.findCaptionFile and offers a dialog that creates either a file caption or a folder
 * caption. currentPosition starts at the position extra, is the index the menu actions read, and
 * is the initial selection in PhotoThumbAdapter. A PageChangeListener receives the same path list.
 * Without the extra, imagePaths stays empty and no adapters are set.
 */
package com.app.common.images;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.obbeFen.common.FzUtils.HackyViewPager;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.h2net.WhatsCaption.R;

import app.core.CaptionBinder;

import java.io.File;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

import eventstore.MetadataJoiner;

import app.imagecrop.FileOptionsListener;
import app.imagecrop.ImageCropLongClickListener;

public class ImgViewMainAct extends FazlBaseAct {
 
	public ArrayList<String> imagePaths;
	public HackyViewPager viewPager;
	public TextView pageNumberText, totalPageText;
	public ImageView previewImage;
    public PhotoThumbAdapter thumbAdapter; 
	public RecyclerView thumbList; 
    /**
     * startPosition comes from the position extra and defaults to 0.
     */
    public int startPosition, currentPosition = 0;
  @Override
  public final void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.act_img_view_main);
	
	imagePaths = new ArrayList<>();
	viewPager = findViewById(R.id.vpPhoto);
	pageNumberText = findViewById(R.id.tvPageNo);
	totalPageText = findViewById(R.id.tvTotalPage);
	previewImage = findViewById(R.id.ivPreviews);	
	ImageView nextView = findViewById(R.id.ivNext);
	nextView.bringToFront();
	previewImage.bringToFront();
	setActionTitle("Image Viewer");

	if (getIntent().getStringArrayListExtra("image_files") != null) {
		imagePaths = getIntent().getStringArrayListExtra("image_files");
		startPosition = getIntent().getIntExtra("position", 0);
		currentPosition = startPosition;
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(ctx, imagePaths);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(startPosition);
		// An out-of-range start position only skips the subtitle, because the exception is
		// swallowed.
		try {
			String imagePath = imagePaths.get(startPosition);
			File file = new File(imagePath);
			setActionSubtitle(file.getName());
		} catch (Exception ignored) { }
		currentPosition = startPosition;
		// The listener shares the same list instance that both adapters use.
		viewPager.addOnPageChangeListener(new PageChangeListener(this,imagePaths));
		thumbList = findViewById(R.id.rvPhotosTN);
		thumbList.setLayoutManager(new LinearLayoutManager(utils.context, LinearLayoutManager.HORIZONTAL, false));
		thumbAdapter = new PhotoThumbAdapter(ctx, imagePaths);
		thumbList.setAdapter(thumbAdapter);
		// Scrolls the strip so that the starting image's thumbnail is in view.
		thumbList.scrollToPosition(currentPosition);
	}
	adManager.loadBanner(this, findViewById(R.id.adContainer));
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
	if (item.getItemId() == android.R.id.home) {
	  onBackPressed();
	  return true;
	}
	else if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_convert_webp))) {
		String filePath = imagePaths.get(currentPosition);
		utils.showToast("admin section", 1);
		return true;
	}
	else if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_share_image))) {
		File file = new File(imagePaths.get(currentPosition));
		ShareUtils.shareDownloadedFile(this, file);
		return true;
	}
	else if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_delete_image))) {
		File file = new File(imagePaths.get(currentPosition));
		String rootPath = ImageFileUtils.getExternalStorageDir().getAbsolutePath();
		// A file whose absolute path contains the external storage root is refused. Any other file
		// gets a confirmation dialog whose Yes button hands the file to FileOptionsListener.
		if (file.getAbsolutePath().contains(rootPath)) {
			utils.showToast("Could not delete from Device Memory", 1);
		} else {
			// The inflated root is cast to ImageView, so img_input_sel must have an ImageView as
			// its root; Picasso loads the file into it as a preview.
			ImageView dialogView = (ImageView) getLayoutInflater().inflate(R.layout.img_input_sel, null);
			Picasso.get().load(file).into(dialogView, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setTitle("Delete forever ?"); builder.setView(dialogView);
			builder.setPositiveButton("Yes, Delete", new FileOptionsListener(
						   this,file, 0));
			builder.setNeutralButton("Cancel", null);
			builder.create().show();
		}
		return true; }
	else {
	  return super.onOptionsItemSelected(item);
	} }

  @Override 
  public final boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.menu_image_viewer, menu);
	return true; }

  @Override 
	public final void onResume() { 
	  super.onResume(); 
	  // Cloud state is refreshed every time the screen comes back to the foreground.
	  cloud.refresh();
  }

  /**
   * Public with a View parameter, the form used for an XML onClick handler; it only reveals the
   * thumbnail card.
   */
  public void showThumbnail(View view) {
	findViewById(R.id.cvPhotosTN).setVisibility(View.VISIBLE);
  }

	public final class PhotoThumbAdapter extends RecyclerView.Adapter<PhotoThumbAdapter.ThumbHolder> {
	  /**
	   * selected is fixed at construction from currentPosition. holders grows on every bind,
	   * including rebinds of recycled holders.
	   */
	  public Context context; public ArrayList paths; public ArrayList<ThumbHolder> holders = new ArrayList<>(); public int layoutRes, selected;
	  public final ImgViewMainAct activity = ImgViewMainAct.this;

	  public final void refreshItem(int position) { notifyItemChanged(position); }

	  public PhotoThumbAdapter(Context context, ArrayList paths) {
		this.selected = currentPosition;
		this.paths = paths;
		this.context = context;
		this.layoutRes = R.layout.row_images_;
	  }
	  @NonNull @Override public final ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ThumbHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false)) ;}

	  @Override public final void onBindViewHolder(@NonNull ThumbHolder holder, final int position) {
		// The holder's adapter position, not the position argument, picks the path, label and
		// click target.
		final int pos = holder.getAdapterPosition();
		File file; file = new File((String) paths.get(pos));
		Glide.with(context).load(file).into(holder.image);

		// Labels are 1-based: position 0 shows "1".
		String pageLabel = Long.toString(pos + 1);
		holder.pageNumber.setText(pageLabel);
		holder.container.setOnClickListener(new PageClickListener(
									   this, pos));
		holders.add(holder);
		// The selected thumbnail gets a white background and all others a light grey one.
		holder.container.setBackgroundColor(selected == pos ? Color.WHITE : Color.rgb(221,221,221));
	  }

	  @Override public final int getItemCount() {
		return paths.size(); }

	  @Override public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) { }

	  public final class ThumbHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container; public TextView pageNumber; public ImageView image;

		public ThumbHolder(View itemView) {
		  super(itemView);
		  container = itemView.findViewById(R.id.rlMainTopMenu);
		  image = itemView.findViewById(R.id.imgPhotoList);
		  pageNumber = itemView.findViewById(R.id.tvPgNoEdit);
		}
		
	  } }

	public final class PhotoPagerAdapter extends PagerAdapter  {
	  public final ImgViewMainAct activity = ImgViewMainAct.this, outer = ImgViewMainAct.this;
	  public Context context;
	  public LayoutInflater inflater; public ArrayList<String> paths;

	  public PhotoPagerAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
	  }

	  @Override
	  public final boolean isViewFromObject(View view, Object object) {
		// A page is identified by its view, since instantiateItem returns the inflated view
		// itself.
		return (view == object);
	  }

	  @Override
	  public final int getCount() {
		return paths.size();
	  }

	  @Override
	  public final void destroyItem(ViewGroup container, int position, Object object) {
		// The cast relies on item_photo_large having a RelativeLayout as its root.
		container.removeView((RelativeLayout) object);
	  }

	  @Override
	  public final Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Without the inflater service, no page is added and null is returned.
		if (inflater == null) return null;
		final File file = new File(paths.get(position));

		View itemView = inflater.inflate(R.layout.item_photo_large, container, false);
		PhotoView imageView = itemView.findViewById(R.id.ivPhoto);
		imageView.setActivated(true);
		TextView captionViewer = itemView.findViewById(R.id.tvCaptionView);
		
		// Glide caches both the source and the transformed data on disk. It shows the loading
		// drawable until the file loads, or the error drawable if loading fails.
		RequestBuilder<Drawable> configuredRequest = 
		Glide.with(ctx).load(file)
		    .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.loading)
            .error(R.drawable.error_image);
		
		configuredRequest.into(imageView);

		captionViewer.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View clicked) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
					alertBuilder.setTitle("Create Caption:-"); 
					alertBuilder.setMessage("\n🖼 File Caption: - You can create caption for this file only. And it will be copied while sharing the image.\n\n" +
						"📁 Folder Caption: - \n" + "You can create caption for the containing folder. Then it will be applied to the all files inside this file containing folder. After that any of the files sharing from the folder, the folder caption will be copied together. So Chose");
					alertBuilder.setPositiveButton("+ For this File Only", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The file caption path is the image path plus "_caption.txt".
								// createFile reports through MetadataJoiner, including when the
								// file already exists.
								final File captionFile = CaptionFiles.captionFileOf(file);
								CaptionFiles.createFile(captionFile,new MetadataJoiner(PhotoPagerAdapter.this, captionFile));
							}
						});
					alertBuilder.setNegativeButton("+ 📁 Folder Caption", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								File parentFile = file.getParentFile();
								if (parentFile != null) {
									File captionFile = CaptionFiles.captionFor(parentFile);
									// An existing folder caption is skipped with no callback,
									// unlike the file branch, where createFile reports the
									// duplicate.
									if (!captionFile.exists()) {
										CaptionFiles.createFile(captionFile,new MetadataJoiner(PhotoPagerAdapter.this, captionFile));
									}
								}
							}});
					alertBuilder.setNeutralButton("Cancel", null);
					alertBuilder.create().show();
				}
			});
			
        // Runs each time a page is instantiated; CaptionBinder gets the caption view and the image
        // file to show the result.
        CaptionFiles.findCaptionFile(file,new CaptionBinder(PhotoPagerAdapter.this, captionViewer, file));
			
		imageView.setOnLongClickListener(new ImageCropLongClickListener(PhotoPagerAdapter.this,file));
		// Index 0 places the page first among the container's children, and the returned view is
		// the key that isViewFromObject compares.
		container.addView(itemView, 0);
		return itemView;
	  }
	}
}
