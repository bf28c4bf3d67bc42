/*
 * Shows a match detail screen with two tabs sharing the fl_content container: a prediction
 * fragment and a historical data fragment, switched by two buttons. initData sets up the
 * question-mark icon, logs an analytics event, restores both fragments by tag after recreation,
 * then adds or shows the prediction tab and installs the button listeners. Each tab switch hides
 * whichever fragments exist and adds or shows the chosen one in a single transaction. onClic
 * closes the screen on back and opens a web page activity from the question-mark icon.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.ui.fragment.HistoricalDataFrag;
import com.ralbero.esports_gambling.ui.fragment.MatchInfoDetailFrag;

public class MatchPredictionAndDataDetailActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTv_right;
    @BindView(R.id.iv_share)
    ImageView mIvPredictiveGuidance;
    @BindView(R.id.btn_prediction)
    Button btn_prediction;
    @BindView(R.id.btn_data)
    Button btn_data;

    /**
     * A fresh transaction is begun before every switch and stored here, since a transaction can
     * only be committed once.
     */
    private FragmentManager fragmentMgr;
    private FragmentTransaction fragmentTs;
    /**
     * Each fragment field is null until that tab is first added or restored by tag;
     * hideAllFragment and the tab handlers use null to choose between add and show.
     */
    private HistoricalDataFrag mHistoricalDataFrag;
    private MatchInfoDetailFrag mMatchInfoDetailFrag;//预测指引Frag

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_prediction_and_data_detail;
    }

    /**
     * RequiresApi M because the listeners installed here call Context.getColor(int), which needs
     * API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        mIvPredictiveGuidance.setVisibility(View.VISIBLE);//该页面的问号是常量
        mIvPredictiveGuidance.setImageResource(R.mipmap.icon_question_mark);

        MobclickAgent.onEvent(MatchPredictionAndDataDetailActivity.this, "enterContestDetails");
        //一進入該頁就默認為点击预测状态
        fragmentMgr = getSupportFragmentManager();
        // After recreation the fragment manager has already re-added the old fragments, so they
        // are looked up by the tags used in add ("prediction", "data"). Without this, the fields
        // would be null and a second copy would be added on top.
        if (savedInstanceState != null) {
            mMatchInfoDetailFrag = (MatchInfoDetailFrag) fragmentMgr.findFragmentByTag("prediction");
            mHistoricalDataFrag = (HistoricalDataFrag) fragmentMgr.findFragmentByTag("data");
        }
        // The prediction tab is added, or shown if restored, on entry without going through its
        // click handler.
        fragmentTs = fragmentMgr.beginTransaction();
        showPredictionFrag(fragmentTs);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that the change may be lost on restore.
        fragmentTs.commitAllowingStateLoss();
        initListener();
    }

    /**
     * Bound to the three ids listed; the view id picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_share})
    public void onClic(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right: {

            }
            break;
            case R.id.iv_share: {
                // Opens the guidance page in the web activity, with sharing turned off through the
                // boolean share extra.
                String url = "http://activity.gamesite.example/novyuce";
                String title = "预测指引";
                String shareUrl = "";
                String shareTitle = "";
                String shareContent = "";
                String shareLogoUrl = "";


                Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("shareTitle", shareTitle);
                intent.putExtra("shareContent", shareContent);
                intent.putExtra("shareLogoUrl", shareLogoUrl);
                context.startActivity(intent);
            }
            break;
            default:
                break;
        }
    }


    /** Hides both tabs, then adds the prediction fragment, or shows it if it exists. */
    private void showPredictionFrag(FragmentTransaction transaction) {
        hideAllFragment(transaction);
        if (mMatchInfoDetailFrag == null) {
            //预测指引Frag
            mMatchInfoDetailFrag = new MatchInfoDetailFrag();
            transaction.add(R.id.fl_content, mMatchInfoDetailFrag, "prediction");
        } else {
            transaction.show(mMatchInfoDetailFrag);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {

        btn_prediction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentTs = fragmentMgr.beginTransaction();
                // Hide both fragments first, then add or show the chosen one, so the two never
                // overlap in fl_content.
                // initData assigns the fragment before the listener is set, and nothing shown
                // clears it, so the show branch is the one taken.
                showPredictionFrag(fragmentTs);
                fragmentTs.commitAllowingStateLoss();
                // The selected look is set directly in these handlers: white text and the blue
                // background go on the chosen button, and blue text and the black background go on
                // the other.
                btn_prediction.setTextColor(getColor(R.color.white));
                btn_data.setTextColor(getColor(R.color.blue_2b78ff));
                btn_prediction.setBackgroundResource(R.drawable.shape_blue_2f95ff_50dp_bg);
                btn_data.setBackgroundResource(R.drawable.shape_black_04060d_50dp_bg);

            }
        });

        // Mirrors the prediction handler for the data tab. The first click creates
        // HistoricalDataFrag under tag "data" and later clicks only show it, then the text colours
        // and backgrounds are swapped so the data button looks selected.
        btn_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentTs = fragmentMgr.beginTransaction();
                hideAllFragment(fragmentTs);
                if (mHistoricalDataFrag == null) {
                    mHistoricalDataFrag = new HistoricalDataFrag();
                    fragmentTs.add(R.id.fl_content, mHistoricalDataFrag, "data");
                } else {
                    fragmentTs.show(mHistoricalDataFrag);
                }
                fragmentTs.commitAllowingStateLoss();
                btn_data.setTextColor(getColor(R.color.white));
                btn_prediction.setTextColor(getColor(R.color.blue_2b78ff));
                // The data handler uses the bg2 variants of both backgrounds, while the prediction
                // handler uses the plain ones, so every switch replaces both buttons' drawables.
                btn_data.setBackgroundResource(R.drawable.shape_blue_2f95ff_50dp_bg2);
                btn_prediction.setBackgroundResource(R.drawable.shape_black_04060d_50dp_bg2);
            }
        });

    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // The null checks skip a tab that has never been opened, so hide is only queued for
        // fragments this activity has added or restored.
        if (mMatchInfoDetailFrag != null) {
            fragmentTransaction.hide(mMatchInfoDetailFrag);
        }
        if (mHistoricalDataFrag != null) {
            fragmentTransaction.hide(mHistoricalDataFrag);
        }
    }
}
