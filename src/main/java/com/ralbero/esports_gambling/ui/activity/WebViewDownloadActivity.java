/*
 * Shows a web page from the "url" extra with JavaScript on. Any download the page starts is handed
 * to another app through an ACTION_VIEW intent instead of being downloaded in place. The title bar
 * shows the "title" extra, or the page's own title when that extra is empty.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;

/**
 * 下载页网页：extras "url"、"title"(空则用网页标题)；网页中的下载交给系统打开
 */
public class WebViewDownloadActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        mTvTitle.setText(mTitle);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An explicit title always wins; page titles only fill a missing or empty one.
                if (TextUtils.isEmpty(mTitle)) mTvTitle.setText(title);
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    toastShort("无法打开下载链接");
                }
            }
        });
        // A missing url leaves the page blank rather than failing.
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the screen only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void closeWebView() {
        finish();
    }
}
