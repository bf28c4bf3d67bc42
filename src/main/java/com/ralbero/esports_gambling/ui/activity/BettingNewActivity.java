/*
 * Shows a bet slip built from the row maps passed in the "oddList" extra, lets the user enter a
 * stake per row or one stake for all rows on in-app number pads, and submits the slip to the
 * server in two steps. initData(Bundle) reads the cached user, initView inflates one row per map,
 * and requestTips asks /game/quotaTips for each row's limit. A tap on the commit button runs
 * checkCommit against /game/checkBet; then either betCommit posts the encoded slip to
 * /game/savePredictionRecord, or the button switches to an acceptance label that the next tap
 * resolves. Row views sit in parallel lists and are matched to their map by tag identity. Server
 * replies name rows by 1-based position in mBetNewBeanList, so a row's map and its views must be
 * removed together through deleteView.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.BetCheckBean;
import com.ralbero.esports_gambling.bean.BetCommitBean;
import com.ralbero.esports_gambling.bean.BetTipBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.ralbero.esports_gambling.utils.encrypt.AESEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class BettingNewActivity extends XActivity {

    public static final String TAG = "BettingNewActivity";

    /**
     * Tapping this icon empties the whole slip, returns the empty list as the result and closes
     * the screen (the iv_delete_keyborad case in onClick).
     */
    @BindView(R.id.iv_delete_keyborad)
    ImageView mIv_delete_keyborad;

    @BindView(R.id.ll_data)
    LinearLayout mLl_data;

    /**
     * mTv_size and mTv_size2 both show the row count, the second prefixed with "x". Each path that
     * removes rows sets both again.
     */
    @BindView(R.id.tv_size)
    TextView mTv_size;

    @BindView(R.id.tv_size2)
    TextView mTv_size2;

    @BindView(R.id.ll_keyborad)
    LinearLayout mLl_keyborad;

    @BindView(R.id.ll_one_not_show)
    LinearLayout mLl_one_not_show;

    /**
     * Shows the sum of the potential returns of all rows. It is always recomputed by parsing and
     * adding every text in textTexteList, never adjusted incrementally.
     */
    @BindView(R.id.tv_count)
    TextView mTv_count;

    @BindView(R.id.iv_head)
    ImageView mIv_head;

    /**
     * Shows the account balance, from the cached user at start and from requestAccount after a
     * successful submit.
     */
    @BindView(R.id.tv_guapi)
    TextView mTv_guapi;

    @BindView(R.id.iv_close_down)
    ImageView mIv_close_down;

    /**
     * Digit, preset, all-in and delete keys of the shared keypad that edits mEt_total_amount.
     * Their clicks are handled in the switch in onClick.
     */
    @BindView(R.id.tv_0_total)
    TextView mTv_0_total;

    @BindView(R.id.tv_1_total)
    TextView mTv_1_total;

    @BindView(R.id.tv_2_total)
    TextView mTv_2_total;

    @BindView(R.id.tv_3_total)
    TextView mTv_3_total;

    @BindView(R.id.tv_4_total)
    TextView mTv_4_total;

    @BindView(R.id.tv_5_total)
    TextView mTv_5_total;

    @BindView(R.id.tv_6_total)
    TextView mTv_6_total;

    @BindView(R.id.tv_7_total)
    TextView mTv_7_total;

    @BindView(R.id.tv_8_total)
    TextView mTv_8_total;

    @BindView(R.id.tv_9_total)
    TextView mTv_9_total;

    @BindView(R.id.tv_10_total)
    TextView mTv_10_total;

    @BindView(R.id.tv_100_total)
    TextView mTv_100_total;

    @BindView(R.id.tv_1000_total)
    TextView mTv_1000_total;

    @BindView(R.id.tv_10000_total)
    TextView mTv_10000_total;

    @BindView(R.id.tv_all_in_total)
    TextView mTv_all_in_total;

    @BindView(R.id.iv_delete_key_total)
    ImageView mIv_delete_key_total;

    @BindView(R.id.tv_bet_commit)
    TextView mTv_bet_commit;

    /**
     * Typing here copies the same stake into every row's stake field. The TextWatcher added in
     * initView does the copy.
     */
    @BindView(R.id.et_total_amount)
    EditText mEt_total_amount;

    /**
     * Toggles isAcceptBetRate and swaps the icon between its selected and unselected images.
     */
    @BindView(R.id.iv_accept_betrate)
    ImageView mIv_accept_betrate;

    /**
     * Container of the shared keypad. It is shown when the total field gets focus and hidden
     * whenever a row's stake field gets focus.
     */
    @BindView(R.id.ll_keyborad_total)
    LinearLayout mLl_keyborad_total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_betting_new;
    }

    /**
     * Becomes true only after a successful quota tips reply. Until then, stake edits and the
     * commit button only show a wait message, because each row's numeric limit is filled in by
     * that reply and afterTextChanged parses it.
     */
    private boolean isGetXianE = false;

    /**
     * Cached user: the avatar, the balance, the all-in keys and the token that requestAccount
     * carries over all read from it. requestAccount replaces it after each successful submit.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    /**
     * Parallel row lists: when built, entry i of each list belongs to the row at position i of
     * mBetNewBeanList. Each view's tag is that row's map object. oddTexteList holds the odds text,
     * editTexteList the stake field and textTexteList the potential return of each row.
     */
    private ArrayList<TextView> oddTexteList = new ArrayList<>();
    private ArrayList<EditText> editTexteList = new ArrayList<>();
    private ArrayList<TextView> textTexteList = new ArrayList<>();

    /**
     * Notice text and its container for each row. betCommit shows them for rows whose submit
     * failed, with the server's message.
     */
    private ArrayList<TextView> noticeTexteList = new ArrayList<>();
    private ArrayList<LinearLayout> noticeLinneareList = new ArrayList<>();
    /**
     * limitTextList shows the tip text from the quota reply. limitTextInvisiableList holds that
     * tip's numeric amount, which is the limit the stake is compared against.
     */
    private ArrayList<TextView> limitTextList = new ArrayList<>();
    private ArrayList<TextView> limitTextInvisiableList = new ArrayList<>();
    /**
     * Inflated root view of each row, kept so that deleteView can remove the row from mLl_data.
     */
    private ArrayList<View> viewItemList = new ArrayList<>();
    /**
     * Per-row keypads; at most one is made visible at a time by the focus and click listeners.
     */
    private ArrayList<LinearLayout> keyllboardList = new ArrayList<>();
    /**
     * Root layout of each row. checkCommit gives it padding of 4 to mark rows reported with status
     * 1 or 2.
     */
    private ArrayList<LinearLayout> rootLinerBgList = new ArrayList<>();

    /**
     * When true, odds changes (status 3 or 4) from a check are applied and the slip is submitted
     * straight away. When false, the button first asks the user to accept the change. Tapping the
     * accept-odds label also sets it to true.
     */
    private boolean isAcceptBetRate = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The soft keyboard starts hidden because all stake entry goes through the in-app keypads.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //获取用户信息
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // With user data present, the avatar and balance are shown. With no bean, or a bean
        // without a token, the user is sent to login and the screen finishes. A bean that has a
        // token but no data matches neither branch and the screen stays open.
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
            loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIv_head);
            mTv_guapi.setText("" + mUserInfoRefactorBean.getData().getBalance());
        } else if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }

        // Rows arrive as a serialized list of string maps. Keys read later include oddTitle,
        // oddValue, matchScore, isLive, tournamentID, matchID, marketID and outcomeId. The list
        // must be set before initView and requestTips, which both iterate it.
        mBetNewBeanList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("oddList");

        // Order matters: the count labels first, then the row views, then the tips request, whose
        // reply writes into limitTextList and so needs the rows to exist.
        initData();
        initView();
        requestTips();
    }

    /**
     * Data of the last successful quota tips reply. Each entry carries the 1-based row index it
     * applies to.
     */
    private ArrayList<BetTipBean.BetTip> betTips = new ArrayList<>();

    /**
     * Sends one entry per row, renaming tournamentID, matchID, marketID and outcomeId to gameId,
     * matchId, marketId and outId, and adds the row's 1-based position as index. For example,
     * three rows are sent with indexes "1", "2" and "3", which lets the reply be matched back to
     * rows.
     */
    private void requestTips() {
        ArrayList<HashMap> maps = new ArrayList<>();
        for (int i = 0; i < mBetNewBeanList.size(); i++) {
            HashMap<String, String> oddTip = new HashMap<>();
            HashMap<String, String> hashMap = mBetNewBeanList.get(i);

            oddTip.put("gameId", hashMap.get("tournamentID"));
            oddTip.put("matchId", hashMap.get("matchID"));
            oddTip.put("marketId", hashMap.get("marketID"));
            oddTip.put("outId", hashMap.get("outcomeId"));
            oddTip.put("index", (i + 1) + "");

            maps.add(oddTip);
        }

        // Gson turns the list of maps into a JSON array of objects, which is posted as the raw
        // request body with a JSON media type.
        String jsonString = new Gson().toJson(maps);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/quotaTips")
                .content(jsonString)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // On a network error only a toast is shown. isGetXianE stays false, so stake
                    // entry and commit keep showing the wait message.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                        Toast.makeText(getApplicationContext(), "调用限额接口出错", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        XLog.json(s);
                        // A null parse result, such as from an empty body, ends the handler
                        // without changing state.
                        BetTipBean betTipBean = new Gson().fromJson(s, BetTipBean.class);
                        if (betTipBean == null) {
                            return;
                        }
                        // An errCode of "0" is treated as success. Any other code shows the server
                        // message.
                        if ("0".equals(betTipBean.getErrCode())) {
                            isGetXianE = true;
                            betTips = (ArrayList<BetTipBean.BetTip>) betTipBean.getData();
                            // Each row position j is compared with every tip's index as the string
                            // j + 1. For example, a tip with index "2" fills the second row's
                            // visible tip text and its hidden limit amount. Rows with no matching
                            // tip keep their previous text.
                            for (int j = 0; j < limitTextList.size(); j++) {
                                for (int k = 0; k < betTips.size(); k++) {
                                    if ((j + 1 + "").equals(betTips.get(k).getIndex())) {
                                        limitTextList.get(j).setText(betTips.get(k).getTip());
                                        limitTextInvisiableList.get(j).setText(betTips.get(k).getAmount() + "");
                                    }
                                }
                            }
                        } else {
                            toastShort(betTipBean.getMessage());
                            // An errCode containing "auth" clears the cached user and opens login
                            // with CLEAR_TOP before this screen finishes. checkCommit and
                            // betCommit use the same handling.
                            if (betTipBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * Glide rejects loads started for a destroyed activity, so no load is started once the screen
     * is destroyed. The placeholder and error images are the same default head portrait.
     */
    private void loadRoundImage(String s, final ImageView mHeadImg) {
        if (!BettingNewActivity.this.isDestroyed()) {
            Glide.with(BettingNewActivity.this)
                    .load(s)
                    .asBitmap()
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(mHeadImg) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(),
                                            resource);
                            circularBitmapDrawable.setCornerRadius(100);
                            circularBitmapDrawable.setAntiAlias(true);
                            mHeadImg.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * The slip itself. A row's position in this list is the 1-based index sent to the server minus
     * one. The initial empty list is replaced in initData(Bundle) by the intent extra.
     */
    private ArrayList<HashMap<String, String>> mBetNewBeanList = new ArrayList<>();

    private void initData() {
        mTv_size.setText("" + mBetNewBeanList.size());
        mTv_size2.setText("x" + mBetNewBeanList.size());
    }

    /**
     * Builds one row view per map, records its child views in the parallel lists, and wires that
     * row's keypad, delete button, stake watcher and focus handling. It then sets up the shared
     * total field and the accept-odds toggle.
     */
    private void initView() {
        for (int i = 0; i < mBetNewBeanList.size(); i++) {
            // Inflated with no parent; the view is attached to mLl_data only at the end of the
            // loop body.
            final View inflate = LayoutInflater.from(context).inflate(R.layout.item_betting_new, null, false);

            final HashMap<String, String> betNewBean = mBetNewBeanList.get(i);

            // Every recorded view of the row is tagged with the same map object. deleteView, the
            // keypad switching and betCommit's notice lookup all find a row's views by comparing
            // tags with ==.
            inflate.setTag(betNewBean);
            viewItemList.add(inflate);

            final TextView mTv_notice = inflate.findViewById(R.id.tv_notice);
            mTv_notice.setTag(betNewBean);
            noticeTexteList.add(mTv_notice);
            final LinearLayout mLl_notice = inflate.findViewById(R.id.ll_notice);
            mLl_notice.setTag(betNewBean);
            noticeLinneareList.add(mLl_notice);
            final LinearLayout mLl_keyborad = inflate.findViewById(R.id.ll_keyborad);
            mLl_keyborad.setTag(betNewBean);
            keyllboardList.add(mLl_keyborad);
            final LinearLayout mLl_item_root = inflate.findViewById(R.id.ll_item_root);
            mLl_item_root.setTag(betNewBean);
            rootLinerBgList.add(mLl_item_root);

            TextView mTv_team = inflate.findViewById(R.id.tv_team);
            mTv_team.setText(betNewBean.get("oddTitle"));
            final TextView mTv_bet_rate = inflate.findViewById(R.id.tv_bet_rate);
            mTv_bet_rate.setText(betNewBean.get("oddValue"));
            mTv_bet_rate.setTag(betNewBean);
            oddTexteList.add(mTv_bet_rate);
            final TextView mTv_score = inflate.findViewById(R.id.tv_score);
            mTv_score.setText(betNewBean.get("matchScore"));
            final TextView mTv_limit = inflate.findViewById(R.id.tv_limit);
            final TextView mTv_limit_invisible = inflate.findViewById(R.id.tv_limit_invisible);

            mTv_limit.setTag(mBetNewBeanList.get(i));
            mTv_limit_invisible.setTag(mBetNewBeanList.get(i));

            limitTextList.add(mTv_limit);
            limitTextInvisiableList.add(mTv_limit_invisible);

            // An isLive value of "0" blanks the score that was set a few lines above. Any other
            // value, including a missing key, keeps matchScore.
            if ("0".equals(betNewBean.get("isLive"))) {
                mTv_score.setText("");
            } else {
                mTv_score.setText(betNewBean.get("matchScore"));
            }
            TextView mTv_title1 = inflate.findViewById(R.id.title_1);
            mTv_title1.setText(betNewBean.get("marketNameZh"));
            TextView mTv_title2 = inflate.findViewById(R.id.title_2);
            mTv_title2.setText(betNewBean.get("homeTeamName") + " VS " + betNewBean.get("vistingTeamName"));
            TextView mTv_title3 = inflate.findViewById(R.id.title_3);
            mTv_title3.setText(betNewBean.get("tournamentName"));
            final TextView mTv_amount = inflate.findViewById(R.id.tv_amount);
            mTv_amount.setTag(mBetNewBeanList.get(i));
            textTexteList.add(mTv_amount);
            final ImageView mIv_delete = inflate.findViewById(R.id.iv_delete);
            mIv_delete.setTag(mBetNewBeanList.get(i));
            final EditText mEt_amount = inflate.findViewById(R.id.et_amount);
            mEt_amount.setTag(mBetNewBeanList.get(i));
            editTexteList.add(mEt_amount);

            // Final copy of the field, captured by the row's anonymous listeners below.
            final EditText finalMEt_amount = mEt_amount;
            // setShowSoftInputOnFocus is public from API 21. Older devices go through
            // disableShowInput, which calls the method by reflection.
            if (Build.VERSION.SDK_INT >= 21) {

                mEt_amount.setShowSoftInputOnFocus(false);
            } else {
                disableShowInput(finalMEt_amount);
            }

            TextView mTv_0 = inflate.findViewById(R.id.tv_0);
            TextView mTv_1 = inflate.findViewById(R.id.tv_1);
            TextView mTv_2 = inflate.findViewById(R.id.tv_2);
            TextView mTv_3 = inflate.findViewById(R.id.tv_3);
            TextView mTv_4 = inflate.findViewById(R.id.tv_4);
            TextView mTv_5 = inflate.findViewById(R.id.tv_5);
            TextView mTv_6 = inflate.findViewById(R.id.tv_6);
            TextView mTv_7 = inflate.findViewById(R.id.tv_7);
            TextView mTv_8 = inflate.findViewById(R.id.tv_8);
            TextView mTv_9 = inflate.findViewById(R.id.tv_9);
            TextView mTv_all_in = inflate.findViewById(R.id.tv_all_in);

            final TextView mTv_limit_invisible1 = mTv_limit_invisible;
            ImageView mIv_delete_key = inflate.findViewById(R.id.iv_delete_key);
            TextView mTv_10 = inflate.findViewById(R.id.tv_10);
            TextView mTv_100 = inflate.findViewById(R.id.tv_100);
            TextView mTv_1000 = inflate.findViewById(R.id.tv_1000);
            TextView mTv_10000 = inflate.findViewById(R.id.tv_10000);

            // Each digit key inserts its character at the cursor of this row's stake field. Every
            // insert fires the row's TextWatcher, which updates the return and the total.
            mTv_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('0')));
                }
            });
            mTv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('1')));
                }
            });
            mTv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('2')));
                }
            });
            mTv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('3')));
                }
            });
            mTv_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('4')));
                }
            });
            mTv_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('5')));
                }
            });
            mTv_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('6')));
                }
            });
            mTv_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('7')));
                }
            });
            mTv_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('8')));
                }
            });
            mTv_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.getText().insert(finalMEt_amount.getSelectionStart(), Character.toString((char) ('9')));
                }
            });

            // Preset keys replace the whole stake and put the cursor at the end. The setSelection
            // argument is the string's length, for example 3 for "100".
            mTv_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.setText("10");
                    finalMEt_amount.setSelection(2);
                }
            });
            mTv_100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.setText("100");
                    finalMEt_amount.setSelection(3);
                }
            });
            mTv_1000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.setText("1000");
                    finalMEt_amount.setSelection(4);
                }
            });
            mTv_10000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMEt_amount.setText("10000");
                    finalMEt_amount.setSelection(5);
                }
            });
            // Stake all-in: copies the cached balance into this row's field. The text comes from
            // concatenation, so its format is whatever getBalance's value prints as.
            mTv_all_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the balance cached in mUserInfoRefactorBean, which requestAccount
                    // refreshes after each submit.
                    if (mUserInfoRefactorBean.getData() != null) {
                        finalMEt_amount.setText("" + mUserInfoRefactorBean.getData().getBalance());
                    }
                }
            });

            mIv_delete_key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the character just before the cursor. With the cursor at 0 or an
                    // empty field nothing changes.
                    Editable editable = finalMEt_amount.getText();
                    int start = finalMEt_amount.getSelectionStart();
                    if (editable != null && editable.length() > 0) {
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                }
            });
            mIv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon's tag is this row's map. It is removed from the slip and its
                    // views are dropped through deleteView.
                    HashMap<String, String> hs = (HashMap<String, String>) mIv_delete.getTag();
                    mBetNewBeanList.remove(hs);
                    deleteView(hs);
                    // Pending check entries refer to the old row positions, so the next tap runs a fresh check.
                    checkBetList.clear();
                    mTv_bet_commit.setText("确定提交");
                    mTv_bet_commit.setTextColor(Color.parseColor("#ffffff"));
                    mTv_bet_commit.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_0dp_radius_bg2);

                    mTv_size.setText("" + mBetNewBeanList.size());
                    mTv_size2.setText("x" + mBetNewBeanList.size());

                    // The total is rebuilt from the returns left in textTexteList after deleteView
                    // dropped this row's entry.
                    double amounts = 0;
                    for (int i = 0; i < textTexteList.size(); i++) {
                        Double aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(i).getText().toString()));
                        amounts += aDouble;
                    }
                    mTv_count.setText("" + MathUtils.getNumberString(amounts));

                    // When the last row is removed, the empty list is returned as "oddList" and
                    // the screen closes.
                    if (mBetNewBeanList.size() == 0) {
                        Intent data = new Intent();
                        data.putExtra("oddList", mBetNewBeanList);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                }
            });


            mEt_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Stake edits before the quota reply only toast and return, so the row's
                    // return and the total are not updated for them.
                    if (!isGetXianE) {
                        Toast.makeText(getApplicationContext(), "还没获取到限额数据，请稍等", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String amount = s.toString();
                    // The limit is parsed from the hidden amount that the quota reply wrote for
                    // this row.
                    Double xianE = Double.parseDouble(mTv_limit_invisible1.getText().toString());

                    // A lone "." is cleared. That setText("") re-enters this watcher with empty
                    // text, which sets the return to "0" and recomputes the total before this call
                    // returns.
                    if (".".equals(amount)) {
                        finalMEt_amount.setText("");
                        return;
                    }

                    if (amount != null) {
                        double amounts = 0;
                        if (amount.length() > 0) {
                            Double aDouble = Double.valueOf(Double.parseDouble(amount));
                            // A stake above the limit turns the tip text red; otherwise the tip
                            // text gets its normal color. For example, with a limit of 500, a
                            // stake of 600 turns it red and 500 does not.
                            if (aDouble > xianE) {
                                mTv_limit.setTextColor(Color.RED);
                            } else {
                                mTv_limit.setTextColor(Color.parseColor("#89aad8"));
                            }
                            // Potential return = current odds × stake, formatted by
                            // MathUtils.getNumberString. For example, odds 2.5 and stake 100 give
                            // 250. The odds are read from the map each time, so odds updated by
                            // checkCommit are used.
                            double v = Double.parseDouble(betNewBean.get("oddValue"));
                            mTv_amount.setText("" + MathUtils.getNumberString(v * aDouble));
                        } else {
                            mTv_amount.setText("0");
                        }


                        // The total is the sum of every row's return text, so it also covers rows
                        // whose stake has not changed.
                        for (int i = 0; i < textTexteList.size(); i++) {
                            Double aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(i).getText().toString()));
                            amounts += aDouble;
                        }
                        mTv_count.setText("" + MathUtils.getNumberString(amounts));
                    }
                }
            });
            mEt_amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A first tap on an unfocused field only gives it focus and is handled by the
                    // focus listener below. Later taps on the already focused field reach this
                    // handler, which shows the keypad again if it was hidden.
                    if (finalMEt_amount.hasFocus()) {
                        HashMap<String, String> its = (HashMap<String, String>) finalMEt_amount.getTag();
                        for (int i = 0; i < keyllboardList.size(); i++) {
                            HashMap<String, String> klTag = (HashMap<String, String>) keyllboardList.get(i).getTag();
                            // Only the keypad tagged with this row's map becomes visible; all the
                            // others are hidden.
                            if (klTag == its) {
                                keyllboardList.get(i).setVisibility(View.VISIBLE);
                            } else {
                                keyllboardList.get(i).setVisibility(View.GONE);
                            }
                        }

                        mLl_keyborad_total.setVisibility(View.GONE);
                    }
                }
            });


            mEt_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus == true) {
                        HashMap<String, String> its = (HashMap<String, String>) finalMEt_amount.getTag();
                        for (int i = 0; i < keyllboardList.size(); i++) {
                            HashMap<String, String> klTag = (HashMap<String, String>) keyllboardList.get(i).getTag();
                            if (klTag == its) {
                                keyllboardList.get(i).setVisibility(View.VISIBLE);
                            } else {
                                keyllboardList.get(i).setVisibility(View.GONE);
                            }
                        }

                        mLl_keyborad_total.setVisibility(View.GONE);

                    }
                }
            });
            mLl_data.addView(inflate);
        }

        // The shared total field also suppresses the system keyboard, in the same way as the row
        // fields.
        if (Build.VERSION.SDK_INT >= 21) {
            mEt_total_amount.setShowSoftInputOnFocus(false);
        } else {
            disableShowInput(mEt_total_amount);
        }

        mEt_total_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copying the total into each row fires that row's watcher, which sets its return,
                // and the sum is then taken over all rows. For example, a total of "50" over two
                // rows with odds 2 and 3 gives returns 100 and 150, and mTv_count shows 250.
                String amount = s.toString();

                // A lone "." is cleared, which re-enters this watcher with empty text.
                if (".".equals(amount)) {
                    mEt_total_amount.setText("");
                    return;
                }

                if (amount != null) {
                    double allAmount = 0;
                    if (amount.length() > 0) {
                        Double aDouble = Double.valueOf(Double.parseDouble(amount));
                        for (int i = 0; i < editTexteList.size(); i++) {
                            editTexteList.get(i).setText(amount);
                        }
                        for (int i = 0; i < textTexteList.size(); i++) {
                            aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(i).getText().toString()));
                            allAmount += aDouble;
                        }
                        mTv_count.setText("" + MathUtils.getNumberString(allAmount));


                    } else {
                        // An empty total writes "0" into every row, so each row's watcher sets a
                        // return of 0.
                        for (int i = 0; i < editTexteList.size(); i++) {
                            editTexteList.get(i).setText("0");
                        }
                        mTv_count.setText("0");
                    }
                }
            }
        });
        mIv_accept_betrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isAcceptBetRate and the icon together. This state decides in checkCommit
                // whether odds changes are applied and submitted without asking.
                if (isAcceptBetRate) {
                    isAcceptBetRate = false;
                    mIv_accept_betrate.setImageResource(R.mipmap.icon_point_unselected);
                } else {
                    isAcceptBetRate = true;
                    mIv_accept_betrate.setImageResource(R.mipmap.icon_point_selected);
                }
            }
        });

        final EditText finalMEt_amount = mEt_total_amount;
        mEt_total_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click and focus handlers for the total field both hide every row keypad and
                // show the shared one, so only the shared keypad is visible.
                if (finalMEt_amount.hasFocus()) {
                    for (int i = 0; i < keyllboardList.size(); i++) {
                        keyllboardList.get(i).setVisibility(View.GONE);
                    }
                    mLl_keyborad_total.setVisibility(View.VISIBLE);
                }
            }
        });


        mEt_total_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    for (int i = 0; i < keyllboardList.size(); i++) {
                        keyllboardList.get(i).setVisibility(View.GONE);
                    }
                    mLl_keyborad_total.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Calls setShowSoftInputOnFocus(false) by reflection for devices below API 21. Any exception
     * is caught and ignored, in which case the system keyboard can still appear.
     */
    public void disableShowInput(EditText editText) {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for the commit button, the close and clear icons, and every key of the shared
     * total keypad.
     */
    @OnClick({R.id.tv_bet_commit, R.id.iv_close_down, R.id.tv_0_total, R.id.tv_1_total, R.id.tv_2_total, R.id.tv_3_total, R.id.tv_4_total, R.id.tv_5_total, R.id.tv_6_total, R.id.tv_7_total, R.id.tv_8_total, R.id.tv_9_total, R.id.tv_10_total, R.id.tv_100_total, R.id.tv_1000_total, R.id.tv_10000_total, R.id.tv_all_in_total, R.id.iv_delete_key_total, R.id.iv_delete_keyborad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bet_commit:
                // Commit is blocked until the limits have arrived.
                if (!isGetXianE) {
                    Toast.makeText(getApplicationContext(), "还没获取到限额数据，请稍等", Toast.LENGTH_LONG).show();
                    return;
                }
                // The button stays disabled while a check or submit is running and is enabled
                // again on each exit path shown here. An empty stake in any row stops the commit
                // with a toast.
                mTv_bet_commit.setEnabled(false);
                for (int i = 0; i < editTexteList.size(); i++) {
                    EditText edAmount = editTexteList.get(i);
                    if (TextUtils.isEmpty(edAmount.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请为所有订单投注金额", Toast.LENGTH_LONG).show();
                        mTv_bet_commit.setEnabled(true);
                        return;
                    }
                }

                // A non-empty checkBetList means the last check reported problem rows. The
                // button's label shows which step the user is confirming: removal (status 1),
                // locked (status 2) or odds change (status 3 or 4).
                if (checkBetList.size() != 0) {
                    mTv_bet_commit.setEnabled(true);
                    String s = mTv_bet_commit.getText().toString();
                    if ("接受盘口移除".equals(s)) {
                        // Accept removal: rows reported with status 1 are dropped. Their maps are
                        // collected while the reported indexes still point at the original
                        // positions, and only afterwards are they removed from mBetNewBeanList.
                        List<HashMap<String, String>> tempList = new ArrayList<>();

                        //从下单界面中删除线路
                        for (int i = 0; i < checkBetList.size(); i++) {
                            if ("1".equals(checkBetList.get(i).getStatus())) {
                                // The index is 1-based. For example, index "3" refers to
                                // mBetNewBeanList.get(2).
                                int idex = Integer.parseInt(checkBetList.get(i).getIndex());
                                HashMap<String, String> betNewBean = mBetNewBeanList.get(idex - 1);
                                tempList.add(betNewBean);
                                deleteView(betNewBean);
                            }
                        }

                        for (int i = 0; i < tempList.size(); i++) {
                            HashMap<String, String> itemBean = tempList.get(i);
                            // Removal compares by identity, so only the exact map objects
                            // collected above are taken out.
                            Iterator<HashMap<String, String>> iterator = mBetNewBeanList.iterator();
                            while (iterator.hasNext()) {
                                if (itemBean == iterator.next()) {
                                    iterator.remove();
                                }
                            }
                        }

                        mTv_size.setText("" + mBetNewBeanList.size());
                        mTv_size2.setText("x" + mBetNewBeanList.size());

                        double amounts = 0;
                        for (int i = 0; i < textTexteList.size(); i++) {
                            Double aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(i).getText().toString()));
                            amounts += aDouble;
                        }
                        mTv_count.setText("" + MathUtils.getNumberString(amounts));

                        if (mBetNewBeanList.size() == 0) {
                            Intent data = new Intent();
                            data.putExtra("oddList", mBetNewBeanList);
                            setResult(RESULT_OK, data);
                            finish();
                        }

                        // Handled removal entries are dropped, so the statuses that remain decide
                        // the next step.
                        Iterator<BetCheckBean.CheckBet> iterator = checkBetList.iterator();
                        while (iterator.hasNext()) {
                            BetCheckBean.CheckBet next = iterator.next();
                            if ("1".equals(next.getStatus())) {
                                iterator.remove();
                            }
                        }

                        boolean isFengpanStatus = false;
                        boolean isRateAndBan = false;

                        for (int i = 0; i < checkBetList.size(); i++) {
                            BetCheckBean.CheckBet checkBet = checkBetList.get(i);

                            if ("2".equals(checkBet.getStatus())) {
                                isFengpanStatus = true;
                            }

                            if ("3".equals(checkBet.getStatus()) || "4".equals(checkBet.getStatus())) {
                                isRateAndBan = true;
                            }
                        }

                        if (isFengpanStatus) {
                            // The removal shifted the rows: check again for the locked rows' new indexes.
                            checkBetList.clear();
                            checkCommit();
                            return;
                        } else if (!isFengpanStatus && isRateAndBan) {

                            // With odds changes still pending and not pre-accepted, the label
                            // switches to the accept-odds step and the user has to tap again.
                            if (!isAcceptBetRate) {
                                mTv_bet_commit.setText("接受赔率变化");
                                mTv_bet_commit.setTextColor(Color.parseColor("#5d3200"));
                                mTv_bet_commit.setTextSize(15);

                            } else {
                                // With odds changes pre-accepted, the pending entries are cleared
                                // and a fresh check runs against the remaining rows.
                                checkBetList.clear();
                                checkCommit();
                            }
                        } else if (!isFengpanStatus && !isRateAndBan) {
                            // No locked or odds entries remain, so a fresh check starts.
                            checkCommit();
                        }
                    } else if ("接受盘口锁闭".equals(s)) {
                        // Accept locked: the same steps as the removal branch, applied to rows
                        // with status 2. After that only odds entries can remain.
                        List<HashMap<String, String>> tempList = new ArrayList<>();

                        //从下单界面中删除线路
                        for (int i = 0; i < checkBetList.size(); i++) {
                            if ("2".equals(checkBetList.get(i).getStatus())) {
                                int idex = Integer.parseInt(checkBetList.get(i).getIndex());
                                HashMap<String, String> betNewBean = mBetNewBeanList.get(idex - 1);
                                tempList.add(betNewBean);
                                deleteView(betNewBean);
                            }
                        }

                        for (int i = 0; i < tempList.size(); i++) {
                            HashMap<String, String> itemBean = tempList.get(i);
                            Iterator<HashMap<String, String>> iterator = mBetNewBeanList.iterator();
                            while (iterator.hasNext()) {
                                if (itemBean == iterator.next()) {
                                    iterator.remove();
                                }
                            }
                        }

                        mTv_size.setText("" + mBetNewBeanList.size());
                        mTv_size2.setText("x" + mBetNewBeanList.size());

                        double amounts = 0;
                        for (int i = 0; i < textTexteList.size(); i++) {
                            Double aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(i).getText().toString()));
                            amounts += aDouble;
                        }
                        mTv_count.setText("" + MathUtils.getNumberString(amounts));

                        if (mBetNewBeanList.size() == 0) {
                            Intent data = new Intent();
                            data.putExtra("oddList", mBetNewBeanList);
                            setResult(RESULT_OK, data);
                            finish();
                        }

                        Iterator<BetCheckBean.CheckBet> iterator = checkBetList.iterator();
                        while (iterator.hasNext()) {
                            BetCheckBean.CheckBet next = iterator.next();
                            if ("2".equals(next.getStatus())) {
                                iterator.remove();
                            }
                        }

                        boolean isRateAndBan = false;

                        for (int i = 0; i < checkBetList.size(); i++) {
                            BetCheckBean.CheckBet checkBet = checkBetList.get(i);

                            if ("3".equals(checkBet.getStatus()) || "4".equals(checkBet.getStatus())) {
                                isRateAndBan = true;
                            }
                        }

                        if (isRateAndBan) {

                            if (!isAcceptBetRate) {
                                mTv_bet_commit.setText("接受赔率变化");
                                mTv_bet_commit.setTextColor(Color.parseColor("#5d3200"));
                                mTv_bet_commit.setTextSize(15);

                            } else {
                                checkBetList.clear();
                                checkCommit();
                            }
                        } else if (!isRateAndBan) {
                            checkCommit();
                        }

                    } else if ("接受赔率变化".equals(s)) {

                        // Accepting the odds change also turns the pre-accept option on, so later
                        // odds changes are submitted without asking.
                        isAcceptBetRate = true;

                        mIv_accept_betrate.setImageResource(R.mipmap.icon_point_selected);

                        // Odds entries are dropped. If nothing else is pending, a fresh check
                        // runs; otherwise the tap has no further effect.
                        Iterator<BetCheckBean.CheckBet> iterator = checkBetList.iterator();
                        while (iterator.hasNext()) {
                            BetCheckBean.CheckBet next = iterator.next();
                            if ("3".equals(next.getStatus()) || "4".equals(next.getStatus())) {
                                iterator.remove();
                            }
                        }

                        if (checkBetList.size() == 0) {
                            checkCommit();
                        }
                    }
                } else {
                    // Nothing pending: the first tap starts a check.
                    checkCommit();
                }
                break;
            case R.id.iv_close_down:
                // Closing returns the current slip, including any removals, so the caller can
                // update its selection.
                Intent data = new Intent();
                data.putExtra("oddList", mBetNewBeanList);
                setResult(RESULT_OK, data);
                finish();
                break;
            // Shared keypad digits insert at the total field's cursor. The total field's watcher
            // then copies the new value into every row.
            case R.id.tv_0_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('0')));
                break;
            case R.id.tv_1_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('1')));
                break;
            case R.id.tv_2_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('2')));
                break;
            case R.id.tv_3_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('3')));
                break;
            case R.id.tv_4_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('4')));
                break;
            case R.id.tv_5_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('5')));
                break;
            case R.id.tv_6_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('6')));
                break;
            case R.id.tv_7_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('7')));
                break;
            case R.id.tv_8_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('8')));
                break;
            case R.id.tv_9_total:
                mEt_total_amount.getText().insert(mEt_total_amount.getSelectionStart(), Character.toString((char) ('9')));
                break;

            // Presets replace the total and put the cursor at the end of the new text.
            case R.id.tv_10_total:
                mEt_total_amount.setText("10");
                mEt_total_amount.setSelection(2);
                break;
            case R.id.tv_100_total:
                mEt_total_amount.setText("100");
                mEt_total_amount.setSelection(3);
                break;
            case R.id.tv_1000_total:
                mEt_total_amount.setText("1000");
                mEt_total_amount.setSelection(4);
                break;
            case R.id.tv_10000_total:
                mEt_total_amount.setText("10000");
                mEt_total_amount.setSelection(5);
                break;
            // Total all-in: copies the cached balance into the total field, and from there into
            // every row.
            case R.id.tv_all_in_total:
                if (mUserInfoRefactorBean.getData() != null) {
                    mEt_total_amount.setText("" + mUserInfoRefactorBean.getData().getBalance());
                }
                break;
            case R.id.iv_delete_key_total:
                // Deletes the character before the total field's cursor; nothing happens at
                // position 0.
                Editable editable = mEt_total_amount.getText();
                int start = mEt_total_amount.getSelectionStart();
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
                break;

            case R.id.iv_delete_keyborad:
                // The clear icon empties the slip and returns the empty list before finishing.
                mBetNewBeanList.clear();
                Intent data1 = new Intent();
                data1.putExtra("oddList", mBetNewBeanList);
                setResult(RESULT_OK, data1);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also returns the current slip as the result before finishing.
        Intent data = new Intent();
        data.putExtra("oddList", mBetNewBeanList);
        setResult(RESULT_OK, data);
        finish();
        super.onBackPressed();
    }

    /**
     * Sends each row's market, outcome, 1-based index and current odds. The reply lists only rows
     * that need attention; an empty list means the slip can be submitted.
     */
    private void checkCommit() {
        mTv_bet_commit.setEnabled(false);
        ArrayList<HashMap<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < mBetNewBeanList.size(); i++) {
            HashMap<String, String> oddCheck = new HashMap<>();
            HashMap<String, String> nodeBean = mBetNewBeanList.get(i);
            oddCheck.put("marketId", nodeBean.get("marketID"));
            oddCheck.put("outId", nodeBean.get("outcomeId"));
            oddCheck.put("index", (i + 1) + "");
            // oddValue is overwritten when a check reports new odds, so a recheck sends the
            // updated odds.
            oddCheck.put("odds", nodeBean.get("oddValue"));
            maps.add(oddCheck);
        }

        String jsonString = new Gson().toJson(maps);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/checkBet")
                .content(jsonString)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                        // A network error re-enables the button so the user can try again.
                        mTv_bet_commit.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "投注失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        XLog.json(s);
                        BetCheckBean betCheckBean = new Gson().fromJson(s, BetCheckBean.class);
                        // On success with no entries, betCommit runs at once. Otherwise the
                        // entries are kept in checkBetList for the next tap.
                        if ("0".equals(betCheckBean.getErrCode())) {
                            if (betCheckBean.getData() != null && betCheckBean.getData().size() > 0) {
                                checkBetList = betCheckBean.getData();
                                boolean isFengpanStatus = false;
                                boolean isDelete = false;
                                boolean isRateAndBan = false;
                                // Each entry sets one flag: status 1 sets isDelete, 2 sets
                                // isFengpanStatus, and 3 or 4 sets isRateAndBan.
                                for (int j = 0; j < checkBetList.size(); j++) {
                                    BetCheckBean.CheckBet checkBet = checkBetList.get(j);
                                    if (checkBet.getStatus().equals("1")) {
                                        isDelete = true;
                                    } else if (checkBet.getStatus().equals("2")) {
                                        isFengpanStatus = true;
                                    } else if (checkBet.getStatus().equals("3") || checkBet.getStatus().equals("4")) {
                                        isRateAndBan = true;
                                    }
                                }

                                // The label follows a fixed priority: removal, then locked, then
                                // odds change. For example, a reply with statuses 2 and 3 shows
                                // the accept-locked label, and the odds change is handled after
                                // the locked rows are removed.
                                if (isDelete) {
                                    mTv_bet_commit.setBackgroundResource(R.drawable.shape_yellow_gradient_ramp_0dp_radius_bg);
                                    mTv_bet_commit.setText("接受盘口移除");
                                    mTv_bet_commit.setTextColor(Color.parseColor("#5d3200"));
                                    mTv_bet_commit.setTextSize(15);
                                } else if (!isDelete && isFengpanStatus) {
                                    mTv_bet_commit.setBackgroundResource(R.drawable.shape_yellow_gradient_ramp_0dp_radius_bg);
                                    mTv_bet_commit.setText("接受盘口锁闭");
                                    mTv_bet_commit.setTextColor(Color.parseColor("#5d3200"));
                                    mTv_bet_commit.setTextSize(15);

                                } else if (!isDelete && !isFengpanStatus && isRateAndBan) {
                                    // Odds changes alone: without pre-acceptance the accept-odds
                                    // label is shown. With pre-acceptance the button keeps its
                                    // normal look, because the slip is submitted below.
                                    if (!isAcceptBetRate) {
                                        mTv_bet_commit.setBackgroundResource(R.drawable.shape_yellow_gradient_ramp_0dp_radius_bg);
                                        mTv_bet_commit.setText("接受赔率变化");
                                        mTv_bet_commit.setTextColor(Color.parseColor("#5d3200"));
                                        mTv_bet_commit.setTextSize(15);
                                    } else {
                                        mTv_bet_commit.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_0dp_radius_bg2);
                                        mTv_bet_commit.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }

                                // The reply lists only the problem rows, each by its 1-based index.
                                for (int k = 0; k < checkBetList.size(); k++) {
                                    int r = Integer.parseInt(checkBetList.get(k).getIndex()) - 1;

                                    // Rows with status 1 or 2 get padding of 4 on their root
                                    // layout, which marks them visually until they are removed.
                                    if ("1".equals(checkBetList.get(k).getStatus()) || "2".equals(checkBetList.get(k).getStatus())) {
                                        rootLinerBgList.get(r).setPadding(4, 4, 4, 4);
                                    } else if ("3".equals(checkBetList.get(k).getStatus())) {
                                        // Status 3 and 4 rows take the new odds into their map and
                                        // odds text, each with its own color. Their return is
                                        // recomputed as stake × new odds and written as a raw
                                        // double: stake 100 and new odds 2.5 give "250.0". The
                                        // total is then summed again.
                                        mBetNewBeanList.get(r).put("oddValue", checkBetList.get(k).getNewOdds() + "");
                                        oddTexteList.get(r).setText(checkBetList.get(k).getNewOdds() + "");
                                        oddTexteList.get(r).setTextColor(Color.parseColor("#fa5753"));

                                        String oddAmount = editTexteList.get(r).getText().toString();
                                        double v = Double.parseDouble(oddAmount);
                                        textTexteList.get(r).setText("" + v * checkBetList.get(k).getNewOdds());

                                        double amounts = 0;
                                        for (int l = 0; l < textTexteList.size(); l++) {
                                            Double aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(l).getText().toString()));
                                            amounts += aDouble;
                                        }
                                        mTv_count.setText("" + MathUtils.getNumberString(amounts));

                                    } else if ("4".equals(checkBetList.get(k).getStatus())) {
                                        mBetNewBeanList.get(r).put("oddValue", checkBetList.get(k).getNewOdds() + "");
                                        oddTexteList.get(r).setText(checkBetList.get(k).getNewOdds() + "");
                                        oddTexteList.get(r).setTextColor(Color.parseColor("#36d89e"));
                                        String oddAmount = editTexteList.get(r).getText().toString();
                                        double v = Double.parseDouble(oddAmount);
                                        textTexteList.get(r).setText("" + v * checkBetList.get(k).getNewOdds());

                                        double amounts = 0;
                                        for (int l = 0; l < textTexteList.size(); l++) {
                                            Double aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(l).getText().toString()));
                                            amounts += aDouble;
                                        }
                                        mTv_count.setText("" + MathUtils.getNumberString(amounts));
                                    }
                                }

                                // Only when odds changes are the sole issue and pre-accepted does
                                // the slip go straight to betCommit, with the pending list
                                // cleared. In every other case the button is re-enabled and waits
                                // for the acceptance tap.
                                if (!isDelete && !isFengpanStatus && isRateAndBan) {
                                    if (isAcceptBetRate) {
                                        checkBetList.clear();
                                        betCommit();
                                    } else {
                                        mTv_bet_commit.setEnabled(true);
                                    }
                                } else {
                                    mTv_bet_commit.setEnabled(true);
                                }

                            } else {
                                betCommit();
                            }
                        } else {
                            toastShort(betCheckBean.getMessage());
                            mTv_bet_commit.setEnabled(true);
                            // Auth errors also log the user out here, as in requestTips.
                            if (betCheckBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * Removes every view whose tag is this exact map object from each parallel list, and detaches
     * the row's root view from mLl_data. The map itself stays in mBetNewBeanList; callers remove
     * it separately.
     */
    private void deleteView(HashMap<String, String> betNewBean) {
        for (int i = 0; i < editTexteList.size(); i++) {
            EditText editText = editTexteList.get(i);
            if (betNewBean == editText.getTag()) {
                editTexteList.remove(editText);
            }
        }

        for (int i = 0; i < textTexteList.size(); i++) {
            TextView textView = textTexteList.get(i);
            if (betNewBean == textView.getTag()) {
                textTexteList.remove(textView);
            }
        }

        for (int i = 0; i < keyllboardList.size(); i++) {
            LinearLayout keyboard = keyllboardList.get(i);
            if (betNewBean == keyboard.getTag()) {
                keyllboardList.remove(keyboard);
            }
        }

        for (int i = 0; i < noticeTexteList.size(); i++) {
            TextView textView = noticeTexteList.get(i);
            if (betNewBean == textView.getTag()) {
                noticeTexteList.remove(textView);
            }
        }

        for (int i = 0; i < noticeLinneareList.size(); i++) {
            LinearLayout linearLayout = noticeLinneareList.get(i);
            if (betNewBean == linearLayout.getTag()) {
                noticeLinneareList.remove(linearLayout);
            }
        }

        for (int i = 0; i < limitTextList.size(); i++) {
            TextView textView = limitTextList.get(i);
            if (betNewBean == textView.getTag()) {
                limitTextList.remove(textView);
            }
        }

        for (int i = 0; i < oddTexteList.size(); i++) {
            TextView textView = oddTexteList.get(i);
            if (betNewBean == textView.getTag()) {
                oddTexteList.remove(textView);
            }
        }

        for (int i = 0; i < rootLinerBgList.size(); i++) {
            LinearLayout linearLayout = rootLinerBgList.get(i);
            if (betNewBean == linearLayout.getTag()) {
                rootLinerBgList.remove(linearLayout);
            }
        }

        for (int i = 0; i < limitTextInvisiableList.size(); i++) {
            TextView textView = limitTextInvisiableList.get(i);
            if (betNewBean == textView.getTag()) {
                limitTextInvisiableList.remove(textView);
            }
        }

        // Detaching the root view from mLl_data removes the row from the screen.
        for (int i = 0; i < viewItemList.size(); i++) {
            View view = viewItemList.get(i);
            if (betNewBean == view.getTag()) {
                limitTextInvisiableList.remove(view);
                mLl_data.removeView(view);
            }
        }
    }

    /**
     * Problem entries from the last check, each with a 1-based row index and a status. It is
     * cleared when a row is deleted by hand, before each recheck and before an automatic submit.
     */
    private List<BetCheckBean.CheckBet> checkBetList = new ArrayList<>();

    /**
     * Builds one entry per row with its ids, its stake text and its 1-based index. The stake is
     * read from editTexteList at the same position, so that list must stay aligned with
     * mBetNewBeanList.
     */
    private void betCommit() {
        ArrayList<HashMap<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < mBetNewBeanList.size(); i++) {
            HashMap<String, String> oddCommit = new HashMap<>();
            HashMap<String, String> nodeBean = mBetNewBeanList.get(i);
            oddCommit.put("tournamentID", nodeBean.get("tournamentID"));
            oddCommit.put("matchID", nodeBean.get("matchID"));
            oddCommit.put("marketID", nodeBean.get("marketID"));
            oddCommit.put("outcomeId", nodeBean.get("outcomeId"));
            EditText editText = editTexteList.get(i);
            // The stake text is sent as typed, under the key betMelonPericarp.
            oddCommit.put("betMelonPericarp", editText.getText().toString());

            oddCommit.put("index", (i + 1) + "");
            maps.add(oddCommit);
        }
        String jsonString = new Gson().toJson(maps);
        // The JSON array is encoded with AESEncrypt.base64Encode and then sent as the single
        // "param" field of a JSON object.
        String encode = new AESEncrypt().base64Encode(jsonString, "AES_KEY_PLACEHOLDER");

        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("param", encode);
        jsonString = new Gson().toJson(tempMap);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/savePredictionRecord")
                .content(jsonString)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                        // A network error re-enables the button and shows a failure toast. The
                        // slip is unchanged.
                        mTv_bet_commit.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "投注失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        XLog.json(s);
                        BetCommitBean commitBean = new Gson().fromJson(s, BetCommitBean.class);
                        if (commitBean == null) {
                            mTv_bet_commit.setEnabled(true);
                            return;
                        }
                        // On success the button is re-enabled and the balance is refreshed before
                        // the per-row results are read.
                        if ("0".equals(commitBean.getErrCode())) {
                            mTv_bet_commit.setEnabled(true);
                            requestAccount();

                            ArrayList<BetCommitBean.BetCommitResult> commitBeanResults = commitBean.getData();
                            ArrayList<Integer> successIndex = new ArrayList<>();
                            ArrayList<Integer> failindex = new ArrayList<>();
                            // Each result carries a row index; code "1" counts as a success and
                            // any other code as a failure.
                            for (int i1 = 0; i1 < commitBeanResults.size(); i1++) {
                                BetCommitBean.BetCommitResult betCommitResult = commitBeanResults.get(i1);
                                if ("1".equals(betCommitResult.getCode())) {
                                    successIndex.add(Integer.parseInt(betCommitResult.getIndex()));
                                } else {
                                    failindex.add(Integer.parseInt(betCommitResult.getIndex()));
                                }
                            }
                            // With no failures the slip is cleared, returned empty and the screen
                            // closes.
                            if (failindex.size() == 0) {
                                Toast.makeText(getApplicationContext(), "投注成功", Toast.LENGTH_LONG).show();

                                Intent data = new Intent();
                                mBetNewBeanList.clear();
                                data.putExtra("oddList", mBetNewBeanList);
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "已成功投注" + successIndex.size() + "个," + "还剩" + failindex.size() + "个订单", Toast.LENGTH_LONG).show();

                                ArrayList<HashMap<String, String>> deleteFail = new ArrayList<>();
                                //删除成功的
                                for (int k = 0; k < successIndex.size(); k++) {
                                    HashMap<String, String> betNewBean = mBetNewBeanList.get(successIndex.get(k) - 1);
                                    deleteFail.add(betNewBean);
                                    deleteView(betNewBean);
                                }
                                //显示失败的
                                for (int k = 0; k < failindex.size(); k++) {
                                    HashMap<String, String> betNewBean = mBetNewBeanList.get(failindex.get(k) - 1);
                                    for (int j = 0; j < noticeLinneareList.size(); j++) {
                                        HashMap<String, String> nodeBean = (HashMap<String, String>) noticeLinneareList.get(j).getTag();
                                        if (nodeBean == betNewBean) {
                                            noticeLinneareList.get(j).setVisibility(View.VISIBLE);
                                        }
                                    }

                                    for (int j = 0; j < noticeTexteList.size(); j++) {
                                        HashMap<String, String> nodeBean = (HashMap<String, String>) noticeTexteList.get(j).getTag();
                                        if (nodeBean == betNewBean) {
                                            for (int l = 0; l < commitBeanResults.size(); l++) {
                                                if (commitBeanResults.get(l).getIndex().equals(failindex.get(k) + "")) {
                                                    noticeTexteList.get(j).setText(commitBeanResults.get(l).getMsg());
                                                }
                                            }

                                        }
                                    }
                                }

                                //从下单界面中删除线路
                                for (int j = 0; j < deleteFail.size(); j++) {
                                    HashMap<String, String> itemBean = deleteFail.get(j);
                                    Iterator<HashMap<String, String>> iterator = mBetNewBeanList.iterator();
                                    while (iterator.hasNext()) {
                                        if (itemBean == iterator.next()) {
                                            iterator.remove();
                                        }
                                    }
                                }

                                mTv_size.setText("" + mBetNewBeanList.size());
                                mTv_size2.setText("x" + mBetNewBeanList.size());

                                // The total is summed over the returns of the remaining rows, and
                                // the button goes back to its normal submit look.
                                double amounts = 0;
                                for (int i1 = 0; i1 < textTexteList.size(); i1++) {
                                    Double aDouble = Double.valueOf(Double.parseDouble(textTexteList.get(i1).getText().toString()));
                                    amounts += aDouble;
                                }
                                mTv_count.setText("" + MathUtils.getNumberString(amounts));

                                mTv_bet_commit.setText("确定提交");
                                mTv_bet_commit.setTextColor(Color.parseColor("#ffffff"));
                                mTv_bet_commit.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_0dp_radius_bg2);
                            }

                        } else {
                            toastShort(commitBean.getMessage());
                            mTv_bet_commit.setEnabled(true);
                            if (commitBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the user again to update the balance after a submit. The reply carries no token, so
     * the previous bean's token is copied in before the new bean replaces the cached one and
     * mUserInfoRefactorBean.
     */
    private void requestAccount() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Errors are only logged, so the balance shown stays the old one.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        XLog.json(s);
                        UserInfoRefactorBean info = new Gson().fromJson(s, UserInfoRefactorBean.class);

                        if (info == null) {
                            return;
                        }

                        if ("0".equals(info.getErrCode())) {
                            SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                            info.setToken(mUserInfoRefactorBean.getToken());
                            // The stored user is cleared and then set to the new bean, which now
                            // carries the old token.
                            sharedInfo.setUserInfoRefactorBean(null);
                            sharedInfo.setUserInfoRefactorBean(info);
                            mUserInfoRefactorBean = info;
                            mTv_guapi.setText("" + mUserInfoRefactorBean.getData().getBalance());
                        } else {
                            toastShort(info.getMessage());
                            // An errCode containing "auth" opens login and closes this screen.
                            if (info.getErrCode() != null && info.getErrCode().contains("auth")) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                });
    }
}
