/*
 * Shows invitation reward tiers in a ListView, one row per InvitePrizeBean, with a button whose
 * label, background and click action follow the tier's claim state. A claimable tier sends an HTTP
 * request that claims the award. On success a local "inviteInfo" broadcast lets the host refresh.
 * A tier not yet reached opens a WeChat share of the invite link, carrying the cached user's
 * account and invite code. An auth error from the claim clears the cached user, opens login and
 * finishes the host activity.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GeneralRefactorBean2;
import com.ralbero.esports_gambling.bean.InvitePrizeBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsNewActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.wxapi.WXShareHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import q.rorbin.badgeview.QBadgeView;

public class InviteFriendListViewAdapter extends BaseAdapter{
    private Context mContext;
    private List<InvitePrizeBean> mInvitePrizeBeanList;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private IWXAPI mWxapi;
    private String mShareUrl;
    /**
     * Holds the most recently parsed claim response; it is written only in the network callback.
     */
    private GeneralRefactorBean2 generalBean;
    public InviteFriendListViewAdapter(Activity context, List<InvitePrizeBean> invitePrizeBeanList, IWXAPI Wxapi, String shareUrl) {
        this.mInvitePrizeBeanList = invitePrizeBeanList;
        this.mContext = context;
        // The user info is read once at construction, so a share click needs it to be non-null and
        // to carry data.
        this.mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        this.mWxapi = Wxapi;
        this.mShareUrl = shareUrl;

    }
    @Override
    public int getCount() {
        return mInvitePrizeBeanList.size() == 0 ? 0 : mInvitePrizeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInvitePrizeBeanList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id; negative positions map to 0.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and given a holder in their tag; recycled rows reuse the holder
        // stored there.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invite_prize, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InvitePrizeBean bean = mInvitePrizeBeanList.get(position);
        // A null entry leaves a recycled row showing whatever it displayed before.
        if (bean != null) {
            holder.mTv_prize.setText(bean.getPrize());
            // isGetPrize value 2 means claimed, 1 means claimable, and any other value means the
            // condition is not reached yet.
            if (bean.getIsGetPrize() == 2) {//已经领取奖励
                holder.mTv_get_prize.setText("已领取");
                holder.mTv_get_prize.setBackgroundResource(R.drawable.shape_invite_not_has_prize);
            } else if (bean.getIsGetPrize() == 1) {//未领取奖励
                holder.mTv_get_prize.setText("领取奖励");
                holder.mTv_get_prize.setBackgroundResource(R.drawable.shape_invite_has_prize);
            } else {//达不到条件
                holder.mTv_get_prize.setText("去完成");
                holder.mTv_get_prize.setBackgroundResource(R.drawable.shape_invite_go_to_prize);
            }
            // The listener uses the bean captured when this row was bound; on a claimed tier the
            // button does nothing.
            holder.mTv_get_prize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsGetPrize() != 2) {//不为已经领取状态
                        if (bean.getIsGetPrize() == 1) {//为未领取奖励状态
                            getInvitePrize(bean);
                        } else {//达不到条件去完成
                            String inviteCode = mUserInfoRefactorBean.getData().getInviteCode();
                            String userName = mUserInfoRefactorBean.getData().getAccount();
                            MobclickAgent.onEvent(mContext, "clickCircleShare");
                            // Shares mShareUrl through the helper, with a description built from
                            // the account name and the invite code.
                            WXShareHelper.shareToWXSceneSession(mContext, mWxapi, mShareUrl, "邀请好友", "来自" + userName + "的邀请，邀请码" + inviteCode, 1);
                        }
                    }
                }
            });

            // A new badge view is created on every bind. A one-person tier shows the single head
            // image instead. Larger tiers show the head group, with a badge on the people-count
            // label giving the required number, e.g. 3.
            QBadgeView qBadgeView = new QBadgeView(mContext);
            if (bean.getPeopleCount() == 1) {
                holder.mFl_head.setVisibility(View.GONE);
                holder.mIv_head2.setVisibility(View.VISIBLE);
            } else {
                holder.mFl_head.setVisibility(View.VISIBLE);
                holder.mIv_head2.setVisibility(View.GONE);
                qBadgeView.bindTarget(holder.mTv_people_count).setBadgeNumber(bean.getPeopleCount());
            }
        }

        return convertView;
    }

    /**
     * The tier is identified by its required people count, sent as levelId: a 5-person tier
     * requests receiveAward?levelId=5.
     */
    private void getInvitePrize(InvitePrizeBean bean){
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/invite/receiveAward?levelId=" + bean.getPeopleCount())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the row keeps its current state.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        generalBean = new Gson().fromJson(response, GeneralRefactorBean2.class);

                        // Gson returns null for an empty body, and nothing is shown in that case.
                        if (generalBean == null) {
                            return;
                        }
                        // errCode "0" with data true means the award was granted. The adapter does
                        // not change the bean itself, so the broadcast is what lets the screen
                        // reload the tier states.
                        if ("0".equals(generalBean.getErrCode())) {
                            if (generalBean.isData()) {
                                Toast.makeText(mContext, "领奖成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setAction("inviteInfo");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            } else {
                                Toast.makeText(mContext, "未达到领取条件", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mContext,generalBean.getMessage(), Toast.LENGTH_SHORT).show();
                            // An error code containing "auth" logs the user out: the cached user
                            // is cleared, login is opened with CLEAR_TOP, and the context is cast
                            // to InviteFriendsNewActivity and finished, so it must be that
                            // activity.
                            if(generalBean.getErrCode().contains("auth")){
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent mIntent2 = new Intent(mContext, LoginActivity.class);
                                mIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(mIntent2);
                                ((InviteFriendsNewActivity)mContext).finish();
                            }
                        }
                    }
                });
    }

    /**
     * KnifeKit.bind fills these fields through the generated binding class.
     */
    class ViewHolder{
        @BindView(R.id.tv_prize)
        TextView mTv_prize; //奖品
        @BindView(R.id.tv_get_prize)
        TextView mTv_get_prize; //领取奖励
        @BindView(R.id.tv_people_count)
        TextView mTv_people_count;//要求人数
        @BindView(R.id.fl_head)
        FrameLayout mFl_head;
        @BindView(R.id.iv_head2)
        ImageView mIv_head2;
        private ViewHolder(View view) {
            KnifeKit.bind(this, view);
        }
    }
}
