/*
 * Shows a prize wheel with eight slots and a scrolling list of recent winners, using data fetched
 * over HTTP. On start it loads the winners list and, for a logged-in user, the free-coupon count
 * before the prize list, so the pointer image can reflect the count when the wheel is built. Prize
 * names and images are loaded one slot at a time in order, and the wheel is configured once slot 7
 * is done. A spin first consumes a bonus, then asks the server for the winning slot, rotates to
 * it, shows the prize dialog and refreshes the winners. A 401 code on the authenticated calls
 * clears the stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.cretin.www.wheelsruflibrary.listener.RotateListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.WinnersListRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.BonusConsumeBean;
import com.ralbero.esports_gambling.bean.BonusRotaryBean;
import com.ralbero.esports_gambling.bean.FreeCouponAmountBean;
import com.ralbero.esports_gambling.bean.TurntableGoodsListBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.bean.WinnersListBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class TurntableActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.wheelSurfView)
    WheelSurfView mWheelSurfView;
    @BindView(R.id.rl_winners_list)
    RelativeLayout mRlWinnersList;
    @BindView(R.id.xrlv_winners_list)
    XRecyclerView mXrlvWinnersList;
    @BindView(R.id.rl_rule_description)
    RelativeLayout mRlRuleDescripation;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_rule_description_mini)
    TextView mTvRuleDescripationMini;
    @BindView(R.id.tv_winners_list_mini)
    TextView mTvWinnersListMini;

    /**
     * Spaced-out prize names, one per wheel slot; slots with no prize or an empty name stay null.
     */
    private String[] mDes = new String[8];

    /**
     * Filled strictly in slot order because each slot is only processed after the previous one has
     * added its bitmap; it is replaced by the rotated list when the wheel is built.
     */
    private List<Bitmap> mListBitmap = new ArrayList<>();
    private TurntableGoodsListBean mTurntableGoodsListBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    /**
     * Prize list from the server, indexed by server slot 0 to 7; rotateEnd maps the wheel index
     * back into this list.
     */
    private List<TurntableGoodsListBean.DjdialBean> mGoodsListBean;
    private TurntableGoodsListBean.DjdialBean mGoodsBean;
    private WheelSurfView.Builder mBuild;
    private String mRule;
    private LinearLayoutManager mLinearLayoutManager;
    private WinnersListRecyclerViewAdapter mWinnersListRecyclerViewAdapter;
    private Dialog mTreasureChestDialog;

    /**
     * Remaining free coupons; it picks the pointer image and is updated from each rotary response.
     */
    private int mFreeCouponAmount = 0;

    /**
     * Holds the list parsed from the last winners response; the adapter never sees this list
     * directly.
     */
    private List<WinnersListBean.DjdialmsgBean> mWinnerList = new ArrayList<>();
    /**
     * The list handed to the adapter once; refreshes copy into it so the adapter keeps the same
     * reference, and the scrolling runnable rotates it in place.
     */
    private List<WinnersListBean.DjdialmsgBean> mWinnerListShell = new ArrayList<>();

    /**
     * Makes sure the scrolling runnable is posted only once, even though the winners list is
     * re-requested after every spin.
     */
    private boolean isFrist = true;
    private Handler mHandler = new Handler();

    /**
     * Set when a spin is started in free-coupon mode, so leaving the screen reports a result back
     * to the caller.
     */
    private boolean mFreeCouponUsed = false;

    /**
     * Read from the "goodType" extra; only the value "freecoupon" changes behaviour here.
     */
    private String mGoodType;

    /**
     * The user bean is read before requestData because it decides whether the free-coupon count is
     * fetched first. initRecyclerView must have set the adapter before any winners response is
     * handled, since that callback calls notifyDataSetChanged on it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        getIntentData();

        requestData();

        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the once-a-second list scroll, which otherwise reposts itself forever through the
        // handler.
        mHandler.removeCallbacks(runable);
        super.onDestroy();
    }

    private void requestData() {
        requestWinnersList();

        // Without a token the goods list is loaded straight away with a coupon count of 0; with
        // one, requestFreeCount loads it after the count arrives.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            requestGoodsList();
        } else {
            requestFreeCount();
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();

        if (intent != null) {
            mGoodType = intent.getStringExtra("goodType");
        }
    }

    /**
     * Fetches the winners and, on the first non-empty result, starts the scroll. It is also called
     * after each spin to refresh the list.
     */
    private void requestWinnersList() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djdialmsg/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        WinnersListBean winnersListBean = new Gson().fromJson(response, WinnersListBean.class);
                        if (winnersListBean == null) return;

                        if (winnersListBean.getCode() == 0) {
                            // An empty or missing list leaves the shell list and the scroll
                            // untouched, so the shell list is never empty once scrolling has
                            // started.
                            mWinnerList = winnersListBean.getDjdialmsg();

                            if (mWinnerList != null && mWinnerList.size() > 0) {
                                mWinnerListShell.clear();
                                mWinnerListShell.addAll(mWinnerList);
                                mWinnersListRecyclerViewAdapter.notifyDataSetChanged();

                                if (isFrist) {
                                    scanWinnersList();
                                    isFrist = false;
                                }
                            }
                        } else {
                            toastShort(winnersListBean.getMsg());

                            // 401 means the session is no longer valid: the stored user is cleared
                            // and the screen is replaced by login.
                            if (401 == winnersListBean.getCode()) {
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
     * Gets the user's free-coupon count; only on success does it go on to load the goods list, so
     * a failure here leaves the wheel unbuilt.
     */
    private void requestFreeCount() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djdial/bonus/freecoupon/count")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        FreeCouponAmountBean freeCouponAmountBean = new Gson().fromJson(response, FreeCouponAmountBean.class);
                        if (freeCouponAmountBean == null) return;

                        if (freeCouponAmountBean.getCode() == 0) {
                            mFreeCouponAmount = freeCouponAmountBean.getCount();
                            requestGoodsList();
                        } else {
                            toastShort(freeCouponAmountBean.getMsg());

                            if (401 == freeCouponAmountBean.getCode()) {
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
     * Loads the rule text and prize list; the wheel is only built when the list has at least one
     * entry.
     */
    private void requestGoodsList() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djdial/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        mTurntableGoodsListBean = new Gson().fromJson(response, TurntableGoodsListBean.class);

                        if (mTurntableGoodsListBean == null) return;

                        if (mTurntableGoodsListBean.getCode() == 0) {
                            mRule = mTurntableGoodsListBean.getRule();
                            mGoodsListBean = mTurntableGoodsListBean.getDjdial();
                            if (mGoodsListBean != null && mGoodsListBean.size() > 0) {
                                initView();
                            }
                        } else {
                            toastShort(mTurntableGoodsListBean.getMsg());
                        }

                    }
                });
    }

    private void initView() {
        mTvRule.setText(mRule);

        processingData(0);
    }

    // Loads the prize at the given slot; each loaded image triggers the next slot
    private void processingData(int index) {
        // Index 8 ends the chain; the caller that finished slot 7 then builds the wheel.
        if (index >= 8) {
            return;
        } else {
            // Server lists shorter than eight are padded: slots past the end get a blank bitmap
            // and no text.
            mGoodsBean = index < mGoodsListBean.size() ? mGoodsListBean.get(index) : null;

            if (mGoodsBean != null) {
                String goodName = mGoodsBean.getName();
                if (!TextUtils.isEmpty(goodName)) {
                    String des = "";
                    // Inserts a space between characters, so "abc" becomes "a b c" with no
                    // trailing space.
                    for (int i = 0; i < goodName.length(); i++) {
                        if (i != goodName.length() - 1) {
                            des += goodName.substring(i, i + 1) + " ";
                        } else {
                            des += goodName.substring(i, i + 1);
                        }
                    }
                    mDes[index] = des;
                }

                String goodImgUrl = mGoodsBean.getImageUrl();
                if (!TextUtils.isEmpty(goodImgUrl)) {
                    urlToBitmap(goodImgUrl, index);
                } else {
                    addEmptySlot(index);
                }
            } else {
                addEmptySlot(index);
            }
        }
    }

    // Fills a slot that has no image with a blank bitmap and moves on to the next slot
    private void addEmptySlot(int index) {
        // A 500 by 500 bitmap matches the size requested from Glide, keeping every icon the same
        // size.
        mListBitmap.add(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        processingData(index + 1);
        if (index == 7) {
            initTurntableView();
        }
    }

    /**
     * The blocking Glide get() is why loading runs on a new thread; on success or failure the same
     * thread continues the chain to the next slot, so all eight slots run sequentially, not in
     * parallel.
     */
    public void urlToBitmap(final String url, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(TurntableActivity.this)
                            .load(url)
                            .asBitmap()
                            .centerCrop()
                            .into(500, 500)
                            .get();

                    // The bitmap is added before moving on, keeping list position equal to slot
                    // index.
                    mListBitmap.add(bitmap);
                    processingData(position + 1);
                    if (position == 7) {
                        initTurntableView();
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    addEmptySlot(position);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    addEmptySlot(position);
                }
            }
        }).start();

    }

    /**
     * Can be reached from a background thread, so only setConfig is posted to the UI thread.
     */
    private void initTurntableView() {
        mListBitmap = WheelSurfView.rotateBitmaps(mListBitmap);

        mBuild = new WheelSurfView.Builder()
                .setmGoImgRes(mFreeCouponAmount > 0 ?
                        R.mipmap.icon_turntable_pointer_free : R.mipmap.icon_turntable_pointer_20)
                .setmHuanImgRes(R.mipmap.icon_turntable_view)                 //转盘背景
                .setmColors(new Integer[8])       //转盘颜色
                .setmDeses(mDes)               //转盘描述文本
                .setmIcons(mListBitmap)                   //转盘图片
                .setmMinTimes(6)
                .setmVarTime(50)
                .setmType(1)
                .setmTypeNum(8)
                .setmTextSize(11f)
                .build();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWheelSurfView.setConfig(mBuild);
            }
        });

        initTurntableViewListener();
    }

    /**
     * Handles a spin: rotateBefore starts the server calls, the server result drives startRotate,
     * and rotateEnd re-enables the wheel and shows the prize.
     */
    private void initTurntableViewListener() {
        mWheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int index, String des) {
                // Refreshes the pointer image from the coupon count that the rotary response just
                // updated.
                if (mFreeCouponAmount > 0) {
                    mBuild.setmGoImgRes(R.mipmap.icon_turntable_pointer_free);
                } else {
                    mBuild.setmGoImgRes(R.mipmap.icon_turntable_pointer_20);
                }
                mWheelSurfView.setConfig(mBuild);
                mWheelSurfView.setClickable(true);

                // Undoes the mapping in requestTurntableViewPosition: server slot 3 was sent as
                // wheel index 6, and 9 - 6 gives 3 again; wheel index 1 maps back to slot 0.
                int position = 9 - index;
                if (index == 1) {
                    position = 0;
                }

                TurntableGoodsListBean.DjdialBean goodsBean = mGoodsListBean.get(position);
                if (goodsBean == null) return;
                String imgPath = goodsBean.getImageUrl();
                if (TextUtils.isEmpty(imgPath)) return;

                // The prize dialog is skipped if the activity has already been destroyed, since a
                // dialog needs a live window.
                if (!isDestroyed()) {
                    getPrizeDialog(imgPath, des);
                }

                // Refreshes the winners list so the new prize appears in it.
                requestWinnersList();
            }

            @Override
            public void rotateBefore(ImageView view) {
                // The wheel stays unclickable until a spin ends or a request fails, so a second
                // tap cannot start a second spin meanwhile.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    mWheelSurfView.setClickable(false);

                    prepareGetTurntableViewPosition();
                } else {
                    toastShort("请先登录");

                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                }
                // This runs whether or not the user was logged in.
                if ("freecoupon".equals(mGoodType)) {
                    mFreeCouponUsed = true;
                }
            }
        });
    }

    /**
     * Consumes one bonus unit before the spin result is requested; any failure re-enables the
     * wheel so the user can try again.
     */
    private void prepareGetTurntableViewPosition() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djdial/bonus/consume?amount=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());

                        mWheelSurfView.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        BonusConsumeBean bonusConsumeBean = new Gson().fromJson(response, BonusConsumeBean.class);
                        if (bonusConsumeBean == null) {
                            mWheelSurfView.setClickable(true);
                            return;
                        }

                        if (bonusConsumeBean.getCode() == 0) {
                            requestTurntableViewPosition();
                        } else {
                            mWheelSurfView.setClickable(true);

                            toastShort(bonusConsumeBean.getMsg());

                            if (401 == bonusConsumeBean.getCode()) {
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
     * Asks the server which slot wins; the wheel only starts rotating after this answer, so the
     * result comes from the server, not the animation.
     */
    private void requestTurntableViewPosition() {
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null)
            return;
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djdial/bonus/rotary")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());

                        mWheelSurfView.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        BonusRotaryBean bonusRotaryBean = new Gson().fromJson(response, BonusRotaryBean.class);
                        if (bonusRotaryBean == null) {
                            mWheelSurfView.setClickable(true);
                            return;
                        }

                        if (bonusRotaryBean.getCode() == 0) {
                            int position = bonusRotaryBean.getBonus();
                            Log.d("TurntableActivity", "position === " + position);
                            // Maps server slot to wheel index: 0 becomes 1, and any other slot b
                            // becomes 9 - b, so 1 becomes 8 and 7 becomes 2.
                            if (position == 0) {
                                position = 1;
                            } else {
                                position = 9 - position;
                            }
                            mWheelSurfView.startRotate(position);

                            // Stores the new coupon count so rotateEnd can pick the matching
                            // pointer image.
                            mFreeCouponAmount = bonusRotaryBean.getCount();
                        } else {
                            mWheelSurfView.setClickable(true);

                            toastShort(bonusRotaryBean.getMsg());

                            if (401 == bonusRotaryBean.getCode()) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    private void getPrizeDialog(String url, String description) {
        // The close callback dismisses the same dialog it belongs to, read through the field.
        mTreasureChestDialog = new GetDialog().getTurntablePrizeDialog(context, (View view) -> {
            if (mTreasureChestDialog != null && mTreasureChestDialog.isShowing())
                mTreasureChestDialog.dismiss();
        }, url, description);

        // Shows the dialog only when the helper returned one that is not already showing.
        if (mTreasureChestDialog != null && !mTreasureChestDialog.isShowing()) {
            mTreasureChestDialog.show();
        }
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(context);
        mXrlvWinnersList.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is bound to the shell list, which refreshes and the scroll runnable change
        // in place.
        mWinnersListRecyclerViewAdapter = new WinnersListRecyclerViewAdapter(context, mWinnerListShell);
        mXrlvWinnersList.setAdapter(mWinnersListRecyclerViewAdapter);
    }

    /**
     * The first scroll step comes one second after the list is first filled.
     */
    private void scanWinnersList() {
        mHandler.postDelayed(runable, 1000);
    }

    // Rotates the winners list by one entry every second
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            // Moves the first entry to the end, so a list A, B, C becomes B, C, A; it relies on
            // the shell list being non-empty, which holds once scrolling starts.
            WinnersListBean.DjdialmsgBean shell = mWinnerListShell.get(0);
            mWinnerListShell.add(mWinnerListShell.size(), shell);
            mWinnerListShell.remove(0);
            mWinnersListRecyclerViewAdapter.notifyDataSetChanged();
            // Reposts itself each run, giving a steady one-second loop until onDestroy removes it.
            mHandler.postDelayed(this, 1000);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_turntable;
    }

    @OnClick({R.id.iv_back, R.id.tv_rule_description_mini, R.id.tv_winners_list_mini})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            // The back icon and the system back button report the same result, position -1, when a
            // free coupon was used in free-coupon mode.
            if ("freecoupon".equals(mGoodType) && mFreeCouponUsed) {
                Intent intent = new Intent();
                intent.putExtra("position", -1);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        } else if (i == R.id.tv_rule_description_mini) {
            // The rule and winners panels are exclusive: showing one hides the other.
            mRlRuleDescripation.setVisibility(View.VISIBLE);
            mRlWinnersList.setVisibility(View.GONE);
        } else if (i == R.id.tv_winners_list_mini) {
            mRlRuleDescripation.setVisibility(View.GONE);
            mRlWinnersList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same result as the back icon so the caller sees one outcome however the screen
        // is left.
        if ("freecoupon".equals(mGoodType) && mFreeCouponUsed) {
            Intent intent = new Intent();
            intent.putExtra("position", -1);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
