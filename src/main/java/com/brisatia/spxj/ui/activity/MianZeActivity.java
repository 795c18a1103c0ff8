/*
 * Disclaimer screen that only styles its toolbar in initWidget and closes when the back icon is
 * tapped. Its layout comes from activity_mian_ze through getContentId.
 */
package com.brisatia.spxj.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ui.base.BaseActivity;

public class MianZeActivity extends BaseActivity {


    @BindView(R.id.toolbar_onBack)
    ImageView toolbarOnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-icon click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        rlToolLayout.setBackgroundResource(R.color.baseColor);
        toolbarTitle.setText("免责声明");
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarOnBack.setImageResource(R.drawable.icon_back_white);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_mian_ze;
    }

    /**
     * Takes no View argument, so the binder calls it without passing the tapped view.
     */
    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        finish();
    }
}
