/*
 * Builds a vertical list of six welfare entries taken from the shared ad matrix list and opens the
 * tapped entry's link in WebActivity. initData slices the list, creates the adapter and installs
 * the click handler. onCreateView binds the ButterKnife fields to the inflated view, and
 * onDestroyView releases that binding.
 */
package com.brisatia.spxj.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.matrix.MadsListEntity;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ui.activity.WebActivity;
import com.brisatia.spxj.ui.adapter.FuliAdapter;
import com.brisatia.spxj.ui.base.BaseFragment;

import java.util.List;

/**
 * List of welfare entries taken from the shared ad matrix list; tapping one opens its link in
 * WebActivity.
 */
public class FuliFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getContentId() {
        return R.layout.fragment_fuli;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // subList(9, 15) is a view of indexes 9 through 14, six entries, backed by AdMatrixList;
        // it throws IndexOutOfBoundsException if that list holds fewer than 15 entries.
        List<MadsListEntity.DataBean> dataBeans = AD.AdMatrixList.subList(9, 15);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        FuliAdapter  fuliAdapter = new FuliAdapter(getContext(),dataBeans);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(fuliAdapter);

        fuliAdapter.setOnLockListener(new FuliAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes the six-entry slice, so position 0 is entry 9 of AdMatrixList.
                String links = dataBeans.get(position).getLinks();
                Intent intent = new Intent(getContext(), WebActivity.class);
                // flg 3 is sent here together with an explicit url extra, whereas the policy links
                // send only a title and flg.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("flg", 3);
                intent.putExtra("title", "免费领福利");
                intent.putExtra("url", links);
                startActivity(intent);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
