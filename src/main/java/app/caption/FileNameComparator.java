/*
 * Orders files for the gallery by reading the saved sort choice on every comparison: modified-sort
 * choices compare by last-modified time, all others by lower-cased name. Each call also sets the
 * action bar subtitle and writes into the shared one-element descending array whether the choice
 * is a descending variant; the returned order is always ascending.
 */
package app.caption;

import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.FazlBaseAct;

import java.io.File;
import java.util.Comparator;

import app.dialog.AppPrefs;

public final class FileNameComparator implements Comparator<File> {
    public final ImageGalleryAct activity;
    public final boolean[] descending;

    public FileNameComparator(ImageGalleryAct activity, boolean[] descending) {
        this.activity = activity;
        this.descending = descending;
    }

    @Override
    public int compare(File file1, File file2) {
        FazlBaseAct activity = this.activity;
        boolean[] descending = this.descending;

        AppPrefs prefs = activity.prefs;
        // When nothing is stored, the by-name label is the default, so an unset preference sorts
        // by name.
        String sortBy = AppPrefs.mainPrefs.getString("SortFileGallery", prefs.context.getString(R.string.action_sort_by_name));

        activity.setActionSubtitle(sortBy);

        // record whether the chosen order is descending
        if (sortBy.contains(activity.utils.getStringResource(R.string.action_sort_by_name))) {
            descending[0] = sortBy.equals(activity.utils.getStringResource(R.string.action_sort_by_name_dsc));
        } else if (sortBy.contains(activity.utils.getStringResource(R.string.action_sort_by_modified))) {
            descending[0] = sortBy.equals(activity.utils.getStringResource(R.string.action_sort_by_modified_dsc));

            // Oldest first: timestamps 100 and 200 give a negative result whatever descending[0]
            // holds.
            return Long.compare(file1.lastModified(), file2.lastModified());
        }

        String name1 = String.valueOf(file1.getName().toLowerCase()),
               name2 = file2.getName().toLowerCase();

        return name1.compareTo(name2);
    }
}
