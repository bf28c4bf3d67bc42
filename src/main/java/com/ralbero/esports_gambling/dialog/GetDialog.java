/*
 * Builds the app's popup dialogs: prize, treasure-chest, discount-card and goods-detail cards,
 * WeChat/QQ share sheets, a match-date picker, and several confirm/hint boxes that share one
 * layout. Each getter only constructs an anonymous Dialog subclass and returns it; inflating the
 * layout, binding the caller's text and listeners, and sizing the window all happen in onCreate,
 * which Android runs when the caller first shows the dialog. Most getters also store the new
 * dialog in an instance field, which that dialog's own onCreate or click handlers read back to get
 * its window or dismiss it. The share dialogs record a "hot_events" flag in the "HotEvents"
 * preferences whenever a share button is tapped.
 */
package com.ralbero.esports_gambling.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MatchTimeRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MatchInfoBean;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.qqapi.QQShareHelper;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.DensityUtil;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.ralbero.esports_gambling.wxapi.WXShareHelper;

import java.util.List;

public class GetDialog {

    private Dialog calculateDialog = null;
    /**
     * Holds the most recently built share dialog; both share getters overwrite it, and their
     * onCreate and closeDialog read it back.
     */
    private Dialog mShareDialog;
    /**
     * Shared by getTreasureChestDialog, getDiscountCardDialog and getGoodsDetailsDialog, so it
     * always points at whichever of the three was built last.
     */
    private Dialog mTreasureChestDialog;
    private Dialog mTurntablePrizeDialog;

    private String tender = "0";
    private String apr = "22";
    private String time = "1";
    private int repayment_type = 1;
    private Boolean isDay = false;

    private TextView calculate_tv_earn;
    private EditText calculate_et_money;

    /** 转盘中奖弹窗 */
    public Dialog getTurntablePrizeDialog(Context mContext, View.OnClickListener listener, String iconUrl, String prizeText) {
        // onCreate below runs only when the caller shows the dialog, so iconUrl, prizeText and
        // listener are captured now but used then.
        mTurntablePrizeDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;
            public TextView mTvDialogContent;
            public TextView mTvEnsure;
            public ImageView mIvImagePrize;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Inflating with a null parent drops the root view's layout_* attributes, which is
                // why the window width and padding are set by hand further down.
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_turntable_goods, null);
                mIvImagePrize = (ImageView) layout.findViewById(R.id.iv_dialog_image_goods);
                mTvDialogContent = (TextView) layout.findViewById(R.id.tv_dialog_content);
                mTvEnsure = (TextView) layout.findViewById(R.id.tv_ensure);
                // The cast means mContext must be an Activity, or this throws ClassCastException;
                // the isDestroyed check keeps Glide from starting a load for an Activity that is
                // already gone, which Glide rejects.
                if (mContext != null && !((Activity) mContext).isDestroyed())
                    Glide.with(mContext).load(iconUrl).error(R.mipmap.icon_team_default).into(mIvImagePrize);
                mTvDialogContent.setText(prizeText);
                // The caller's listener is the only handler on the confirm button; this dialog
                // never dismisses itself, so the listener has to.
                mTvEnsure.setOnClickListener(listener);
                //将布局设置给Dialog
                setContentView(layout);
                // The window comes from the field rather than this, so it is the right window only
                // while the field still points at this dialog.
                Window window = mTurntablePrizeDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // With the width set to MATCH_PARENT below, these paddings leave a 48dp margin on
                // each side and 16dp above and 34dp below the card, converted to pixels for the
                // screen density.
                window.getDecorView().setPadding(DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 16),
                        DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 34));
                // Changing the attributes only takes effect once they are written back with
                // setAttributes.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        };
        return mTurntablePrizeDialog;
    }

    /** 宝箱弹窗 */
    public Dialog getTreasureChestDialog(Context mContext, View.OnClickListener listener, String dialogTitle, String dialogContent) {
        // Same window setup as the prize dialog, but with a title and body text, and the close
        // icon as the only clickable view.
        mTreasureChestDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;
            public TextView mTvDialogTitle;
            public TextView mTvDialogContent;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_treasure_chest, null);
                // The close icon calls the caller's listener and does not dismiss the dialog
                // itself.
                layout.findViewById(R.id.iv_dialog_cancel).setOnClickListener(listener);
                mTvDialogTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
                mTvDialogContent = (TextView) layout.findViewById(R.id.tv_dialog_content);
                mTvDialogTitle.setText(dialogTitle);
                mTvDialogContent.setText(dialogContent);
                //将布局设置给Dialog
                setContentView(layout);
                // Reads the dialog back through mTreasureChestDialog, which the next two getters
                // also assign, so this dialog must be shown before either of them is called again.
                Window window = mTreasureChestDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 16),
                        DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 34));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        };
        return mTreasureChestDialog;
    }

    /** 优惠卡弹窗 */
    public Dialog getDiscountCardDialog(Context mContext, View.OnClickListener listener, String dialogTitle, String dialogContent) {
        // Stores into mTreasureChestDialog too, replacing any treasure-chest or goods-detail
        // dialog built earlier on this instance.
        mTreasureChestDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;
            public TextView mTvDialogTitle;
            public TextView mTvDialogContent;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_discount_card, null);
                layout.findViewById(R.id.iv_dialog_cancel).setOnClickListener(listener);
                mTvDialogTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
                mTvDialogContent = (TextView) layout.findViewById(R.id.tv_dialog_content);
                mTvDialogTitle.setText(dialogTitle);
                mTvDialogContent.setText(dialogContent);
                //将布局设置给Dialog
                setContentView(layout);
                // Because the field is shared, the window padding and width apply to whichever of
                // the three dialogs was built last at the moment this one is first shown.
                Window window = mTreasureChestDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 16),
                        DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 34));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        };
        return mTreasureChestDialog;
    }

    /** 商品详情弹窗 */
    public Dialog getGoodsDetailsDialog(Context mContext, View.OnClickListener listener, String dialogTitle, String dialogContent) {
        // Also stores into mTreasureChestDialog; it differs from the discount-card dialog only in
        // the layout it inflates.
        mTreasureChestDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;
            public TextView mTvDialogTitle;
            public TextView mTvDialogContent;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_goods_details, null);
                // As in the other cards, the close icon is the caller's listener alone, so
                // dismissing is the caller's job.
                layout.findViewById(R.id.iv_dialog_cancel).setOnClickListener(listener);
                mTvDialogTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
                mTvDialogContent = (TextView) layout.findViewById(R.id.tv_dialog_content);
                mTvDialogTitle.setText(dialogTitle);
                mTvDialogContent.setText(dialogContent);
                //将布局设置给Dialog
                setContentView(layout);
                Window window = mTreasureChestDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 16),
                        DensityUtil.dip2px(mContext, 48),
                        DensityUtil.dip2px(mContext, 34));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        };
        return mTreasureChestDialog;
    }

    /** 分享微信/QQ弹窗 */
    public Dialog getShareDialog(Context mContext, BaseUiListener baseUiListener,
                                 String WebUrl, String title, String description, String content) {
        // Bottom sheet with WeChat, WeChat-moments and QQ buttons that share a web link built from
        // WebUrl, title and content; description is accepted but not read here.
        mShareDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            private IWXAPI mWxapi;
            private Tencent mTencent;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_share, null);
                // Both share API handles are created fresh each time this dialog's onCreate runs
                // and live only as long as the dialog.
                mWxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());

                // One editor is created here and reused by all three click handlers below.
                SharedPreferences share = mContext.getSharedPreferences("HotEvents", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = share.edit();

                layout.findViewById(R.id.iv_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "clickWeChatShare");
                        // The two WeChat buttons call the same helper and differ only in the last
                        // argument, 0 here and 1 in the next handler.
                        WXShareHelper.shareToWXSceneSession(mContext, mWxapi, WebUrl, title, content, 0);
                        // The flag is written after the share call returns, whatever the share's
                        // outcome; apply() saves it in the background without blocking the click.
                        edit.putBoolean("hot_events", true);
                        edit.apply();
                    }
                });
                layout.findViewById(R.id.iv_friendvertising).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "clickCircleShare");
                        // Same as the WeChat handler above except for the final argument of 1.
                        WXShareHelper.shareToWXSceneSession(mContext, mWxapi, WebUrl, title, content, 1);
                        edit.putBoolean("hot_events", true);
                        edit.apply();
                    }
                });
                layout.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "clickQQShare");
                        // QQ results go to the caller's baseUiListener; this dialog only passes it
                        // through.
                        QQShareHelper.shareToQQSceneSession(mContext, mTencent, baseUiListener, WebUrl, title, content);
                        edit.putBoolean("hot_events", true);
                        edit.apply();
                    }
                });

                // Unlike the card dialogs, the share sheet is pinned to the bottom edge with no
                // vertical offset and no padding set here.
                setContentView(layout);
                Window window = mShareDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        };
        return mShareDialog;
    }

    /** 截图分享微信/QQ弹窗 */
    public Dialog getShareShotDialog(Context mContext, BaseUiListener baseUiListener, Dialog mScrrenShortDialog) {
        // Same three buttons as getShareDialog, but each one shares an image of mScrrenShortDialog
        // instead of a link and then closes both dialogs.
        mShareDialog = new Dialog(mContext, R.style.ShareShotDialogStyle) {
            LinearLayout layout;
            private IWXAPI mWxapi;
            private Tencent mTencent;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_share, null);
                mWxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());

                SharedPreferences share = mContext.getSharedPreferences("HotEvents", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = share.edit();

                layout.findViewById(R.id.iv_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "clickWeChatShare");
                        // Captures the other dialog as a bitmap; if that fails, the handler
                        // returns early, so no share happens, no flag is saved, and both dialogs
                        // stay open.
                        Bitmap bmp = AppTools.shotDialog(mScrrenShortDialog);
                        if (bmp == null) return;
                        Log.d("GetDialog", "bmp === " + bmp);
                        WXShareHelper.shareToWXBitmap(bmp, mWxapi, 0);
                        edit.putBoolean("hot_events", true);
                        edit.apply();
                        // Runs only after a successful capture and share call, closing this sheet
                        // and the captured dialog together.
                        closeDialog();
                    }
                });
                layout.findViewById(R.id.iv_friendvertising).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "clickCircleShare");
                        // The moments button follows the same path as the WeChat button, with 1 as
                        // the last argument to the helper.
                        Bitmap bmp = AppTools.shotDialog(mScrrenShortDialog);
                        if (bmp == null) return;
                        WXShareHelper.shareToWXBitmap(bmp, mWxapi, 1);
                        edit.putBoolean("hot_events", true);
                        edit.apply();
                        closeDialog();
                    }
                });
                layout.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "clickQQShare");
                        // The QQ path captures the captured dialog's decor view through
                        // screenShotAll, which yields a string passed to the QQ helper instead of
                        // a bitmap; an empty result stops the handler before any share.
                        String screenShotUrl = AppTools.screenShotAll(mScrrenShortDialog.getWindow().getDecorView());
                        Log.d("GetDialog", "screenShotUrl === " + screenShotUrl);
                        if (TextUtils.isEmpty(screenShotUrl)) return;
                        QQShareHelper.shareToQQBitmap(mContext, mTencent, baseUiListener, screenShotUrl);
                        edit.putBoolean("hot_events", true);
                        edit.apply();
                        closeDialog();
                    }
                });

                // Same bottom, full-width placement as the link share sheet.
                setContentView(layout);
                Window window = mShareDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

            // Each dismiss is guarded by a null check and isShowing, so it is harmless if either
            // dialog is already closed or mScrrenShortDialog was passed as null.
            private void closeDialog() {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
                if (mScrrenShortDialog != null && mScrrenShortDialog.isShowing()) {
                    mScrrenShortDialog.dismiss();
                }
            }
        };
        return mShareDialog;
    }

    /** 赛程日期弹窗 */
    public Dialog getMatchTimePickerDialog(Context mContext, View.OnClickListener listener,
                                           MatchTimeRecyclerViewAdapter sevenDayAdapter,
                                           String title, List<MatchInfoBean.ShowMatchVosBean> itemsData) {
        // Kept in a local variable, not a field, and nothing here dismisses it, so the caller's
        // listener on the cancel text must close it through the returned reference.
        Dialog myDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext
                        .getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_time_picker, null);
                layout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(listener);
                mTvDialogTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText(title);
                XRecyclerView mXrlvPicker = (XRecyclerView) layout.findViewById(R.id.xrlv_picker);
                mXrlvPicker.setLayoutManager(new LinearLayoutManager(mContext));
                // The caller's adapter is attached before it gets itemsData, so the list fills
                // from that setData call; the caller keeps the adapter and so handles item clicks.
                mXrlvPicker.setAdapter(sevenDayAdapter);
                sevenDayAdapter.setData(itemsData);

                //将布局设置给Dialog
                setContentView(layout);
            }
        };
        return myDialog;
    }

    /** 签到提示字体颜色弹窗修改颜色 */
    private void setRedText(int todayData, String colorData, TextView tvDialogTitle) {
        SpannableStringBuilder builder;
        // A 7-day streak appends a 7-day sign-in gift to the coin reward; any other day count gets
        // the coin reward only.
        if (7 == todayData) {
            builder = new SpannableStringBuilder("连续签到" + todayData + "天，恭喜获得" + colorData + "彩虹币和7天签到礼包");
        } else {
            builder = new SpannableStringBuilder("连续签到" + todayData + "天，恭喜获得" + colorData + "彩虹币");
        }
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.RED);
        // The prefix 连续签到 takes indices 0–3, so 4–5 is the first character of todayData and, with
        // a one-digit day, 11–12 is the first character of colorData; for todayData 7 and
        // colorData "5", 16–18 covers 7天 in the gift text.
        builder.setSpan(redSpan, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(whiteSpan, 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (7 == todayData)
            builder.setSpan(greenSpan, 16, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogTitle.setText(builder);
    }

    private Dialog mNewVersionDialog = null;
    private Dialog hintDialog = null;
    private Dialog jsDialog = null;
    private Dialog mDeleteDialog = null;

    /**
     * Passes a null title, which leaves the title the layout already shows.
     */
    public Dialog getHintDialog(Context mContext, View.OnClickListener listener, CharSequence hintText, boolean isShow) {
        return getHintDialog(mContext, null, listener, hintText, isShow);
    }

    /**
     * Confirm box built on the shared hint layout; its cancel button dismisses the box on its own,
     * while the confirm button is entirely up to the caller.
     */
    public Dialog getHintDialog(Context mContext, CharSequence titleText, View.OnClickListener listener, CharSequence hintText, boolean isShow) {
        hintDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_hint, null);

                // isShow decides whether the cancel button and the divider beside it appear; false
                // leaves only the confirm button.
                if (isShow) {
                    layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.dialog_cut_line).setVisibility(View.VISIBLE);
                } else {
                    layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.GONE);
                    layout.findViewById(R.id.dialog_cut_line).setVisibility(View.GONE);
                }
                layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A quick second tap is ignored, so one gesture cannot reach dismiss
                        // twice.
                        if (NoDoubleClickUtils.isDoubleClick()) return;
                        // The dismiss goes through the hintDialog field, so if another hint dialog
                        // was built in the meantime, this button closes that newer one instead.
                        if (hintDialog != null && hintDialog.isShowing()) {
                            hintDialog.dismiss();
                        }
                    }
                });
                // Confirm does not dismiss the box; the caller's listener decides whether to close
                // it.
                layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(listener);
                TextView textViewTitle = layout.findViewById(R.id.dialog_tv_title);
                if (null != titleText) {
                    textViewTitle.setText(titleText);
                }
                TextView textViewContent = layout.findViewById(R.id.dialog_tv_hint);
                textViewContent.setText(hintText);
                //将布局设置给Dialog
                setContentView(layout);
            }
        };
        return hintDialog;
    }

    /**
     * Shorthand with no title or content text, so only the layout's own texts and the two caller
     * listeners are used.
     */
    public Dialog getJsDialog(Context mContext, View.OnClickListener listener,
                              View.OnClickListener cancelListener, boolean isShow) {
        return getJsDialog(mContext, null, null, listener, cancelListener, isShow);
    }

    public Dialog getJsDialog(Context mContext, CharSequence titleText, String contentText,
                              View.OnClickListener listener, View.OnClickListener cancelListener, boolean isShow) {
        jsDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_hint, null);

                // Unlike getHintDialog, nothing happens when isShow is false, so the cancel button
                // and divider keep the visibility the layout gives them, and cancel gets no
                // listener.
                if (isShow) {
                    layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.dialog_cut_line).setVisibility(View.VISIBLE);
                    // Cancel goes to the caller's cancelListener, and the dialog never dismisses
                    // itself, so both buttons rely on caller code to close it.
                    layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(cancelListener);
                }
                layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(listener);
                TextView textViewTitle = layout.findViewById(R.id.dialog_tv_title);
                if (null != titleText) {
                    textViewTitle.setText(titleText);
                }
                TextView textViewContent = layout.findViewById(R.id.dialog_tv_hint);
                textViewContent.setText(contentText);
                //将布局设置给Dialog
                setContentView(layout);
            }
        };
        return jsDialog;
    }

    /** 新版本提示弹窗 */
    public Dialog getNewVersionDialog(Context mContext, CharSequence titleText, View.OnClickListener listener, CharSequence hintText, boolean isForce) {
        // Update prompt on the shared hint layout, with the cancel button always visible; isForce
        // turns cancel into an app exit.
        mNewVersionDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_hint, null);

                layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_cut_line).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For a forced update, cancel ends the process with System.exit(0), so the
                        // dismiss below runs only when the update is optional.
                        if (isForce) System.exit(0);
                        if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) {
                            mNewVersionDialog.dismiss();
                        }
                    }
                });
                // Confirm, which would start the update, is entirely the caller's listener, and
                // the dialog stays open until that listener closes it.
                layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(listener);
                TextView textViewTitle = layout.findViewById(R.id.dialog_tv_title);
                if (null != titleText) {
                    textViewTitle.setText(titleText);
                }
                TextView textViewContent = layout.findViewById(R.id.dialog_tv_hint);
                textViewContent.setText(hintText);
                //将布局设置给Dialog
                setContentView(layout);
            }
        };
        return mNewVersionDialog;
    }

    public Dialog getDeleteTieZiDialog(Context mContext, CharSequence titleText, View.OnClickListener listener, CharSequence hintText) {

        // Confirm box with cancel always visible; cancel closes it through the mDeleteDialog
        // field, and confirm is the caller's listener.
        mDeleteDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_hint, null);
                layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_cut_line).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Guarded by null and isShowing, so a second tap after the dialog has
                        // closed does nothing.
                        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                            mDeleteDialog.dismiss();
                        }
                    }
                });
                layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(listener);
                TextView textViewTitle = layout.findViewById(R.id.dialog_tv_title);
                if (null != titleText) {
                    textViewTitle.setText(titleText);
                }
                TextView textViewContent = layout.findViewById(R.id.dialog_tv_hint);
                textViewContent.setText(hintText);
                //将布局设置给Dialog
                setContentView(layout);
            }
        };
        return mDeleteDialog;
    }

    public Dialog getChongZhiDialog(Context mContext, CharSequence titleText, View.OnClickListener listener, CharSequence hintText) {

        // Reuses mDeleteDialog, so building this dialog replaces any delete dialog built earlier
        // on the same instance, and either cancel button closes whichever was built last.
        mDeleteDialog = new Dialog(mContext, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_hint, null);
                layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_cut_line).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                            mDeleteDialog.dismiss();
                        }
                    }
                });
                layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(listener);
                ((TextView) layout.findViewById(R.id.dialog_btn_ensure)).setText("充值");
                TextView textViewTitle = layout.findViewById(R.id.dialog_tv_title);
                if (null != titleText) {
                    textViewTitle.setText(titleText);
                }
                TextView textViewContent = layout.findViewById(R.id.dialog_tv_hint);
                textViewContent.setText(hintText);
                //将布局设置给Dialog
                setContentView(layout);
            }
        };
        return mDeleteDialog;
    }

}
