/*
 * Shows a web page or an HTML fragment from the launching Intent in a WebView, with a title bar,
 * an optional share button and a JavaScript bridge named WebCallBack. initData reads the extras
 * and sets up the WebView, its link client, JS dialog handling and back-key history, but loads
 * nothing. Each onResume reads the login token from the shared user info and then calls loadUrl.
 * The page is therefore reloaded, with a query built from that token, every time the activity
 * comes to the front. Share results from the QQ SDK come back through onActivityResult to the
 * listener the share dialog also uses.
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

public class WebViewJSCallBackNoCacheActivity extends XActivity {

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

    private String url; //需要加载的地址
    private boolean share;    //是否需要分享按钮
    String mTitle;  //标题文字

    private String mShareContent;   //分享的内容
    private String mShareLogoUrl;      //分享的图片
    private String mShareTitle;         //分享的标题
    private String mShareUrl;   //分享的链接地址

    /**
     * Passed unchanged to the WebCallBack bridge when it is created in initData.
     */
    private String type;
    /**
     * When true, url holds HTML markup instead of an address; loadUrl then uses loadData, and
     * isOtherSite reports every link as same-site.
     */
    private boolean html = false ;  //是html片段

    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * The value read from the Intent is overwritten on every resume by getUserInfo, before any
     * page loads, so only the stored login token ever reaches a URL.
     */
    private String token;
    private String mActivityId ;

    private String mParameter;

    private BaseUiListener mBaseUiListener;
    private Dialog mShareDialog;

    public static final String TAG = "WebViewJSCallBackNoCacheActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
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
        html = intent.getBooleanExtra("html",false) ;
        token = intent.getStringExtra("token") ;
        mParameter = intent.getStringExtra("parameter");
        mActivityId = intent.getStringExtra("activityId") ;

        // 创建QQ监听器
        mBaseUiListener = new BaseUiListener(context);

        //设置支持js,关闭缩放

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setTextZoom(100);
        // Fetch from the network on every load, which matches the reload that each onResume
        // performs.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        //android5.0允许Https里面加载Http的图片的资源
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置js的桥梁
        mWebView.addJavascriptInterface(new WebCallBack(context,type), "WebCallBack") ;
        //处理链接视图
        mWebView.setWebViewClient(new MyWebViewClient());
        //处理JS的一些事件
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //空就用H5的
                if (mTitle == null) mTitle = title;
                setTitleBar();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true below tells the WebView the app shows the dialog itself, so
                // result.confirm must run or the page's script stays blocked. An alert has only an
                // OK action, so the second listener is null.
                mAlertDialog = new GetDialog().getJsDialog(context,mTitle,message, v -> {
                    result.confirm();

                    if (mAlertDialog != null && mAlertDialog.isShowing()) mAlertDialog.dismiss();

                }, null,false);

                if (mAlertDialog != null && !mAlertDialog.isShowing()) mAlertDialog.show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                // Both buttons settle the JsResult: OK makes confirm() return true in the page,
                // cancel makes it return false.
                mCibfurmDialog = new GetDialog().getJsDialog(context,mTitle,message, v -> {

                    result.confirm();

                    if (mCibfurmDialog != null && mCibfurmDialog.isShowing()) mCibfurmDialog.dismiss();
                },v -> {

                    result.cancel(); //点击取消关闭

                    if (mCibfurmDialog != null && mCibfurmDialog.isShowing()) mCibfurmDialog.dismiss();

                },true);

                if (mCibfurmDialog != null && !mCibfurmDialog.isShowing()) mCibfurmDialog.show();


                return true;
            }

        });
        // 根据监听判断是否是返回事件
        mWebView.setOnKeyListener((view, i, keyEvent) -> {

            // Back first steps through the WebView history. Returning false once there is no
            // history lets the activity handle Back as usual.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {

                mWebView.goBack();

                return true;

            } else return false;
        });

    }


    // 链接不在打开的网页所在的网站（html片段照旧）
    private boolean isOtherSite(String link) {
        return !html && !TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost());
    }

    //处理链接跳转和页面加载日志
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // 别的网站交给系统打开，网页桥只留给打开的网站
            if ((s.startsWith("http:") || s.startsWith("https:")) && !isOtherSite(s)) return false;
            else {
                try {
                    // If no app handles the link, the exception is swallowed. True is still
                    // returned, so the WebView never tries to load it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                } catch (Exception ignored) {
                }
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("webview","onPageStarted: url === "+url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("webview","onPageFinished: url === "+url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("webview","onReceivedError: url === "+failingUrl);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        // When the user returns from a share target, the dialog left open behind it is closed.
        if (mShareDialog != null && mShareDialog.isShowing()) mShareDialog.dismiss();

    }

    private void getUserInfo(){

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean() ;

        // All three checks must pass; otherwise the token becomes empty, and loadUrl then skips
        // the token branch.
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null && mUserInfoRefactorBean.getToken() != null) {
            token = mUserInfoRefactorBean.getToken() ;

        } else {

            token = "" ;

        }

        loadUrl() ;

    }


    private void loadUrl() {
        if (url == null) return;

        if (html){

            mWebView.loadData(url,"text/html","UTF-8");
        }else if (!TextUtils.isEmpty(mActivityId)) {

            // Always joins with "?" and sends the token even when it is empty, unlike the branches
            // below, which check whether url already has a query.
            mWebView.loadUrl(url + "?token=" + token +"&activityId=" + mActivityId);

        } else if (!TextUtils.isEmpty(mParameter)) {
            if (url.contains("?"))
                mWebView.loadUrl(url + "&parameter=" + mParameter);
            else
                mWebView.loadUrl(url + "?parameter=" + mParameter);
        } else if (!TextUtils.isEmpty(token)) {
            if (url.contains("?"))
                mWebView.loadUrl(url + "&token=" + token);
            else
                mWebView.loadUrl(url + "?token=" + token);
        } else {
            mWebView.loadUrl(url);
        }
    }

    //配置标题文字和按钮
    final void setTitleBar() {
        // Called from onReceivedTitle, so the title bar and the share button stay unset until the
        // page reports a title.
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
                // A new dialog is built on every tap from the share extras of the Intent; onResume
                // dismisses it later.
                mShareDialog = new GetDialog().getShareDialog(context,mBaseUiListener,mShareUrl,mShareTitle,mShareLogoUrl,mShareContent);

                if (mShareDialog != null && !mShareDialog.isShowing()) mShareDialog.show();

                break;
            case R.id.tv_java_call_js:
                break;
        }
    }


    Dialog mAlertDialog;
    Dialog mCibfurmDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the QQ SDK first. The extra handleResultData call runs only
        // for the request and result codes listed below.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mBaseUiListener);
            }
        }
    }

}
