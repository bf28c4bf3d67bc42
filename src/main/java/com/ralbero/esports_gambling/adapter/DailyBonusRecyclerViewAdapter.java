/*
 * Shows daily-bonus rows in a RecyclerView and, from a row whose progress text is 查看, runs a
 * weekly sign-in flow against the server. Tapping that text queries sign-in info when a stored
 * token exists, or else opens LoginActivity; a code 0 reply opens a dialog built around seven day
 * slots. The dialog refills parallel seven-entry lists (signed flags, awards, day labels, reward
 * texts, icons) indexed Monday=0 to Sunday=6, and setSignInInfo paints the slots up to today.
 * Tapping sign-in posts to the server, updates today's slot, then refetches the user and stores it
 * with the old token. The context is cast to XActivity for toasts, navigation and destroyed
 * checks, so it must be one.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.DailyRewardsListBean;
import com.ralbero.esports_gambling.bean.SignInBean;
import com.ralbero.esports_gambling.bean.SignInListNewBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class DailyBonusRecyclerViewAdapter extends RecyclerView.Adapter<DailyBonusRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Cast to XActivity wherever a toast, activity start, finish or destroyed check is needed.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount returns its size and onBindViewHolder reads rows
     * by position from it.
     */
    private List<DailyRewardsListBean.ListBean> mDailyBonusList;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced each time showSignInDialog runs; the close button dismisses whichever dialog this
     * field holds.
     */
    private Dialog mSignInDialog;

    /**
     * Day names in Monday-first order; the index of the name equal to the server's current date
     * becomes mCurrentDatePosition, and the same order indexes all the seven-entry lists.
     */
    private static final String[] weeks = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private List<Boolean> signInList = new ArrayList<>();//七天签到状态的集合

    private List<ImageView> mImageViewList = new ArrayList<>();
    /**
     * signInTvList, signInIvList, signJiFenInTvList and guaPiCountList are cleared and refilled
     * with seven entries in Monday-first order in the dialog's onCreate, so index i of each refers
     * to the same day.
     */
    private List<TextView> signInTvList = new ArrayList<>();
    private List<ImageView> signInIvList = new ArrayList<>();
    /**
     * Index 0 to 6 of today within weeks; set in the dialog's onCreate and read by signIn to pick
     * the slot it updates after a successful sign-in.
     */
    private int mCurrentDatePosition;
    private SignInBean mSignInBean;
    private List<DailyRewardsListBean.ListBean> mDailyRewardslist = new ArrayList<>();
    private List<DailyRewardsListBean.ListBean> mDailyRewardslistShell = new ArrayList<>();
    private List<TextView> signJiFenInTvList = new ArrayList<>();
    private List<SignInListNewBean.Awards> guaPiCountList = new ArrayList<>();
    private DailyRewardsListBean mDailyRewardsListBean;
    /**
     * Overwritten on every bind, so it only holds the row bound most recently.
     */
    private DailyRewardsListBean.ListBean mListBean;
    /**
     * Last getSignInInfo reply; the dialog reads it in onCreate, so it must be set before show()
     * is called.
     */
    private SignInListNewBean mSignInListBean;
    /**
     * Its token decides whether a tap queries sign-in or opens login; requestAccount replaces it
     * after a successful refetch.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    public DailyBonusRecyclerViewAdapter(Context context, List<DailyRewardsListBean.ListBean> dailyBonusList) {
        mContext = context;
        mDailyBonusList = dailyBonusList;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The stored user is captured once here; later changes in SharedInfoRefactor reach this
        // adapter only when requestAccount sets the field.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_bonus_list, parent, false);
        // Passing true makes the holder bind its three fields through KnifeKit before any bind
        // uses them.
        SimpleAdapterViewHolder simpleAdapterViewHolder1 = new SimpleAdapterViewHolder(inflate, true);
        inflate.setTag(simpleAdapterViewHolder1);
        return simpleAdapterViewHolder1;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder simpleAdapterViewHolder, final int position) {

        mListBean = mDailyBonusList.get(position);
        // A null row returns before any text or listener is set, so the recycled holder keeps what
        // it showed before.
        if (mListBean == null) {
            return;
        }

        String everydayBehavior = mListBean.getEverydayBehavior();
        String award = mListBean.getAward();
        final String progress = mListBean.getProgress();

        // Empty values are skipped, which also leaves the previous row's text in place for that
        // field.
        if (!TextUtils.isEmpty(everydayBehavior)) {
            simpleAdapterViewHolder.mTvName.setText(everydayBehavior);
        }

        if (!TextUtils.isEmpty(award)) {
            simpleAdapterViewHolder.mTvAward.setText(award);
        }

        if (!TextUtils.isEmpty(progress)) {
            simpleAdapterViewHolder.mTvCurrentProgress.setText(progress);
            // Only the exact text 查看 gets the highlight color and is acted on when tapped; any
            // other progress text is white and its taps do nothing.
            if ("查看".equals(progress)) {
                simpleAdapterViewHolder.mTvCurrentProgress.setTextColor(mContext.getResources().getColor(R.color.blue_green_39e8ff));
            } else {
                simpleAdapterViewHolder.mTvCurrentProgress.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }

        // A new listener replaces the old one on each bind and captures this row's progress value.
        simpleAdapterViewHolder.mTvCurrentProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before any check or request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!"查看".equals(progress)) {
                    return;
                }
                // A non-null token is the only login test; without it the user gets a toast and
                // LoginActivity, and no request is sent.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    querySignIn();
                } else {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts an empty JSON object to getSignInInfo. On code 0 the parsed reply is kept in
     * mSignInListBean before showSignInDialog reads it; code 401 clears the stored user, opens
     * LoginActivity with CLEAR_TOP and finishes this activity; any other nonzero code only toasts
     * the message.
     */
    private void querySignIn() {

        final Map<String, String> map = new HashMap<>();
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/userSign/getSignInInfo")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures only log and toast; no dialog is opened.
                        XLog.d("error === " + e.toString());
                        ((XActivity) mContext).toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson gives null for an empty body, which ends the flow without a
                        // message.
                        mSignInListBean = new Gson().fromJson(response, SignInListNewBean.class);
                        if (mSignInListBean == null) {
                            return;
                        }
                        if (mSignInListBean.getCode() == 0) {
                            showSignInDialog();
                        } else {
                            ((XActivity) mContext).toastShort(mSignInListBean.getMsg());
                            if (mSignInListBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ((XActivity) mContext).startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new dialog each time; its views are set up in onCreate, which Dialog runs on the
     * first show(), so the sign-in reply and the day lists are read at that moment.
     */
    private void showSignInDialog() {
        mSignInDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_in, null, false);
                TextView dialogCloseTv = (TextView) inflate.findViewById(R.id.tv_dialog_close);
                final TextView tvSignIn = (TextView) inflate.findViewById(R.id.tv_sign_in);
                TextView tvSignIn1 = (TextView) inflate.findViewById(R.id.tv_sign_in_1);
                TextView tvJifen1 = (TextView) inflate.findViewById(R.id.tv_jifen1);
                ImageView ivSignIn1 = (ImageView) inflate.findViewById(R.id.iv_sign_in_1);
                TextView tvSignIn2 = (TextView) inflate.findViewById(R.id.tv_sign_in_2);
                TextView tvJifen2 = (TextView) inflate.findViewById(R.id.tv_jifen2);
                ImageView ivSignIn2 = (ImageView) inflate.findViewById(R.id.iv_sign_in_2);
                TextView tvSignIn3 = (TextView) inflate.findViewById(R.id.tv_sign_in_3);
                TextView tvJifen3 = (TextView) inflate.findViewById(R.id.tv_jifen3);
                ImageView ivSignIn3 = (ImageView) inflate.findViewById(R.id.iv_sign_in_3);
                TextView tvSignIn4 = (TextView) inflate.findViewById(R.id.tv_sign_in_4);
                TextView tvJifen4 = (TextView) inflate.findViewById(R.id.tv_jifen4);
                ImageView ivSignIn4 = (ImageView) inflate.findViewById(R.id.iv_sign_in_4);
                TextView tvSignIn5 = (TextView) inflate.findViewById(R.id.tv_sign_in_5);
                TextView tvJifen5 = (TextView) inflate.findViewById(R.id.tv_jifen5);
                ImageView ivSignIn5 = (ImageView) inflate.findViewById(R.id.iv_sign_in_5);
                TextView tvSignIn6 = (TextView) inflate.findViewById(R.id.tv_sign_in_6);
                TextView tvJifen6 = (TextView) inflate.findViewById(R.id.tv_jifen6);
                ImageView ivSignIn6 = (ImageView) inflate.findViewById(R.id.iv_sign_in_6);
                TextView tvSignIn7 = (TextView) inflate.findViewById(R.id.tv_sign_in_7);
                TextView tvJifen7 = (TextView) inflate.findViewById(R.id.tv_jifen7);
                ImageView ivSignIn7 = (ImageView) inflate.findViewById(R.id.iv_sign_in_7);

                setContentView(inflate);

                // currentDate must equal one of the weeks names exactly for a day to be
                // highlighted and setSignInInfo to run.
                String currentDate = mSignInListBean.getCurrentDate();
                SignInListNewBean.WeeksBean weeks = mSignInListBean.getWeeks();

                // These lists are fields shared across dialogs, so clearing them first keeps each
                // at seven entries when the dialog is opened again.
                signInList.clear();
                signInTvList.clear();
                signInIvList.clear();
                signJiFenInTvList.clear();
                guaPiCountList.clear();

                String monday = weeks.getMonday();
                String tuesday = weeks.getTuesday();
                String wednesday = weeks.getWednesday();
                String thursday = weeks.getThursday();
                String friday = weeks.getFriday();
                String saturday = weeks.getSaturday();
                String sunday = weeks.getSunday();

                // Only the string "1" counts as signed; null or any other value becomes false.
                signInList.add("1".equals(monday));
                signInList.add("1".equals(tuesday));
                signInList.add("1".equals(wednesday));
                signInList.add("1".equals(thursday));
                signInList.add("1".equals(friday));
                signInList.add("1".equals(saturday));
                signInList.add("1".equals(sunday));

                // Per-day award details in the same Monday-first order; getGuapi must be non-null
                // here.
                guaPiCountList.add(mSignInListBean.getGuapi().getMonday());
                guaPiCountList.add(mSignInListBean.getGuapi().getTuesday());
                guaPiCountList.add(mSignInListBean.getGuapi().getWednesday());
                guaPiCountList.add(mSignInListBean.getGuapi().getThursday());
                guaPiCountList.add(mSignInListBean.getGuapi().getFriday());
                guaPiCountList.add(mSignInListBean.getGuapi().getSaturday());
                guaPiCountList.add(mSignInListBean.getGuapi().getSunday());

                signInTvList.add(tvSignIn1);
                signInTvList.add(tvSignIn2);
                signInTvList.add(tvSignIn3);
                signInTvList.add(tvSignIn4);
                signInTvList.add(tvSignIn5);
                signInTvList.add(tvSignIn6);
                signInTvList.add(tvSignIn7);

                signJiFenInTvList.add(tvJifen1);
                signJiFenInTvList.add(tvJifen2);
                signJiFenInTvList.add(tvJifen3);
                signJiFenInTvList.add(tvJifen4);
                signJiFenInTvList.add(tvJifen5);
                signJiFenInTvList.add(tvJifen6);
                signJiFenInTvList.add(tvJifen7);

                signInIvList.add(ivSignIn1);
                signInIvList.add(ivSignIn2);
                signInIvList.add(ivSignIn3);
                signInIvList.add(ivSignIn4);
                signInIvList.add(ivSignIn5);
                signInIvList.add(ivSignIn6);
                signInIvList.add(ivSignIn7);

                // Finds today's index; for example currentDate "Wednesday" gives 2, so
                // setSignInInfo paints Monday through Wednesday.
                for (int i = 0; i < DailyBonusRecyclerViewAdapter.weeks.length; i++) {
                    if (DailyBonusRecyclerViewAdapter.weeks[i].equals(currentDate)) {
                        mCurrentDatePosition = i;
                        setSignInInfo(mCurrentDatePosition, tvSignIn);
                    }
                }
                // days after today show no reward text
                for (int i = 0; i < DailyBonusRecyclerViewAdapter.weeks.length; i++) {
                    if (i > mCurrentDatePosition) {
                        signJiFenInTvList.get(i).setVisibility(View.GONE);
                    }
                }

                dialogCloseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // Dismisses only a showing dialog, so an extra tap that passes the
                        // double-click guard does nothing.
                        if (mSignInDialog != null && mSignInDialog.isShowing()) {
                            mSignInDialog.dismiss();
                        }
                    }
                });
                tvSignIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling the button before the request blocks a second sign-in while
                        // one is in flight; signIn makes it clickable again on error or a nonzero
                        // code and leaves it disabled on success.
                        tvSignIn.setClickable(false);
                        signIn(tvSignIn);
                    }
                });
            }
        };
        if (mSignInDialog != null && !mSignInDialog.isShowing()) {
            mSignInDialog.show();
        }
    }

    /**
     * Posts an empty JSON object to signIn. On code 0 it gives today's slot at
     * mCurrentDatePosition the same signed look setSignInInfo uses for a signed today, then calls
     * requestAccount; failures toast and let the button be tapped again.
     */
    private void signIn(final TextView tvSignIn) {
        final Map<String, String> map = new HashMap<>();
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/userSign/signIn")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        ((XActivity) mContext).toastShort("请求异常，请稍后重试");
                        tvSignIn.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mSignInBean = new Gson().fromJson(response, SignInBean.class);
                        if (mSignInBean == null) {
                            return;
                        }

                        if (mSignInBean.getCode() == 0) {

                            // A url of "0" means no remote image, so the local award icon is
                            // shown; any other value is loaded through Glide.
                            if (!"0".equals(mSignInBean.getSignInEntity().getAwards().getUrl())) {
                                loadImage(mSignInBean.getSignInEntity().getAwards().getUrl(), signInIvList.get(mCurrentDatePosition));
                            } else {
                                signInIvList.get(mCurrentDatePosition).setImageResource(R.mipmap.icon_sign_in_award3);
                            }

                            tvSignIn.setText("已签到");
                            tvSignIn.setTextColor(mContext.getResources().getColor(R.color.black_blue_1a2c55));
                            tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);

                            // The reward text sets the size: 转盘免费劵 gets 8sp and any other text
                            // 10sp, the same rule setSignInInfo uses.
                            signJiFenInTvList.get(mCurrentDatePosition).setText(mSignInBean.getSignInEntity().getAwards().getFree_good());

                            if ("转盘免费劵".equals(mSignInBean.getSignInEntity().getAwards().getFree_good())) {
                                signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

                            } else {
                                signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            }
                            // Made visible because today's reward text is hidden while today is
                            // unsigned.
                            signJiFenInTvList.get(mCurrentDatePosition).setVisibility(View.VISIBLE);

                            signJiFenInTvList.get(mCurrentDatePosition).setTextColor(Color.parseColor("#D9D919"));
                            // Refetches the user and replaces the stored copy once the sign-in has
                            // succeeded.
                            requestAccount();
                        } else {
                            ((XActivity) mContext).toastShort(mSignInBean.getMsg());
                            tvSignIn.setClickable(true);
                        }
                    }
                });
    }

    /**
     * GETs the current user. An errCode of "0" is success; any other value toasts the message, and
     * one containing "auth" also clears the stored user and opens LoginActivity. Request failures
     * are only logged.
     */
    private void requestAccount() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        if (userInfoRefactorBean == null) {
                            return;
                        }
                        if (!"0".equals(userInfoRefactorBean.getErrCode())) {
                            ((XActivity) mContext).toastShort(userInfoRefactorBean.getMessage());
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                ((XActivity) mContext).startActivity(intent);
                            }
                            return;
                        }
                        SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
                        // The new bean gets the token of the previous one so the stored user keeps
                        // it; mUserInfoRefactorBean is non-null here because querySignIn only runs
                        // when it holds a token.
                        userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                        instance.setUserInfoRefactorBean(null);
                        instance.setUserInfoRefactorBean(userInfoRefactorBean);
                        mUserInfoRefactorBean = userInfoRefactorBean;
                    }
                });
    }

    /**
     * Paints day slots 0 through currentDatePosition; later days are left to the hiding loop in
     * the dialog. Today gets the highlight label color plus either the signed look (award icon,
     * yellow reward text, disabled 已签到 button) or the unsigned look (can-receive icon, hidden
     * reward text, clickable 立即签到 button). Earlier days show their reward in white when signed, or
     * the out-of-date icon when not.
     */
    private void setSignInInfo(int currentDatePosition, TextView tvSignIn) {
        for (int i = 0; i <= currentDatePosition; i++) {
            Boolean aBoolean = signInList.get(i);
            TextView tvDate = signInTvList.get(i);
            ImageView ivSignIn = signInIvList.get(i);
            TextView tvJifen = signJiFenInTvList.get(i);
            SignInListNewBean.Awards awards = guaPiCountList.get(i);
            if (currentDatePosition == i) {

                tvDate.setTextColor(mContext.getResources().getColor(R.color.blue_gray_2efdff));

                if (aBoolean) {

                    if (!"0".equals(awards.getUrl())) {
                        loadImage(awards.getUrl(), ivSignIn);
                    } else {
                        ivSignIn.setImageResource(R.mipmap.icon_sign_in_award3);
                    }

                    tvJifen.setVisibility(View.VISIBLE);
                    tvJifen.setTextColor(Color.parseColor("#D9D919"));
                    tvJifen.setText(awards.getFree_good());
                    if ("转盘免费劵".equals(awards.getFree_good())) {
                        tvJifen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

                    } else {
                        tvJifen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                    }

                    // Today already being signed is the only case where the button starts out
                    // unclickable.
                    tvSignIn.setClickable(false);
                    tvSignIn.setText("已签到");
                    tvSignIn.setTextColor(mContext.getResources().getColor(R.color.black_blue_1a2c55));
                    tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                } else {

                    ivSignIn.setImageResource(R.mipmap.icon_sign_in_can_receive);
                    tvJifen.setVisibility(View.GONE);
                    tvSignIn.setClickable(true);
                    tvSignIn.setText("立即签到");
                    tvSignIn.setTextColor(mContext.getResources().getColor(R.color.tab_tv_press));
                    tvSignIn.setBackgroundResource(R.mipmap.icon_login_bg);
                }


            } else {
                tvDate.setTextColor(mContext.getResources().getColor(R.color.black_blue_626fae));



                if (aBoolean) {

                    tvJifen.setVisibility(View.VISIBLE);
                    tvJifen.setTextColor(Color.parseColor("#ffffff"));
                    tvJifen.setText(awards.getFree_good());
                    if ("转盘免费劵".equals(awards.getFree_good())) {
                        tvJifen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

                    } else {
                        tvJifen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                    }
                    // A past signed day with url "0" gets the already-received icon, whereas today
                    // gets the award3 icon in that case.
                    if (!"0".equals(awards.getUrl())) {
                        loadImage(awards.getUrl(), ivSignIn);
                    } else {
                        ivSignIn.setImageResource(R.mipmap.icon_sign_in_already_received2);
                    }
                } else {
                    tvJifen.setVisibility(View.GONE);
                    ivSignIn.setImageResource(R.mipmap.icon_sign_in_out_of_date2);
                }
            }
        }
    }


    /**
     * Returns early for a null context or a destroyed activity, because Glide refuses to start a
     * load for a destroyed activity; the same default image is used as placeholder and on error.
     */
    private void loadImage(String url, ImageView ivHead) {
        if (mContext == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }
        Glide.with(mContext).load(url)
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .into(ivHead);
    }


    @Override
    public int getItemCount() {
        return mDailyBonusList.size();
    }

    /**
     * Holds the three text views of one row; KnifeKit fills them only when flag is true, and
     * onCreateViewHolder always passes true.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_award)
        TextView mTvAward;
        @BindView(R.id.tv_current_progress)
        TextView mTvCurrentProgress;

        public SimpleAdapterViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
