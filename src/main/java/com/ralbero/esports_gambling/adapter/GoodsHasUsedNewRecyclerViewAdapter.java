/*
 * Fills each row of a list of redeemed goods from a shared list of UseBean items. Each row shows
 * one contact block, chosen by which of the bean's fields are present, plus a status label and an
 * action button whose text depends on proStatus. The button's click handler branches on its own
 * text: a pending exchange can be withdrawn through a confirm dialog that calls reBackGood, and
 * most other rows open an order-details dialog. When reBackGood gets certain replies, it rewrites
 * that row's status in place and then calls requestAccount to refresh the cached user record.
 * Replies whose error code contains "auth" clear the stored user and start LoginActivity.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GoodsHasUseRefactorBean;
import com.ralbero.esports_gambling.bean.GoodsOrderDetailsBean;
import com.ralbero.esports_gambling.bean.RevokeGoodsRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * =====================================================
 * 描    述： 已兑换商品Adapter
 * =====================================================
 */
public class GoodsHasUsedNewRecyclerViewAdapter extends RecyclerView.Adapter<GoodsHasUsedNewRecyclerViewAdapter.SimpleAdapterViewHolder> {
    /**
     * Must be an XActivity: it is cast to one for the destroyed check, for toasts and for finish,
     * and it also starts LoginActivity.
     */
    private Context mContext;

    /**
     * Kept by reference, not copied, so the rows show whatever the caller puts in this list.
     * reBackGood also edits it in place, and the caller must notify the adapter after its own
     * changes.
     */
    private List<GoodsHasUseRefactorBean.UseBean> mGoodsHasUsedList;
    private GoodsOrderDetailsBean mGoodsOrderDetailsBean;
    private RevokeGoodsRefactorBean mRevokeGoodsRefactorBean;
    /**
     * Read once from SharedInfoRefactor at construction; requestAccount takes the token from it
     * and then replaces it with each successfully refreshed record.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Holds only the most recently built details dialog, so that dialog's close listener can reach
     * and dismiss it.
     */
    private Dialog mGoodsDetailsDialog;
    /**
     * Holds the withdraw-confirm dialog in the same way; it is overwritten each time a withdraw is
     * started.
     */
    Dialog mDeleteDialog;

    public GoodsHasUsedNewRecyclerViewAdapter(Context context, List<GoodsHasUseRefactorBean.UseBean> beanList) {
        mContext = context;
        mGoodsHasUsedList = beanList;
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_has_used_list, parent, false);
        // Passing true makes the holder run KnifeKit.bind, so every bound field is filled before
        // onBindViewHolder uses it.
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        // position comes from RecyclerView and indexes the list directly; a null entry returns
        // before any view is touched.
        final GoodsHasUseRefactorBean.UseBean useBean = mGoodsHasUsedList.get(position);
        if (useBean == null) return;
        useBean.getUserId();
        useBean.getProductId();
        int proStatus = useBean.getProStatus();
        String productSource = useBean.getSource();
        String orderSn = useBean.getSn();
        String LOLArea = useBean.getLolArea();
        String QQ = useBean.getQQ();
        String steamId = useBean.getSteam();
        String exchangeTime = useBean.getCreateTime();
        int usedAmount = useBean.getUsedAmount();
        String productImage = useBean.getUrl();
        String productName = useBean.getProductName();
        String mobile = useBean.getMobile();

        holder.mTvGoodSource.setText(productSource);
        holder.mTvExchangeTime.setText(exchangeTime);
        // The empty-string prefix turns the count into text; passing the int alone to setText
        // would be read as a string resource id.
        holder.mTvGoodAmount.setText("" + usedAmount);
        holder.mTvOrderNumber.setText(orderSn);
        holder.mTvGoodName.setText(productName);
        // Exactly one contact block is chosen, in this order: LOLArea (shown together with the QQ
        // row), then steamId, then QQ alone, and otherwise the phone row. Each branch sets all
        // four blocks' visibility because holders are recycled. For example, a row with both
        // steamId and QQ set and no LOLArea shows only the steamId block.
        if (!TextUtils.isEmpty(LOLArea)) {

            // Keeps the text after the first colon, so "ab:cd" gives "cd". With no colon, indexOf
            // returns -1, the start becomes 0 and the whole string is kept.
            String areaName = LOLArea.substring(LOLArea.indexOf(":") + 1, LOLArea.length());

            holder.mLlLolArea.setVisibility(View.VISIBLE);
            holder.mLlSteamId.setVisibility(View.GONE);
            holder.mLlQQ.setVisibility(View.VISIBLE);
            holder.mLl_Phone.setVisibility(View.GONE);
            holder.mTvLolArea.setText(areaName);
            // The else branch clears text that a recycled holder may still carry from an earlier
            // row.
            if (!TextUtils.isEmpty(QQ)) {
                holder.mTvQQ.setText(QQ);
            } else {
                holder.mTvQQ.setText("");
            }
        } else if (!TextUtils.isEmpty(steamId)) {
            //                steam
            holder.mLlLolArea.setVisibility(View.GONE);
            holder.mLlQQ.setVisibility(View.GONE);
            holder.mLlSteamId.setVisibility(View.VISIBLE);
            holder.mLl_Phone.setVisibility(View.GONE);

            holder.mTvSteamId.setText(steamId);
        } else if (!TextUtils.isEmpty(QQ)) {
            holder.mLlLolArea.setVisibility(View.GONE);
            holder.mLlSteamId.setVisibility(View.GONE);
            holder.mLlQQ.setVisibility(View.VISIBLE);
            holder.mLl_Phone.setVisibility(View.GONE);
            holder.mTvQQ.setText(QQ);
        } else {
            holder.mLlLolArea.setVisibility(View.GONE);
            holder.mLlSteamId.setVisibility(View.GONE);
            holder.mLl_Phone.setVisibility(View.VISIBLE);
            holder.mLlQQ.setVisibility(View.GONE);
            // Fallback block: an empty mobile still shows the phone row, with blank text.
            if (!TextUtils.isEmpty(mobile)) {
                holder.mTv_phone.setText(mobile);
            } else {
                holder.mTv_phone.setText("");
            }
        }
        // Skips the image load once the activity is destroyed. The cast here assumes mContext is
        // an XActivity.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext).load(productImage).placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul).centerCrop().into(holder.mIvGoodImage);
        }
        // Reset first so a recycled holder does not keep the previous row's button text. Status 4,
        // and any value outside 0 to 5, leaves the button empty.
        holder.mTvUse.setText("");
        // Status 0 is the only one that offers a withdrawal. Statuses 0 and 1 use a white label; 2
        // to 5 use the #89aad8 color. For statuses 2 and 3 the button repeats the label text,
        // which the click handler uses to ignore taps.
        if (proStatus == 0) {
            holder.mTvUse.setText("撤回兑换");
            holder.mTv_use_state.setText("审核中");
            holder.mTv_use_state.setTextColor(Color.parseColor("#ffffff"));

        } else if (1 == proStatus) {
            holder.mTv_use_state.setText("已兑换");
            holder.mTv_use_state.setTextColor(Color.WHITE);
            holder.mTvUse.setText("订单详情");

        } else if (2 == proStatus) {
            holder.mTv_use_state.setText("拒绝发放");
            holder.mTvUse.setText("拒绝发放");
            holder.mTv_use_state.setTextColor(Color.parseColor("#89aad8"));

        } else if (3 == proStatus) {
            holder.mTv_use_state.setText("已撤回");
            holder.mTvUse.setText("已撤回");
            holder.mTv_use_state.setTextColor(Color.parseColor("#89aad8"));

        } else if (4 == proStatus) {
            holder.mTv_use_state.setText("使用");
            holder.mTv_use_state.setTextColor(Color.parseColor("#89aad8"));

        } else if (5 == proStatus) {
            holder.mTv_use_state.setText("已使用");
            holder.mTv_use_state.setTextColor(Color.parseColor("#89aad8"));
            holder.mTvUse.setText("订单详情");
        }
        holder.mTvUse.setVisibility(View.VISIBLE);
        // The handler compares the button text, not proStatus, so the strings set above and the
        // ones tested here must stay identical.
        holder.mTvUse.setOnClickListener(v -> {
            // Drops a second tap that NoDoubleClickUtils reports as coming too soon after the last
            // one.
            if (NoDoubleClickUtils.isDoubleClick())
                return;
            String txt = holder.mTvUse.getText().toString();
            if ("撤回兑换".equals(txt)) {
                // The confirm listener captures useBean and position from this bind call and
                // passes them to reBackGood.
                mDeleteDialog = new GetDialog().getDeleteTieZiDialog(mContext, "当前商品兑换正在审核\r\n是否确定撤回?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the double-click check, so a rejected tap
                        // still closes it without sending the request.
                        if (mDeleteDialog != null && (mDeleteDialog.isShowing())) {
                            mDeleteDialog.dismiss();
                        }
                        if (NoDoubleClickUtils.isDoubleClick())
                            return;
                        reBackGood(useBean.getId(), position);
                    }
                }, "");
                // Shown only when not already visible.
                if (mDeleteDialog != null && (!mDeleteDialog.isShowing())) {
                    mDeleteDialog.show();
                }
            } else if (!"已撤回".equals(txt) && !"拒绝发放".equals(txt)) {
                showDetailsDialog(0, "订单详情", "订单编号：" + orderSn + "\n使用时间：" + useBean.getCreateTime()
                        + "\n物品来源：" + useBean.getSource() + "\n物品数量：" + useBean.getUsedAmount());
            }
        });
    }

    /**
     * Sends a GET asking the server to withdraw exchange id, then writes the outcome into the row
     * at position. onError only logs, so a failed request leaves the row unchanged.
     */
    final void reBackGood(long id, final int position) {
        String url = AppConfig.URL_HOST_REFACTOR + "/user/revokeGoods?id=" + id;
        OkHttpUtils.get()//
                .url(url)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        mRevokeGoodsRefactorBean = new Gson().fromJson(response, RevokeGoodsRefactorBean.class);

                        // "0" means the withdrawal was accepted: the status becomes 3, so after
                        // notifyItemChanged rebinds only this row, it shows the withdrawn text and
                        // ignores taps. The account is then refreshed. The remove and add at the
                        // same index put the same bean back, so the list size and order do not
                        // change.
                        if ("0".equals(mRevokeGoodsRefactorBean.getErrCode())) {
                            GoodsHasUseRefactorBean.UseBean rowsBean = mGoodsHasUsedList.get(position);
                            rowsBean.setProStatus(3);
                            mGoodsHasUsedList.remove(position);
                            mGoodsHasUsedList.add(position, rowsBean);
                            notifyItemChanged(position);
                            requestAccount();
                        } else if ("product.code100923".equals(mRevokeGoodsRefactorBean.getErrCode())) {
                            ((XActivity) mContext).toastShort(mRevokeGoodsRefactorBean.getMessage());
                        } else if ("product.code100922".equals(mRevokeGoodsRefactorBean.getErrCode())) {
                            //拒绝发放
                            GoodsHasUseRefactorBean.UseBean rowsBean = mGoodsHasUsedList.get(position);
                            // This code is treated as a refusal: the row gets status 2 and is
                            // rebound and followed by an account refresh, just like the success
                            // path.
                            rowsBean.setProStatus(2);
                            mGoodsHasUsedList.remove(position);
                            mGoodsHasUsedList.add(position, rowsBean);
                            notifyItemChanged(position);
                            requestAccount();
                        } else {
                            ((XActivity) mContext).toastShort(mRevokeGoodsRefactorBean.getMessage());
                            // Any other code is shown as a toast. A code containing "auth" also
                            // clears the stored user and opens LoginActivity, while the current
                            // screen stays open.
                            if (mRevokeGoodsRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent clearIntent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(clearIntent);
                            }
                        }
                    }
                });
    }

    private void getGoodsOrderDetails(final String orderSn) {
        String url = AppConfig.URL_HOST + "/djorder/info?sn=" + orderSn;
        OkHttpUtils.get()//
                .url(url)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        mGoodsOrderDetailsBean = new Gson().fromJson(response, GoodsOrderDetailsBean.class);
                        if (mGoodsOrderDetailsBean.getCode() == 0) {
                            GoodsOrderDetailsBean.DjOrderBean orderBean = mGoodsOrderDetailsBean.getDjOrder();
                            if (orderBean == null) return;
                            String sn = orderBean.getSn();
                            String createDate = orderBean.getCreateDate();
                            String gameAccount = orderBean.getGameAccount();
                            String gameArea = orderBean.getGameArea();
                            String consignee = orderBean.getConsignee();
                            String consigneePhone = orderBean.getConsigneePhone();
                            String area = orderBean.getArea();
                            String address = orderBean.getAddress();
                            if (!TextUtils.isEmpty(area))
                                area = area.replaceAll(",", "");
                            showDetailsDialog(0, "订单详情", "订单编号：" + sn + "\n使用时间：" + createDate + "\n游戏账号：" + gameAccount + "\n所属区服：" + gameArea);
                        } else {
                            ((XActivity) mContext).toastShort(mGoodsOrderDetailsBean.getMsg());
                            if (mGoodsOrderDetailsBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent clearIntent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(clearIntent);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new dialog on each call; the close listener dismisses whatever dialog
     * mGoodsDetailsDialog refers to when it is tapped.
     */
    private void showDetailsDialog(int id, String title, String content) {
        mGoodsDetailsDialog = new GetDialog().getGoodsDetailsDialog(mContext, v -> {
            if (mGoodsDetailsDialog != null && (mGoodsDetailsDialog.isShowing())) {
                mGoodsDetailsDialog.dismiss();
            }
        }, title, content);
        // Shown only when the dialog exists and is not already visible.
        if (mGoodsDetailsDialog != null && (!mGoodsDetailsDialog.isShowing())) {
            mGoodsDetailsDialog.show();
        }
    }

    /**
     * Reloads the user record after a status change made by reBackGood and replaces the cached
     * copy.
     */
    private void requestAccount() {
        OkHttpUtils
                .get()//
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        // Gson returns null for an empty body, and that case is ignored.
                        if (userInfoRefactorBean == null) return;
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
                            // The refreshed record gets the token from the record held since
                            // construction or the last refresh. It is then stored in
                            // SharedInfoRefactor and kept here for the next refresh.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            instance.setUserInfoRefactorBean(null);
                            instance.setUserInfoRefactorBean(userInfoRefactorBean);
                            mUserInfoRefactorBean = userInfoRefactorBean;
                        } else {
                            ((XActivity) mContext).toastShort(userInfoRefactorBean.getMessage());
                            // errCode is null-checked here. On an auth error, this path also
                            // finishes the current activity after starting LoginActivity.
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                //登录失效，重新登录
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(loginIntent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    /**
     * Each field is filled by the generated ViewBinding class from the resource id in its
     * annotation.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_status)
        TextView mTvOrderStatuse;
        @BindView(R.id.iv_good_image)
        ImageView mIvGoodImage;
        @BindView(R.id.tv_good_source)
        TextView mTvGoodSource;
        @BindView(R.id.tv_exchange_time)
        TextView mTvExchangeTime;
        @BindView(R.id.tv_good_amount)
        TextView mTvGoodAmount;
        @BindView(R.id.tv_order_number)
        TextView mTvOrderNumber;
        @BindView(R.id.tv_steamId)
        TextView mTvSteamId;
        @BindView(R.id.tv_QQ)
        TextView mTvQQ;
        @BindView(R.id.tv_LOL_area)
        TextView mTvLolArea;
        @BindView(R.id.ll_steamId)
        LinearLayout mLlSteamId;
        @BindView(R.id.ll_LOL_area)
        LinearLayout mLlLolArea;
        @BindView(R.id.ll_QQ)
        LinearLayout mLlQQ;
        @BindView(R.id.rl_use)
        RelativeLayout mRlUse;
        @BindView(R.id.tv_good_name)
        TextView mTvGoodName;
        @BindView(R.id.tv_use)
        TextView mTvUse;
        @BindView(R.id.tv_use_state)
        TextView mTv_use_state;
        @BindView(R.id.ll_Phone)
        LinearLayout mLl_Phone;
        @BindView(R.id.tv_phone)
        TextView mTv_phone;

        /**
         * With isItem false no field is bound and all stay null; onCreateViewHolder always passes
         * true.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the caller's changes to that list must be
        // followed by a notify call before the next layout.
        return mGoodsHasUsedList.size();
    }
}
