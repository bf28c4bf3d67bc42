/*
 * Lists tasks from hot-activity entries as rows with a title, a subtitle and a status button, and
 * opens the task's web page when the button is tapped. onCreateViewHolder inflates the task row
 * and binds its fields; onBindViewHolder fills them from the entry at the position, styles the
 * button from the entry's status and sets the button's click listener. Status 2 leaves the button
 * inert. The list given to the constructor is read directly for every bind and for the item count.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class HotTaskRecyclerViewAdapter extends RecyclerView.Adapter<HotTaskRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    private List<HotActivityRefactorBean.DataBean> mHotEventsList;
    /**
     * Replaced on every bind, so it refers to the last bound entry rather than any particular row.
     */
    private HotActivityRefactorBean.DataBean mListBean;
    private LayoutInflater mLayoutInflater;
    private List<ImageView> mImageViewList = new ArrayList<>();

    public HotTaskRecyclerViewAdapter(Context context, List<HotActivityRefactorBean.DataBean> data) {
        this.mContext = context;
        this.mHotEventsList = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_task_list, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        mListBean = mHotEventsList.get(position);
        // Returns early on a null entry; the recycled row keeps its previous text, button style
        // and listener.
        if (null == mListBean) {
            return;
        }
        String eventTitle = mListBean.getActivityName();
        String eventContent = mListBean.getActivitySubName();
        String eventUrl = mListBean.getActivityUrl();
        long activityId = mListBean.getId();
        int status = mListBean.getStatus();
        // An empty title or subtitle clears its text.
        if (!TextUtils.isEmpty(eventTitle)) {
            holder.mTvEventTitle.setText(eventTitle);
        } else {
            holder.mTvEventTitle.setText("");
        }
        if (!TextUtils.isEmpty(eventContent)) {
            holder.mTvEventContent.setText(eventContent);
        } else {
            holder.mTvEventContent.setText("");
        }
        // Only statuses 0, 1 and 2 are styled; any other value leaves the button as the recycled
        // row last drew it.
        switch (status) {
            case 0:
                holder.mTvBtn.setBackgroundResource(R.mipmap.icon_hot_task_begin_task);
                holder.mTvBtn.setText("");
                holder.mTvBtn.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                holder.mTvBtn.setBackgroundResource(R.mipmap.icon_hot_task_receive_award);
                holder.mTvBtn.setText("领取瓜皮");
                holder.mTvBtn.setTextColor(Color.parseColor("#6be2f3"));
                break;
            case 2:
                holder.mTvBtn.setBackgroundResource(R.mipmap.icon_hot_task_done);
                holder.mTvBtn.setText("已完成");
                holder.mTvBtn.setTextColor(Color.parseColor("#60799b"));
                break;
        }
        // The listener sits on the button, not the whole row, and captures this bind's status,
        // URL, title and id.
        holder.mTvBtn.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Status 2 rows still show the button, but a tap does nothing beyond the double-click
            // check.
            if (2 == status) {
                return;
            }
            Intent webIntent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
            webIntent.putExtra("url", eventUrl);
            webIntent.putExtra("share", false);
            webIntent.putExtra("shareTitle", eventTitle);
            // Same id&status format as the hot-activity list, for example id 3 with status 0 gives
            // 3&status=0.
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
        // mContext has to be an XActivity for this cast; no load starts once it is destroyed.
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
        @BindView(R.id.tv_event_title)
        TextView mTvEventTitle;
        @BindView(R.id.tv_event_content)
        TextView mTvEventContent;
        @BindView(R.id.tv_btn)
        TextView mTvBtn;

        /**
         * Only when bined is true are the three fields bound; onCreateViewHolder always passes
         * true.
         */
        public SimpleAdapterViewHolder(View view, boolean bined) {
            super(view);
            if (bined) {
                KnifeKit.bind(this, view);
            }
        }
    }
}
