/*
 * Lists activities in a ListView, showing each one's name, sub-name and a state badge whose
 * background, text and colour depend on the activity's status. getView reuses a row's ViewHolder
 * through the view tag and fills it from the item at the position. It also sets a click listener
 * on the badge that opens WebViewJSCallBackNoCacheActivity with the activity's URL and id. The
 * click does nothing if the activity has status 2 or if NoDoubleClickUtils reports a double click.
 * The list is read on every call, so it must be non-null.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MyFursBean;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class ActivityNewListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Scratch field reassigned on each getView; the click listener uses local copies, because by
     * click time this may point to another row.
     */
    private MyFursBean.ActivityBean mListBean;
    private List<MyFursBean.ActivityBean> mActivityBeanList;


    public ActivityNewListViewAdapter(Activity context, List<MyFursBean.ActivityBean> activityBeanList) {
        mContext = context;
        mActivityBeanList = activityBeanList;
    }

    @Override
    public int getCount() {
        // Both arms yield size(); a null list throws here.
        return mActivityBeanList.size()==0?0:mActivityBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mActivityBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Negative positions map to 0; any other position is returned as the id.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The first use inflates and binds a new row; later calls reuse the holder stored in the
        // tag, so every view below must be reset for the new item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_activity, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mListBean = mActivityBeanList.get(position);

        // A null item skips all updates, so a recycled row keeps the previous item's texts and
        // click listener.
        if (mListBean != null) {
            String activityName = mListBean.getActivityName();
            String activitySubName = mListBean.getActivitySubName();
            String activityUrl = mListBean.getActivityUrl();
            long activityId = mListBean.getId();
            int status = mListBean.getStatus();
            // Empty or null names clear the text so a recycled row does not keep another
            // activity's name.
            if (!TextUtils.isEmpty(activityName)) {
                viewHolder.mTv_activity_name.setText(activityName);
            } else {
                viewHolder.mTv_activity_name.setText("");
            }
            if (!TextUtils.isEmpty(activitySubName)) {
                viewHolder.mTv_subactivity_name.setText(activitySubName);
            } else {
                viewHolder.mTv_subactivity_name.setText("");
            }
            // Status values other than 0, 1 and 2 leave the badge's background, text and colour
            // from whichever row last used this view.
            switch (status) {
                case 0://未参加
                    viewHolder.mTv_state.setBackgroundResource(R.mipmap.icon_hot_task_begin_task);
                    viewHolder.mTv_state.setText("");
                    viewHolder.mTv_state.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 1://马上领取
                    viewHolder.mTv_state.setBackgroundResource(R.mipmap.icon_hot_task_receive_award);
                    viewHolder.mTv_state.setText("领取瓜皮");
                    viewHolder.mTv_state.setTextColor(Color.parseColor("#6be2f3"));
                    break;
                case 2://任务完成
                    viewHolder.mTv_state.setBackgroundResource(R.mipmap.icon_hot_task_done);
                    viewHolder.mTv_state.setText("已完成");
                    viewHolder.mTv_state.setTextColor(Color.parseColor("#60799b"));
                    break;
            }

            // The lambda captures the locals read above, so a click uses the values this row had
            // when it was last bound; each bind replaces the previous listener.
            viewHolder.mTv_state.setOnClickListener(v -> {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A completed activity's badge (status 2) ignores clicks.
                if (2 == status) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", activityUrl);
                intent.putExtra("share", false);
                intent.putExtra("shareTitle", activityName);
                // The id extra also carries the status; for example, id 17 with status 1 becomes
                // "17&status=1".
                intent.putExtra("activityId", activityId+"&status="+status);
                mContext.startActivity(intent);
            });
        }
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_activity_name)
        TextView mTv_activity_name;
        @BindView(R.id.tv_subactivity_name)
        TextView mTv_subactivity_name;
        @BindView(R.id.tv_state)
        TextView mTv_state;


        private ViewHolder(View view) {
            KnifeKit.bind(this, view);
        }
    }
}
