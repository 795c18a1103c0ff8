/*
 * Builds the main screen and keeps exactly one content fragment in fl_content. initWidget wires
 * the four tabs and the two link views to onClick, hides the fourth tab when AD.isShowGoldLayout()
 * is false, starts the float ad and shows the policy dialog while IS_FIRST_START is unset. It then
 * calls onClick on the first tab itself, so a fragment is shown at launch. Each tab click goes
 * through showFragment, which recolors every tab and swaps in a new fragment.
 */
package com.brisatia.spxj;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brisatia.spxj.ad.matrix.MatrixAD;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.ad.util.SharedPreUtils;
import com.brisatia.spxj.ui.activity.IssueHelpActivity;
import com.brisatia.spxj.ui.activity.MianZeActivity;
import com.brisatia.spxj.ui.base.BaseActivity;
import com.brisatia.spxj.ui.dialog.UserPolicyDialog;
import com.brisatia.spxj.ui.fragment.BackdropFragment;
import com.brisatia.spxj.ui.fragment.FuliFragment;
import com.brisatia.spxj.ui.fragment.HeadFragment;
import com.brisatia.spxj.ui.fragment.WallpaperFragment;

/**
 * Tab bar over one fragment at a time, the float ad and the entries to feedback and disclaimer.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fixed order: wallpaper, head, backdrop, fuli. Index 0 is the start tab and index 3 may be
     * hidden; both indexes rely on this order.
     */
    private TextView[] mTabs;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTabs = new TextView[]{findViewById(R.id.tv_wallpaper), findViewById(R.id.tv_head),
                findViewById(R.id.tv_backdrop), findViewById(R.id.tv_fuli)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        if (!AD.isShowGoldLayout()) {
            mTabs[3].setVisibility(View.GONE);
        }
        findViewById(R.id.tv_issue_help).setOnClickListener(this);
        findViewById(R.id.tv_mian_ze).setOnClickListener(this);
        MatrixAD.showFloat(this, findViewById(R.id.iv_float), 16);
        // The stored default is false, so a fresh install sees the dialog on every launch until
        // true is saved under IS_FIRST_START.
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            new UserPolicyDialog(this).show();
        }
        // A direct call rather than a real click; it must follow the filling of mTabs, since
        // showFragment loops over them.
        onClick(mTabs[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wallpaper:
                // A new fragment is made on every click, so tapping the current tab again rebuilds
                // it from scratch.
                showFragment(v, new WallpaperFragment());
                break;
            case R.id.tv_head:
                showFragment(v, new HeadFragment());
                break;
            case R.id.tv_backdrop:
                showFragment(v, new BackdropFragment());
                break;
            case R.id.tv_fuli:
                showFragment(v, new FuliFragment());
                break;
            case R.id.tv_issue_help:
                startActivity(new Intent(this, IssueHelpActivity.class));
                break;
            case R.id.tv_mian_ze:
                startActivity(new Intent(this, MianZeActivity.class));
                break;
        }
    }

    private void showFragment(View tab, Fragment fragment) {
        for (TextView t : mTabs) {
            // Compared by reference, so only the clicked TextView gets baseColor and every other
            // tab turns gray.
            t.setTextColor(t == tab ? getResources().getColor(R.color.baseColor) : Color.GRAY);
        }
        // replace drops whatever fragment fl_content held before adding the new one.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
