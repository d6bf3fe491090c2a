package com.app.common.images;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the page counter, the highlighted thumbnail and the subtitle in step with the pager.
 */
public final class PageChangeListener implements o1.b_2.h_2 {
    public final ImgViewMainAct activity;
    public final ArrayList files;

    public PageChangeListener(ImgViewMainAct activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(int position) {
        activity.totalPageText.setText("/" + files.size());
        // position is zero-based. The label shows position + 1, so position 0 with 5 files reads
        // "1" over "/5".
        int currentPageNo = position + 1;
        String convertedValue = Integer.toString(currentPageNo);
        activity.pageNumberText.setText(convertedValue);
        // The old item is redrawn before selected changes, so only one thumbnail stays
        // highlighted.
        activity.thumbAdapter.refreshItem(activity.thumbAdapter.selected);
        activity.thumbAdapter.selected = position;
        activity.thumbAdapter.refreshItem(position);
        int activeTotalPagesCount = activity.thumbAdapter.getItemCount();
        String convertedValue1 = Integer.toString(currentPageNo);
        activity.pageNumberText.setText(convertedValue1);
        try {
            // currentPosition still holds the previous page here. A bad index only skips the
            // subtitle.
            activity.setActionSubtitle(new File(activity.imagePaths.get(activity.currentPosition)).getName());

        } catch (Exception ignored) {
        }
        if (currentPageNo <= activeTotalPagesCount) {
            activity.thumbList.g0(currentPageNo);
        }
        if (activity.currentPosition > position && activity.currentPosition > 0) {
            activity.thumbList.g0(position - 1);
        } else if (activity.currentPosition > position) {
            activity.thumbList.g0(position);
        }
        // Must stay last, because the branches above compare against the previous page.
        activity.currentPosition = position;
    }


}
