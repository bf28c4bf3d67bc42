/*
 * Shows a fixed title and loads AppUtils.API_ABOUT_US into a web view. The back icon finishes the
 * activity.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.utils.AppUtils;

/**
 * 关于我们：标题栏和加载 AppUtils.API_ABOUT_US 的网页
 */
public class AboutUsActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("关于我们");
        // JavaScript is enabled for the page. The plain WebViewClient keeps link navigation inside
        // this WebView instead of passing it to a browser.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(AppUtils.API_ABOUT_US);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
