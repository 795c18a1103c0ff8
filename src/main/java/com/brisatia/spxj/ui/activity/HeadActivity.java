package com.brisatia.spxj.ui.activity;

import com.brisatia.spxj.R;
import com.brisatia.spxj.enevt.LookHeadEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadActivity extends ItemActivity {

    @Override
    protected boolean isLocked() {
        // The row is found by the icon name from the intent, and the lock state comes from the
        // database.
        return mDbController.searchHead(icon).getLock();
    }

    @Override
    protected int getPos() {
        // Sent as the "pos" extra to RewardVideoActivity.
        return 3;
    }

    /**
     * Runs on the main thread because onUnlocked changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookHeadEvent event) {
        mDbController.updateHead(icon);
        onUnlocked();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_head;
    }
}
