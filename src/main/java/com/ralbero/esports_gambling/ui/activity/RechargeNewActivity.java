/*
 * Runs a recharge screen where a signed-in user picks one of six priced packages from a header
 * grid and a payment channel from a list, then posts an order and hands the reply to a callback
 * that opens the payment. initData checks the stored login, builds the list and its header, then
 * fires two independent GET requests. One fills the package cells and preselects package 0; the
 * other fills the channel list and preselects channel 0. The selection lives in mAmount,
 * mCcontextId, mBody, mChannel and mTitle: click handlers overwrite these fields, and
 * checkCondition reads them before recharge sends the order. A 401 code or an "auth" error code
 * clears the stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.RechargeListRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.RechareChannelListBean;
import com.ralbero.esports_gambling.bean.RechargeBean;
import com.ralbero.esports_gambling.bean.SilkBagListBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.bean.WeChatClientBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.ralbero.esports_gambling.utils.QrHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class RechargeNewActivity extends XActivity implements View.OnClickListener {


    /**
     * Log tag, also used by the static PayCallback because it needs no activity instance.
     */
    public static final String TAG = RechargeNewActivity.class.getSimpleName();

    /**
     * Stored login snapshot, read in initData and onResume. requestAccount replaces it after each
     * successful refresh, so the token and balance shown come from the latest reply.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_confirm_payment)
    TextView mTvConfirmPayment;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.xrlv_recharge)
    XRecyclerView mXrlvRecharge;

    /**
     * Last parsed channel response, kept so its code and message can be read in the callback.
     */
    private RechareChannelListBean mRechareChannelListBean;
    /**
     * Channel code of the selected payment channel. It stays null until the channel list arrives,
     * and while it is null checkCondition returns without ordering.
     */
    private String mChannel;
    /**
     * List object taken from the latest channel response; reassigned on every reply.
     */
    private List<RechareChannelListBean.ListBean> mRechareChannelList = new ArrayList<>();
    /**
     * The list instance handed to the adapter's constructor. New data is copied into it with clear
     * and addAll instead of reassigning the field, so the adapter and this activity keep working
     * on the same object.
     */
    private List<RechareChannelListBean.ListBean> mRechareChannelListShell = new ArrayList<>();
    private RechargeListRecyclerViewAdapter mRechargeListRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View mHeaderView;
    private ImageView mIvHeadPortrait;
    private TextView mTvUserName;
    private Dialog mTreasureChestDialog;
    private SilkBagListBean mSilkBagListBean;
    private List<SilkBagListBean.CcontextBean> mSilkBagList;
    private TextView mTvBalance;
    private ImageView mIvHeadPortraitFrame;
    private TextView mTvBronze;
    private TextView mTvSilver;
    private TextView mTvGold;
    private TextView mTvPlatinum;
    private TextView mTvDiamond;
    private TextView mTvSupremacy;
    private TextView mTvOneHundred;
    private TextView mTvTwoHundred;
    private TextView mTvThreeHundred;
    private TextView mTvOneThousand;
    private TextView mTvTwoThousand;
    private TextView mTvFiveThousand;
    private ImageView mIvOneHundred;
    private ImageView mIvTwoHundred;
    private ImageView mIvThreeHundred;
    private ImageView mIvOneThousand;
    private ImageView mIvTwoThousand;
    private ImageView mIvFiveThousand;
    private LinearLayout mLlOneHundred;
    private LinearLayout mLlTwoHundred;
    private LinearLayout mLlThreeHundred;
    private LinearLayout mLlOneThousand;
    private LinearLayout mLlTwoThousand;
    private LinearLayout mLlFiveThousand;

    /**
     * Price string of the selected package, sent as rechargeAmount. It holds "-1" until a package
     * is chosen; checkCondition does not test it and relies on mBody and mCcontextId instead.
     */
    private String mAmount = "-1";

    /**
     * The five lists below map header cell i to package i of the server list. initRecyclerView
     * fills them in one fixed order: index 0 is the bronze / one-hundred cell, and index 5 is the
     * supremacy / five-thousand cell.
     */
    private List<TextView> mTvSilkBagNameList = new ArrayList<>();
    private List<TextView> mTvSilkBagRindList = new ArrayList<>();
    private List<TextView> mTvSilkBagAmountList = new ArrayList<>();
    private List<ImageView> mIvSilkBagIconList = new ArrayList<>();
    private List<ImageView> mIvActivityIconList = new ArrayList<>();
    private ImageView mIvBronzeActivity;
    private ImageView mIvSilverActivity;
    private ImageView mIvGoldActivity;
    private ImageView mIvPlatinumActivity;
    private ImageView mIvDiamondActivity;
    private ImageView mIvSupremacyActivity;
    private ImageView mIvOneHundredIcon;
    private ImageView mIvTwoHundredIcon;
    private ImageView mIvThreeHundredIcon;
    private ImageView mIvOneThousandIcon;
    private ImageView mIvTwoThousandIcon;
    private ImageView mIvFiveThousandIcon;
    private TextView mTvOneHundredRind;
    private TextView mTvTwoHundredRind;
    private TextView mTvThreeHundredRind;
    private TextView mTvOneThousandRind;
    private TextView mTvTwoThousandRind;
    private TextView mTvFiveThousandRind;
    /**
     * Id of the selected package; -1 means none, and checkCondition refuses to order while it is
     * -1.
     */
    private long mCcontextId = -1;
    /**
     * Name of the selected package, sent as the order body and as the analytics "name" attribute.
     */
    private String mBody;
    /**
     * Reused analytics attribute map; each call to checkCondition overwrites the same two keys.
     */
    private HashMap<String, String> mMap = new HashMap<>();
    /**
     * Title of the selected channel, passed on to the QR payment screen.
     */
    private String mTitle;
    private String mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_new;
    }

    /**
     * The login check comes first because the header and every request depend on a stored user.
     * initRecyclerView must run before both requests, since their callbacks write into header
     * views and into the adapter that it creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        mTvTitle.setText("瓜皮充值");
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // A missing user or a missing token both count as logged out. The return stops setup, so
        // no views or requests are prepared for this finishing screen.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        // The two requests are not ordered against each other. A purchase is possible only once
        // both have returned, because one sets the package fields and the other sets the channel.
        initRecyclerView();
        requestSilkBagList();
        requestRechareChannelList();

    }

    /**
     * Fetches the payment channels and preselects the first one, so an order can be placed without
     * tapping a channel. A nonzero code shows the server message. A network error is only logged,
     * which leaves mChannel null and keeps checkCondition from ordering.
     */
    private void requestRechareChannelList() {
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/djpaychannel/list").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {

                XLog.json(response);
                mRechareChannelListBean = new Gson().fromJson(response, RechareChannelListBean.class);
                // Gson returns null for an empty body, so an empty reply leaves the channel list
                // untouched.
                if (mRechareChannelListBean == null) return;
                if (mRechareChannelListBean.getCode() == 0) {
                    mRechareChannelList = mRechareChannelListBean.getList();
                    // An empty or missing list leaves the previous entries and selection in place.
                    if (mRechareChannelList == null || mRechareChannelList.size() <= 0)
                        return;
                    // Clearing before addAll means a repeated response replaces the entries
                    // instead of appending duplicates.
                    if (mRechareChannelListShell != null) {
                        mRechareChannelListShell.clear();
                    }
                    mRechareChannelListShell.addAll(mRechareChannelList);
                    // Index 0 becomes the default choice. Its selected flag drives the adapter's
                    // highlight, and its channel and title feed the next order.
                    RechareChannelListBean.ListBean listBean = mRechareChannelListShell.get(0);
                    listBean.setSelected(true);
                    mChannel = listBean.getChannel();
                    mTitle = listBean.getTitle();
                    mRechargeListRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    toastShort(mRechareChannelListBean.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the packages and hides the progress bar on both success and failure. On code 0 it
     * preselects package 0 into the selection fields, then writes each package's name, balance
     * value, price and icon into cell i. It then reveals an activity badge for every package that
     * has a top_url.
     */
    private void requestSilkBagList() {
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/djccontext/pay/type").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                toastShort("网络异常");
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                mProgressBar.setVisibility(View.GONE);
                XLog.json(response);
                mSilkBagListBean = new Gson().fromJson(response, SilkBagListBean.class);
                if (mSilkBagListBean == null) return;
                if (mSilkBagListBean.getCode() == 0) {
                    mSilkBagList = mSilkBagListBean.getCcontext();
                    // With no packages, the selection fields keep -1 and null, so the confirm
                    // button does nothing.
                    if (mSilkBagList == null || mSilkBagList.size() <= 0) return;
                    SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(0);
                    // A null first entry skips the preselection but still lets the loops fill the
                    // cells.
                    if (ccontextBean != null) {
                        mAmount = ccontextBean.getPrice();
                        mCcontextId = ccontextBean.getId();
                        mBody = ccontextBean.getCcontextName();
                    }
                    // This loop indexes the six-view lists directly, so it relies on the server
                    // returning at most six packages.
                    for (int i = 0; i < mSilkBagList.size(); i++) {
                        mTvSilkBagNameList.get(i).setText(mSilkBagList.get(i).getCcontextName());
                        // Appending an empty string turns the value into text before setText
                        // receives it.
                        mTvSilkBagRindList.get(i).setText(mSilkBagList.get(i).getAccountBalance() + "");
                        mTvSilkBagAmountList.get(i).setText(mSilkBagList.get(i).getPrice() + "");
                        loadImage(mSilkBagList.get(i).getUrl(), mIvSilkBagIconList.get(i));
                    }
                    // Bounded by both sizes, so extra packages or extra badge views are ignored.
                    // Badges without a URL keep the visibility set in the layout.
                    for (int i = 0; i < mIvActivityIconList.size() && i < mSilkBagList.size(); i++) {
                        String activityIconUrl = mSilkBagList.get(i).getTop_url();
                        if (!TextUtils.isEmpty(activityIconUrl)) {
                            Log.d(TAG, "activityIconUrl === " + mSilkBagList.get(i).getTop_url());
                            mIvActivityIconList.get(i).setVisibility(View.VISIBLE);
                            loadImage(mSilkBagList.get(i).getTop_url(), mIvActivityIconList.get(i));

                        }
                    }

                } else {
                    toastShort(mSilkBagListBean.getMsg());
                }

            }
        });
    }

    /**
     * Runs each time the screen comes to the front, including right after initData, so the balance
     * is refreshed from the server on every return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same logged-out test as initData. It resets the header labels and then leaves for the
        // login screen.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
            //提醒需要登陆
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }
        requestAccount();
    }

    /**
     * Builds the vertical channel list over mRechareChannelListShell and installs the channel
     * click handler. It then inflates the header, collects the header's cells into the index
     * lists, sets up the clickable support text, attaches the header, and lets showHeaderView fill
     * in the user and the listeners.
     */
    private void initRecyclerView() {


        mLinearLayoutManager = new LinearLayoutManager(context);
        mXrlvRecharge.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created only once, and always over the shell list, so later responses
        // reach it through that list.
        if (mRechargeListRecyclerViewAdapter == null) {
            mRechargeListRecyclerViewAdapter = new RechargeListRecyclerViewAdapter(context, mRechareChannelListShell);
        }
        mXrlvRecharge.setAdapter(mRechargeListRecyclerViewAdapter);

        mRechargeListRecyclerViewAdapter.setOnItemClickLitener(new RechargeListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Exactly one entry ends up selected: the one at position - 1. Positions run one
                // ahead of list indexes, so tapping position 3 selects index 2 and clears every
                // other flag.
                for (int i = 0; i < mRechareChannelListShell.size(); i++) {
                    RechareChannelListBean.ListBean listBean = mRechareChannelListShell.get(i);
                    if ((position - 1) == i) {
                        listBean.setSelected(true);
                    } else {
                        listBean.setSelected(false);
                    }
                }
                mRechargeListRecyclerViewAdapter.notifyDataSetChanged();
                // Records the tapped channel for the next order. Only these two fields change; the
                // package selection is untouched.
                RechareChannelListBean.ListBean listBean = mRechareChannelListShell.get(position - 1);
                if (listBean == null) return;
                mChannel = listBean.getChannel();
                mTitle = listBean.getTitle();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

//添加头部
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.listview_header_recharge, null);
        // Header views for the user's avatar, avatar frame, name and balance, which showHeaderView
        // fills.
        mIvHeadPortrait = mHeaderView.findViewById(R.id.iv_head_portrait);
        mIvHeadPortraitFrame = mHeaderView.findViewById(R.id.iv_head_portrait_frame);

        mTvUserName = mHeaderView.findViewById(R.id.tv_user_name);
        mTvBalance = mHeaderView.findViewById(R.id.tv_balance);


        // The six package cells. Tapping one selects its package through onClick.
        mLlOneHundred = mHeaderView.findViewById(R.id.ll_one_hundred);
        mLlTwoHundred = mHeaderView.findViewById(R.id.ll_two_hundred);
        mLlThreeHundred = mHeaderView.findViewById(R.id.ll_three_hundred);
        mLlOneThousand = mHeaderView.findViewById(R.id.ll_one_thousand);
        mLlTwoThousand = mHeaderView.findViewById(R.id.ll_two_thousand);
        mLlFiveThousand = mHeaderView.findViewById(R.id.ll_five_thousand);

        // These amount-named fields are bound to the tier-named ids, pairing one hundred with
        // bronze through five thousand with supremacy. Tapping one opens that package's
        // description dialog.
        mIvOneHundred = mHeaderView.findViewById(R.id.iv_bronze);
        mIvTwoHundred = mHeaderView.findViewById(R.id.iv_silver);
        mIvThreeHundred = mHeaderView.findViewById(R.id.iv_gold);
        mIvOneThousand = mHeaderView.findViewById(R.id.iv_platinum);
        mIvTwoThousand = mHeaderView.findViewById(R.id.iv_diamond);
        mIvFiveThousand = mHeaderView.findViewById(R.id.iv_supremacy);

        // Activity badges, one per cell. They stay hidden until a package supplies a top_url.
        mIvBronzeActivity=mHeaderView.findViewById(R.id.iv_bronze_activity);
        mIvSilverActivity=mHeaderView.findViewById(R.id.iv_silver_activity);
        mIvGoldActivity=mHeaderView.findViewById(R.id.iv_gold_activity);
        mIvPlatinumActivity=mHeaderView.findViewById(R.id.iv_platinum_activity);
        mIvDiamondActivity=mHeaderView.findViewById(R.id.iv_diamond_activity);
        mIvSupremacyActivity=mHeaderView.findViewById(R.id.iv_supremacy_activity);

        // Explicit indexes keep cell order fixed. Since initRecyclerView runs once per activity,
        // each list ends with exactly six entries.
        mIvActivityIconList.add(0, mIvBronzeActivity);
        mIvActivityIconList.add(1, mIvSilverActivity);
        mIvActivityIconList.add(2, mIvGoldActivity);
        mIvActivityIconList.add(3, mIvPlatinumActivity);
        mIvActivityIconList.add(4, mIvDiamondActivity);
        mIvActivityIconList.add(5, mIvSupremacyActivity);

        mIvOneHundredIcon = mHeaderView.findViewById(R.id.iv_bronze_icon);
        mIvTwoHundredIcon = mHeaderView.findViewById(R.id.iv_silver_icon);
        mIvThreeHundredIcon = mHeaderView.findViewById(R.id.iv_gold_icon);
        mIvOneThousandIcon = mHeaderView.findViewById(R.id.iv_platinum_icon);
        mIvTwoThousandIcon = mHeaderView.findViewById(R.id.iv_diamond_icon);
        mIvFiveThousandIcon = mHeaderView.findViewById(R.id.iv_supremacy_icon);

        // Package icons in cell order, loaded from each package's url.
        mIvSilkBagIconList.add(0, mIvOneHundredIcon);
        mIvSilkBagIconList.add(1, mIvTwoHundredIcon);
        mIvSilkBagIconList.add(2, mIvThreeHundredIcon);
        mIvSilkBagIconList.add(3, mIvOneThousandIcon);
        mIvSilkBagIconList.add(4, mIvTwoThousandIcon);
        mIvSilkBagIconList.add(5, mIvFiveThousandIcon);


        mTvBronze = mHeaderView.findViewById(R.id.tv_bronze);
        mTvSilver = mHeaderView.findViewById(R.id.tv_silver);
        mTvGold = mHeaderView.findViewById(R.id.tv_gold);
        mTvPlatinum = mHeaderView.findViewById(R.id.tv_platinum);
        mTvDiamond = mHeaderView.findViewById(R.id.tv_diamond);
        mTvSupremacy = mHeaderView.findViewById(R.id.tv_supremacy);

        // Package name labels in cell order. onClick also recolours them directly to mark the
        // selected cell.
        mTvSilkBagNameList.add(0, mTvBronze);
        mTvSilkBagNameList.add(1, mTvSilver);
        mTvSilkBagNameList.add(2, mTvGold);
        mTvSilkBagNameList.add(3, mTvPlatinum);
        mTvSilkBagNameList.add(4, mTvDiamond);
        mTvSilkBagNameList.add(5, mTvSupremacy);

        mTvOneHundred = mHeaderView.findViewById(R.id.tv_one_hundred);
        mTvTwoHundred = mHeaderView.findViewById(R.id.tv_two_hundred);
        mTvThreeHundred = mHeaderView.findViewById(R.id.tv_three_hundred);
        mTvOneThousand = mHeaderView.findViewById(R.id.tv_one_thousand);
        mTvTwoThousand = mHeaderView.findViewById(R.id.tv_two_thousand);
        mTvFiveThousand = mHeaderView.findViewById(R.id.tv_five_thousand);

        // Package price labels in cell order.
        mTvSilkBagAmountList.add(0, mTvOneHundred);
        mTvSilkBagAmountList.add(1, mTvTwoHundred);
        mTvSilkBagAmountList.add(2, mTvThreeHundred);
        mTvSilkBagAmountList.add(3, mTvOneThousand);
        mTvSilkBagAmountList.add(4, mTvTwoThousand);
        mTvSilkBagAmountList.add(5, mTvFiveThousand);

        mTvOneHundredRind = mHeaderView.findViewById(R.id.tv_one_hundred_rind);
        mTvTwoHundredRind = mHeaderView.findViewById(R.id.tv_two_hundred_rind);
        mTvThreeHundredRind = mHeaderView.findViewById(R.id.tv_three_hundred_rind);
        mTvOneThousandRind = mHeaderView.findViewById(R.id.tv_one_thousand_rind);
        mTvTwoThousandRind = mHeaderView.findViewById(R.id.tv_two_thousand_rind);
        mTvFiveThousandRind = mHeaderView.findViewById(R.id.tv_five_thousand_rind);

        // Labels that show each package's account balance value, in cell order.
        mTvSilkBagRindList.add(0, mTvOneHundredRind);
        mTvSilkBagRindList.add(1, mTvTwoHundredRind);
        mTvSilkBagRindList.add(2, mTvThreeHundredRind);
        mTvSilkBagRindList.add(3, mTvOneThousandRind);
        mTvSilkBagRindList.add(4, mTvTwoThousandRind);
        mTvSilkBagRindList.add(5, mTvFiveThousandRind);

        //点击查看客服微信
        TextView tvClientWechat = mHeaderView.findViewById(R.id.tv_client_wechat);
        // The last ten characters of this text, the part in brackets, become a coloured link that
        // requests the support contact.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("注:当遇到无法充值，充值未到账等问题，均可添加客服微信进行快速处理(点击查看客服微信)");
        // Offsets 33 to 43 cover that bracketed tail exactly. The colour span and the click span
        // must share this range, and both need updating if the text changes length.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5BBFD4")), 33, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tap on the linked range asks the server for the support contact and shows it in a
        // dialog.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getWeChatFromServer();
            }

            //去掉下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, 33, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        tvClientWechat.setMovementMethod(LinkMovementMethod.getInstance());
        tvClientWechat.setText(spannableStringBuilder);
        tvClientWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The header becomes part of the list, which is why item positions are offset by one from
        // channel indexes.
        mXrlvRecharge.addHeaderView(mHeaderView);

        // Runs after the header views are bound, because showHeaderView writes into them and
        // installs listeners on the cells.
        showHeaderView();
    }

    /**
     * Requests the support contact and, on code 0, shows it in a dialog. Other codes show the
     * server message, and 401 also clears the stored user and moves to login. Network errors only
     * toast.
     */
    private void getWeChatFromServer() {
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/djsupplementorders/createQRCode").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                toastShort("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                WeChatClientBean weChatClientBean = new Gson().fromJson(response, WeChatClientBean.class);
                if (weChatClientBean == null) return;
                if (weChatClientBean.getCode() == 0) {
                    showWeChatDialog(weChatClientBean);
                } else {
                    toastShort(weChatClientBean.getMsg());
                    // A 401 code means the stored login is no longer accepted, so it is dropped
                    // before opening the login screen.
                    if (401 == weChatClientBean.getCode()) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Shows the support account name and a 180 by 180 QR code built from the returned url. If
     * encoding throws WriterException, the image stays empty but the dialog still opens with the
     * account name.
     */
    private void showWeChatDialog(WeChatClientBean weChatClientBean) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_show_wechat, null);
        TextView tvWechetNum = mView.findViewById(R.id.tv_wechet_num);
        ImageView ivWechatQr = mView.findViewById(R.id.iv_wechat_qr);
        tvWechetNum.setText("微信号:" + weChatClientBean.getUserName());
        try {
            Bitmap imageBitmap = QrHelper.generateQRCodeFromString(weChatClientBean.getUrl(), 180, 180);
            ivWechatQr.setImageBitmap(imageBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        builder.setView(mView);
        // The dialog is created before the close listener is attached, so the listener can capture
        // it as a final local.
        final AlertDialog mAlertDialog = builder.create();
        mView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        });
        // Besides the close icon, a tap outside the dialog also dismisses it.
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
    }


    /**
     * Rereads the stored user and fills the header. Every path ends in initListener, so the cells
     * and buttons respond even when the user is logged out or the account data is empty.
     */
    private void showHeaderView() {

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
            initListener();
            return;
        }
        // Without data or an account name, the header keeps its layout defaults instead of showing
        // blank fields.
        if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
            initListener();
            return;
        }
        mTvUserName.setText(mUserInfoRefactorBean.getData().getNickName());
        // The balance is formatted by MathUtils before display; requestAccount later overwrites it
        // with the refreshed value.
        mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));

        loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);
        // An empty frame URL hides the frame view entirely instead of loading the default image
        // into it.
        if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
            mIvHeadPortraitFrame.setVisibility(View.GONE);
        } else {
            mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
            loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
        }

        initListener();
    }

    /**
     * Routes the back button, the confirm button, the six cells and the six tier images to this
     * activity's onClick. The cells select a package, and the tier images open its description.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirmPayment.setOnClickListener(this);
        mLlOneHundred.setOnClickListener(this);
        mLlTwoHundred.setOnClickListener(this);
        mLlThreeHundred.setOnClickListener(this);
        mLlOneThousand.setOnClickListener(this);
        mLlTwoThousand.setOnClickListener(this);
        mLlFiveThousand.setOnClickListener(this);
        mIvOneHundred.setOnClickListener(this);
        mIvTwoHundred.setOnClickListener(this);
        mIvThreeHundred.setOnClickListener(this);
        mIvOneThousand.setOnClickListener(this);
        mIvTwoThousand.setOnClickListener(this);
        mIvFiveThousand.setOnClickListener(this);
    }


    /**
     * Loads an image as a circle, falling back to the default avatar while loading and on error.
     * It skips the load once the activity is destroyed, because Glide refuses to start loads for a
     * destroyed activity.
     */
    private void loadRoundImage(String imgUrl, final ImageView imageView) {
        //页面已销毁时不加载
        if (context == null || ((XActivity) context).isDestroyed()) {
            return;
        }
        // asBitmap makes the target receive a Bitmap, which setResource wraps in a circular
        // drawable instead of setting it directly.
        Glide.with(context).load(imgUrl).asBitmap().placeholder(R.mipmap.icon_head_portrait_defaul).error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // setCircular clips the bitmap to a circle; centerCrop above has already filled
                // the view's square.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Plain Glide load used for package icons, badges and the avatar frame, all of which share the
     * default avatar as placeholder and error image.
     */
    private void loadImage(String imgUrl, ImageView imageView) {
        //页面已销毁时不加载
        if (context == null || ((XActivity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(imgUrl).placeholder(R.mipmap.icon_head_portrait_defaul).error(R.mipmap.icon_head_portrait_defaul)
                .into(imageView);
    }

    /**
     * Refreshes the user from the server. On success it stores the new bean with the old token
     * carried over and updates the balance label. A failure shows the message, and an "auth" error
     * code clears the login.
     */
    private void requestAccount() {
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/user/getUser").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                toastShort("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                if (userInfoRefactorBean == null) return;
                // This endpoint reports success as the string errCode "0", unlike the other
                // endpoints here, which use a numeric code.
                if ("0".equals(userInfoRefactorBean.getErrCode())) {
                    SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                    // Copies the token from the current bean onto the new one before storing it.
                    // The field is non-null here because onResume only calls this after its login
                    // check.
                    userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                    sharedInfo.setUserInfoRefactorBean(null);
                    sharedInfo.setUserInfoRefactorBean(userInfoRefactorBean);
                    mUserInfoRefactorBean = userInfoRefactorBean;
                    // A reply without data is still stored, but the balance label keeps its
                    // previous text.
                    if (userInfoRefactorBean.getData() == null) return;
                    mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
                } else {
                    toastShort(userInfoRefactorBean.getMessage());
                    // The null check comes first so contains is never called on a null code.
                    if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Single click handler for the header and title views. Tier images open descriptions and cells
     * change the package selection; each case first checks that the list is long enough for its
     * index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_payment:
                checkCondition();
                break;
            // The guard size <= i returns when the package at index i does not exist, so for
            // example a list of two packages ignores taps on the gold image at index 2.
            case R.id.iv_bronze:
                if (mSilkBagList == null || mSilkBagList.size() <= 0) return;
                getDialog(mSilkBagList.get(0).getCcontextName(), mSilkBagList.get(0).getContent());
                break;
            case R.id.iv_silver:
                if (mSilkBagList == null || mSilkBagList.size() <= 1) return;
                getDialog(mSilkBagList.get(1).getCcontextName(), mSilkBagList.get(1).getContent());
                break;
            case R.id.iv_gold:
                if (mSilkBagList == null || mSilkBagList.size() <= 2) return;
                getDialog(mSilkBagList.get(2).getCcontextName(), mSilkBagList.get(2).getContent());
                break;
            case R.id.iv_platinum:
                if (mSilkBagList == null || mSilkBagList.size() <= 3) return;
                getDialog(mSilkBagList.get(3).getCcontextName(), mSilkBagList.get(3).getContent());
                break;
            case R.id.iv_diamond:
                if (mSilkBagList == null || mSilkBagList.size() <= 4) return;
                getDialog(mSilkBagList.get(4).getCcontextName(), mSilkBagList.get(4).getContent());
                break;
            case R.id.iv_supremacy:
                if (mSilkBagList == null || mSilkBagList.size() <= 5) return;
                getDialog(mSilkBagList.get(5).getCcontextName(), mSilkBagList.get(5).getContent());
                break;
            // Selects package 0 by copying its price, id and name into the selection fields, then
            // marks cell 0. Every case sets all six labels and all six backgrounds, so the
            // previous highlight is cleared without tracking which cell held it.
            case R.id.ll_one_hundred:
                if (mSilkBagList == null || mSilkBagList.size() <= 0) return;
                SilkBagListBean.CcontextBean ccontextBeanBronze = mSilkBagList.get(0);
                if (ccontextBeanBronze == null) return;
                mAmount = ccontextBeanBronze.getPrice();
                mCcontextId = ccontextBeanBronze.getId();
                mBody = ccontextBeanBronze.getCcontextName();


                // The selected name takes the highlight colour and the other five go back to the
                // normal colour.
                mTvBronze.setTextColor(this.getResources().getColor(R.color.blue_green_00ffff));
                mTvSilver.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvGold.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvPlatinum.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvDiamond.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSupremacy.setTextColor(this.getResources().getColor(R.color.blue_89aad8));

                // Cells 0, 2, 3 and 5 use corner-shaped backgrounds, and cells 1 and 4 use a plain
                // colour. The selected cell switches to the stroke variant of its own shape.
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_stroke_bg));
                mLlTwoHundred.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            // Same pattern for package 1. Its cell has no corner shape, so it takes the plain
            // stroke background.
            case R.id.ll_two_hundred:
                if (mSilkBagList == null || mSilkBagList.size() <= 1) return;
                SilkBagListBean.CcontextBean ccontextBeanSilver = mSilkBagList.get(1);
                if (ccontextBeanSilver == null) return;
                mAmount = ccontextBeanSilver.getPrice();
                mCcontextId = ccontextBeanSilver.getId();
                mBody = ccontextBeanSilver.getCcontextName();


                mTvBronze.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSilver.setTextColor(this.getResources().getColor(R.color.blue_green_00ffff));
                mTvGold.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvPlatinum.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvDiamond.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSupremacy.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            // Same pattern for package 2, which gets the top-right stroke background.
            case R.id.ll_three_hundred:
                if (mSilkBagList == null || mSilkBagList.size() <= 2) return;
                SilkBagListBean.CcontextBean ccontextBeanGold = mSilkBagList.get(2);
                if (ccontextBeanGold == null) return;
                mAmount = ccontextBeanGold.getPrice();
                mCcontextId = ccontextBeanGold.getId();
                mBody = ccontextBeanGold.getCcontextName();

                mTvBronze.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSilver.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvGold.setTextColor(this.getResources().getColor(R.color.blue_green_00ffff));
                mTvPlatinum.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvDiamond.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSupremacy.setTextColor(this.getResources().getColor(R.color.blue_89aad8));

                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_stroke_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            // Same pattern for package 3, which gets the bottom-left stroke background.
            case R.id.ll_one_thousand:
                if (mSilkBagList == null || mSilkBagList.size() <= 3) return;
                SilkBagListBean.CcontextBean ccontextBeanPlatinum = mSilkBagList.get(3);
                if (ccontextBeanPlatinum == null) return;
                mAmount = ccontextBeanPlatinum.getPrice();
                mCcontextId = ccontextBeanPlatinum.getId();
                mBody = ccontextBeanPlatinum.getCcontextName();

                mTvBronze.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSilver.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvGold.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvPlatinum.setTextColor(this.getResources().getColor(R.color.blue_green_00ffff));
                mTvDiamond.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSupremacy.setTextColor(this.getResources().getColor(R.color.blue_89aad8));

                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_stroke_bg));
                mLlTwoThousand.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            // Same pattern for package 4, which, like package 1, takes the plain stroke
            // background.
            case R.id.ll_two_thousand:
                if (mSilkBagList == null || mSilkBagList.size() <= 4) return;
                SilkBagListBean.CcontextBean ccontextBeanDiamond = mSilkBagList.get(4);
                if (ccontextBeanDiamond == null) return;
                mAmount = ccontextBeanDiamond.getPrice();
                mCcontextId = ccontextBeanDiamond.getId();
                mBody = ccontextBeanDiamond.getCcontextName();

                mTvBronze.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSilver.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvGold.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvPlatinum.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvDiamond.setTextColor(this.getResources().getColor(R.color.blue_green_00ffff));
                mTvSupremacy.setTextColor(this.getResources().getColor(R.color.blue_89aad8));

                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            // Same pattern for package 5, which gets the bottom-right stroke background.
            case R.id.ll_five_thousand:
                if (mSilkBagList == null || mSilkBagList.size() <= 5) return;
                SilkBagListBean.CcontextBean ccontextBeanSupremacy = mSilkBagList.get(5);
                if (ccontextBeanSupremacy == null) return;
                mAmount = ccontextBeanSupremacy.getPrice();
                mCcontextId = ccontextBeanSupremacy.getId();
                mBody = ccontextBeanSupremacy.getCcontextName();

                mTvBronze.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSilver.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvGold.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvPlatinum.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvDiamond.setTextColor(this.getResources().getColor(R.color.blue_89aad8));
                mTvSupremacy.setTextColor(this.getResources().getColor(R.color.blue_green_00ffff));

                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(this.getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_stroke_bg));
                break;
            default:
                break;
        }
    }


    /**
     * Builds the description dialog with a close action and shows it. The lambda reads
     * mTreasureChestDialog only when the close action fires, after the assignment has finished, so
     * it dismisses whichever dialog the field then holds.
     */
    private void getDialog(String title, String content) {
        mTreasureChestDialog = new GetDialog().getTreasureChestDialog(context, v1 -> {

            if (mTreasureChestDialog != null && mTreasureChestDialog.isShowing()) {
                mTreasureChestDialog.dismiss();
            }

        }, title, content);
        // Shows the dialog only if it is not already showing; a null result from the builder skips
        // showing.
        if (mTreasureChestDialog != null && !mTreasureChestDialog.isShowing()) {
            mTreasureChestDialog.show();
        }
    }

    /**
     * Reads the selection at the moment confirm is tapped and returns silently unless a package
     * name, a channel and a package id are all set. With both lists loaded, the defaults satisfy
     * all three, so confirming right away orders package 0 through channel 0. Only then is the
     * analytics event sent and the order posted.
     */
    private void checkCondition() {
        String amount = mAmount;
        if (TextUtils.isEmpty(mBody) ) {
            return;
        }
        if (TextUtils.isEmpty(mChannel)) {
            return;
        }
        if (-1 == mCcontextId) return;

        mMap.put("name", mBody);
        mMap.put("type", mChannel);
        MobclickAgent.onEvent(context, "clickRecharge", mMap);
        recharge(amount);
    }

    /**
     * Posts the order as JSON holding the device IP, the amount, the package name, the channel and
     * the package id.
     */
    private void recharge(String amount) {

        Map<String, Object> mapParams = new HashMap<>();

        mapParams.put("deviceIp", GetSystemInfomationUtil.getIp(context));//用户ip
        mapParams.put("rechargeAmount", amount);//用户充值金额
        mapParams.put("body", mBody);
        mapParams.put("channel", mChannel);
        mapParams.put("ccontextId", mCcontextId);
        String jsonStr = new Gson().toJson(mapParams);
        // The PayCallback receives copies of the current name, title and amount, so changing the
        // selection while the request is in flight does not change how the reply is handled.
        OkHttpUtils.postString().url(AppConfig.URL_HOST  + "/djccontext/buyCcontext").content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new PayCallback(this, mBody, mTitle, amount));
    }

    /**
     * The answer to /djccontext/buyCcontext, for this screen and RechargeActivity: the order is unpaid, and its type
     * names what opens the payment.
     */
    static class PayCallback extends StringCallback {
        /**
         * Values fixed when the order is posted. The activity reference is used for toasts, for
         * starting the next screen and for finishing on 401.
         */
        private final XActivity context;
        private final String mBody, mTitle, amount;

        PayCallback(XActivity context, String body, String title, String amount) {
            this.context = context;
            this.mBody = body;
            this.mTitle = title;
            this.amount = amount;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            XLog.d("error === " + e.toString());
            context.toastShort(e.toString());
        }

        @Override
        public void onResponse(String response, int id) {
            XLog.json(response);
            RechargeBean rechargeBean = new Gson().fromJson(response, RechargeBean.class);
            if (rechargeBean == null) return;
            if (rechargeBean.getCode() == 0) {
                String type = rechargeBean.getType();
                String rechargeUrl = rechargeBean.getMsg();
                if (TextUtils.isEmpty(rechargeUrl)) return;
                // Mapping a null type to "" keeps the string switch from throwing
                // NullPointerException; an empty type then falls to default.
                switch (type == null ? "" : type) {
                    case "0":
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rechargeUrl));
                        context.startActivity(intent);
                        Log.d(TAG, "onResponse :rechargeUrl === " + rechargeUrl);
                        break;
                    case "1":
                        Intent intent1 = new Intent(context, WebViewJSCallBackActivity.class);
                        intent1.putExtra("title", "瓜皮充值");
                        intent1.putExtra("url", rechargeUrl);
                        intent1.putExtra("html", true);
                        context.startActivity(intent1);
                        break;
                    case "2":
                        Intent intent2 = new Intent(context, QrPayActivity.class);
                        intent2.putExtra("good", mBody);
                        intent2.putExtra("title", mTitle);
                        // The amount string is parsed here, so a price that is not numeric throws
                        // NumberFormatException before the QR screen opens; "100" becomes 100.0.
                        intent2.putExtra("money", Double.valueOf(amount));
                        intent2.putExtra("qrUrl", rechargeUrl);
                        // content from the same reply travels to the QR screen as its introduction
                        // text.
                        intent2.putExtra("introduce", rechargeBean.getContent());
                        context.startActivity(intent2);
                        break;
                    default:
                        break;
                }
            } else {
                context.toastShort(rechargeBean.getMsg());
                // On 401 the stored user is dropped, and CLEAR_TOP removes screens above an
                // existing login screen before this screen finishes.
                if (rechargeBean.getCode() == 401) {
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    context.finish();
                }
            }
        }
    }


}
