/*
 * Shows a list of ad-matrix entries, each row with an icon loaded by Glide and the entry's name,
 * and passes the position of a tapped row to a listener. The caller owns both the list and the
 * listener. onBindViewHolder reads the entry at the bound position and wires the click, and the
 * listener is looked up only when a click happens, so it may be set before or after the rows are
 * bound.
 */
package com.brisatia.spxj.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.matrix.MadsListEntity;

import java.util.List;

/**
 * List of welfare entries: icon and name of each ad-matrix entry; a tap reports its position.
 */
public class FuliAdapter extends RecyclerView.Adapter<FuliAdapter.ViewHolder> {
    private final Context ctx;
    /**
     * The caller's list is kept as given, not copied, so the caller must call a notify method
     * after changing it.
     */
    private final List<MadsListEntity.DataBean> dataBeans;
    private FuliAdapter.OnClickListener listener;

    public FuliAdapter(Context ctx, List<MadsListEntity.DataBean> dataBeans) {
        this.ctx = ctx;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but does not attach, since
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_fuli, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MadsListEntity.DataBean bean = dataBeans.get(position);
        // Glide loads the icon asynchronously into the row's image view, which replaces whatever a
        // recycled row showed before.
        Glide.with(ctx).load(bean.getIcon()).into(holder.mIvIcon);
        holder.mTvName.setText(bean.getAdname());
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void setOnLockListener(FuliAdapter.OnClickListener lockListener) {
        this.listener = lockListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvIcon;
        private final TextView mTvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
