/*
 * Static checks that classify a File by the lower-cased suffix of its name, plus an existence
 * check and a URI extension lookup passed on to ImageFileUtils.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import com.app.common.images.ImageFileUtils;

import java.io.File;

/**
 * File kinds by name: images, text and PDF files.
 */
public final class FileUtils {

    public static boolean isImageFile(File file) {
        if (file == null) {
            return false;
        }
        // Lower-casing makes the match ignore case, so PHOTO.JPG counts as an image. Only the name
        // is checked, never the content.
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp");
    }

    public static boolean isTextFile(File file) {
        return file != null && file.getName().toLowerCase().endsWith(".txt");
    }

    public static boolean isPdfFile(File file) {
        return file != null && file.getName().toLowerCase().endsWith(".pdf");
    }

    /**
     * The files the recents list keeps: images and PDFs.
     */
    public static boolean isSupportedFile(File file) {
        // A null file gives false, because both checks return false for null.
        return isImageFile(file) || isPdfFile(file);
    }

    /**
     * Unlike the suffix checks, this one asks the file system: directories and missing paths give
     * false.
     */
    public static boolean isValidFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static String getExtension(Context context, Uri uri) {
        return ImageFileUtils.getFileExtension(context, uri);
    }
}
