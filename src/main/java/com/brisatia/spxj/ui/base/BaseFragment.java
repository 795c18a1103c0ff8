/*
 * Base for fragments that inflates the layout id from getContentId, binds the annotated views,
 * then calls initData and initWidget in that order.
 */
package com.brisatia.spxj.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getContentId, binds the views, then runs initData and initWidget.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentId(), container, false);
        // Binding comes before the hooks, so the view fields they use are already set.
        ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        return view;
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }
}
