/*
 * Builds the mall exchange screen: an account header inflated into ll_container1, and one section
 * per product catalog rebuilt into ll_container2 from the catalog list request. initData inflates
 * the header and wires it in initListView, then calls requestData. onResume reloads the user from
 * the shared SharedInfoRefactor holder and refreshes it through requestAccount. onHiddenChanged
 * re-requests the catalog and repaints the header whenever the fragment is shown again. The
 * response's cocoStatus picks which header entries are visible, and the user's getCoco() value
 * picks whether a click first shows a confirm dialog. All three requests use OkHttpUtils string
 * callbacks parsed with Gson, treat errCode "0" as success, and open LoginActivity when an error
 * code contains "auth".
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MallFourGridViewAdapter;
import com.ralbero.esports_gambling.adapter.MallGoodsListRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.CocoBean;
import com.ralbero.esports_gambling.bean.MallGoodsListBean;
import com.ralbero.esports_gambling.bean.MallGoodsListRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.GridViewForScrollView;
import com.ralbero.esports_gambling.customview.MarqueeTextView;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.ui.activity.ChangeYeZiFenActivity;
import com.ralbero.esports_gambling.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.esports_gambling.ui.activity.GuaPiAccountActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MallGoodsDetailActivity;
import com.ralbero.esports_gambling.ui.activity.MallMoreActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCache3Activity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商城兑换
 */
public class MallFrag2 extends XFragment implements OnClickListener {
    // Fragment -----------------------------

    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayoutManager mData2LinearLayoutManager;

    /**
     * Header inflated from listview_header_mall in initListView and added to mLl_container1. The
     * header widget fields below are looked up inside it, so they stay null until initListView has
     * run; any code that touches them (including the requestData callback) depends on that order.
     */
    private View mHeaderView;

    private MarqueeTextView mMqtvTrumpet;
    /**
     * Shows the usable balance, the same value as mTvBalance. Set to "0.0" in the logged-out
     * branches.
     */
    private TextView mTvyzf;
    private TextView mTv_show;
    private TextView mTvUserName;
    private TextView mTvRecharge;
    /**
     * Usable balance, formatted by MathUtils.getNumberString from getUsableBalance(); reset to
     * "0.0" when there is no bean or token.
     */
    private TextView mTvBalance;
    /**
     * Total balance from getBalance(), as opposed to the usable balance shown in mTvBalance and
     * mTvyzf.
     */
    private TextView mTvMyBalance;
    /**
     * Made visible unconditionally near the end of initListView, whatever the login state.
     */
    private LinearLayout mLlExchangeAndAddress;
    /**
     * Routed through this fragment's onClick (registered in initListener), where a logged-in tap
     * opens the recharge web page.
     */
    private LinearLayout mLlExchange;

    /**
     * Despite its id, a tap goes through onClick to goToCoCoMall(1), or to the confirm dialog with
     * id 1 when getCoco() is 0. Visible only when cocoStatus is non-zero.
     */
    private LinearLayout mLlAddressManager;

    private List<MallGoodsListBean.HobbyListBean> mHobbyListShell = new ArrayList<>();
    private List<MallGoodsListBean.HobbyListBean> mHobbyList;
    /**
     * Avatar, loaded as a circle by loadRoundImage; the default portrait mipmap is used as
     * placeholder, as error image and when logged out.
     */
    private ImageView mIvHeadPortrait;
    /**
     * Overlay frame drawn over the avatar, visible only when getIconFrame() is non-empty and
     * loaded without rounding by loadImage.
     */
    private ImageView mIvHeadPortraitFrame;
    // mData ---------------------------------
    private MallGoodsListRecyclerViewAdapter mMallGoodsListRecyclerViewAdapter;

    /**
     * Local copy of the session bean, reassigned from SharedInfoRefactor in showHeaderView and
     * onResume and replaced by the fresh bean in requestAccount. Click handlers read it at click
     * time to choose between LoginActivity and the real action: some require only non-null
     * getData(), others a non-null token.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    private MallGoodsListBean mMallGoodsListBean;

    /**
     * ButterKnife-bound title view from frag_mall_2; given the fixed screen title in initData.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Back arrow, hidden in initData.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private RelativeLayout mRl_balance;

    /**
     * Bound to the iv_share id but shown with the question icon in initData; its tap is handled by
     * showInfo.
     */
    @BindView(R.id.iv_share)
    ImageView iv_xiandou_question;

    /**
     * Holds only mHeaderView, added once in initListView.
     */
    @BindView(R.id.ll_container1)
    LinearLayout mLl_container1;

    /**
     * Holds the catalog sections; requestData removes all children and rebuilds them on each
     * non-empty successful response.
     */
    @BindView(R.id.ll_container2)
    LinearLayout mLl_container2;

    /**
     * Last parsed catalog response, overwritten by every requestData response, including error
     * responses.
     */
    private MallGoodsListRefactorBean mMallGoodsListRefactorBean;
    /**
     * The catalog list from the latest successful response, replaced by reference rather than
     * copied.
     */
    private List<MallGoodsListRefactorBean.DataBean> mGoodList = new ArrayList<>();
    /**
     * The list the section-building loop iterates. It is cleared before being refilled from
     * mGoodList, so repeated responses do not append a second copy of every section.
     */
    private List<MallGoodsListRefactorBean.DataBean> mGoodListShell = new ArrayList<>();

    /**
     * This entry and the next three switch visibility on cocoStatus. mLl_kd_yezifen, mLl_yzsc and
     * mLlAddressManager are shown when it is non-zero; mLl_wdgp and mLl_my_goods are shown when it
     * is 0.
     */
    private LinearLayout mLl_kd_yezifen;
    private LinearLayout mLl_kdgp;
    private LinearLayout mLl_wdgp;
    private LinearLayout mLl_yzsc;
    /**
     * Value of getCocoStatus() from the catalog response. As an int field it starts at 0, so the
     * first layout built in initListView is the 0 layout until a successful response arrives.
     */
    private int cocoStatus;
    private String mTvTips = "任何商品兑换成功后，请及时联系客服（微信：service_example；qq：100000000）并告知兑换信息，否则将无法正常发放商品。";
    /**
     * The dialog most recently built by either showYeZiDialog overload. Each call replaces it, and
     * the confirm listener dismisses whatever this field holds when the button is pressed.
     */
    private Dialog mDeleteDialog = null;

    /**
     * Visible only when cocoStatus is 0; its tap opens the exchange record screen for a logged-in
     * user.
     */
    private LinearLayout mLl_my_goods;


    /**
     * Runs once the fragment view is bound. initListView must run before requestData because the
     * response callback sets visibility on header views that initListView looks up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("商城兑换");
        mIvBack.setVisibility(View.GONE);
        // The iv_share view is reused as a question-mark button that leads to the explanation page
        // in showInfo.
        iv_xiandou_question.setImageResource(R.mipmap.icon_bet_question);
        iv_xiandou_question.setVisibility(View.VISIBLE);
        initListView();
        requestData();
    }

    /**
     * Each time the fragment becomes visible again, reloads the catalog and repaints the header
     * from the cached mUserInfoRefactorBean. The cached bean is not re-read from
     * SharedInfoRefactor here; that happens in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
            // Any of bean, token or data missing counts as logged out. Labels go back to the login
            // prompt and "0.0", the default avatar is set, and the frame is hidden.
            if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null || mUserInfoRefactorBean.getData() == null) {
                mTvUserName.setText("登录/注册");
                mTvBalance.setText("0.0");
                mTvyzf.setText("0.0");
                mTvMyBalance.setText("0.0");
                mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
                mIvHeadPortraitFrame.setVisibility(View.GONE);
            } else {
                // A bean with a token and data but an empty account returns here, leaving whatever
                // the header showed before.
                if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
                    return;
                }
                // This path shows the nickname, while showHeaderView shows the account string in
                // the same view.
                mTvUserName.setText(mUserInfoRefactorBean.getData().getNickName());
                // mTvBalance and mTvyzf both get the usable balance, while mTvMyBalance gets the
                // total balance.
                mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getUsableBalance()));
                mTvMyBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
                mTvyzf.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getUsableBalance()));
                loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);
                // 头像框
                if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                    mIvHeadPortraitFrame.setVisibility(View.GONE);
                } else {
                    mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                    loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
                }
            }
        }
    }

    /**
     * ButterKnife click binding for the question icon. It opens the no-cache web view on the
     * exchange explanation page with sharing off; the share extras are empty strings because
     * sharing is disabled.
     */
    @OnClick({R.id.iv_share})
    public void showInfo(View view) {
        if (view.getId() == R.id.iv_share) {
            // 跳转web
            Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
            intent.putExtra("url", "http://activity.example/novabout");
            intent.putExtra("title", "商品兑换说明");
            intent.putExtra("share", false);
            intent.putExtra("shareUrl", "");
            intent.putExtra("shareTitle", "");
            intent.putExtra("shareContent", "");
            intent.putExtra("shareLogoUrl", "");
            context.startActivity(intent);
        }
    }

    /**
     * Fetches the current user with GET /user/getUser. On errCode "0" it stores the fresh bean in
     * SharedInfoRefactor and mUserInfoRefactorBean and repaints the header. It reads the token
     * from mUserInfoRefactorBean, so callers must make sure that field is non-null; onResume only
     * calls it when the bean and its data exist.
     */
    private void requestAccount() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged; the header keeps the values it already shows.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // A null parse result, such as an empty body, ends the callback with no UI
                        // change.
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        if (userInfoRefactorBean == null) {
                            return;
                        }
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                            // The token is copied from the current bean onto the fresh one before
                            // storing it, so the stored session keeps its token.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            sharedInfoRefactor.setUserInfoRefactorBean(null);
                            sharedInfoRefactor.setUserInfoRefactorBean(userInfoRefactorBean);
                            mUserInfoRefactorBean = userInfoRefactorBean;

                            // The token is only null here if the cached bean had none, in which
                            // case the logged-out display is applied.
                            if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
                                mTvUserName.setText("登录/注册");
                                mTvBalance.setText("0.0");
                                mTvyzf.setText("0.0");
                                mTvMyBalance.setText("0.0");
                                mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
                                mIvHeadPortraitFrame.setVisibility(View.GONE);
                            } else {
                                // A fresh bean with no data or an empty account returns without
                                // touching the header.
                                if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
                                    return;
                                }
                                mTvUserName.setText(mUserInfoRefactorBean.getData().getNickName());
                                mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getUsableBalance()));
                                mTvyzf.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getUsableBalance()));
                                mTvMyBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
                                loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);
                                // 头像框
                                if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                                    mIvHeadPortraitFrame.setVisibility(View.GONE);
                                } else {
                                    mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                                    loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
                                }
                            }
                        } else {
                            // Non-zero error: the server message is toasted, and an "auth" code
                            // opens LoginActivity. Unlike requestData and goToCoCoMall, this
                            // branch leaves the shared session bean in place.
                            toastShort(userInfoRefactorBean.getMessage());
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Reloads the session from SharedInfoRefactor on every resume, so a login or logout done in
     * another screen is picked up. The network refresh runs only when both the bean and its data
     * exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
            requestAccount();
        }
    }


    /**
     * Sends the four header views to this fragment's onClick. It is called only at the end of
     * showHeaderView, so the early return there for a logged-in user without an account skips it.
     */
    private void initListener() {
        mTvRecharge.setOnClickListener(this);
        mLlExchange.setOnClickListener(this);
        mLlAddressManager.setOnClickListener(this);
        mLl_my_goods.setOnClickListener(this);
    }

    /**
     * Loads a product image with 20-pixel rounded corners, used by the one-, two- and three-item
     * section layouts. It returns early when the activity is gone, because Glide.with rejects a
     * destroyed activity.
     */
    private void loadRoundImage2(String url, ImageView imageView) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity())
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // Corner radius is in bitmap pixels, so the visible rounding depends on
                        // the bitmap size after centerCrop.
                        circularBitmapDrawable.setCornerRadius(20.0f);
                        circularBitmapDrawable.setAntiAlias(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Inflates the header, looks up its views, attaches the click listeners, applies the
     * cocoStatus visibility, adds the header to mLl_container1, and finally fills it through
     * showHeaderView.
     */
    private void initListView() {
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.listview_header_mall, null);

        mIvHeadPortrait = (ImageView) mHeaderView.findViewById(R.id.iv_head_portrait);
        mIvHeadPortraitFrame = (ImageView) mHeaderView.findViewById(R.id.iv_head_portrait_frame);
        mTvUserName = (TextView) mHeaderView.findViewById(R.id.tv_user_name);
        // The user name only acts as a login link. With a bean and token present, the tap does
        // nothing.
        mTvUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // The avatar gets the same login-only behaviour as the user name.
        mIvHeadPortrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        mTvBalance = (TextView) mHeaderView.findViewById(R.id.tv_balance);
        mTvMyBalance = (TextView) mHeaderView.findViewById(R.id.tv_my_balance);
        mTvyzf = (TextView) mHeaderView.findViewById(R.id.tv_yzf);
        mTvRecharge = (TextView) mHeaderView.findViewById(R.id.tv_recharge);
        // exchange
        mLlExchangeAndAddress = (LinearLayout) mHeaderView.findViewById(R.id.ll_exchange_and_address);
        mLlExchange = (LinearLayout) mHeaderView.findViewById(R.id.ll_exchange);
        mLlAddressManager = (LinearLayout) mHeaderView.findViewById(R.id.ll_address_manager);
        mLl_my_goods = mHeaderView.findViewById(R.id.ll_my_goods);
        mLl_kd_yezifen = mHeaderView.findViewById(R.id.ll_kd_yezifen);

        mLl_kdgp = mHeaderView.findViewById(R.id.ll_kdgp);
        mLl_wdgp = mHeaderView.findViewById(R.id.ll_wdgp);
        // With user data, both paths end at ChangeYeZiFenActivity: getCoco() of 0 first shows the
        // no-argument confirm dialog, and any other value opens it directly. Without data, the
        // shared session is cleared and LoginActivity opens with CLEAR_TOP.
        mLl_kd_yezifen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    if (mUserInfoRefactorBean.getData().getCoco() == 0) {
                        // 弹框注册商城接口
                        showYeZiDialog();
                    } else {
                        Intent intent = new Intent(getActivity(), ChangeYeZiFenActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Clearing the shared bean makes the next onResume read null, so the header
                    // stays in its logged-out state until login completes.
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Opens GuaPiAccountActivity through the hosting activity's startActivityForResult with
        // request code 1212, so the result is delivered to that activity's onActivityResult, not
        // to this fragment.
        mLl_wdgp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    Intent intent = new Intent(context, GuaPiAccountActivity.class);
                    getActivity().startActivityForResult(intent,1212);
                } else {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Same target and request code as mLl_wdgp. Only one of the two is visible, chosen by
        // cocoStatus.
        mLl_kdgp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    Intent intent = new Intent(context, GuaPiAccountActivity.class);
                    getActivity().startActivityForResult(intent,1212);
                } else {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // Both are forced visible regardless of login or cocoStatus.
        mTvRecharge.setVisibility(View.VISIBLE);
        mLlExchangeAndAddress.setVisibility(View.VISIBLE);
        // 椰子商城
        mLl_yzsc = mHeaderView.findViewById(R.id.ll_yzsc);
        TextView mTv_yzscMore = mHeaderView.findViewById(R.id.tv_yzsc_more);
        // The "more" link uses entry id 1, the same id the address-manager entry sends through
        // onClick.
        mTv_yzscMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    if (mUserInfoRefactorBean.getData().getCoco() == 0) {
                        // 弹框注册商城接口
                        showYeZiDialog(1);
                    } else {
                        goToCoCoMall(1);
                    }
                } else {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Entry id 2. The five mall shortcuts share one pattern: no user data leads to login,
        // getCoco() of 0 leads to the confirm dialog with the id, and any other value calls
        // goToCoCoMall with the id directly.
        LinearLayout mLl_hjdh = mHeaderView.findViewById(R.id.ll_hjdh);
        mLl_hjdh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    if (mUserInfoRefactorBean.getData().getCoco() == 0) {
                        // 弹框注册商城接口
                        showYeZiDialog(2);
                    } else {
                        goToCoCoMall(2);
                    }
                } else {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // Entry id 3, following the same login, dialog or direct-request pattern.
        LinearLayout mLl_hfcz = mHeaderView.findViewById(R.id.ll_hfcz);
        mLl_hfcz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    if (mUserInfoRefactorBean.getData().getCoco() == 0) {
                        // 弹框注册商城接口
                        showYeZiDialog(3);
                    } else {
                        goToCoCoMall(3);
                    }
                } else {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // Entry id 4, following the same pattern.
        LinearLayout mLl_xykhk = mHeaderView.findViewById(R.id.ll_xykhk);
        mLl_xykhk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    if (mUserInfoRefactorBean.getData().getCoco() == 0) {
                        // 弹框注册商城接口
                        showYeZiDialog(4);
                    } else {
                        goToCoCoMall(4);
                    }
                } else {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // Entry id 5; for example a logged-in user with getCoco() of 1 sends a request ending in
        // ?id=5.
        LinearLayout mLl_jdsc = mHeaderView.findViewById(R.id.ll_jdsc);
        mLl_jdsc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                    if (mUserInfoRefactorBean.getData().getCoco() == 0) {
                        // 弹框注册商城接口
                        showYeZiDialog(5);
                    } else {
                        goToCoCoMall(5);
                    }
                } else {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // On the first call cocoStatus is still its default 0, so this branch is taken;
        // requestData repeats the same switch once the real value arrives.
        if (cocoStatus == 0) {
            mLl_my_goods.setVisibility(View.VISIBLE);
            mLl_wdgp.setVisibility(View.VISIBLE);
            mLl_yzsc.setVisibility(View.GONE);
            mLlAddressManager.setVisibility(View.GONE);
            mLl_kd_yezifen.setVisibility(View.GONE);
        } else {
            mLl_my_goods.setVisibility(View.GONE);
            mLl_wdgp.setVisibility(View.GONE);
            mLl_yzsc.setVisibility(View.VISIBLE);
            mLlAddressManager.setVisibility(View.VISIBLE);
            mLl_kd_yezifen.setVisibility(View.VISIBLE);
        }
        // Inflated with a null parent, the header is attached here as the container's only child.
        mLl_container1.addView(mHeaderView);
        // 显示头部布局
        showHeaderView();
    }

    /**
     * Fills the header from the shared session bean, then registers the four shared click
     * listeners. Its logged-out branch resets only the texts, not the avatar or frame as
     * onHiddenChanged does.
     */
    private void showHeaderView() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            // 没有登录或token不存在
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("0.0");
            mTvMyBalance.setText("0.0");
            mTvyzf.setText("0.0");
        } else {
            if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
                return;
            }
            // Shows the account string, while onHiddenChanged and requestAccount later put the
            // nickname in the same view.
            mTvUserName.setText(mUserInfoRefactorBean.getData().getAccount());
            mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getUsableBalance()));
            mTvMyBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
            mTvyzf.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getUsableBalance()));
            loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);

            // 头像框
            if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                mIvHeadPortraitFrame.setVisibility(View.GONE);
            } else {
                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
            }
        }

        // Reached only when neither early return fired; see initListener.
        initListener();
    }

    /**
     * Loads the avatar as a full circle via setCircular(true), with the same destroyed-activity
     * guard as the other loaders.
     */
    private void loadRoundImage(String url, ImageView imageView) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity())
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Plain Glide load with no rounding, used for the avatar frame. It still uses the default
     * portrait as placeholder and error image.
     */
    private void loadImage(String url, ImageView imageView) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .into(imageView);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // GET /product/cattaLog/list. On errCode "0" it stores the catalog list and cocoStatus,
        // switches header visibility, and rebuilds mLl_container2 with one title row plus one
        // product layout per catalog.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/product/cattaLog/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged; the existing sections stay on screen.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // The parsed response is stored in the field before its errCode is
                        // checked.
                        mMallGoodsListRefactorBean = new Gson().fromJson(response, MallGoodsListRefactorBean.class);
                        if (mMallGoodsListRefactorBean == null) {
                            return;
                        }
                        if ("0".equals(mMallGoodsListRefactorBean.getErrCode())) {
                            // On errCode "0" the code reads getData() without a null check, so a
                            // success response must carry a data object.
                            mGoodList = mMallGoodsListRefactorBean.getData().getProductApiCatalogVos();
                            // Drives the same visibility switch as in initListView, now with the
                            // server's value.
                            cocoStatus = mMallGoodsListRefactorBean.getData().getCocoStatus();

                            if (cocoStatus == 0) {
                                mLl_my_goods.setVisibility(View.VISIBLE);
                                mLl_wdgp.setVisibility(View.VISIBLE);
                                mLl_yzsc.setVisibility(View.GONE);
                                mLlAddressManager.setVisibility(View.GONE);
                                mLl_kd_yezifen.setVisibility(View.GONE);
                            } else {
                                mLl_my_goods.setVisibility(View.GONE);
                                mLl_wdgp.setVisibility(View.GONE);
                                mLl_yzsc.setVisibility(View.VISIBLE);
                                mLlAddressManager.setVisibility(View.VISIBLE);
                                mLl_kd_yezifen.setVisibility(View.VISIBLE);
                            }

                            // An empty or missing list returns before the container is cleared, so
                            // the previous sections remain visible.
                            if (mGoodList == null || mGoodList.size() <= 0) {
                                return;
                            }
                            // The callback can arrive after the fragment is detached. Inflation,
                            // Glide loads and the click intents below all need the activity.
                            if (getActivity() == null) {
                                return;
                            }
                            // 清空下,避免重复添加默认标题
                            mGoodListShell.clear();
                            // Removing all views and then copying the list means repeated calls
                            // rebuild rather than append.
                            mLl_container2.removeAllViews();
                            mGoodListShell.addAll(mGoodList);

                            // For each catalog a title row is added, followed by a layout picked
                            // by the product count: 4 or more gives a grid, and exactly 3, 2 or 1
                            // gives a fixed row layout. A catalog with 0 products gets only its
                            // title row.
                            for (int i = 0; i < mGoodListShell.size(); i++) {
                                // header
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_mall_title, null);
                                TextView tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);
                                TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
                                RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
                                // Captured per iteration, so each listener below keeps its own
                                // catalog even after the loop moves on.
                                MallGoodsListRefactorBean.DataBean dataBean = mGoodListShell.get(i);
                                tv_game_name.setText(dataBean.getCatalogName());
                                // The "more" link opens MallMoreActivity for this catalog,
                                // identified by getId() under the "catalogId" extra.
                                tv_more.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), MallMoreActivity.class);
                                        intent.putExtra("catalogId", dataBean.getId());
                                        getActivity().startActivity(intent);
                                    }
                                });

                                // 设置背景色
                                if (dataBean.getSize() >= 4) {
                                    // 商品不少于4个背景为黑色
                                    rl_back.setBackgroundColor(Color.parseColor("#000000"));
                                } else {
                                    // 小于4个
                                    rl_back.setBackgroundColor(Color.parseColor("#161a2b"));
                                }

                                // add
                                mLl_container2.addView(view);

                                // The background above is chosen by getSize(), while the layout
                                // here is chosen by getProductMallList().size(). The grid takes at
                                // most the first 8 items: 11 products give 8 cells in two rows of
                                // 4, and 5 products give all 5.
                                if (dataBean.getProductMallList().size() >= 4) {
                                    // gridView, 最多显示前八个商品
                                    List<MallGoodsListRefactorBean.DataBean.ProductMallListBean> tempList = new ArrayList<>();
                                    List<MallGoodsListRefactorBean.DataBean.ProductMallListBean> productMallList = dataBean.getProductMallList();
                                    // The two loops differ only in their bound: 8 when the list is
                                    // longer, otherwise the full list size.
                                    if (productMallList.size() > 8) {
                                        for (int i1 = 0; i1 < 8; i1++) {
                                            tempList.add(productMallList.get(i1));
                                        }
                                    } else {
                                        for (int i1 = 0; i1 < dataBean.getProductMallList().size(); i1++) {
                                            tempList.add(productMallList.get(i1));
                                        }
                                    }

                                    // A grid view class from this project, built in code and
                                    // appended to the same vertical container as the title row.
                                    GridViewForScrollView gridView = new GridViewForScrollView(getActivity());
                                    // The clicked position indexes tempList, the list given to the
                                    // adapter, so it matches the cell that was tapped.
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view1, int position, long id1) {
                                            Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                                            // The "goodId" extra carries getMallId(), and
                                            // "categoryId" carries the catalog's getId(); the
                                            // fixed layouts below send the same pair.
                                            intent.putExtra("goodId", tempList.get(position).getMallId());
                                            intent.putExtra("categoryId", dataBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                    // With 4 columns, 4 to 8 items fill one or two rows.
                                    gridView.setNumColumns(4);
                                    gridView.setAdapter(new MallFourGridViewAdapter(getActivity(), tempList));

                                    // add
                                    mLl_container2.addView(gridView);
                                } else if (dataBean.getProductMallList().size() == 3) {
                                    // 商品个数为三个显示商品
                                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_three_item_mall, null);

                                    // Indices 0 to 2 are read directly because this branch
                                    // requires exactly 3 products.
                                    ImageView iv_img1 = (ImageView) view1.findViewById(R.id.iv_img1);
                                    TextView tv_name1 = (TextView) view1.findViewById(R.id.tv_name1);
                                    TextView tv_guapi_1 = (TextView) view1.findViewById(R.id.tv_guapi_1);

                                    ImageView iv_img2 = (ImageView) view1.findViewById(R.id.iv_img2);
                                    TextView tv_name2 = (TextView) view1.findViewById(R.id.tv_name2);
                                    TextView tv_guapi_2 = (TextView) view1.findViewById(R.id.tv_guapi_2);

                                    ImageView iv_img3 = (ImageView) view1.findViewById(R.id.iv_img3);
                                    TextView tv_name3 = (TextView) view1.findViewById(R.id.tv_name3);
                                    TextView tv_guapi_3 = (TextView) view1.findViewById(R.id.tv_guapi_3);

                                    tv_name1.setText(dataBean.getProductMallList().get(0).getName());
                                    // The price is shown with a fixed text suffix appended by
                                    // string concatenation.
                                    tv_guapi_1.setText(dataBean.getProductMallList().get(0).getPrice() + "瓜皮");
                                    // Product images use the rounded-corner loader, not the
                                    // circular avatar loader.
                                    loadRoundImage2(dataBean.getProductMallList().get(0).getSimageUrl(), iv_img1);

                                    tv_name2.setText(dataBean.getProductMallList().get(1).getName());
                                    tv_guapi_2.setText(dataBean.getProductMallList().get(1).getPrice() + "瓜皮");
                                    loadRoundImage2(dataBean.getProductMallList().get(1).getSimageUrl(), iv_img2);

                                    tv_name3.setText(dataBean.getProductMallList().get(2).getName());
                                    tv_guapi_3.setText(dataBean.getProductMallList().get(2).getPrice() + "瓜皮");
                                    loadRoundImage2(dataBean.getProductMallList().get(2).getSimageUrl(), iv_img3);

                                    // add
                                    mLl_container2.addView(view1);

                                    // Each image opens the detail screen for the product at its
                                    // own fixed index.
                                    iv_img1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                                            intent.putExtra("goodId", dataBean.getProductMallList().get(0).getMallId());
                                            intent.putExtra("categoryId", dataBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                    iv_img2.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                                            intent.putExtra("goodId", dataBean.getProductMallList().get(1).getMallId());
                                            intent.putExtra("categoryId", dataBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                    iv_img3.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                                            intent.putExtra("goodId", dataBean.getProductMallList().get(2).getMallId());
                                            intent.putExtra("categoryId", dataBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                } else if (dataBean.getProductMallList().size() == 2) {
                                    // 商品个数为2个显示商品
                                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_two_item_mall, null);

                                    // Two-product layout using indices 0 and 1. Here the view is
                                    // added after its listeners are set, which does not change
                                    // behaviour.
                                    ImageView iv_img1 = (ImageView) view1.findViewById(R.id.iv_img1);
                                    TextView tv_name1 = (TextView) view1.findViewById(R.id.tv_name1);
                                    TextView tv_guapi_1 = (TextView) view1.findViewById(R.id.tv_guapi_1);

                                    ImageView iv_img2 = (ImageView) view1.findViewById(R.id.iv_img2);
                                    TextView tv_name2 = (TextView) view1.findViewById(R.id.tv_name2);
                                    TextView tv_guapi_2 = (TextView) view1.findViewById(R.id.tv_guapi_2);

                                    tv_name1.setText(dataBean.getProductMallList().get(0).getName());
                                    tv_guapi_1.setText(dataBean.getProductMallList().get(0).getPrice() + "瓜皮");
                                    loadRoundImage2(dataBean.getProductMallList().get(0).getSimageUrl(), iv_img1);

                                    tv_name2.setText(dataBean.getProductMallList().get(1).getName());
                                    tv_guapi_2.setText(dataBean.getProductMallList().get(1).getPrice() + "瓜皮");
                                    loadRoundImage2(dataBean.getProductMallList().get(1).getSimageUrl(), iv_img2);

                                    // Same detail-screen intent as the three-item case, for the
                                    // first product.
                                    iv_img1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                                            intent.putExtra("goodId", dataBean.getProductMallList().get(0).getMallId());
                                            intent.putExtra("categoryId", dataBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                    // Detail screen for the second product.
                                    iv_img2.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                                            intent.putExtra("goodId", dataBean.getProductMallList().get(1).getMallId());
                                            intent.putExtra("categoryId", dataBean.getId());
                                            startActivity(intent);
                                        }
                                    });

                                    // add
                                    mLl_container2.addView(view1);

                                } else if (dataBean.getProductMallList().size() == 1) {
                                    // 商品个数为一个显示商品
                                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_one_item_mall, null);

                                    // Single-product layout, using index 0 only.
                                    ImageView iv_img = (ImageView) view1.findViewById(R.id.iv_img);
                                    TextView tv_name = (TextView) view1.findViewById(R.id.tv_name);
                                    TextView tv_guapi = (TextView) view1.findViewById(R.id.tv_guapi);

                                    tv_name.setText(dataBean.getProductMallList().get(0).getName());
                                    tv_guapi.setText(dataBean.getProductMallList().get(0).getPrice() + "瓜皮");
                                    loadRoundImage2(dataBean.getProductMallList().get(0).getSimageUrl(), iv_img);

                                    // add
                                    mLl_container2.addView(view1);

                                    // The image opens the detail screen for the only product in
                                    // this catalog.
                                    iv_img.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                                            intent.putExtra("goodId", dataBean.getProductMallList().get(0).getMallId());
                                            intent.putExtra("categoryId", dataBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }

                        } else {
                            // Error response: the message is toasted. An "auth" code also clears
                            // the shared session and opens LoginActivity with CLEAR_TOP. Unlike
                            // requestAccount, this branch calls getErrCode().contains without a
                            // null check.
                            toastShort(mMallGoodsListRefactorBean.getMessage());
                            if (mMallGoodsListRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for a mall URL for entry id 1 to 5 via GET /product/cocoMall?id=N, then
     * opens it in the no-cache web view. Inside the callback the parameter named id is OkHttp's
     * request id, which shadows this method's argument.
     */
    private void goToCoCoMall(int id) {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/product/cocoMall?id=" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged, so a tap that fails gives no visible feedback.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CocoBean cocoBean = new Gson().fromJson(response, CocoBean.class);
                        if (cocoBean == null) {
                            return;
                        }
                        if ("0".equals(cocoBean.getErrCode())) {
                            // On success, the data field is a URL string; an empty value ends the
                            // callback without navigation.
                            String url = cocoBean.getData();
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            // 跳转web
                            Intent intent = new Intent(getActivity(), WebViewJSCallBackNoCache3Activity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "椰子商城");
                            intent.putExtra("share", false);
                            intent.putExtra("shareUrl", "");
                            intent.putExtra("shareTitle", "");
                            intent.putExtra("shareContent", "");
                            intent.putExtra("shareLogoUrl", "");
                            // Started through getActivity(), which is not null-checked here even
                            // though the response may come after detach.
                            getActivity().startActivity(intent);

                        } else {
                            // Error response: the message is toasted; an "auth" code clears the
                            // shared session and opens LoginActivity.
                            toastShort(cocoBean.getMessage());
                            if (cocoBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 弹窗提示用户跳转注册商城
     */
    private void showYeZiDialog(int id) {
        // Builds the confirm dialog through GetDialog with a fixed message and a confirm listener
        // that forwards the entry id to goToCoCoMall. The final argument is passed as an empty
        // string.
        mDeleteDialog = new GetDialog().getDeleteTieZiDialog(getActivity(),
                "当前未注册椰子商城\r\n确定注册椰子商城?",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the double-click check, so a rapid second
                        // tap still closes it but does not fire a second request.
                        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                            mDeleteDialog.dismiss();
                        }
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        goToCoCoMall(id);
                    }
                }, "");
        // The dialog is shown only if it was built and is not already showing.
        if (mDeleteDialog != null && !mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * 弹窗提示用户跳转注册商城
     */
    private void showYeZiDialog() {
        // Same confirm dialog as the id overload, but confirming opens ChangeYeZiFenActivity
        // instead of calling goToCoCoMall. Used only by the mLl_kd_yezifen entry.
        mDeleteDialog = new GetDialog().getDeleteTieZiDialog(getActivity(),
                "当前未注册椰子商城\r\n确定注册椰子商城?",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                            mDeleteDialog.dismiss();
                        }
                        // Confirm taps that NoDoubleClickUtils reports as too close together
                        // return after closing the dialog.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ChangeYeZiFenActivity.class);
                        startActivity(intent);
                    }
                }, "");
        // As in the id overload, show is skipped when building returned null or the dialog is
        // already up.
        if (mDeleteDialog != null && !mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Shared handler for the four views registered in initListener. A null session bean opens
     * LoginActivity through context without CLEAR_TOP, before the view id is looked at.
     */
    @Override
    public void onClick(View v) {
        if (mUserInfoRefactorBean == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        switch (v.getId()) {
            // The address-manager entry behaves like the id 1 mall shortcut: missing data leads to
            // login, getCoco() of 0 to the dialog, and anything else to goToCoCoMall(1).
            case R.id.ll_address_manager:
                // 地址管理
                if (mUserInfoRefactorBean.getData() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                    break;
                }
                if (mUserInfoRefactorBean.getData().getCoco() == 0) {
                    // 弹框注册商城接口
                    showYeZiDialog(1);
                } else {
                    goToCoCoMall(1);
                }
                break;
            // A token is required. With one, the exchange record screen opens; otherwise
            // LoginActivity.
            case R.id.ll_my_goods:
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // 我的商品
                    // 跳转订单兑换记录
                    context.startActivity(new Intent(context, GoodsExchangeRecordActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            // With a token, this logs the "clickMyTopUp" analytics event and opens the recharge
            // page at AppConfig.URL_API_H5 plus the fixed path. Without a token it opens
            // LoginActivity.
            case R.id.ll_exchange:
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // 充值
                    MobclickAgent.onEvent(context, "clickMyTopUp");
                    Intent intent = new Intent(context, WebViewJSCallBackActivity.class);
                    intent.putExtra("url", AppConfig.URL_API_H5 + "/RechargeAppPage");
                    intent.putExtra("title", "充值");
                    context.startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            // Logs "clickMallTopUp" before the login check, then repeats the ll_exchange logic, so
            // a logged-in tap records both events.
            case R.id.tv_recharge:
                // 充值
                MobclickAgent.onEvent(context, "clickMallTopUp");

                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // 充值
                    MobclickAgent.onEvent(context, "clickMyTopUp");
                    Intent intent = new Intent(context, WebViewJSCallBackActivity.class);
                    intent.putExtra("url", AppConfig.URL_API_H5 + "/RechargeAppPage");
                    intent.putExtra("title", "充值");
                    context.startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Layout for this fragment's own view. It must contain tv_title, iv_back, iv_share,
     * ll_container1 and ll_container2 for the ButterKnife bindings above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_mall_2;
    }
}
