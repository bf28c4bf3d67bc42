/*
 * Lists hot events as rows with a picture, a labelled title and a labelled time range, and opens a
 * shareable web page for an event when its row is tapped. Rows are inflated and bound once in
 * onCreateViewHolder; onBindViewHolder reads the entry at the position, fills the row and captures
 * the values the click needs. The caller-owned list given to the constructor drives both the item
 * count and every bind.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.HotEventsRefactorBean;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HotEventsRecyclerViewAdapter extends RecyclerView.Adapter<HotEventsRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context                               mContext;
    private List<HotEventsRefactorBean.DataBean> mHotEventsList;
    /**
     * Holds only the entry of the latest bind; each onBindViewHolder call replaces it.
     */
    private HotEventsRefactorBean.DataBean mListBean;
    private LayoutInflater                        mLayoutInflater;
    private List<ImageView>                       mImageViewList = new ArrayList<>();

    public HotEventsRecyclerViewAdapter(Context context, List<HotEventsRefactorBean.DataBean> data) {
        this.mContext = context;
        this.mHotEventsList = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the hot-activity list, inflated without attaching since
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_events_list, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        mListBean = mHotEventsList.get(position);
        // A null entry stops the bind, so the recycled row keeps its earlier content and listener.
        if (null == mListBean) {
            return;
        }
        String eventTitle = mListBean.getActivityName();
        String eventStartTime = mListBean.getBeginTime();
        String eventEndTime = mListBean.getEndTime();
        String eventContent = mListBean.getActivityContent();
        String activityImageUrl = mListBean.getPictureUrl();
        String eventUrl = mListBean.getAppUrl();
        String eventShareUrl = mListBean.getWebsiteUrl();
        String eventShareImageUrl = mListBean.getPicturePopUrl();
        long activityId = mListBean.getId();
        holder.mTvEventTitle.setText("活动标题：" + eventTitle);
        // Begin and end times are shown untrimmed; a null one appears as the text null.
        holder.mTvEventContent.setText("活动时间：" + eventStartTime + "-" + eventEndTime);
        loadImage(activityImageUrl, holder.mIvEvemtIcon);
        // The lambda closes over this bind's locals, so each row opens its own event even after
        // mListBean moves on.
        holder.itemView.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Intent webIntent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
            webIntent.putExtra("url", eventUrl);
            // Unlike the hot-activity rows, sharing is on, and the share URL, title, content and
            // logo come from the same entry.
            webIntent.putExtra("share", true);
            webIntent.putExtra("shareUrl", eventShareUrl);
            webIntent.putExtra("shareTitle", eventTitle);
            webIntent.putExtra("shareContent", eventContent);
            webIntent.putExtra("shareLogoUrl", eventShareImageUrl);
            // Only the entry whose id equals 28 gets an extra parameter holding
            // AppTools.getVersion().
            if (28 == activityId) {
                webIntent.putExtra("parameter", AppTools.getVersion());
            }
            mContext.startActivity(webIntent);
        });
    }

    /**
     * 加载头像或背景
     *
     * @param url  地址
     * @param head 头像的imgView
     */
    private void loadImage(String url, ImageView head) {
        // Casts mContext to XActivity, and skips the Glide load after that activity is destroyed.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .into(head);
        }
    }

    @Override
    public int getItemCount() {
        return mHotEventsList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_event_icon)
        ImageView mIvEvemtIcon;
        @BindView(R.id.tv_event_title)
        TextView  mTvEventTitle;
        @BindView(R.id.tv_event_content)
        TextView  mTvEventContent;

        public SimpleAdapterViewHolder(View view, boolean bined) {
            super(view);
            if (bined) {
                KnifeKit.bind(this, view);
            }
        }
    }
}
