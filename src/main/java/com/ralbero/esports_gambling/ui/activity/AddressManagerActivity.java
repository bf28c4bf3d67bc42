/*
 * Lets a signed-in user view and save a delivery address. Each time the screen resumes it checks
 * the stored user info for a token. Without one it sends the user to LoginActivity and finishes;
 * with one it fetches the saved address and fills the form. Tapping the area opens an
 * AddressPickTask picker, which rewrites both the shown area and the comma-separated mAddress.
 * Commit checks the fields in order and posts them as JSON to saveAddress. In both requests, an
 * error code containing "auth" clears the stored user info and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GetAddressRefactorBean;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.AddressPickTask;
import com.ralbero.esports_gambling.utils.AppTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Describe:收货地址管理
 */
public class AddressManagerActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_recipient)
    EditText mEtRecipient;
    @BindView(R.id.et_recipient_phone)
    EditText mEtRecipientPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Comma-separated area sent as "area" on save. It starts as a default; the saved address and
     * onAddressPicked replace it.
     */
    private String mAddress = "浙江省,杭州市,萧山区";
    /**
     * Province, city and county names from the last picker choice; they are only used to build the
     * shown text and mAddress inside onAddressPicked.
     */
    private String mProvinceName;
    private String mCityName;
    private String mCountryName;
    /**
     * Last parsed getAddressInfo response, replaced on every fetch; only the callback reads it.
     */
    private GetAddressRefactorBean mGetAddressRefactorBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    /**
     * Only sets the title; the address is loaded from onResume instead, so it is fetched again
     * every time the screen comes back to the foreground.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("收货地址管理");
    }

    /**
     * 获取用户地址
     */
    private void requestAddress() {
        // Plain GET to the refactor host with no query parameters.
        String address = AppConfig.URL_HOST_REFACTOR + "/user/getAddressInfo";
        OkHttpUtils.get()
                .url(address)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        // Gson returns null for an empty body, which the next line turns into a
                        // silent return.
                        mGetAddressRefactorBean = new Gson().fromJson(response, GetAddressRefactorBean.class);
                        if (mGetAddressRefactorBean == null) return;
                        String errCode = mGetAddressRefactorBean.getErrCode();
                        // A string code of "0" means success; any other code, including a missing
                        // one, takes the error branch.
                        if ("0".equals(errCode)) {
                            GetAddressRefactorBean.Data data = mGetAddressRefactorBean.getData();
                            if (data == null) return;
                            String realName = data.getRealName();
                            String phone = data.getPhone();
                            String address = data.getAddress();
                            String province = data.getProvince();
                            String city = data.getCity();
                            String district = data.getDistrict();
                            // The shown area joins the names with no separator, e.g. "浙江省" + "杭州市"
                            // + "萧山区" gives "浙江省杭州市萧山区".
                            String area = province + city + district;
                            if (area == null) return;
                            // These fields are overwritten on each fetch, so anything typed before
                            // the screen resumes is replaced by the saved values.
                            mEtRecipient.setText(realName);
                            mEtRecipientPhone.setText(phone);
                            mEtAddress.setText(address);
                            mTvArea.setText(area);
                            // mAddress is only replaced when a province came back. With an empty
                            // district it keeps two parts, e.g. "浙江省,杭州市"; otherwise it keeps
                            // three, e.g. "浙江省,杭州市,萧山区".
                            if (!TextUtils.isEmpty(province)) mAddress = TextUtils.isEmpty(district)
                                    ? province + "," + city
                                    : province + "," + city + "," + district;
                        } else {
                            toastShort(mGetAddressRefactorBean.getMessage());
                            // An auth error drops the stored user and opens login with
                            // FLAG_ACTIVITY_CLEAR_TOP, then closes this screen.
                            if (mGetAddressRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 选择收货地址
     */
    private void selectAddress() {
        // The picker shows all three levels because neither province nor county is hidden; its
        // callback is the only code that changes mAddress after the fetch.
        AddressPickTask task = new AddressPickTask(context);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                toastShort("初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                mProvinceName = province.getAreaName();
                mCityName = city.getAreaName();
                // Picking with no county leaves a two-part mAddress, and mCountryName keeps
                // whatever an earlier pick set.
                if (county == null) {
                    mTvArea.setText(mProvinceName + mCityName);
                    mAddress = mProvinceName + "," + mCityName;
                } else {
                    mCountryName = county.getAreaName();
                    mTvArea.setText(mProvinceName + mCityName + mCountryName);
                    mAddress = mProvinceName + "," + mCityName + "," + mCountryName;
                }
            }
        });
        // The three names passed here match the default mAddress.
        task.execute("浙江", "杭州", "萧山");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A missing user bean and a null token lead to the same path: a
        // toast, the login screen and finish; only a non-null token triggers the fetch.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean != null) {
            String token = mUserInfoRefactorBean.getToken();
            if (token != null) {
                requestAddress();
            } else {
                toastShort("请先登录");
                context.startActivity(new Intent(context, LoginActivity.class));
                context.finish();
            }
        } else {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }

    /**
     * One handler for the back arrow, area text and commit button, dispatched on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_area, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                //选择收货地址
                selectAddress();
                break;
            case R.id.tv_commit:
                //提交信息
                checkCondition();
                break;
        }
    }

    /**
     * 检查输入条件格式是否正确
     */
    private void checkCondition() {
        String recipient = mEtRecipient.getText().toString().trim();
        String recipientPhone = mEtRecipientPhone.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(recipient)) {
            toastShort("请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(recipientPhone)) {
            toastShort("请输入收货人手机号");
            return;
        }
        if (!AppTools.checkMobile(recipientPhone)) {
            toastShort("请输入正确手机号");
            return;
        }
        // mAddress comes from the default, the saved address or the picker, never from the area text view.
        if (TextUtils.isEmpty(mAddress)) {
            toastShort("请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toastShort("请输入详细地址");
            return;
        }
        addAddress(recipient, recipientPhone, address);
    }

    /**
     * 添加地址
     *
     * @param recipient      收货人
     * @param recipientPhone 收货人手机
     * @param address        详细地址
     */
    private void addAddress(String recipient, String recipientPhone, String address) {
        String url = AppConfig.URL_HOST_REFACTOR + "/user/saveAddress";
        Map<String, Object> params = new HashMap<>();
        params.put("realName", recipient);
        params.put("phone", recipientPhone);
        params.put("area", mAddress);
        params.put("address", address);
        // The map is serialized by Gson into a JSON object string and sent as the raw body with a
        // UTF-8 JSON media type.
        String paramsJson = new Gson().toJson(params);
        OkHttpUtils.postString()
                .url(url)
                .content(paramsJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                        // Network failures are shown to the user as the exception's text as well
                        // as logged.
                        toastShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        MsgRefactorBean msgRefactorBean = new Gson().fromJson(response, MsgRefactorBean.class);
                        if (msgRefactorBean == null) return;
                        // On success the screen closes right after the toast; nothing is passed
                        // back to the caller.
                        if ("0".equals(msgRefactorBean.getErrCode())) {
                            toastShort("地址保存成功");
                            finish();
                        } else {
                            toastShort(msgRefactorBean.getMessage());
                            // Unlike the fetch path, this auth redirect starts login without
                            // FLAG_ACTIVITY_CLEAR_TOP.
                            if (msgRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
