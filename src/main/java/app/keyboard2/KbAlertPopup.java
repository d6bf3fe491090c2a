/*
 * Builds a keyboard alert popup whose title also selects what the body shows: "cld:" means the
 * text is a cloud note in JSON, "%Cap:&" means preview the keyboard's pastable clipboard item, and
 * any other title is shown as it is. The constructor fills the message, image preview and caption
 * views from that source and may replace the caller's labels and actions with insert, share or
 * caption tasks. Buttons whose final label is empty are hidden; a cloud note that fails to parse
 * or belongs to another user leaves them as laid out. showCaptionButtons shows caption choices
 * later.
 */
package app.keyboard2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;
import com.app.common.images.CaptionFiles;

import info.hoang8f.widget.FButton;

import java.io.File;

import app.callbacks.ShareCloudImageTask;
import app.callbacks.DispatchCallback;
import app.callbacks.OverlayTask;
import app.cloud.listeners.ActionClickListener;
import app.cloud.listeners.ButtonActionClick;
import app.cloud.listeners.GalleryViewClick;
import app.cloud.listeners.ToolbarClickListener;
import app.cloud.listeners.ViewActionClick;
import app.core.CaptionHandler;
import app.dialog.DeviceHelper;
import app.keyboard.KeyboardController;
import app.ui2.ClipItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.FileUtils;
import tasks.InsertCloudImageTask;

public final class KbAlertPopup extends PopupWindow {

    /**
     * Passed as the second argument of the caption and text insert tasks built for cloud text and
     * images.
     */
    public static final int DEFAULT_FLAGS = 0;
    public InputMethodService inputService;
    public View anchorView;
    public DeviceHelper helper;
    public KeyboardController keyboard;
    public KbAlertListener alertListener;
    /**
     * Caller-supplied labels; the constructor may overwrite them, and what they hold when it ends
     * is what the buttons show.
     */
    public String title, text, primaryLabel, negativeLabel, midLabel;
    public Runnable primaryAction,midAction,negativeAction;
    /**
     * Set when the text parsed as a cloud note; it routes the body to the cloud-note branch.
     */
    public boolean cloudNoteLoaded = false;
    public boolean isImageNote = false;
    public NoteNk cloudNote = null;
    /**
     * Caption of the previewed image, taken from the clip item or the cloud note.
     */
    public String captionText;
    /**
     * Set whenever the plain-text branch runs, even when the text is not a path to an image.
     */
    public File imageFile;
    public ClipItem pastableItem = null;

    public interface KbAlertListener {
    }

    @SuppressLint("ClickableViewAccessibility")
    public KbAlertPopup(View anchorView, KeyboardController keyboardController, String title, String text, String primaryLabel, Runnable primaryAction,
                        String negativeLabel, Runnable negativeAction, String midLabel, Runnable midAction) {
        // The popup and the inflater both use the keyboard's input method service as their
        // context.
        super(keyboardController.service);

        this.inputService = keyboardController.service;
        keyboard =keyboardController;
        this.anchorView = anchorView;
        this.helper = keyboardController.deviceHelper;
        this.title = title;
        this.text = text;
        this.primaryLabel = primaryLabel;
        this.primaryAction = primaryAction;
        this.negativeLabel = negativeLabel;
        this.negativeAction = negativeAction;
        this.midLabel = midLabel;
        this.midAction = midAction;


        // On API 27 and above the anchor and, below, the inflated root switch to software
        // rendering; failures are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                this.anchorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ignored) {
            }
        }

        LayoutInflater inflater = (LayoutInflater) inputService.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_kb_alert, null, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { try { view.setLayerType(View.LAYER_TYPE_SOFTWARE, null); } catch (Exception ignored) { } }
        // Taps on the background go to GalleryViewClick with id 2, while the message and title get
        // their own listeners, so taps on them are consumed and do not reach it.
        view.setOnClickListener(new GalleryViewClick(this, 2));

        FButton tvPos = view.findViewById(R.id.tvPos);
        FButton tvNeg = view.findViewById(R.id.tvNeg);
        FButton tvMid = view.findViewById(R.id.tvMid);

        PhotoView ivImgPreview = view.findViewById(R.id.ivImgPreview);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setOnClickListener(EmptyClickListener.instance);
        TextView  tvCaptionView = view.findViewById(R.id.tvCaptionView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(EmptyClickListener.instance);

        // The message starts blank so that branches which set no text leave it empty.
        tvMsg.setText("");
        //region setting title

        if(title != null && !title.isEmpty()) {
            // A cloud note replaces the title with the note's name and hides the title view; if
            // parsing fails, cloudNoteLoaded stays false and the raw text falls through to the
            // plain-text branch.
            if(title.equals("cld:")) {
                cloudNote = NoteNk.convertJsonStringToNote(this.text);
                if (cloudNote != null) {
                    tvTitle.setText(title);
                    tvTitle.setVisibility(View.GONE);
                    cloudNoteLoaded = true;
                    this.title = cloudNote.name;

                    CloudNoteActions.sendPhotoInfo(cloudNote, new DispatchCallback(this, 6));
                }
            }
            else if(title.equals("%Cap:&")) {

                // Clipboard mode takes the keyboard's current pastable item: a text item gets a
                // preview title, a URI-only item hides the title, and a missing item, or one with
                // neither text nor URI, leaves the title view unchanged.
                pastableItem = keyboard.pastableItem;
                if(pastableItem != null) {
                    if(!pastableItem.hasText) {
                        if(pastableItem.hasUri){
                            tvTitle.setVisibility(View.GONE);
                        }
                    }else {
                        tvTitle.setText("Pastable Text Preview");
                        tvTitle.setVisibility(View.VISIBLE);
                    }

                }
            }
            else {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        //endregion

        boolean noteError = false;

        // The whole body depends on text being non-empty: even in clipboard mode, empty text only
        // hides the title and adds no preview or new actions.
        if(!TextUtils.isEmpty(text)) {

            if(pastableItem!= null) {
                //region has text or image
                if(pastableItem.hasText) {
                    tvMsg.setText(pastableItem.text);
                    ivImgPreview.setVisibility(View.GONE);
                    this.primaryLabel = "Insert Text";
                    this.primaryAction = new OverlayTask(this, 6);

                }else if(pastableItem.hasUri){

                    ivImgPreview.setVisibility(View.VISIBLE);

                    Glide.with(inputService)
                            .asBitmap()
                            .load(pastableItem.uri)
                            .placeholder(R.drawable.loading)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.error_image)
                            .into(ivImgPreview);

                    this.primaryLabel = "Insert Image";

                    this.primaryAction = new InsertImageTask(this, 1);

                    // A caption adds two more choices: the labels become image only, image and
                    // caption, and caption only, and the caption is shown under the preview.
                    if(pastableItem.hasCaption) {
                        tvCaptionView.setText("\u25b6 Found Caption:- \n" + pastableItem.caption);
                        tvCaptionView.setVisibility(View.VISIBLE);
                        captionText = pastableItem.caption;
                        this.primaryLabel = "Insert Image Only";
                        this.midLabel = "Insert Image & Caption";
                        this.negativeLabel = "Insert Only Caption";
                        this.midAction = new InsertCaptionTask(this, 1);
                        this.negativeAction = new InsertTextTask(this, 1);
                    }
                }
                //endregion
            }else {

                if(cloudNoteLoaded) {
                    //region has cloud note
                    if (cloudNote != null) {

                        // The note is shown only when its user field matches the signed-in email;
                        // a missing or different owner shows an error and sets noteError.
                        if (cloudNote.user == null || !cloudNote.user.equals(keyboard.cloudSession.userEmail)) {
                            tvMsg.setText("Cloud note Error parsing...");
                            noteError = true;
                        } else {
                            // Image notes preview the note's image URL, show its content as the
                            // caption and offer image choices; text notes show the content and
                            // offer a single insert.
                            if (isImageNote) {
                                ivImgPreview.setVisibility(View.VISIBLE);

                                Glide.with(inputService)
                                        .load(cloudNote.getImageUrl())
                                        .placeholder(R.drawable.loading)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .error(R.drawable.ic_cloud_notes)
                                        .into(ivImgPreview);

                                tvCaptionView.setText(cloudNote.content);
                                tvCaptionView.setVisibility(View.VISIBLE);
                                captionText = cloudNote.content;

                                // When pngSupported is false, the primary label reports that
                                // images are not supported, and the other two buttons offer to
                                // share the image out or insert the caption instead.
                                if(!keyboard.contentCommitter.pngSupported) {
                                    this.primaryLabel = "\u2716 Image Not Supports Here";
                                    this.midLabel = "Share it Out";
                                    this.negativeLabel = "Insert Caption / Text";
                                    this.midAction = new ShareCloudImageTask(this, 3);
                                    this.negativeAction = new InsertCaptionTask(this, 0);
                                }else {
                                    this.primaryLabel = "Insert Image Only";
                                    this.midLabel = "Insert Image & Caption";
                                    this.negativeLabel = "Insert Only Caption";
                                    this.primaryAction = new InsertCloudImageTask(this, tvMsg, 7);
                                    this.negativeAction = new InsertCaptionTask(this, DEFAULT_FLAGS);
                                    this.midAction = new InsertImageTask(this, 0);
                                }

                            } else {
                                ivImgPreview.setVisibility(View.GONE);
                                tvMsg.setText(cloudNote.content);
                                this.primaryLabel = "Insert Text";
                                this.primaryAction = new InsertTextTask(this, DEFAULT_FLAGS);
                            }
                        }
                    } else {
                        tvMsg.setText("Cloud note Error parsing...");
                        noteError = true;
                    }
                    //endregion
                }else {

                    // Plain text is shown first; if it is a path to an existing image file, the
                    // message is cleared and an image preview replaces it.
                    tvMsg.setText(text);
                    tvMsg.setVisibility(View.VISIBLE);


                    // Any exception while probing the path is ignored, so ordinary text simply
                    // stays as the message.
                    try {
                        imageFile = new File(text);

                        if( imageFile.exists() && FileUtils.isImageFile(imageFile)) {
                            ivImgPreview.setVisibility(View.VISIBLE);
                            tvTitle.setVisibility(View.GONE);
                            tvMsg.setText("");
                            Glide.with(inputService)
                                    .load(imageFile)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.image_placeholder)
                                    .into(ivImgPreview);
                            // Looks up a caption file for the image and hands the caption view,
                            // with this popup, to CaptionHandler.
                            CaptionFiles.findCaptionFile(imageFile, new CaptionHandler(this, tvCaptionView, 1));
                        }
                    }catch (Exception ignored){}




                }
            }

        } else {
            // Empty text hides the title even if a title was set above.
            tvTitle.setVisibility(View.GONE);
        }

        // a cloud note that could not be shown leaves the buttons untouched
        if (!noteError) {
            // Each button is shown, with its listener, only when its final label is non-empty, and
            // is hidden otherwise; for example, an alert with only a positive label shows one
            // button.
            if(!TextUtils.isEmpty(this.primaryLabel)) {
                tvPos.setText(this.primaryLabel);
                tvPos.setVisibility(View.VISIBLE);
                tvPos.setOnClickListener(new ActionClickListener(this, 2));
            } else {
                tvPos.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(this.midLabel)) {
                tvMid.setText(this.midLabel);
                tvMid.setVisibility(View.VISIBLE);
                tvMid.setOnClickListener(new ToolbarClickListener(this, 3));
            } else {
                tvMid.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(this.negativeLabel)) {
                tvNeg.setText(this.negativeLabel);
                tvNeg.setVisibility(View.VISIBLE);
                tvNeg.setOnClickListener(new ButtonActionClick(this, 2));
            } else {
                tvNeg.setVisibility(View.GONE);
            }

        }
        // The close button gets its listener in every case, including a note error.
        view.findViewById(R.id.btCloseKbAlert).setOnClickListener(new ViewActionClick(this, 2));
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * The caption of a previewed image is read after the popup is built; its labels and actions
     * are shown when the lookup ends.
     */
    public final void showCaptionButtons() {
        // Unlike the constructor, this shows the middle and negative buttons whatever their labels
        // are and rewires their listeners; the positive button only gets new text and keeps its
        // visibility and listener.
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tvPos)).setText(this.primaryLabel);
        FButton tvMid = view.findViewById(R.id.tvMid);
        tvMid.setText(this.midLabel);
        tvMid.setVisibility(View.VISIBLE);
        tvMid.setOnClickListener(new ToolbarClickListener(this, 3));
        FButton tvNeg = view.findViewById(R.id.tvNeg);
        tvNeg.setText(this.negativeLabel);
        tvNeg.setVisibility(View.VISIBLE);
        tvNeg.setOnClickListener(new ButtonActionClick(this, 2));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
