/*
 * Shows the signed-in user's profile header (name, formatted balance, circular avatar) and a row
 * of shortcuts to other screens, then asks the server for the product catalog list. initData reads
 * the stored user once. With no user or no token it sends the user to LoginActivity and finishes
 * the host activity; otherwise it fills the header. It then sets up the Dota 2 list and sends the
 * catalog request, whose reply refreshes that list, shows the server's message, or on code 401
 * clears the stored user and reopens login. onResume only blanks the header when the stored user
 * has gone.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.Dota2RecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.NoSettlementBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.AddressManagerActivity;
import com.ralbero.esports_gambling.ui.activity.EventsQuizzesActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.RechargeNewActivity;
import com.ralbero.esports_gambling.ui.activity.SetActivity;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MallFrag extends XFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.ll_exchange)
    LinearLayout mLlExchange;

    @BindView(R.id.ll_address_manager)
    LinearLayout mLlAddressManager;
    @BindView(R.id.rl_exchange_record)
    RelativeLayout mRlExchangeRecord;
    @BindView(R.id.tv_dota2_more)
    TextView mTvDota2More;
    @BindView(R.id.xrlv_dota2)
    XRecyclerView mXrlvDota2;
    @BindView(R.id.tv_lol_more)
    TextView mTvLolMore;
    @BindView(R.id.xrlv_lol)
    XRecyclerView mXrlvLol;
    @BindView(R.id.tv_black_technology_more)
    TextView mTvBlackTechnologyMore;
    @BindView(R.id.xrlv_black_technology)
    XRecyclerView mXrlvBlackTechnology;

    /**
     * Adapter for the Dota 2 list. It is created in initListView and notified from the catalog
     * reply, so that reply expects initListView to have run first.
     */
    private Dota2RecyclerViewAdapter mDota2RecyclerViewAdapter;
    private LinearLayoutManager mData2LinearLayoutManager;
    /**
     * Snapshot of the stored user taken in initData; onResume reads the store afresh instead of
     * using this field.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_mall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mTvTitle.setText("我的");
        mIvBack.setVisibility(View.GONE);

        // A missing user and a user without a token are both treated as logged out.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            // finish only ends the host activity later, so this method keeps going and still sets
            // up the list and sends the request below.
            context.finish();
        } else {
            // Returning here also skips initListView and requestData, so with no account name the
            // list gets no adapter and no catalog request is sent.
            if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
                return;
            }
            mTvUserName.setText(mUserInfoRefactorBean.getData().getAccount());
            // The balance is shown through MathUtils.getNumberString rather than as the raw value.
            mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
            loadImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);

        }

        initListView();

        requestData();
    }

    /**
     * Handles only the logged-out case: if the user signed out elsewhere, the header shows the
     * sign-in prompt and an empty balance. A signed-in user's header is not refreshed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfoRefactorBean bean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (bean == null || bean.getToken() == null) {
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
        }
    }

    /**
     * Loads the avatar from url into imageView as a circle. The default head icon shows while
     * loading and when the load fails, so a null or broken url still leaves a picture.
     */
    private void loadImage(String url, final ImageView imageView) {
        // Glide cannot start a load tied to a destroyed activity, and getActivity is null once the
        // fragment is detached, so both cases skip the load.
        if(getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity()).load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is already center-cropped, so making the drawable circular
                        // gives a filled round avatar instead of a square one.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Wires the Dota 2 list with an empty adapter and a vertical linear layout; the other two
     * lists bound to this fragment get no adapter here.
     */
    private void initListView() {
        mDota2RecyclerViewAdapter = new Dota2RecyclerViewAdapter(context, new ArrayList<>());
        mData2LinearLayoutManager = new LinearLayoutManager(context);
        mXrlvDota2.setLayoutManager(mData2LinearLayoutManager);
        // VERTICAL is also LinearLayoutManager's default, so this line only makes the choice
        // explicit.
        mData2LinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mXrlvDota2.setAdapter(mDota2RecyclerViewAdapter);
    }

    /**
     * Sends a GET for the catalog list under AppConfig.URL_HOST; failures are only logged, with
     * nothing shown to the user.
     */
    private void requestData() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/product/cattaLog/list")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // The reply body is parsed with Gson into NoSettlementBean, which carries
                        // the code and msg checked below.
                        NoSettlementBean bean = new Gson().fromJson(response, NoSettlementBean.class);
                        // Code 0 means success; any other code shows the server's msg as a toast.
                        if (bean.getCode() == 0) {
                            mDota2RecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(bean.getMsg());
                            // 401 means the session is no longer accepted. The stored user is
                            // cleared so later screens see a logged-out state, then login opens
                            // with FLAG_ACTIVITY_CLEAR_TOP, which drops activities above an
                            // existing LoginActivity in the task.
                            if (bean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Routes each bound view to its screen by id; ids not listed in the annotation never reach
     * this method.
     */
    @OnClick({R.id.tv_recharge, R.id.ll_exchange, R.id.ll_address_manager, R.id.tv_dota2_more, R.id.tv_lol_more, R.id.tv_black_technology_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                context.startActivity(new Intent(context, RechargeNewActivity.class));
                break;
            case R.id.ll_exchange:
                context.startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.ll_address_manager:
                context.startActivity(new Intent(context, AddressManagerActivity.class));
                break;
            // The Dota 2 "more" link opens the same recharge screen as tv_recharge.
            case R.id.tv_dota2_more:
                context.startActivity(new Intent(context, RechargeNewActivity.class));
                break;
            case R.id.tv_lol_more:
                context.startActivity(new Intent(context, EventsQuizzesActivity.class));
                break;
            case R.id.tv_black_technology_more:
                context.startActivity(new Intent(context, MatchInfoDetailRefactorActivity.class));
                break;
        }
    }
}
