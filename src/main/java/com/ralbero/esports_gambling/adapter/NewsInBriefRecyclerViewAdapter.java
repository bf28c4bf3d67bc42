/*
 * Shows news-in-brief days in a RecyclerView, where each day row holds a date and a vertical
 * timeline of brief items built by hand inside a container. onBindViewHolder fills the date, then
 * inflates one child view per brief item and styles its dashes, background and point by its place
 * in the list and by its hot flag. A share icon on each child first builds a poster dialog with
 * the item's time, content and a QR code, then opens a share dialog. That share dialog is handed
 * the poster dialog and closes it on dismiss. The two dialog fields are shared state, replaced on
 * each share tap.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.NewsInBriefBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.utils.DensityUtil;
import com.ralbero.esports_gambling.utils.QrHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsInBriefRecyclerViewAdapter extends
        RecyclerView.Adapter<NewsInBriefRecyclerViewAdapter.SimpleAdapterViewHolder>  {

    /**
     * Backing list; the constructor replaces this empty list with the caller's list, so
     * getItemCount needs the caller to pass a non-null list.
     */
    private List<NewsInBriefBean.ListBeanX> mNewInBriefList = new ArrayList<NewsInBriefBean.ListBeanX>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    public static final String TAG = "NewsInBriefRecyclerViewAdapter";
    /**
     * Dialogs from the latest share tap; showShareDialog reads mShareShotDialog, so the poster
     * must be created before it.
     */
    private Dialog mShareDialog;
    private Dialog mShareShotDialog;

    public NewsInBriefRecyclerViewAdapter(Context context, List<NewsInBriefBean.ListBeanX> newsInBriefList) {
        this.mContext = context;
        this.mNewInBriefList = newsInBriefList;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    /**
     * Holder for one day row; with isItem true its date and container fields are bound from the
     * row view, otherwise they stay null.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }

        @BindView(R.id.tv_date)
        TextView mTvDate;

       @BindView(R.id.ll_container)
        LinearLayout mLlContainer;

    }

    @Override
    public NewsInBriefRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent without attaching keeps the row layout's own layout params; the
        // holder is also stored as the view's tag.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_in_brief, parent, false);
        NewsInBriefRecyclerViewAdapter.SimpleAdapterViewHolder holder = new NewsInBriefRecyclerViewAdapter.SimpleAdapterViewHolder(v, true);
        v.setTag(holder);
        return holder;

    }

    @Override
    public void onBindViewHolder(NewsInBriefRecyclerViewAdapter.SimpleAdapterViewHolder holder, int position) {

        // With no data, or with a null day bean below, the recycled holder keeps whatever it
        // showed before.
        if (mNewInBriefList == null || mNewInBriefList.size() <= 0) {
            return;
        }

        NewsInBriefBean.ListBeanX bean = mNewInBriefList.get(position);
        if (bean == null) {
            return;
        }

        //设置时间
        String date = bean.getCreateDate();
        // An empty date leaves the previous binding's date text in place, since the text is only
        // set when a date is present.
        if (!TextUtils.isEmpty(date)) {
            holder.mTvDate.setText(date);
        }

        // Only the pass where i equals position does work, so the row is filled once from this
        // position's bean.
        for (int i = 0; i < mNewInBriefList.size(); i++) {
            if (i == position) {
                //设置当前数据
                holder.mLlContainer.removeAllViews();

                // Children from an earlier binding were removed just above, so a day with no items
                // leaves the container empty.
                List<NewsInBriefBean.ListBeanX.ListBean> list = bean.getList();
                if (list == null || list.size() <= 0) {
                    return;
                }
                for (int j = 0; j < list.size(); j++) {
                    // Inflated with no parent, so the child layout's root layout attributes are
                    // ignored and addView below supplies the container's default params.
                    View view = mLayoutInflater.inflate(R.layout.item_news_in_brief_container, null);
                    NewsInBriefBean.ListBeanX.ListBean mContainerBean = list.get(j);
                    // A null item ends the whole bind, so later items of this day are not added
                    // either.
                    if (mContainerBean == null) {
                        return;
                    }
                    //子布局
                    LinearLayout mLl_consulation_item = view.findViewById(R.id.ll_consulation_item);
                    RelativeLayout mRl_item = view.findViewById(R.id.rl_item);
                    LinearLayout ll_dash_line_vertical = view.findViewById(R.id.ll_dash_line_vertical);
                    View view_dash_line_vertical_top = view.findViewById(R.id.view_dash_line_vertical_top);
                    View view_dash_line_vertical_middle = view.findViewById(R.id.view_dash_line_vertical_middle);
                    View view_dash_line_vertical_bottom = view.findViewById(R.id.view_dash_line_vertical_bottom);
                    ImageView iv_point = view.findViewById(R.id.iv_point);
                    TextView mTv_time = view.findViewById(R.id.tv_time);
                    TextView mTv_content = view.findViewById(R.id.tv_content);
                    ImageView iv_share = view.findViewById(R.id.iv_share);

                    //如果是第一条虚线高亮点隐藏，如果不是第一条虚线高亮点显示
                    if (j == 0) {
                        // The first item's top dash is invisible but still takes space, which
                        // keeps its point aligned with the later items.
                        view_dash_line_vertical_top.setVisibility(View.INVISIBLE);
                    } else {
                        view_dash_line_vertical_top.setVisibility(View.VISIBLE);
                    }
                    //如果是最后一条，底部虚线隐藏
                    if (list.size() - 1 == j) {
                        // The last item's bottom dash is GONE, so the timeline ends at its point;
                        // a single item gets both the hidden top and the removed bottom.
                        view_dash_line_vertical_bottom.setVisibility(View.GONE);
                    } else {
                        view_dash_line_vertical_bottom.setVisibility(View.VISIBLE);
                    }
                    //设置圆角矩形
                    if (j == 0) {
                        // Background by place: for three items j=0 gets top, j=1 middle and j=2
                        // bottom; a lone item takes the top image because the first test wins.
                        mLl_consulation_item.setBackgroundResource(R.mipmap.icon_showdown_top);
                    } else if (list.size() - 1 == j) {
                        mLl_consulation_item.setBackgroundResource(R.mipmap.icon_showdown_bottom);
                    } else {
                        mLl_consulation_item.setBackgroundResource(R.mipmap.icon_showdown_middle);
                    }
                    //设置点
                    if (mContainerBean.getIsHot() == 0) {
                        //非头条
                        iv_point.setImageResource(R.mipmap.icon_non_key);
                    } else {
                        // Any non-zero hot flag picks the key point image.
                        iv_point.setImageResource(R.mipmap.icon_key);
                    }
                    //设置时间
                    String time = mContainerBean.getInformationDate();
                    // Children are freshly inflated, so an empty time or content keeps the
                    // layout's default text.
                    if (!TextUtils.isEmpty(time)) {
                        mTv_time.setText(time);
                    }

                    //设置内容
                    final String content = mContainerBean.getContentBrief();
                    if (!TextUtils.isEmpty(content)) {
                        mTv_content.setText(content);
                    }

                    // Date and time are joined with no separator for the poster, and copied into
                    // finals so the click listener can use them.
                    final String itemTime = date + time;
                    final int finalPosition = position;
                    final int finalJ = j;
                    iv_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Log.d(TAG, "position === " + finalPosition + " /// j === " + finalJ);
                            //1. 生成分享海报
                            showShareShotDialog( itemTime, content);
                            //2. 调用showShareDialog()弹出分享框
                            showShareDialog();
                        }
                    });

                    holder.mLlContainer.addView(view);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mNewInBriefList.size();
    }

    /**
     * Builds a new share dialog on every call through GetDialog, passing the poster dialog built
     * just before and a BaseUiListener bound to the context.
     */
    private void showShareDialog() {
        BaseUiListener baseUiListener = new BaseUiListener(mContext);
        mShareDialog = new GetDialog().getShareShotDialog(mContext, baseUiListener, mShareShotDialog);
        mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Closing the share sheet also closes the poster, so the two leave the screen
                // together.
                if (mShareShotDialog != null && mShareShotDialog.isShowing()) {
                    mShareShotDialog.dismiss();
                }
            }
        });
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    /**
     * 生成分享海报Dialog
     */
    private void showShareShotDialog(String dialogTime, String dialogContent) {
        // Anonymous Dialog whose onCreate runs on the first show; it inflates the poster layout
        // and fills it from dialogTime and dialogContent captured here.
        mShareShotDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle) {

            public ImageView mIvQRCode;

            LinearLayout layout;
            public TextView mTvDialogTime;
            public TextView mTvDialogContent;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = LayoutInflater.from(NewsInBriefRecyclerViewAdapter.this.mContext);
                View view = inflater.inflate(R.layout.dialog_share_shot, null, false);

                mTvDialogTime = view.findViewById(R.id.tv_dialog_time);
                mTvDialogContent = view.findViewById(R.id.tv_dialog_content);
                mIvQRCode = view.findViewById(R.id.iv_QR_code);


                mTvDialogTime.setText(dialogTime);
                mTvDialogContent.setText(dialogContent);

                //设置二维码
                try {
                    // The QR bitmap encodes the configured download address at 85dp square
                    // converted to pixels; any failure is printed, and the poster still shows with
                    // an empty image.
                    Bitmap bitmap = QrHelper.generateQRCodeFromString(AppConfig.APP_DOWNLOAD_URL, DensityUtil.dip2px(NewsInBriefRecyclerViewAdapter.this.mContext, 85),
                            DensityUtil.dip2px(NewsInBriefRecyclerViewAdapter.this.mContext, 85));
                    mIvQRCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setContentView(view);

                // The window is read through the field, which already holds this dialog because
                // show runs only after the assignment; it is placed at the bottom at full width.
                Window dialogWindow = mShareShotDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;// 新位置Y坐标
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度

                dialogWindow.setAttributes(lp);
            }

        };
        // The check always passes right after construction, so show triggers the onCreate above.
        if (mShareShotDialog != null && !mShareShotDialog.isShowing()) {
            mShareShotDialog.show();
        }
    }


}
