package com.brisatia.spxj.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brisatia.spxj.ad.helper.RewardVideoHelper;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.ad.util.Tool;

/**
 * Translucent host of the reward video; the helper finishes it on close or error, so the screen
 * that started it stays alive.
 */
public class RewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing.
        int pos = getIntent().getIntExtra("pos", 0);
        // The helper gets the application context, and this activity is passed to each load.
        RewardVideoHelper helper = RewardVideoHelper.create(getApplicationContext());
        // Any AD_SHOW_TYPE other than PANGOLIN goes to the Tencent loader.
        if (Constants.AD_SHOW_TYPE == Constants.PANGOLIN) {
            helper.loadRewardVideoPangolin(this, pos);
        } else {
            helper.loadRewardVideoTencent(this, pos);
        }
        // Without an ad the helper posts the event at once and leaves its activity open.
        if (!Tool.isDatePass()) {
            finish();
        }
    }
}
