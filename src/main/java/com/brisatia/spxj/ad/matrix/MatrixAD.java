/*
 * Shows entries of AD.AdMatrixList, picked by list index pos, either as a popup dialog or as a
 * floating icon that opens an in-app web page. Each entry's astatus decides the outcome: 1 shows
 * it, while 0 and any other value skip the dialog or hide the icon.
 */
package com.brisatia.spxj.ad.matrix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ui.activity.WebTBSActivity;
import com.brisatia.spxj.ui.dialog.TanchuangDialog;
import com.brisatia.spxj.uitls.Logger;

public class MatrixAD {

    public static void showScreen(final Context context, int pos) {
        // Does nothing when the list is null or empty; otherwise pos must be a valid index into
        // it.
        if (AD.AdMatrixList != null && AD.AdMatrixList.size() > 0) {
            final MadsListEntity.DataBean bean = AD.AdMatrixList.get(pos);
            Logger.outPut("debug","bean = " + bean.toString());

            if (bean != null) {
                // Only astatus 1 opens a TanchuangDialog built from the entry; every other status
                // leaves the screen unchanged.
                switch (bean.getAstatus()) {
                    case 0:
                        //不显示
                        break;
                    case 1:
                        //显示
                    {
                        TanchuangDialog tanchuangDialog = new TanchuangDialog(context, bean);
                        tanchuangDialog.show();
                    }
                    break;
                    default:
                        //不显示
                        break;
                }
            }
        }
    }

    public static void showFloat(final Context context, final ImageView imageView, int pos) {
        if (AD.AdMatrixList != null && AD.AdMatrixList.size() > 0) {
            final MadsListEntity.DataBean bean = AD.AdMatrixList.get(pos);
            Logger.outPut("debug","bean = " + bean.toString());

            if (bean != null) {
                // INVISIBLE hides the icon but keeps its layout space.
                switch (bean.getAstatus()) {
                    case 0:
                        //不显示
                        imageView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        //显示
                    {
                        imageView.setVisibility(View.VISIBLE);
                        // Glide loads the entry's icon URL into the view in the background.
                        Glide.with(context).load(bean.getIcon()).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // jtype 0 opens the entry's link in the in-app web page and hides
                                // the icon afterwards; any other jtype makes a tap do nothing.
                                switch (bean.getJtype()) {
                                    case 0:
                                        // 弹出内部网页
                                        Logger.outPut("debug", "bean.getLinks() = " + bean.getLinks());
                                        MatrixAD.openWebAd(context,"每日福利领起来",bean.getLinks());
                                        imageView.setVisibility(View.INVISIBLE);
                                        break;
                                    default:
                                        // 点击广告无操作
                                        break;
                                }
                            }
                        });
                    }
                    break;
                    default:
                        //不显示
                        imageView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * 打开内部广告页面
     * @param context
     * @param title
     * @param url
     */
    public static void openWebAd(Context context,String title,String url){
        Intent intent = new Intent(context, WebTBSActivity.class);
        // NEW_TASK lets this start the page from a Context that is not an Activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // WebTBSActivity reads the "flg", "title" and "url" extras.
        intent.putExtra("flg", 3);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
