/*
 * Lists goods the user has exchanged, showing each one's source, time, amount, order number, name,
 * image and a status label, and handles taps on the row's button. The button text set at bind time
 * decides what a tap does. Rows under review get a revoke label and send a revoke request, and
 * every other row fetches its order details and shows them in a dialog. Both requests go through
 * OkHttpUtils callbacks and parse the reply with Gson into fields here, and an auth-type error
 * clears the stored user info and opens LoginActivity. The context must be an XActivity, because
 * it is cast for toasts and for the destroyed check.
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
 * 已兑换商品 RecyclerView adapter类
 */
public class GoodsHasUsedRecyclerViewAdapter extends RecyclerView.Adapter<GoodsHasUsedRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    private List<GoodsHasUseRefactorBean.UseBean> mGoodsHasUsedList;
    private LayoutInflater mLayoutInflater;
    /**
     * Scratch fields overwritten by each bind or reply, so each holds only the latest value.
     */
    private GoodsHasUseRefactorBean.UseBean mGoodsHasUsedBean;
    private GoodsOrderDetailsBean mGoodsOrderDetailsBean;
    private RevokeGoodsRefactorBean mRevokeGoodsRefactorBean;
    private Dialog mGoodsDetailsDialog;
    /**
     * Fetched once in the constructor rather than at each bind.
     */
    private final UserInfoRefactorBean mUserInfoRefactorBean;

    public GoodsHasUsedRecyclerViewAdapter(Context context, List<GoodsHasUseRefactorBean.UseBean> hasUsedGoodList) {
        this.mContext = context;
        this.mGoodsHasUsedList = hasUsedGoodList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
    }

    @Override
    public GoodsHasUsedRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_has_used_list, parent, false);
        final SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GoodsHasUsedRecyclerViewAdapter.SimpleAdapterViewHolder holder, final int position) {
        mGoodsHasUsedBean = mGoodsHasUsedList.get(position);
        // A null entry returns early and leaves the row showing its previous contents.
        if (mGoodsHasUsedBean == null) return;
        mGoodsHasUsedBean.getUserId();
        final long productId = mGoodsHasUsedBean.getProductId();
        int proStatus = mGoodsHasUsedBean.getProStatus();
        String source = mGoodsHasUsedBean.getSource();
        // productId and sn are final so the click listener can capture this row's values.
        final String sn = mGoodsHasUsedBean.getSn();
        String createTime = mGoodsHasUsedBean.getCreateTime();
        int usedAmount = mGoodsHasUsedBean.getUsedAmount();
        String url = mGoodsHasUsedBean.getUrl();
        String productName = mGoodsHasUsedBean.getProductName();

        holder.mTvGoodSource.setText(source);
        holder.mTvExchangeTime.setText(createTime);
        // The empty-string prefix turns the int into text instead of a string resource id.
        holder.mTvGoodAmount.setText("" + usedAmount);
        holder.mTvOrderNumber.setText(sn);
        holder.mTvGoodName.setText(productName);

        // Glide.with refuses a destroyed activity, so the image load is skipped once the activity
        // is gone; the row then keeps its old image.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.icon_head_portrait_defaul) //占位符 也就是加载中的图片，可以是个gif实现动态的加载中。
                    .error(R.mipmap.icon_head_portrait_defaul) //加载失败的图片
                    .centerCrop() //铺满、会被剪切
                    .into(holder.mIvGoodImage);
        }

        // A recycled holder gets the layout's empty button text back.
        holder.mTvUse.setText("");

        //0审核中 1 已兑换 2拒绝发放 3已撤回 4 使用 5已使用
        if (proStatus == 0) {
            // Only status 0 gives the button a label, and the click listener compares against this
            // exact text, so the two must change together. A status outside 0 to 5 runs no branch,
            // so the label keeps the text and color from the row's previous use.
            holder.mTvUse.setText("撤回兑换");
            holder.mTv_use_state.setText("审核中");
            holder.mTv_use_state.setTextColor(Color.parseColor("#5BBED3"));
        } else if (1 == proStatus) {
            holder.mTv_use_state.setText("已兑换");
            // -1 is opaque white as an ARGB int.
            holder.mTv_use_state.setTextColor(-1);
        } else if (2 == proStatus) {
            holder.mTv_use_state.setText("拒绝发放");
            holder.mTv_use_state.setTextColor(Color.parseColor("#5BBED3"));
        } else if (3 == proStatus) {
            holder.mTv_use_state.setText("已撤回");
            holder.mTv_use_state.setTextColor(Color.parseColor("#5BBED3"));
        } else if (4 == proStatus) {
            holder.mTv_use_state.setText("使用");
            holder.mTv_use_state.setTextColor(Color.parseColor("#5BBED3"));
        } else if (5 == proStatus) {
            holder.mTv_use_state.setText("已使用");
            holder.mTv_use_state.setTextColor(Color.parseColor("#5BBED3"));
        }

        // The button is visible for every status, with an empty label unless the status is 0.
        holder.mTvUse.setVisibility(View.VISIBLE);
        holder.mTvUse.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Example: a status 0 row reads 撤回兑换 and sends a revoke for productId, while a status
            // 5 row has an empty label and looks up the order by sn.
            if ("撤回兑换".equals(holder.mTvUse.getText().toString())) {
                reBackGood(productId);
            } else {
                getGoodsOrderDetails(sn);
            }
        });
    }

    /**
     * 撤回兑换
     */
    private void reBackGood(long productId) {
        // GET to the refactor host's revoke endpoint, with the product id in the query string.
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/revokeGoods?id=" + productId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the user sees nothing.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mRevokeGoodsRefactorBean = new Gson().fromJson(response, RevokeGoodsRefactorBean.class);

                        // Any errCode other than the string 0 counts as failure; on success the
                        // callback does nothing more.
                        if (!"0".equals(mRevokeGoodsRefactorBean.getErrCode())) {
                            // product.code100923 only shows the message. Other codes show it too,
                            // and a code containing auth also signs the user out.
                            if ("product.code100923".equals(mRevokeGoodsRefactorBean.getErrCode())) {
                                ((XActivity) mContext).toastShort(mRevokeGoodsRefactorBean.getMessage());
                            } else {// 弹框提示错误信息，认证失败时重新登录
                                ((XActivity) mContext).toastShort(mRevokeGoodsRefactorBean.getMessage());
                                if (mRevokeGoodsRefactorBean.getErrCode().contains("auth")) {
                                    // Clearing the stored user info before opening LoginActivity
                                    // leaves the app with no signed-in user.
                                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                    Intent intent;
                                    intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            }
                            return;
                        }
                    }
                });
    }

    /**
     * 获取订单详情
     */
    private void getGoodsOrderDetails(String sn) {
        // Uses URL_HOST rather than the refactor host used by the revoke call, with sn appended to
        // the query as given.
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djorder/info?sn=" + sn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mGoodsOrderDetailsBean = new Gson().fromJson(response, GoodsOrderDetailsBean.class);

                        // Code 0 means success. A code of 401 also clears the login and opens
                        // LoginActivity, and any other code only toasts msg.
                        if (mGoodsOrderDetailsBean.getCode() == 0) {
                            GoodsOrderDetailsBean.DjOrderBean djOrderBean = mGoodsOrderDetailsBean.getDjOrder();
                            // A success reply without an order object shows nothing.
                            if (djOrderBean == null) return;
                            String sn = djOrderBean.getSn();
                            String createDate = djOrderBean.getCreateDate();
                            String gameAccount = djOrderBean.getGameAccount();
                            String gameArea = djOrderBean.getGameArea();
                            djOrderBean.getConsignee();
                            djOrderBean.getConsigneePhone();
                            String area = djOrderBean.getArea();
                            djOrderBean.getAddress();

                            if (!TextUtils.isEmpty(area)) {
                                area.replaceAll(",", "");
                            }

                            // Only the order number, time, game account and server go into the
                            // dialog, one per line.
                            showDetailsDialog(0, "订单详情", "订单编号：" + sn + "\n使用时间：" + createDate + "\n游戏账号：" + gameAccount + "\n所属区服：" + gameArea);
                        } else {
                            ((XActivity) mContext).toastShort(mGoodsOrderDetailsBean.getMsg());
                            if (mGoodsOrderDetailsBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent;
                                intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * @param title     标题
     * @param content   内容
     */
    private void showDetailsDialog(int btnNumber, String title, String content) {
        // The button listener closes whichever dialog the field holds when it is clicked, and only
        // if that dialog is showing.
        mGoodsDetailsDialog = new GetDialog().getGoodsDetailsDialog(mContext,
                v -> {
                    if (mGoodsDetailsDialog != null && mGoodsDetailsDialog.isShowing()) {
                        mGoodsDetailsDialog.dismiss();
                    }
                }, title, content);
        // Shows the dialog only if GetDialog returned one and it is not already on screen.
        if (mGoodsDetailsDialog != null) {
            if (!mGoodsDetailsDialog.isShowing()) {
                mGoodsDetailsDialog.show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this call throws.
        return mGoodsHasUsedList.size();
    }

    /**
     * Inner class whose package-visible fields let the binding class assign the row's views.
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
        @BindView(R.id.rl_use)
        RelativeLayout mRlUse;
        @BindView(R.id.tv_good_name)
        TextView mTvGoodName;
        @BindView(R.id.tv_use)
        TextView mTvUse;
        @BindView(R.id.tv_use_state)
        TextView mTv_use_state;

        public SimpleAdapterViewHolder(final View itemView, boolean needBind) {
            super(itemView);
            // With needBind false the view fields stay null, and onBindViewHolder would throw on
            // the first setText.
            if (needBind) {
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
