/*
 * Keeps the viewer activity's page counter, action-bar subtitle and thumbnail strip in step with
 * the ViewPager. On each selection, it moves the thumbnail highlight from the old index to the new
 * one, refreshing both items, and scrolls the strip. It stores the position in
 * activity.currentPosition so that the next call can detect a backward move.
 */
package com.app.common.images;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ImgViewMainAct activity;
    public final ArrayList files;

    public PageChangeListener(ImgViewMainAct activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // files is used only for its size, which is the total shown after the slash.
        activity.totalPageText.setText("/" + files.size());
        // Positions are zero-based and the label is one-based: position 0 shows 1.
        int currentPageNo = position + 1;
        String pageNumber = Integer.toString(currentPageNo);
        activity.pageNumberText.setText(pageNumber);
        activity.thumbAdapter.refreshItem(activity.thumbAdapter.selected);
        activity.thumbAdapter.selected = position;
        activity.thumbAdapter.refreshItem(position);
        int thumbCount = activity.thumbAdapter.getItemCount();
        String samePageNumber = Integer.toString(currentPageNo);
        activity.pageNumberText.setText(samePageNumber);
        try {
            // A bad index only skips the subtitle.
            activity.setActionSubtitle(new File(activity.imagePaths.get(position)).getName());

        } catch (Exception ignored) {
        }
        // Scrolling to one past the selected index keeps the next thumbnail in view; for example,
        // selecting index 2 scrolls to 3.
        if (currentPageNo <= thumbCount) {
            activity.thumbList.scrollToPosition(currentPageNo);
        }
        // On a backward move, this later scroll overrides the one above. It shows the thumbnail
        // before the selection, or index 0 when the selection is the first page.
        if (activity.currentPosition > position && position > 0) {
            activity.thumbList.scrollToPosition(position - 1);
        } else if (activity.currentPosition > position) {
            activity.thumbList.scrollToPosition(position);
        }
        activity.currentPosition = position;
    }


}
