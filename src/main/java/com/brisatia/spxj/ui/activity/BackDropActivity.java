/*
 * Backdrop form of ItemActivity. The lock state comes from the stored backdrop row whose icon
 * matches. The reward video is started with pos 4. A LookBackdropEvent, handled on the main
 * thread, updates that row and then saves the image.
 */
package com.brisatia.spxj.ui.activity;

import com.brisatia.spxj.R;
import com.brisatia.spxj.enevt.LookBackdropEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackDropActivity extends ItemActivity {

    @Override
    protected boolean isLocked() {
        return mDbController.searchBackDrop(icon).getLock();
    }

    @Override
    protected int getPos() {
        return 4;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookBackdropEvent event) {
        mDbController.updateBackDrop(icon);
        onUnlocked();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_backdrop;
    }
}
