/*
 * Lists community notices in a RecyclerView, showing each title, its time and an unread dot.
 * Tapping a row needs a logged-in user: it marks an unread notice as read on the server and opens
 * the post details. A long press asks for confirmation, then deletes the notice on the server.
 * markedAsRead sends both requests with the token read once in the constructor, changes the local
 * list only after the server answers with code 0, and then rebinds every row. The context must be
 * an XActivity, because toasts and finish go through that cast.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.NoticeCommunityAdapterBean;
import com.ralbero.esports_gambling.bean.NoticeCommunityBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.PostDetailsActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class NoticeCommunityRecyclerViewAdapter extends
        RecyclerView.Adapter<NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder>  {

    /**
     * Shared with the caller; deletions remove entries from this same list.
     */
    private List<NoticeCommunityBean.PageBean.ListBean> mPageList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String mToken;
    private Dialog mDelectNoticeDialog;
    /**
     * Last bound item; onBindViewHolder overwrites it for every row, and the listeners look items
     * up again by position instead of using it.
     */
    private NoticeCommunityBean.PageBean.ListBean pageBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private String mMatchStartData;
    private String mMatchStartTime;

    public NoticeCommunityRecyclerViewAdapter(Activity context, List<NoticeCommunityBean.PageBean.ListBean> list) {
        this.mContext = context;
        this.mPageList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        // User and token are read once here, so a login made later is not seen until a new adapter
        // is built.
        getUserInfo();

    }

    private void getUserInfo() {
        mUserInfoRefactorBean= SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // mToken is left null when no user or token is stored.
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
            mToken = mUserInfoRefactorBean.getToken();

        }
    }

    /**
     * Holder for one notice row; with isItem true its four fields are bound from the row view.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }

       @BindView(R.id.rl_notice_item)
        RelativeLayout mRlNoticeItem;

        @BindView(R.id.tv_point)
        TextView mTvpoint;

        @BindView(R.id.tv_content)
        TextView mTvContnet;

        @BindView(R.id.tv_time)
        TextView mTvTime;

    }

    @Override
    public NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated against parent without attaching, and the holder is kept as the view's
        // tag.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_community_list, parent, false);
        NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder holder = new NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder(v, true);
        v.setTag(holder);
        return holder;

    }

    @Override
    public void onBindViewHolder(NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder holder, int position) {

        pageBean = mPageList.get(position);
        if (pageBean == null) {
            return;
        }
        //标题
        holder.mTvContnet.setText(pageBean.getTitle());

        //时间
        holder.mTvTime.setText(pageBean.getCreateTime());

        // Read items hide the dot and use the muted blue title colour; unread items show the dot
        // with a white title. Both states are set on every bind because holders are reused.
        boolean viewStatus = pageBean.isViewStatus();
        //已读
        if (viewStatus == true) {
            holder.mTvpoint.setVisibility(View.GONE);
            holder.mTvContnet.setTextColor(mContext.getResources().getColor(R.color.blue_89aad8));
        } else {
            holder.mTvpoint.setVisibility(View.VISIBLE);
            holder.mTvContnet.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // The listeners capture position at bind time; after a deletion, notifyDataSetChanged
        // rebinds every row, so the captured positions are refreshed.
        holder.mRlNoticeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rapid repeat taps are dropped before any analytics event or navigation.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                MobclickAgent.onEvent(mContext, "clickMessageDetails");
                // Without a stored user, the tap shows a login prompt and opens LoginActivity
                // instead.
                if (mUserInfoRefactorBean == null) {
                    ((XActivity)mContext).toastShort("请先登录");
                    Intent i = new Intent(
                            mContext,
                            LoginActivity.class);
                    mContext.startActivity(i);
                    return;
                }

                final NoticeCommunityBean.PageBean.ListBean pageBean = mPageList.get(position);
                if (pageBean == null) {
                    return;
                }
                //如果是未读消息
                boolean viewStatus = pageBean.isViewStatus();
                // Only unread notices trigger the mark-as-read call, and details open at once
                // without waiting for the reply, so the dot disappears only after the server
                // confirms.
                if (viewStatus == false) {
                    long id = pageBean.getId();
                    markedAsRead(0, id, pageBean);
                }

                // The details screen receives the notice's user id and article id.
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("user_id",pageBean.getUserId());
                intent.putExtra("comment_id",pageBean.getArticleId());

                mContext.startActivity(intent);

            }
        });

        holder.mRlNoticeItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // A long press follows the same login rule and returns true on every path, so the
                // press is consumed and no click follows it.
                if (mUserInfoRefactorBean == null) {
                    ((XActivity)mContext).toastShort("请先登录");
                    Intent i = new Intent(
                            mContext,
                            LoginActivity.class);
                    mContext.startActivity(i);
                    return true;
                }

                final NoticeCommunityBean.PageBean.ListBean listBean = mPageList.get(position);
                if (listBean == null) {
                    return true;
                }
                // Confirming calls markedAsRead with type 1 and closes the dialog; the row leaves
                // the list only when the server reports success.
                mDelectNoticeDialog = new GetDialog().getHintDialog(mContext, "温馨提示", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        long id = listBean.getId();
                        markedAsRead(1, id, listBean);
                        if (mDelectNoticeDialog != null && mDelectNoticeDialog.isShowing()) {
                            mDelectNoticeDialog.dismiss();
                        }
                    }
                },"确定删除消息",true);
                if (mDelectNoticeDialog != null && !mDelectNoticeDialog.isShowing()) {
                    mDelectNoticeDialog.show();
                }
                return true;
            }
        });

    }

    /**
     * 标记为已读（updateType 为 0）或删除（updateType 为 1）
     */
    private void markedAsRead(int updateType, Long id, final NoticeCommunityBean.PageBean.ListBean target) {
        // Sends a GET to updateMsg with the type and a single id as query parameters and the
        // stored token as a header; network errors are only logged.
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/djMessage/updateMsg?updateType="
                + updateType +"&ids="+ id)
                .addHeader("token", mToken).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        NoticeCommunityAdapterBean noticeCommunityAdapterBean = new Gson().fromJson(response, NoticeCommunityAdapterBean.class);
                        // A null parse result stops handling; any other non-zero code is shown as
                        // a toast below.
                        if (noticeCommunityAdapterBean == null) {
                            return;
                        }
                        int code = noticeCommunityAdapterBean.getCode();

                        // Code 0 means success. The item is then looked up by its current index
                        // in the list.
                        if (code == 0) {
                            int index = mPageList.indexOf(target);
                            // The target may already be gone, for example removed by an earlier
                            // reply, and then nothing changes.
                            if (index < 0) {
                                return;
                            }
                            NoticeCommunityBean.PageBean.ListBean pageBean = mPageList.get(index);
                            if (pageBean == null) {
                                return;
                            }
                            // Type 0 sets the stored read flag and type 1 removes the entry; any
                            // other type changes nothing but still triggers a full rebind.
                            if (updateType == 0) {
                                //标记为已读
                                pageBean.setViewStatus(true);
                            } else if (updateType == 1) {
                                //删除数据
                                mPageList.remove(index);
                            }

                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(noticeCommunityAdapterBean.getMsg());
                            // Code 401 clears the stored user, opens LoginActivity while clearing
                            // activities above it, and finishes the current activity.
                            if (noticeCommunityAdapterBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent i = new Intent(
                                        mContext,
                                        LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(i);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                }
        );

    }

    @Override
    public int getItemCount() {

        // Requires the constructor to have been given a non-null list.
        return mPageList.size();

    }

}
