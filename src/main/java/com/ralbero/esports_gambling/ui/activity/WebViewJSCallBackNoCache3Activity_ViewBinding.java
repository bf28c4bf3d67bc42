/*
 * Binds the views of a WebViewJSCallBackNoCache3Activity from its layout into its fields and sends
 * clicks on the back, share and tv_java_call_js views to closeWebView. The constructor looks each
 * view up by id and throws if one is missing or has the wrong type. It keeps the clickable views
 * so unbind can detach their listeners and clear every field, and unbind is allowed only once.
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

public class WebViewJSCallBackNoCache3Activity_ViewBinding<T extends WebViewJSCallBackNoCache3Activity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its click listener; the next two fields do the same
   * for the share and tv_java_call_js views.
   */
  private View view2131296476;

  private View view2131296605;

  private View view2131297178;

  @UiThread
  public WebViewJSCallBackNoCache3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'closeWebView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296476 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap calls closeWebView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWebView(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'closeWebView'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWebView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_java_call_js, "field 'mTvJavaCallJs' and method 'closeWebView'");
    target.mTvJavaCallJs = Utils.castView(view, R.id.tv_java_call_js, "field 'mTvJavaCallJs'", TextView.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWebView(p0);
      }
    });
    // This runs while the activity is being created, so mWebView is set before initData reads its
    // settings.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mTvJavaCallJs = null;
    target.mWebView = null;

    // Each anonymous listener captures target, so it is removed here; otherwise the views would
    // keep the finished activity reachable.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;

    this.target = null;
  }
}
