/*
 * Lists the user's unused goods in a RecyclerView, one row per item in the supplied list, and
 * handles the row's use and info taps. Binding a row fills in source, exchange time, amount, order
 * number, name and a fixed "未使用" label, and loads the image with Glide. The question-mark icon
 * shows only when the item's product name is non-empty. A use tap passes a double-click guard,
 * then sends a GET with the item id to the useMyGoods endpoint. On errCode "0" it toasts and hands
 * the row position to the owning fragment's requestData. On an errCode containing "auth" it clears
 * the stored user, opens login and finishes the activity. mContext is cast to XActivity in several
 * places, so it must be one.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.AddAddressBean;
import com.ralbero.esports_gambling.bean.GoodsNotUseRefactorBean;
import com.ralbero.esports_gambling.bean.UseRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.ui.activity.AddressSelectActivity;
import com.ralbero.esports_gambling.ui.activity.ExchangeVirtualGoodsActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.TurntableActivity;
import com.ralbero.esports_gambling.ui.activity.UseTrumpetActivity;
import com.ralbero.esports_gambling.ui.fragment.GoodsNotUseFrag;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 未使用商品列表
 */

public class GoodsNotUseRecyclerViewAdapter extends RecyclerView.Adapter<GoodsNotUseRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Must be an XActivity, because binding and the response callback both cast it to one.
     */
    private Context mContext;
    /**
     * Kept by reference, not copied, so getItemCount and binding always see the caller's current
     * contents.
     */
    private List<GoodsNotUseRefactorBean.UseBean> mGoodsNotUseList;    // 未使用商品列表
    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten on every bind; the click listeners capture local copies instead, so they keep
     * the values of the row they were set on.
     */
    private GoodsNotUseRefactorBean.UseBean mGoodsNotUseBean;
    /**
     * Re-read from SharedInfoRefactor on each use tap.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private Dialog mDeleteDialog;
    /**
     * Kept in a field so the close listener built in showDiscountCardDialog can reach and dismiss
     * the dialog it belongs to.
     */
    private Dialog mDiscountCardDialog;
    /**
     * Receives requestData calls after a successful use.
     */
    private GoodsNotUseFrag mGoodsNotUseFrag;
    private static final int REQUEST_CODE_USE_GOODS = 1000;

    public GoodsNotUseRecyclerViewAdapter(Context context, GoodsNotUseFrag goodsNotUseFrag, List<GoodsNotUseRefactorBean.UseBean> goodsNotUseList) {
        mContext = context;
        mGoodsNotUseList = goodsNotUseList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mGoodsNotUseFrag = goodsNotUseFrag;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_not_use_list, parent, false);
        // Passing true makes the holder bind its annotated fields right away.
        final SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        // The holder is also stored as the view's tag, so code that has only the view can get back
        // its holder.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        // Indexes the list directly by position. A null entry returns early, leaving a recycled
        // holder with the previous row's texts and listeners.
        mGoodsNotUseBean = mGoodsNotUseList.get(position);

        if (mGoodsNotUseBean == null) {
            return;
        }

        mGoodsNotUseBean.getUserId();
        long goodId = mGoodsNotUseBean.getId();
        mGoodsNotUseBean.getProStatus();
        // productComment and goodName both come from getProductName, so the question-mark test
        // below depends on the product name.
        String productComment = mGoodsNotUseBean.getProductName();
        String goodSource = mGoodsNotUseBean.getSource();
        String orderNumber = mGoodsNotUseBean.getSn();
        String exchangeTime = mGoodsNotUseBean.getCreateTime();
        String goodImageUrl = mGoodsNotUseBean.getUrl();
        int goodAmount = mGoodsNotUseBean.getAmount();
        String goodName = mGoodsNotUseBean.getProductName();

        holder.mTvGoodSource.setText(goodSource);
        holder.mTvExchangeTime.setText(exchangeTime);
        // Concatenating with "" turns the int into a string; for example amount 3 shows "3".
        // setText(int) would instead look up a string resource with that id.
        holder.mTvGoodAmount.setText("" + goodAmount);
        holder.mTvOrderNumber.setText(orderNumber);
        holder.mTvGoodName.setText(goodName);
        holder.mTv_use_state.setText("未使用");

        // 根据是否有备注信息判断是否显示问号按钮
        if (TextUtils.isEmpty(productComment)) {
            holder.mIvQuestionMark.setVisibility(View.GONE);
        }else {
            holder.mIvQuestionMark.setVisibility(View.VISIBLE);
        }

        // Skips Glide when the context is null or its activity is destroyed. The cast means a
        // context that is not an XActivity throws here.
        if ( mContext != null && !((XActivity) mContext).isDestroyed()) {
            // The same default mipmap serves as placeholder while loading and as the fallback when
            // the URL fails.
            Glide.with(mContext).load(goodImageUrl)
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .centerCrop()
                    .into(holder.mIvGoodImage);
        }

        // 使用
        holder.mTvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

                // 防抖
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // goodId is boxed to Long for the call; position is the one captured when this row
                // was bound.
                useGoodsNew(goodId, position);
            }
        });

        // 点击问号，显示备注信息
        holder.mIvQuestionMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscountCardDialog(goodName, productComment);
            }
        });
    }

    /**
     * 使用商品
     * @param goodId 商品id
     * @param position 位置
     */
    private void useGoodsNew(Long goodId, int position) {
        // Issues an asynchronous GET with the id as a query parameter; the outcome arrives only
        // through the callback below.
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/useMyGoods?id=" + goodId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the user sees no message and the list
                        // is not refreshed.
                        XLog.d("error === " + e.toString());
                        return;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gson = new Gson();
                        // Parses the body into UseRefactorBean. A null result stops here with no
                        // toast.
                        UseRefactorBean useRefactorBean = gson.fromJson(response, UseRefactorBean.class);

                        if (useRefactorBean == null) {
                            return;
                        }

                        // "0".equals also handles a null errCode, which falls through to the
                        // failure branch.
                        if ("0".equals(useRefactorBean.getErrCode())) {
                            Toast.makeText(mContext, useRefactorBean.getMessage(), Toast.LENGTH_SHORT).show();
                            // 兑换成功了刷新界面
                            mGoodsNotUseFrag.requestData(position);
                        }else {
                            // The server's message is shown for every failure, before any auth
                            // check.
                            Toast.makeText(mContext, useRefactorBean.getMessage(), Toast.LENGTH_SHORT).show();
                            // The null check keeps contains from throwing. An errCode such as
                            // "auth_expired" contains "auth" and leads to logout.
                            if (useRefactorBean.getErrCode() != null && useRefactorBean.getErrCode().contains("auth")) {
                                // Clears the stored user before opening login, so later reads of
                                // SharedInfoRefactor see no user.
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    // 弹出备注信息Dialog
    private void showDiscountCardDialog(String goodName, String instruction) {
        // Builds a new dialog on each tap. Its close listener reads the field when clicked, so it
        // dismisses whichever dialog the field holds at that moment.
        mDiscountCardDialog = new GetDialog().getDiscountCardDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDiscountCardDialog != null && mDiscountCardDialog.isShowing()) {
                    mDiscountCardDialog.dismiss();
                }
            }
        }, goodName, instruction);
        // Shows the dialog only if GetDialog returned one and it is not already showing.
        if (mDiscountCardDialog != null && !mDiscountCardDialog.isShowing()) {
            mDiscountCardDialog.show();
        }
    }

    // 使用号角
    private void useTrumpet(int position, long userId, String goodType, String orderNumber, double goodDiamond) {
        Intent intent = new Intent(mContext, UseTrumpetActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("userId", userId);
        intent.putExtra("goodType", goodType);
        intent.putExtra("orderNumber", orderNumber);
        mGoodsNotUseFrag.startActivityForResult(intent, REQUEST_CODE_USE_GOODS);
    }

    // 使用抽奖卷
    private void useFreeCoupon(String goodType) {
        Intent intent = new Intent(mContext, TurntableActivity.class);
        intent.putExtra("goodType", goodType);
        mGoodsNotUseFrag.startActivityForResult(intent, REQUEST_CODE_USE_GOODS);
    }

    // 使用 虚拟实物
    private void useGoods(int position, long userId, String goodType, String orderNumber, double goodDiamond) {
        Intent intent = null;
        if ("virtual".equals(goodType)) {
            intent = new Intent(mContext, ExchangeVirtualGoodsActivity.class);
        } else if ("physical".equals(goodType)) {
            intent = new Intent(mContext, AddressSelectActivity.class);
        }
        intent.putExtra("position", position);
        intent.putExtra("goodId", userId);
        intent.putExtra("goodType", goodType);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("amount", goodDiamond);
        mGoodsNotUseFrag.startActivityForResult(intent, REQUEST_CODE_USE_GOODS);
    }

    // 使用其他商品
    private void useElse(int position, long goodId, String goodType, String orderNumber, double goodDiamond) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            ((XActivity) mContext).toastShort("请先登录");
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        Map<String, Object> shovelParamMap = new HashMap<>();
        shovelParamMap.put("productId", goodId);
        shovelParamMap.put("sn", orderNumber);
        shovelParamMap.put("type", goodType);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djhorn/useFairyBeanAndSaleAndFrame")
                .content(new Gson().toJson(shovelParamMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        return;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gson = new Gson();
                        AddAddressBean addAddressBean = gson.fromJson(response, AddAddressBean.class);

                        if (addAddressBean == null) {
                            return;
                        }

                        if (addAddressBean.getCode() == 0) {
                            // 使用成功了刷新界面
                            ((XActivity) mContext).toastShort("使用成功");
                            mGoodsNotUseFrag.requestData(position);
                        }else {

                            ((XActivity) mContext).toastShort(addAddressBean.getMsg());
                            if (401 == addAddressBean.getCode()) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Returns the live size of the shared list, so it stays in step with binding as long as
        // the caller notifies after each change.
        return mGoodsNotUseList.size();
    }

    /**
     * The holder is an inner, non-static class, so each instance keeps a reference to its adapter.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_status)
        TextView mTvOrderStatuse;              // 订单状态
        @BindView(R.id.iv_good_image)
        ImageView mIvGoodImage;                // 商品图像
        @BindView(R.id.iv_question_mark)
        ImageView mIvQuestionMark;             // 问号按钮
        @BindView(R.id.tv_good_source)
        TextView mTvGoodSource;                // 商品来源
        @BindView(R.id.tv_exchange_time)
        TextView mTvExchangeTime;              // 兑换时间
        @BindView(R.id.tv_good_amount)
        TextView mTvGoodAmount;                // 可使用商品数量
        @BindView(R.id.tv_order_number)
        TextView mTvOrderNumber;               // 订单编号
        @BindView(R.id.rl_use)
        RelativeLayout mRlUse;
        @BindView(R.id.tv_good_name)
        TextView mTvGoodName;                  // 商品名称
        @BindView(R.id.tv_use)
        TextView mTvUse;                       // 使用按钮
        @BindView(R.id.tv_use_state)
        TextView mTv_use_state;

        /**
         * With needInject false, no field is bound and all stay null; onCreateViewHolder always
         * passes true.
         */
        public SimpleAdapterViewHolder(View view, boolean needInject) {
            super(view);
            if (needInject) {
                KnifeKit.bind(this, view);
            }
        }
    }
}
