/*
 * Tapping a thumbnail selects its page in the ViewPager and moves the highlight. The previously
 * selected item and the tapped item are both refreshed so each one redraws its selected state.
 */
package com.app.common.images;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    public final ImgViewMainAct.PhotoThumbAdapter owner;
    public final int position;

    public PageClickListener(ImgViewMainAct.PhotoThumbAdapter owner, int position) {
        this.owner= owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.viewPager.setCurrentItem(position);
        owner.refreshItem(owner.selected);
        owner.selected = position;
        owner.refreshItem(position);
    }
}
