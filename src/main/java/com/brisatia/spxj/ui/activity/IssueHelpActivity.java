/*
 * Feedback screen with a white-themed toolbar, a suggestion box with a live character counter, and
 * a contact box. initWidget styles the toolbar, initClick attaches the text watcher, and
 * onViewClicked handles back and submit. Submitting only checks that the suggestion is non-empty,
 * shows a toast and clears both boxes; nothing is sent anywhere in this code.
 */
package com.brisatia.spxj.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ui.base.BaseActivity;

public class IssueHelpActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife from activity_issue_help before initWidget and
     * initClick use them.
     */
    @BindView(R.id.toolbar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        mOnBack.setImageResource(R.drawable.icon_back_white);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout.setBackgroundResource(R.color.baseColor);
    }

    @Override
    protected void initClick() {
        super.initClick();

        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 150, so 42 characters gives "42/150".
                // Past 150 the counter keeps its last value, and a toast is shown on every further
                // change instead.
                int length = s.toString().length();
                if (length <= 150) {
                    mTvCount.setText(length + "/" + "150");
                } else {
                    Toast.makeText(IssueHelpActivity.this, "200字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.toolbar_onBack, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.btn_commit:
                // Whitespace-only input counts as non-empty, since only emptiness is checked.
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())) {
                    Toast.makeText(IssueHelpActivity.this, "请输入您的建议或遇到的问题", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IssueHelpActivity.this, "问题已反馈，请耐心等待", Toast.LENGTH_SHORT).show();
                    // Both boxes are cleared only after a non-empty submit. Clearing the
                    // suggestion fires the watcher with length 0, which resets the counter to
                    // "0/150".
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
        }
    }
}
