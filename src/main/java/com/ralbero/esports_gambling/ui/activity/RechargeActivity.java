/*
 * Shows the signed-in user's name, balance and round avatar, lets them choose a top-up amount and
 * a payment method, and submits the order. initData reads the stored user bean and sends a
 * logged-out user to LoginActivity. onResume refreshes the balance through a getUser request,
 * which also replaces both the stored bean and the mUserInfoRefactorBean field, and sends the user
 * to login on an auth error. Tapping a preset tile writes an amount into mEtAmount, tapping a
 * payment row sets mPayType, and the confirm button runs checkCondition, which passes an amount
 * from 1 to 5000 to rechargeNew for posting.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppUtils;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class RechargeActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    /**
     * Typed as a TextView: the preset tiles write into it, and checkCondition reads its trimmed
     * text as the amount.
     */
    @BindView(R.id.et_amount)
    TextView mEtAmount;
    @BindView(R.id.ll_one_hundred)
    LinearLayout mLlOneHundred;
    @BindView(R.id.ll_two_hundred)
    LinearLayout mLlTwoHundred;
    @BindView(R.id.ll_three_hundred)
    LinearLayout mLlThreeHundred;
    @BindView(R.id.ll_one_thousand)
    LinearLayout mLlOneThousand;
    @BindView(R.id.ll_two_thousand)
    LinearLayout mLlTwoThousand;
    @BindView(R.id.ll_five_thousand)
    LinearLayout mLlFiveThousand;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.iv_alipay_radio_button)
    ImageView mIvAlipay;
    @BindView(R.id.rl_unionpay)
    RelativeLayout mRlUnionpay;
    @BindView(R.id.iv_unionpay_radio_button)
    ImageView mIvUnionPay;
    @BindView(R.id.tv_confirm_payment)
    TextView mTvConfirmPayment;

    /**
     * Local copy of the stored user bean. A null bean or a null token is treated as logged out,
     * and a successful getUser response replaces it.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Either "2" (alipay row) or "3" (unionpay row). The default of "2" means an order placed
     * without tapping a row goes out as alipay, and the value also picks the label passed to the
     * pay callback.
     */
    private String                      mPayType = "2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("瓜皮充值");

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A missing bean or token counts as logged out. Finishing here keeps this screen from
        // staying on the back stack behind LoginActivity.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            context.finish();
            return;
        }
        // With no data or an empty account, the name, balance and avatar keep their layout
        // defaults. onResume still requests the account if a token is present.
        if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
            return;
        }
        mTvUserName.setText(mUserInfoRefactorBean.getData().getNickName());

        //处理账户余额
        String moneyStr = MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance());
        mTvBalance.setText(moneyStr);

        loadImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out: shows the login/register label in place of the name and blanks the balance,
        // without making any request.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
            return;
        }

        //获取账户余额
        requestAccount();
    }

    /**
     * Loads the avatar URL as a circular image into the given view.
     */
    private void loadImage(String heeadImage, final ImageView imageView) {
        // Glide.with throws on a destroyed activity, so the load is skipped once the screen is
        // gone. The cast assumes context is an XActivity.
        if (context == null || ((XActivity) context).isDestroyed()) {
            return;
        }
        // asBitmap is needed so that setResource below receives a Bitmap it can round. The same
        // default icon is shown while loading and when the load fails.
        Glide.with(context)
                .load(heeadImage)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Reloads the user from /user/getUser on URL_HOST_REFACTOR. On success it replaces both the
     * stored bean and the local one; on an auth error code it logs the user out.
     */
    private void requestAccount() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves the balance showing its previous text; only a
                        // toast is shown.
                        XLog.d("error === " + e.toString());
                        toastShort("网络异常，账户余额查询失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        XLog.json(response);
                        // Gson returns null for an empty body, which the next check catches.
                        UserInfoRefactorBean bean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        if (bean == null) {
                            return;
                        }
                        // An errCode of "0" means success. Any other value, including null, takes
                        // the else branch.
                        if ("0".equals(bean.getErrCode())) {
                            //保存用户信息
                            SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                            // Without this, the next onResume would see a null token and show the
                            // logged-out state, whenever the response carries no token.
                            bean.setToken(mUserInfoRefactorBean.getToken());//拷贝已有的token
                            sharedInfo.setUserInfoRefactorBean(null);
                            sharedInfo.setUserInfoRefactorBean(bean);
                            mUserInfoRefactorBean = bean;
                            // The token is already saved at this point, so missing data only skips
                            // the balance update.
                            if (mUserInfoRefactorBean.getData() == null) {
                                return;
                            }
                            mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
                        } else {
                            toastShort(bean.getMessage());
                            // Any errCode containing "auth" clears the stored user and restarts at
                            // login. Other errors only show the server message.
                            if (bean.getErrCode() != null && bean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Each preset case writes an amount: ll_one_hundred 50, ll_two_hundred 100, ll_three_hundred
     * 500, ll_one_thousand 1000, ll_two_thousand 2000, ll_five_thousand 5000. Each case also
     * repaints all six tiles, so only the tapped tile gets its stroke drawable. The top_left,
     * top_right, bottom_left and bottom_right tiles each keep their own shaped drawable, while the
     * other two use the flat black_blue color. Any new case must reset every tile the same way.
     */
    @OnClick({R.id.iv_back, R.id.ll_one_hundred, R.id.ll_two_hundred, R.id.ll_three_hundred, R.id.ll_one_thousand,
            R.id.ll_two_thousand, R.id.ll_five_thousand, R.id.rl_alipay, R.id.rl_unionpay, R.id.tv_confirm_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_one_hundred:
                mEtAmount.setText("50");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_stroke_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_two_hundred:
                mEtAmount.setText("100");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_three_hundred:
                mEtAmount.setText("500");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_stroke_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_one_thousand:
                mEtAmount.setText("1000");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_stroke_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_two_thousand:
                mEtAmount.setText("2000");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_five_thousand:
                mEtAmount.setText("5000");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_stroke_bg));
                break;
            case R.id.rl_alipay:
                // The two payment rows behave as a radio pair. Each sets mPayType and swaps the
                // selected and unselected point icons.
                mPayType = "2";
                mIvAlipay.setImageResource(R.mipmap.icon_point_selected);
                mIvUnionPay.setImageResource(R.mipmap.icon_point_unselected);
                break;
            case R.id.rl_unionpay:
                mPayType = "3";
                mIvUnionPay.setImageResource(R.mipmap.icon_point_selected);
                mIvAlipay.setImageResource(R.mipmap.icon_point_unselected);
                break;
            case R.id.tv_confirm_payment:
                // The amount is only validated here, at confirm time, not when a tile is tapped.
                checkCondition();
                break;
        }
    }

    /**
     * Accepts a trimmed amount from 1 to 5000 inclusive. For example, "0" gets the at-least-1
     * toast, "5001" gets the over-5000 toast, and "5000" is passed to rechargeNew as the string
     * "5000".
     */
    private void checkCondition() {
        String amount = mEtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            toastShort("请输入充值金额");
            return;
        }
        if (Integer.parseInt(amount) < 1) {
            toastShort("请输入至少1元以上");
            return;
        }
        if (Integer.parseInt(amount) > 5000) {
            toastShort("单次充值不能高于5000");
            return;
        }
        rechargeNew(amount);
    }

    /** Orders the amount, unpaid, through the chosen payment row; the answer opens as on RechargeNewActivity. */
    private void rechargeNew(String amount) {
        // The JSON body carries the device IP, the amount string as entered, and mPayType. It is
        // posted to URL_HOST, not to the URL_HOST_REFACTOR host that getUser uses.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("deviceIp", GetSystemInfomationUtil.getIp(context));//用户ip
        mapParams.put("rechargeAmount", amount);//用户充值金额
        mapParams.put("payType", mPayType);
        // The callback receives this activity, the current title text, a payment label (the alipay
        // label for "2", the union pay label otherwise) and the amount.
        OkHttpUtils.postString().url(AppConfig.URL_HOST + AppUtils.API_RECHARGE_NEW).content(new Gson().toJson(mapParams))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new RechargeNewActivity.PayCallback(this, mTvTitle.getText().toString(),
                        "2".equals(mPayType) ? "支付宝" : "银联支付", amount));
    }
}
