/*
 * Shows a web page, or an HTML string from the launching Intent, in a WebView with caching turned
 * off, a title bar, an optional share button and a JavaScript bridge object. initData reads the
 * extras, configures the WebView and installs its clients, then fetches the stored login token and
 * loads the page once. onResume only refreshes the token, so the page is not reloaded on resume.
 * Either a parameter value or the token is appended to the address. Page alert() and confirm()
 * become app dialogs, links to other hosts or schemes go to the system, and QQ share results reach
 * the shared listener.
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

public class WebViewJSCallBackNoCache2Activity extends XActivity {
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
    public static final String TAG = "WebViewJSCallBackNoCache2Activity";
    String mTitle;
    /**
     * Either an address or raw HTML when html is true; when it is null, loadUrl does nothing. It
     * also supplies the reference host for isOtherSite.
     */
    private String url;
    private boolean share;//是否有分享按钮
    private String type;
    Dialog mAlertDialog;
    Dialog mCibfurmDialog;
    private boolean html;//是否直接加载html

    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * The "token" extra read in initData is replaced by getUserInfo before loadUrl first runs.
     */
    private String token;
    private Dialog mShareDialog;
    private BaseUiListener mBaseUiListener;
    private String mShareUrl;
    private String mShareContent;
    private String mShareLogoUrl;
    private String mShareTitle;
    /**
     * The "parameter" extra; when it is non-empty it is appended in place of the token.
     */
    private String mParameter;

    /**
     * Refreshes the token on every resume without reloading the page, and closes a share dialog
     * left open from before.
     */
    @Override
    public void onResume() {
        super.onResume();
        //用户信息-----------------
        getUserInfo();

        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * Only sets the token: it is empty when there is no stored user, no user data or no token.
     */
    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null || mUserInfoRefactorBean.getToken() == null)
            token = "";
        else token = mUserInfoRefactorBean.getToken();
    }

    private void loadUrl() {
        if (url == null) return;
        if (html) {
            mWebView.loadData(url, "text/html", "UTF-8");
        } else {
            if (!TextUtils.isEmpty(mParameter)) {
                if (url.contains("?")) {
                    mWebView.loadUrl(url + "&parameter=" + mParameter);
                } else {
                    mWebView.loadUrl(url + "?parameter=" + mParameter);
                }
            } else {
                if (TextUtils.isEmpty(token)) {
                    mWebView.loadUrl(url);
                } else {
                    if (url.contains("?")) {
                        mWebView.loadUrl(url + "&token=" + token);
                    } else {
                        mWebView.loadUrl(url + "?token=" + token);
                    }
                }
            }
        }
    }

    // 日志中去掉查询参数，避免输出token
    private static String stripQuery(String url) {
        int index = url == null ? -1 : url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * Called from onReceivedTitle, so the title and the share icon's visibility are applied only
     * once the page reports a title.
     */
    final void setTitleBar() {
        mTvTitle.setText(mTitle);
        mIvShare.setVisibility(share ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_java_call_js})
    public void closeWebView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A new dialog is built from the share extras on each click; onResume dismisses it
                // after the user returns.
                mShareDialog = new GetDialog().getShareDialog(context, mBaseUiListener, mShareUrl, mShareTitle, mShareLogoUrl, mShareContent);
                if (mShareDialog != null && !mShareDialog.isShowing()) mShareDialog.show();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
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
        // The share dialog and onActivityResult both use this listener, so share results from the
        // QQ SDK arrive in one place.
        mBaseUiListener = new BaseUiListener(context);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置js
        settings.setSupportZoom(false);// 不支持缩放
        settings.setBuiltInZoomControls(false);// 不使用内置缩放控件
        settings.setUseWideViewPort(false);// 不使用宽视图窗口
        settings.setTextZoom(100);
        // LOAD_NO_CACHE sends every load to the network instead of answering it from cached
        // responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setBlockNetworkImage(false);// 允许加载网络图片
        // setMixedContentMode exists only from API 21 onward.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//https页面仅允许加载http被动内容(如图片)
        }
        // Page scripts reach the bridge as window.WebCallBack; the "type" extra is passed to it
        // unchanged.
        WebCallBack webCallBack = new WebCallBack(context, type);
        mWebView.addJavascriptInterface(webCallBack, "WebCallBack");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The Intent's title wins; the page title fills in only when none was given, and
                // it is not replaced afterwards.
                if (mTitle == null) mTitle = title;
                setTitleBar();
            }

            // Android alert定制化,这里也是JS代码里alert()的执行者
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // Returning true means the app shows the alert itself; the page's alert() stays
                // pending until result.confirm() runs from the dialog button.
                mAlertDialog = new GetDialog().getJsDialog(context, mTitle, message, v -> {
                    result.confirm();
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                }, null, false);
                if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
                return true;
            }

            // Android confirm定制化
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Confirming makes the page's confirm() return true; the cancel listener makes it
                // return false.
                mCibfurmDialog = new GetDialog().getJsDialog(context, mTitle, message, v -> {
                    result.confirm();
                    if (mCibfurmDialog != null && mCibfurmDialog.isShowing()) {
                        mCibfurmDialog.dismiss();
                    }
                }, v -> {
                    result.cancel();
                    if (mCibfurmDialog != null && mCibfurmDialog.isShowing()) {
                        mCibfurmDialog.dismiss();
                    }
                }, true);
                if (mCibfurmDialog != null && !mCibfurmDialog.isShowing()) {
                    mCibfurmDialog.show();
                }
                return true;
            }
        });
        // Back steps through the WebView history first; with no history left, false lets the
        // activity handle the key.
        mWebView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                    && mWebView.canGoBack()) {  //表示按返回键
                mWebView.goBack();   //后退
                return true;    //已处理
            }
            return false;
        });
        // Runs last so the first load already uses the settings and clients above. getUserInfo
        // must come before loadUrl so that the stored token, not the extra, is appended.
        getUserInfo();
        loadUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将QQ返回的结果交给监听器处理
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        // These request and result codes get an extra pass through handleResultData after the
        // general forwarding.
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mBaseUiListener);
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

    private class MyWebViewClient extends WebViewClient {

        /**
         * && binds tighter than ||, so a link goes to an ACTION_VIEW intent when its scheme is
         * neither http nor https, or when it is on another host. Returning true then keeps it out
         * of the WebView. Same-host http(s) links return false and load in place. If no app can
         * open the intent, the exception is ignored and nothing opens.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 非http(s)地址和别的网站交给系统打开，网页桥只留给打开的网站
            if (!url.startsWith("http:") && !url.startsWith("https:") || isOtherSite(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            } else {
                return false;
            }
        }

        @Override//开始加载网页时要做的工作
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Logged through stripQuery so the token or parameter value in the query string is not
            // written to the log; onPageFinished and onReceivedError do the same.
            Log.d("webview", "onPageStarted: url === " + stripQuery(url));
        }

        @Override//结束加载网页时要做的工作
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("webview", "onPageFinished: url === " + stripQuery(url));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("webview", "onReceivedError: url === " + stripQuery(failingUrl));
        }
    }
}
