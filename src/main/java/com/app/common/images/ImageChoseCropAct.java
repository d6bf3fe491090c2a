/*
 * Lets the user take an image from a shared stream, the camera or the gallery, crop and rotate it
 * in a CropImageView, save it as a JPEG and upload it to Firebase Storage. onCreate picks the
 * output file from the intent extras. showSourcePicker then either loads a shared EXTRA_STREAM
 * image directly or shows a Camera/Gallery/Cancel dialog, and onActivityResult loads the returned
 * image and shows the crop controls. SaveCropTask shrinks and writes the cropped bitmap in the
 * background and records its size, then calls uploadImage, which streams outputFile to the
 * reference returned by cloud.createFetcher(note).
 */
package com.app.common.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.canhub.cropper.CropImageView;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.h2net.WhatsCaption.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.ui2.BitmapUtils;
import app.util.FileUtils;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import app.zenledor.handlers.MessageDisplayHelper;
import app.cloud.listeners.DialogOptionListener;
import app.cloud.listeners.PickerActionListener;
import app.imagecrop.DialogClickListener;
import app.imagecrop.OptionClickListener;
import app.imagecrop.RotateClickListener;
import app.imagecrop.SaveCroppedClickListener;
import app.imagecrop.UploadResultListener;

public class ImageChoseCropAct extends FazlBaseAct {

    /**
     * fileLength, imageHeight and imageWidth are filled in by SaveCropTask before the upload
     * starts.
     */
    public boolean fromNote = false;
	public String imagePath = "", noteId = "";
	public File imageFile = null, outputFile, cameraFile;
	public NoteNk note = null;
	public long fileLength = 0, imageHeight = 0, imageWidth = 0;
	public String imageUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_cropper);
		TextView saveLabel = findViewById(R.id.tvSaveDp);
		saveLabel.setText("Set this image ✅\ud83d\ude0a");
        // The edit file is the default target. Both intent branches below replace it with the
        // temporary camera file, so it stays only when neither the note extras nor the image_file
        // extra are present.
        outputFile = ImageFileUtils.getEditImageFile(ctx);
        cameraFile = ImageFileUtils.getTemporaryImageFile(ctx);
        Intent incomingIntent = getIntent();
        // Note mode needs both the id and the serialized note; the image_file path is checked only
        // when they are not both present.
        if (incomingIntent.getStringExtra("note_id") != null && incomingIntent.getSerializableExtra("note") != null) {
            note = (NoteNk) incomingIntent.getSerializableExtra("note");
            fromNote = true;
            outputFile = cameraFile;
        }
        else if (incomingIntent.getStringExtra("image_file") != null) {
            imagePath = incomingIntent.getStringExtra("image_file");
            imageFile = new File(imagePath);
            fromNote = false;
            outputFile = cameraFile;
        }
        showSourcePicker();
    }

    public final void showSourcePicker() {
        final Intent intent = getIntent();
        // A shared image skips the source dialog and goes straight to cropping.
        if (intent != null && intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            final Uri imgUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            final CropImageView cropImageView = findViewById(R.id.ivDpSet);
            cropImageView.setImageUriAsync(imgUri);
            showCropControls();
        } else {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
            alertBuilder.setTitle("Image From");
            alertBuilder.setIcon(R.mipmap.ic_launcher);
            // The dialog cannot be dismissed, so the user has to press one of its three buttons.
            alertBuilder.setCancelable(false);
            alertBuilder.setPositiveButton("Camera", new DialogOptionListener(this,2));
            alertBuilder.setNegativeButton("Gallery", new PickerActionListener(this,1));
            alertBuilder.setNeutralButton("Cancel", new DialogClickListener(this,0));
            alertBuilder.create().show();
        }
    }
	
	/**
	 * Brings the controls above the crop view. Each call binds new listeners, which replace the
	 * earlier ones.
	 */
	public final void showCropControls() {
		final View controls = findViewById(R.id.rlDpSettings);
		controls.setVisibility(View.VISIBLE);
		controls.bringToFront();
		final CropImageView cropImageView = findViewById(R.id.ivDpSet);
		findViewById(R.id.tvRotateDp).setOnClickListener(new RotateClickListener(this,cropImageView));
		findViewById(R.id.tvSaveDp).setOnClickListener(new SaveCroppedClickListener(this,cropImageView,controls));
		findViewById(R.id.tvCancel).setOnClickListener(new OptionClickListener(this,controls,0));
	}
	
	public final class SaveCropTask extends AsyncTask<Bitmap,Void,Object> {

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			utils.showToast("Proceeding, wait..", 1);
		}

		@Override
		public final Object doInBackground(Bitmap[] bitmaps) {
			
		Bitmap croppedBitmap;
		
		try {
			croppedBitmap = bitmaps[0];
			InputStream in = BitmapUtils.toPngStream(croppedBitmap);

			// The bitmap is decoded again from PNG, possibly scaled, and its size recorded only
			// when outputFile counts as an image file. Otherwise the cropped bitmap is written as
			// it is, and the size fields keep their earlier values.
			boolean imageFile = FileUtils.isImageFile(outputFile);

			Bitmap outputBitmap,decodedBitmap;
			if (imageFile) {
				decodedBitmap = BitmapFactory.decodeStream(in);

				int bitmapHeight = decodedBitmap.getHeight(),bitmapWidth = decodedBitmap.getWidth();
				
				// large images are scaled down so that the longer side is 550px
				int imageSizeLimit = 650;
				// The longer side becomes 550 and the other follows the ratio. For example, 1300
				// wide by 1000 high gives 550 by 423. Integer division truncates.
				if (bitmapHeight > imageSizeLimit || bitmapWidth > imageSizeLimit) {
					// The longer side is the divisor: a portrait 1000 wide by 1300 high gives 423
					// wide by 550 high.
					int targetSize = 550, outHeight, outWidth;
					if (bitmapHeight >= bitmapWidth) {
						outHeight = targetSize;
						outWidth = (bitmapWidth * targetSize) / bitmapHeight;
					} else { 
						outWidth = targetSize;
						outHeight = (bitmapHeight * targetSize) / bitmapWidth;
					}
					outputBitmap = BitmapUtils.scaleToFit(decodedBitmap, outWidth, outHeight);
					decodedBitmap = outputBitmap; }
				else outputBitmap = croppedBitmap; 
				
				// These come from the scaled bitmap when scaling ran, and otherwise from the
				// PNG-decoded copy.
				imageHeight = decodedBitmap.getHeight(); imageWidth = decodedBitmap.getWidth();
			} else outputBitmap = croppedBitmap;
			
			// Closing the buffered stream flushes the compressed bytes before try-with-resources
			// closes the file stream.
			try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
				BufferedOutputStream bufferedStream = new BufferedOutputStream(outputStream);
				outputBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bufferedStream); // 0-100 Compression
				bufferedStream.close(); }
			}
			catch (Exception e) { return e.getLocalizedMessage(); }

			// This path is what onPostExecute tests for existence.
			return outputFile.getAbsolutePath();
		}

		@Override
		public final void onPostExecute(Object resultObject) {
			final String result = (String) resultObject;
			super.onPostExecute(result);
			// Success is judged by the file existing. On failure the result is an exception
			// message, which is not an existing path, so it is shown as an alert.
			boolean success = new File(result).exists();
			if (success) { fileLength = outputFile.length(); uploadImage(); }
			else utils.showAlert(result);

		}
		}

	/**
	 * Uploads only with a signed-in cloud session and a connection; each failed check shows an
	 * alert and nothing is sent.
	 */
	public final void uploadImage() {
		if (cloud.signedIn) {
			if (!utils.isOffline()) {
				final StorageReference imageRef = cloud.createFetcher(note);
				utils.showLoading();
				InputStream inputStream;
				try {
					inputStream = new FileInputStream(outputFile);
					UploadTask uploadTask = imageRef.putStream(inputStream);
					// MessageDisplayHelper gets the storage reference for the follow-up task, and
					// UploadResultListener gets the final outcome. The loading indicator is
					// dismissed in this method only when the file cannot be opened.
					uploadTask.continueWithTask(new MessageDisplayHelper(this, imageRef)).
						addOnCompleteListener(new UploadResultListener(this));
				} catch (FileNotFoundException e) {
					utils.dismissLoading();
					utils.showAlert(e.getLocalizedMessage());
				}
			} else {
				utils.showAlert("Not Connection Try again");
			}
		} else {
			utils.showAlert("Not Signed in");
		}

	}

    /**
     * Starts this screen in note mode. FLAG_ACTIVITY_NEW_TASK allows callers to pass a context
     * that is not an activity.
     */
    public static void start(Context context, NoteNk note) {
        Intent intent = new Intent(context, ImageChoseCropAct.class);
        intent.putExtra("note_id", note.id);
        intent.putExtra("note", note);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {        
			// The picked image arrives as data.getData(); a cancel or missing data reopens the
			// source dialog.
			case 123:
				if (resultCode != Activity.RESULT_CANCELED && data != null) {
					final CropImageView cropImageView = findViewById(R.id.ivDpSet);
					cropImageView.setImageUriAsync(data.getData());
					showCropControls();
				} else {
					utils.showToast("Cancelled !!", 1);
					showSourcePicker();
				}
				break;
            // Here the image is read from cameraFile rather than from the result intent, and any
            // result other than RESULT_OK reopens the source dialog.
            case 143:
                if (resultCode != RESULT_OK) {
					utils.showToast("Cancelled !!", 1);
					showSourcePicker();
				}
                else {
                    final CropImageView cropImageView = findViewById(R.id.ivDpSet);
                    cropImageView.setImageUriAsync(Uri.fromFile(cameraFile));
					showCropControls();
				}
                break; }
    }
}
