/*
 * Connects WebViewJSCallBackActivity to its layout by looking up each view by id under source and
 * assigning it to the matching activity field. It attaches the same debounced click listener to
 * the back, share and tv_java_call_js views, and each listener calls closeWebView. unbind then
 * undoes all of this in one pass.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class WebViewJSCallBackActivity_ViewBinding<T extends WebViewJSCallBackActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept only so unbind can detach the listeners.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvJavaCallJsView;

  @UiThread
  public WebViewJSCallBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, so a missing view shows up when
    // binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'closeWebView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a double tap does
    // not open two share dialogs or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeWebView(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'closeWebView'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeWebView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_java_call_js, "field 'mTvJavaCallJs' and method 'closeWebView'");
    target.mTvJavaCallJs = Utils.castView(view, R.id.tv_java_call_js, "field 'mTvJavaCallJs'", TextView.class);
    tvJavaCallJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeWebView(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mTvJavaCallJs = null;
    target.mWebView = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through closeWebView.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvJavaCallJsView.setOnClickListener(null);
    tvJavaCallJsView = null;

    this.target = null;
  }
}
