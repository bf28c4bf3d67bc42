/*
 * Shows a list of hot-activity entries as rows with an image, a title and a start～end date range,
 * and opens a web page for an entry when its row is tapped. onCreateViewHolder inflates a row and
 * binds its view fields through the holder; onBindViewHolder then fills those fields from the
 * entry at the position and installs the click listener. The list passed to the constructor is
 * read on every bind and count, so the caller changes it and notifies the adapter.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralbero.esports_gambling.bean.HotActivityRefactorBean;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HotActivityRecyclerViewAdapter extends RecyclerView.Adapter<HotActivityRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    private List<HotActivityRefactorBean.DataBean> mHotEventsList;
    /**
     * Overwritten by every bind, so it only ever holds the most recently bound entry.
     */
    private HotActivityRefactorBean.DataBean mListBean;
    private LayoutInflater mLayoutInflater;
    private List<ImageView> mImageViewList = new ArrayList<>();

    public HotActivityRecyclerViewAdapter(Context context, List<HotActivityRefactorBean.DataBean> data) {
        this.mContext = context;
        // The caller's list is kept by reference, so later changes to it show up here once the
        // adapter is notified.
        this.mHotEventsList = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_events_list, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        mListBean = mHotEventsList.get(position);
        // A null entry returns early, leaving a recycled row with the text, image and click
        // listener of whatever it last showed.
        if (null == mListBean) {
            return;
        }
        String eventTitle = mListBean.getActivityName();
        String subTitle = mListBean.getActivitySubName();
        String eventUrl = mListBean.getActivityUrl();
        long activityId = mListBean.getId();
        int status = mListBean.getStatus();
        String eventStartTime = mListBean.getBeginTime();
        if (!TextUtils.isEmpty(eventStartTime)) {
            // Keeps the first ten characters, so a value shaped like yyyy-MM-dd HH:mm:ss becomes
            // yyyy-MM-dd; a non-empty value shorter than ten characters throws.
            eventStartTime = eventStartTime.substring(0, 10);
        }
        String eventEndTime = mListBean.getEndTime();
        if (!TextUtils.isEmpty(eventEndTime)) {
            eventEndTime = eventEndTime.substring(0, 10);
        }
        String activityImageUrl = mListBean.getImageUrl();
        holder.mTvEventTitle.setText(eventTitle);
        holder.mTvEventContent.setText(eventStartTime + "～" + eventEndTime);
        loadImage(activityImageUrl, holder.mIvEvemtIcon);
        // The listener captures this bind's local values, not mListBean, which later binds
        // replace.
        holder.itemView.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Intent webIntent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
            webIntent.putExtra("url", eventUrl);
            webIntent.putExtra("share", false);
            webIntent.putExtra("shareTitle", eventTitle);
            // Packs id and status into one string, for example id 7 and status 1 give 7&status=1.
            webIntent.putExtra("activityId", activityId + "&status=" + status);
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
        // mContext must be an XActivity or the cast throws; loads are skipped once that activity
        // is destroyed.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext).load(url).placeholder(R.mipmap.icon_head_portrait_defaul).error(R.mipmap.icon_head_portrait_defaul).into(head);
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
        TextView mTvEventTitle;
        @BindView(R.id.tv_event_content)
        TextView mTvEventContent;

        public SimpleAdapterViewHolder(View view, boolean bined) {
            super(view);
            if (bined) {
                KnifeKit.bind(this, view);
            }
        }
    }
}
