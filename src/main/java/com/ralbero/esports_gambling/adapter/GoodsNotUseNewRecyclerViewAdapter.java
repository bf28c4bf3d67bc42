/*
 * Shows the user's unused goods in a RecyclerView and lets each one be used from its row.
 * onBindViewHolder fills a row from one bean. It shows exactly one contact section, chosen in
 * priority order: game area with QQ, then Steam id, then QQ alone, then phone. Tapping "use" on a
 * horn item opens UseTrumpetActivity for a result; any other item goes to useGoodsNew. useGoodsNew
 * sends a GET request, and on success removes that item from the shared list by its id. The
 * context is cast to XActivity in several places, so it must be one.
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
import android.widget.LinearLayout;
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
import com.ralbero.esports_gambling.bean.GoodsNotUseRefactorBean;
import com.ralbero.esports_gambling.bean.UseRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.UseTrumpetActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GoodsNotUseNewRecyclerViewAdapter extends RecyclerView.Adapter<GoodsNotUseNewRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;

    /**
     * The caller's own list, not a copy. Successful uses remove entries from it directly, so the
     * caller sees the shrinking list.
     */
    private List<GoodsNotUseRefactorBean.UseBean> mGoodsNotUseList;


    public GoodsNotUseNewRecyclerViewAdapter(Context context, List<GoodsNotUseRefactorBean.UseBean> goodsNotUseList) {
        mContext = context;
        mGoodsNotUseList = goodsNotUseList;
    }


    @Override
    public GoodsNotUseNewRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {

        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_goods_not_use_list, viewgroup, false);
        // The holder is created with ifToBind set to true, so its view fields are bound before any
        // bind call. It is also stored as the view's tag.
        GoodsNotUseNewRecyclerViewAdapter.SimpleAdapterViewHolder  s = new GoodsNotUseNewRecyclerViewAdapter.SimpleAdapterViewHolder(view, true);
        view.setTag(s);
        return s;
    }

    @Override
    public void onBindViewHolder(GoodsNotUseNewRecyclerViewAdapter.SimpleAdapterViewHolder holder, final int position) {

        // A null entry returns without touching any of the holder's views.
        final GoodsNotUseRefactorBean.UseBean useBean = mGoodsNotUseList.get(position);
        if (useBean == null) {
            return;
        }
        String userId = useBean.getUserId();
        final long goodId = useBean.getId();
        int status = useBean.getProStatus();
        final String goodName = useBean.getProductName();
        String source = useBean.getSource();
        String exchangeOrder = useBean.getSn();
        String lolArea = useBean.getLolArea();
        String QQ = useBean.getQQ();
        String steamId = useBean.getSteam();
        String exchangeTime = useBean.getCreateTime();
        String goodImageUrl = useBean.getUrl();
        int amount = useBean.getAmount();
        String mPhone = useBean.getMobile();
        final String mGoodName = useBean.getProductName();


        holder.mTvGoodSource.setText(source);
        holder.mTvExchangeTime.setText(exchangeTime);
        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.mTvGoodAmount.setText(amount + "");
        holder.mTvOrderNumber.setText(exchangeOrder);
        holder.mTvGoodName.setText(mGoodName);
        holder.mTv_use_state.setText("未使用");
        // This row shows the text after the first colon. For "a:b", indexOf gives 1 and the text
        // is "b". With no colon, indexOf gives -1, so substring starts at 0 and the whole string
        // is shown.
        if (!TextUtils.isEmpty(lolArea)) {
            int index = lolArea.indexOf(":");
            String replaceStr = lolArea.substring(index + 1, lolArea.length());
            holder.mLlLolArea.setVisibility(View.VISIBLE);
            holder.mLlSteamId.setVisibility(View.GONE);
            holder.mLl_Phone.setVisibility(View.GONE);
            holder.mLlQQ.setVisibility(View.VISIBLE);
            holder.mTvLolArea.setText(replaceStr);
            // The QQ text is cleared when it is empty so that a recycled row does not keep the
            // previous item's number.
            if (!TextUtils.isEmpty(QQ)) {
                holder.mTvQQ.setText(QQ);
            } else {
                holder.mTvQQ.setText("");
            }
        } else if (!TextUtils.isEmpty(steamId)) {
            holder.mLl_Phone.setVisibility(View.GONE);
            holder.mLlLolArea.setVisibility(View.GONE);
            holder.mLlQQ.setVisibility(View.GONE);
            holder.mLlSteamId.setVisibility(View.VISIBLE);
            holder.mTvSteamId.setText(steamId);
        } else if(!TextUtils.isEmpty(QQ)){
            holder.mLl_Phone.setVisibility(View.GONE);
            holder.mLlLolArea.setVisibility(View.GONE);
            holder.mLlSteamId.setVisibility(View.GONE);
            holder.mLlQQ.setVisibility(View.VISIBLE);
            holder.mTvQQ.setText(QQ);
        }else {
            holder.mLlLolArea.setVisibility(View.GONE);
            holder.mLlSteamId.setVisibility(View.GONE);
            holder.mLl_Phone.setVisibility(View.VISIBLE);
            holder.mLlQQ.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mPhone)) {
                holder.mTv_phone.setText(mPhone);
            } else {
                holder.mTv_phone.setText("");
            }
        }

        if (TextUtils.isEmpty(goodName)) {
            holder.mIvQuestionMark.setVisibility(View.GONE);
        } else {
            holder.mIvQuestionMark.setVisibility(View.VISIBLE);
        }
        // The activity is checked before loading, because Glide refuses to start a load for a
        // destroyed activity. The cast also means a context that is not an XActivity fails here.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext)                             //配置上下文
                    .load(goodImageUrl)                      //设置图片路径
                    .placeholder(R.mipmap.icon_head_portrait_defaul).error(R.mipmap.icon_head_portrait_defaul)
                    .centerCrop()
                    .into(holder.mIvGoodImage); //设置ImageView
        }


        // Setting a new listener on every bind replaces the one from the row's earlier item. It
        // captures this item's goodId, position and goodName.
        holder.mTvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored whenever NoDoubleClickUtils.isDoubleClick reports true.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //判断点击的是大喇叭或者小喇叭
                if ("小喇叭".equals(goodName) || "大喇叭".equals(goodName)) {
                    // The item's id, its bind-time position and a goodType of "smallhorn" or
                    // "bighorn" are passed along. The request code 1001 identifies this launch
                    // when the result comes back to the hosting activity.
                    Intent intent = new Intent(mContext, UseTrumpetActivity.class);
                    intent.putExtra("goodId", goodId);
                    intent.putExtra("position", position);
                    if ("小喇叭".equals(goodName)) {
                        intent.putExtra("goodType", "smallhorn");
                    } else if ("大喇叭".equals(goodName)) {
                        intent.putExtra("goodType", "bighorn");
                    }
                    ((XActivity) mContext).startActivityForResult(intent, 1001);
                } else {
                    // Any item that is not a horn is used right away over the network, without
                    // opening a screen.
                    useGoodsNew(goodId, position);

                }
            }
        });

    }


    //使用新网络接口刷新列表
    private void useGoodsNew(final Long goodId, final int position) {
        // The id is appended as a query parameter. The caller passes a primitive long, which is
        // boxed, so it is never null here.
        String url = AppConfig.URL_HOST_REFACTOR + "/user/useMyGoods?id=" + goodId;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // A failed request is only logged; the list and the views are left unchanged.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty response body, and that case is dropped
                        // silently. A body that is not valid JSON would throw here instead.
                        UseRefactorBean useRefactorBean = new Gson().fromJson(response, UseRefactorBean.class);
                        if (useRefactorBean == null) {
                            return;
                        }
                        String errCode = useRefactorBean.getErrCode();
                        // Only an errCode of exactly "0" counts as success. The server message is
                        // shown for every outcome.
                        if ("0".equals(errCode)) {
                            Toast.makeText(mContext, useRefactorBean.getMessage(), Toast.LENGTH_SHORT).show();
                            // The row is looked up again by id because earlier removals may have
                            // shifted positions since this row was bound. If the id is gone, the
                            // result is -1 and nothing is removed.
                            int currentPosition = indexOfGood(goodId);
                            // A success whose message contains that text leaves the item in the
                            // list.
                            if (!useRefactorBean.getMessage().contains("功能待开发") && currentPosition >= 0) {
                                mGoodsNotUseList.remove(currentPosition);//删除数据源,移除集合中当前下标的数据
                                notifyItemRemoved(currentPosition);//刷新被删除的地方
                                // For example, if the list has 5 items after removing index 2,
                                // rows 2 to 4 (a count of 3) are rebound, so their captured
                                // positions match their new indexes.
                                notifyItemRangeChanged(currentPosition, mGoodsNotUseList.size() - currentPosition); //刷新被删除数据，以及其后面的数据
                            }
                        } else {
                            // Errors show the server message. If errCode contains "auth", the
                            // stored user info is cleared and the user is sent to login.
                            Toast.makeText(mContext, useRefactorBean.getMessage(), Toast.LENGTH_SHORT).show();

                            //错误码包含auth时需要重新登录
                            if (errCode != null && errCode.contains("auth")) {
                                //将用户信息清除
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);

                                // LoginActivity is started first, and then the current activity is
                                // finished, so the user cannot go back to this list.
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity)mContext).finish();
                            }

                        }


                    }
                });
    }


    /**
     * Scans the list in order and returns the index of the first bean whose id equals goodId. For
     * ids [7, 9, 9], looking up 9 returns 1. It returns -1 for a null list, a null id, or no
     * match.
     */
    private int indexOfGood(Long goodId) {
        if (mGoodsNotUseList == null || goodId == null) {
            return -1;
        }
        for (int i = 0; i < mGoodsNotUseList.size(); i++) {
            GoodsNotUseRefactorBean.UseBean bean = mGoodsNotUseList.get(i);
            if (bean != null && bean.getId() == goodId.longValue()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created.
        return mGoodsNotUseList == null ? 0 : mGoodsNotUseList.size();
    }


    /**
     * The fields are left package-private so that the generated binding class can assign them
     * directly.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_status)
        TextView mTvOrderStatuse;               //订单状态
        @BindView(R.id.iv_good_image)
        ImageView mIvGoodImage;                 //商品logo
        @BindView(R.id.iv_question_mark)
        ImageView mIvQuestionMark;              //问号图片，商品名称为空时隐藏
        @BindView(R.id.tv_good_source)
        TextView mTvGoodSource;                 //商品来源
        @BindView(R.id.tv_exchange_time)
        TextView mTvExchangeTime;               //兑换时间
        @BindView(R.id.tv_good_amount)
        TextView mTvGoodAmount;                 //商品数量
        @BindView(R.id.tv_order_number)
        TextView mTvOrderNumber;                //兑换订单号
        @BindView(R.id.rl_use)
        RelativeLayout mRlUse;                  //使用 图标布局
        @BindView(R.id.tv_good_name)
        TextView mTvGoodName;                   //商品名称
        @BindView(R.id.tv_use)
        TextView mTvUse;                        //使用文本
        @BindView(R.id.tv_use_state)
        TextView mTv_use_state;                        //使用状态
        @BindView(R.id.tv_steamId)
        TextView mTvSteamId;                    //SteamId
        @BindView(R.id.tv_LOL_area)
        TextView mTvLolArea;                    //lol游戏大区
        @BindView(R.id.tv_QQ)
        TextView mTvQQ;                         //QQ

        @BindView(R.id.ll_steamId)
        LinearLayout mLlSteamId;             //SteamId 布局
        @BindView(R.id.ll_LOL_area)
        LinearLayout mLlLolArea;             //Lol地区 布局
        @BindView(R.id.ll_QQ)
        LinearLayout mLlQQ;                  //QQ 布局
        @BindView(R.id.ll_Phone)
        LinearLayout mLl_Phone;                  //Phone 布局
        @BindView(R.id.tv_phone)
        TextView mTv_phone;                        //Phone


        /**
         * When ifToBind is false, no binding is done and every field stays null. The only creation
         * path here passes true.
         */
        public SimpleAdapterViewHolder(View view, boolean ifToBind) {
            super(view);
            if (ifToBind) {
                KnifeKit.bind(this, view);
            }
        }
    }

}
