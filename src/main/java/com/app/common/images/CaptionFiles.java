/*
 * Locates, reads and creates plain-text caption files that sit beside images. An image's caption
 * is its absolute path plus "_caption.txt", and a folder's caption is a "folder_caption.txt" file
 * inside that folder. readCaption and findCaptionFile look for the image's own caption and its
 * parent folder's caption, then hand any existing file to FileSaver.readText with a listener that
 * reports through CaptionCallback or FileCallback. When neither file exists, or an exception is
 * thrown, they report "Not found any file" at once. createFile and CaptionWriteTask create an
 * empty caption file and report through ImageFileUtils.ResultCallback, with the task doing the
 * write off the main thread.
 */
package com.app.common.images;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.async.CaptionEditDispatcher;
import app.async.CaptionTaskHandler;
import app.zenledor.handlers.MessageActionHandler;
import app.zenledor.handlers.MessageDisplayHelper;
import app.imagecrop.FolderCaptionReadListener;
import app.storage.FileSaver;

public final class CaptionFiles {

    /**
     * Always uses the suffix form, even for a directory, unlike captionFor; for /a/b.jpg it gives
     * /a/b.jpg_caption.txt.
     */
    public static File captionFileOf(File imageFile) {
        String captionPath = imageFile.getAbsolutePath() + "_caption.txt";
        return new File(captionPath);
    }

    public static final class CaptionWriteTask extends AsyncTask<WriteParams,Void,Object> {
        public ImageFileUtils.ResultCallback callback;

        /**
         * Only the first WriteParams is used. Its callback is kept in the field so that
         * onPostExecute can reach it, and an IOException returns a message string instead of a
         * path.
         */
        @Override
        public final Object doInBackground(WriteParams[] params) {
            CaptionFiles.WriteParams writeParams = params[0];
            File outFile = new File(writeParams.path); callback = writeParams.callback;

            try (FileOutputStream out = new FileOutputStream(outFile)) {
                // Writing zero bytes leaves an empty file, so opening the stream is what makes the
                // file exist.
                byte[] bytes = "".getBytes();
                out.write(bytes); out.close();
            }catch (IOException e) {
                return "Something Went Wrong\n\n"+e.getLocalizedMessage(); }

            return outFile.getAbsolutePath();
        }

        @Override
        public final void onPostExecute(Object result) {
            final String path = (String) result;
            super.onPostExecute(path);
            // On failure the result is the error message rather than a path, so the exists check
            // takes the false branch and that message is passed as the path argument.
            boolean fileExists = new File(path).exists();
            if (fileExists) callback.onResult(true, path);
            else callback.onResult(false, path);
        }
    }

    /**
     * For a directory /a/pics the result is /a/pics/folder_caption.txt; for a plain file it is the
     * same path as captionFileOf.
     */
    public static File captionFor(File file) {
        String captionPath = file.getAbsolutePath() + "_caption.txt";
        if (file.isDirectory()) {
            File folderFile = new File(file, "folder_caption.txt");
            captionPath = folderFile.getAbsolutePath();
        }
        return new File(captionPath);
    }
	
	public static void readCaption(File imageFile, CaptionCallback callback) {
		// A caption file never gets a caption of its own; the caller gets the "It is Caption File"
		// result with nothing read.
		if (imageFile.getName().endsWith("_caption.txt")) {
			callback.onResult(false,false,"It is Caption File","");
			return; }
		try { File imageFileCaption = captionFor(imageFile);
			// For a top-level path getParentFile can return null; captionFor then throws, and the
			// catch reports not found.
			File folderCaption = captionFor(imageFile.getParentFile());
			// When both captions exist, the folder caption is read and FolderCaptionReadListener
			// also receives the image caption file; otherwise only the one that exists is read.
			if (imageFileCaption.exists() && folderCaption.exists()) {
				FileSaver.readText(folderCaption,new FolderCaptionReadListener(imageFileCaption,callback,folderCaption));
			}else
            if (imageFileCaption.exists()) {
				FileSaver.readText(imageFileCaption,new CaptionTaskHandler(callback,imageFileCaption,3));
			} else { 
				if (folderCaption.exists()) {
					FileSaver.readText(folderCaption,new CaptionEditDispatcher(callback,folderCaption,2));
				}else callback.onResult(false,false,"Not found any file","Not found any file");
			}
		} catch (Exception e) {
			callback.onResult(false,false,"Not found any file","Not found any file");
		}
	}
 

    /**
     * The image's own caption takes precedence, and the folder caption is read only when the image
     * caption is missing; every not-found result here passes true as the second flag.
     */
    public static void findCaptionFile(File imageFile, FileCallback callback) {
     
        if (imageFile.getName().endsWith("_caption.txt")) {
            callback.onResult(false,false,"It is Caption File",null);
            return;
        }

        try {
            File imageFileCaption = captionFor(imageFile);
            if (imageFileCaption.exists()) {
                FileSaver.readText(imageFileCaption,new MessageDisplayHelper(callback,imageFileCaption));
            } else {
				final File folder = imageFile.getParentFile();
                // A null parent is checked here rather than left to the catch block.
                if (folder != null) {
                    final File folderCaption = captionFor(folder);
                    if (folderCaption.exists()) {
                        FileSaver.readText(folderCaption,new MessageActionHandler(callback,folderCaption,5));
                    }else callback.onResult(false,true,"Not found any file",null);
                } else callback.onResult(false,true,"Not found any file",null);
            }
        } catch (Exception e) {
            callback.onResult(false,true,"Not found any file",null);
        }
    }

    /**
     * Runs synchronously on the calling thread. An existing file is never overwritten and is
     * reported as a failure.
     */
    public static void createFile(File captionFile, ImageFileUtils.ResultCallback callback) {
        if (captionFile.exists()) {
            callback.onResult(false,"The file name already exists in this folder..");
        } else {
            try (FileOutputStream out = new FileOutputStream(captionFile)) {
                byte[] bytes = "".getBytes();
                out.write(bytes);
                out.close();
                callback.onResult(true, "done");
            } catch (IOException e) {
                callback.onResult(false, "Something Went Wrong\n\n"+e.getLocalizedMessage()); }
        }
    }

    public interface CaptionCallback {
        void onResult(boolean hasFileCaption, boolean hasFolderCaption, String fileCaption, String folderCaption);
    }

	public interface FileCallback {
        void onResult(boolean found, boolean fromFolder, String caption, File captionFile);
    }	
   
	/**
	 * Bundles the target path and callback so both pass to the task as one parameter.
	 */
	public static final class WriteParams {
        public String path;
        public ImageFileUtils.ResultCallback callback;

        public WriteParams(String path, ImageFileUtils.ResultCallback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

	}
