/*
 * Shows either a remote page or an HTML fragment passed in the launching Intent, and lets page
 * scripts call into the app through a WebCallBack object. initData reads the extras and configures
 * the WebView but loads nothing; onResume then runs getUserInfo, which refreshes the token and
 * calls loadUrl, so the page reloads on every resume. Page alerts and confirms appear as app
 * dialogs, and the page title fills the title bar when no title extra was given. Links to other
 * hosts or to non-http schemes go to the system, and the share icon opens a share dialog whose
 * results reach the Tencent SDK through onActivityResult.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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

public class WebViewJSCallBackNoCache3Activity extends XActivity {


    public static final String TAG = "WebViewJSCallBackNoCache3Activity";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_java_call_js)
    TextView mTvJavaCallJs;

    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Holds the page address, or the HTML markup itself when html is true; while it is null,
     * loadUrl does nothing.
     */
    private String url;
    private boolean share;
    /**
     * When true, loadUrl passes url to loadData, and isOtherSite always returns false.
     */
    private boolean html;
    private String mShareContent;
    private String mShareTitle;
    private String mShareUrl;
    private String mShareLogoUrl;
    private BaseUiListener mBaseUiListener;
    private Dialog mShareDialog;
    private String type;
    /**
     * Appended to the page query as token=; getUserInfo replaces the Intent value with the stored
     * login token, or "" if there is none, before each load.
     */
    private String token;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * When non-empty, loadUrl appends it and never appends the token.
     */
    private String mParameter;
    /**
     * Kept in a field so the dialog's own click handler can dismiss it; each new alert replaces
     * the reference.
     */
    Dialog mAlertDialog;
    /**
     * Comes from the Intent; if that extra is null, the first page title received fills it and
     * then stays.
     */
    String mTitle;
    Dialog mCibfurmDialog;

    /**
     * Reloading on every resume lets the page see the current login token; a share dialog still
     * open on return is closed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * The token is used only when the bean, its data and its token are all non-null; any other
     * case gives "", which makes loadUrl skip the token.
     */
    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null && mUserInfoRefactorBean.getToken() != null) {
            token = mUserInfoRefactorBean.getToken();
        } else {
            token = "";
        }
        loadUrl();
    }

    private void loadUrl() {
        if (url == null) {
            return;
        }
        if (html) {
            mWebView.loadData(url, "text/html", "UTF-8");
        } else {
            if (!TextUtils.isEmpty(mParameter)) {
                if (url.contains("?")) {
                    mWebView.loadUrl(url + "&parameter=" + mParameter);
                } else {
                    mWebView.loadUrl(url + "?parameter=" + mParameter);
                }
                return;
            }
            if (!TextUtils.isEmpty(token)) {
                if (url.contains("token=")) {
                    mWebView.loadUrl(url);
                } else if (url.contains("?")) {
                    mWebView.loadUrl(url + "&token=" + token);
                } else {
                    mWebView.loadUrl(url + "?token=" + token);
                }
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Runs from onReceivedTitle, so the title bar and share icon are set only after the page
     * reports a title.
     */
    final void setTitleBar() {
        mTvTitle.setText(mTitle);
        mIvShare.setVisibility(share ? View.VISIBLE : View.GONE);
    }

    /**
     * Back finishes the activity whatever the WebView history holds; share builds a new dialog on
     * every click from the share extras.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_java_call_js})
    public void closeWebView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                mShareDialog = new GetDialog().getShareDialog(context, mBaseUiListener, mShareUrl, mShareTitle, mShareLogoUrl, mShareContent);
                if (mShareDialog != null && !mShareDialog.isShowing()) {
                    mShareDialog.show();
                }
                break;
        }
    }

    /**
     * Only configures the WebView; the first load happens in onResume through getUserInfo.
     */
    @Override
    public void initData(Bundle bundle) {

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        share = intent.getBooleanExtra("share", false);
        mTitle = intent.getStringExtra("title");
        mShareUrl = intent.getStringExtra("shareUrl");
        mShareTitle = intent.getStringExtra("shareTitle");
        mShareContent = intent.getStringExtra("shareContent");
        mShareLogoUrl = intent.getStringExtra("shareLogoUrl");
        type = intent.getStringExtra("type");
        html = intent.getBooleanExtra("html", false);
        token = intent.getStringExtra("token");
        mParameter = intent.getStringExtra("parameter");
        mBaseUiListener = new BaseUiListener(context);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//不显示原生缩放按钮
        webSettings.setUseWideViewPort(false);
        webSettings.setDomStorageEnabled(true);//支持localstorage
        webSettings.setTextZoom(100);//文字缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setBlockNetworkImage(false);//不阻塞图片加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0以后版本http https混合加载使用兼容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach this object as window.WebCallBack; the type extra is handed to its
        // constructor.
        mWebView.addJavascriptInterface(new WebCallBack(context, type), "WebCallBack");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title from the Intent is kept; the page title only fills in a missing one.
                if (mTitle == null) {
                    mTitle = title;
                }
                setTitleBar();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true means the app handles the alert, so result.confirm must run from
                // the dialog button, or the page script waiting on alert() stays blocked.
                mAlertDialog = new GetDialog().getJsDialog(context, mTitle, message, view12 -> {
                    result.confirm();
                    if (mAlertDialog != null && mAlertDialog.isShowing()) mAlertDialog.dismiss();
                }, null, false);
                if (mAlertDialog != null && !mAlertDialog.isShowing()) mAlertDialog.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The first handler makes the script's confirm() return true, the second makes it
                // return false; either one also closes the dialog.
                mCibfurmDialog = new GetDialog().getJsDialog(context, mTitle, message, view1 -> {
                    result.confirm();
                    if (mCibfurmDialog != null && mCibfurmDialog.isShowing()) mCibfurmDialog.dismiss();
                }, view12 -> {
                    result.cancel();
                    if (mCibfurmDialog != null && mCibfurmDialog.isShowing()) mCibfurmDialog.dismiss();
                }, true);
                if (mCibfurmDialog != null && !mCibfurmDialog.isShowing()) mCibfurmDialog.show();
                return true;
            }
        });

        // Back first walks the WebView history; only when there is none does it return false, so
        // the activity handles back and closes.
        mWebView.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, mBaseUiListener);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    // 链接不在打开的网页所在的网站（html片段照旧）
    private boolean isOtherSite(String link) {
        return !html && !TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost());
    }

    /**
     * Decides which navigations stay inside the WebView; its other callbacks only log under the
     * tag "webview".
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Here url is the clicked link, which hides the field. Returning false lets the
            // WebView load same-host http and https links itself, and in html mode every http or
            // https link stays inside.
            if ((url.startsWith("http:") || url.startsWith("https:")) && !isOtherSite(url)) {
                return false;
            }
            // 非http链接和别的网站交给系统处理，网页桥只留给打开的网站
            try {
                // An exception, such as no app handling the scheme, is swallowed, and returning
                // true still keeps the WebView from loading the link.
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {

            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("webview", "onPageStarted: url === " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("webview", "onPageFinished: url === " + url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("webview", "onReceivedError: url === " + failingUrl);

        }
    }
}
