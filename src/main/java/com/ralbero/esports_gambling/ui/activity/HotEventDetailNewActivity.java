/*
 * Shows an event detail page in a WebView and lets the user share it. initData reads the extras
 * and falls back to webUrl when myUrl is empty. It then turns on JavaScript, adds the WebCallBack
 * bridge and starts tracking the page title. onResume loads the page with the stored token and the
 * event id appended. onActivityResult passes share results to the same BaseUiListener that the
 * share dialog was built with.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.tencent.tauth.Tencent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.web.WebCallBack;

/**
 * 首页活动弹窗的活动详情：加载 myUrl(带 token 和 activityId=eventId)，分享 webUrl
 */
public class HotEventDetailNewActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String mMyUrl;
    private String mWebUrl;
    /**
     * Defaults to 0 when the extra is absent and is always sent as activityId.
     */
    private int mEventId;
    /**
     * Last title reported by the page; it is shown in the bar and passed twice to the share
     * dialog, and stays null until the page reports one.
     */
    private String mTitle;
    private BaseUiListener mBaseUiListener;
    private Dialog mShareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMyUrl = getIntent().getStringExtra("myUrl");
        mWebUrl = getIntent().getStringExtra("webUrl");
        mEventId = getIntent().getIntExtra("eventId", 0);
        if (TextUtils.isEmpty(mMyUrl)) mMyUrl = mWebUrl;
        mBaseUiListener = new BaseUiListener(context);
        // The share icon appears only when there is a webUrl to share.
        mIvShare.setVisibility(TextUtils.isEmpty(mWebUrl) ? View.GONE : View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new WebCallBack(context, null), "WebCallBack");
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle = title;
                mTvTitle.setText(title);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any share dialog still showing is closed when this screen comes back to the front.
        if (mShareDialog != null && mShareDialog.isShowing()) mShareDialog.dismiss();
        if (TextUtils.isEmpty(mMyUrl)) return;
        UserInfoRefactorBean user = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        String token = user == null || user.getToken() == null ? "" : user.getToken();
        // Runs on every resume, so the page reloads with the current token each time the user
        // returns. Example: myUrl "/detail?x=1", token "abc" and eventId 7 give
        // "/detail?x=1&token=abc&activityId=7"; if myUrl has no "?", the first separator is "?".
        // With no stored user the token parameter is sent empty.
        mWebView.loadUrl(mMyUrl + (mMyUrl.contains("?") ? "&" : "?") + "token=" + token + "&activityId=" + mEventId);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history before leaving the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                mShareDialog = new GetDialog().getShareDialog(context, mBaseUiListener, mWebUrl, mTitle, "", mTitle);
                if (mShareDialog != null && !mShareDialog.isShowing()) mShareDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK with the listener. For request 10100 with one of
        // the three listed result codes, the data is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mBaseUiListener);
        }
    }
}
