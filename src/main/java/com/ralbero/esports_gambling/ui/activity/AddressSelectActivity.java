/*
 * Collects a delivery address for redeeming a gift and submits the redemption. initData reads the
 * gift's position, id, type, order number and amount from the starting intent. Each resume checks
 * the stored token and either fetches the saved address from the main host or sends the user to
 * login. Commit checks the form and posts the address together with those gift fields to
 * useProduct. On code 0 the screen returns RESULT_OK with the position and type and finishes; on
 * code 401 it clears the stored user and opens login.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.Activity;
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
import com.ralbero.esports_gambling.bean.AddAddressBean;
import com.ralbero.esports_gambling.bean.GetAddressBean;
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
 * Describe:兑换礼品时选择收货地址
 */
public class AddressSelectActivity extends XActivity {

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
     * Index taken from the "position" extra (-1 if absent) and handed back unchanged in the result
     * intent.
     */
    private int mPosition;
    /**
     * Product id from "goodId", -1 when the extra is missing; sent as "productId".
     */
    private long mGoodId;
    private String mOrderNumber;
    private String mGoodType;
    /**
     * Amount from "amount", -1 when missing; sent to the server as a JSON number.
     */
    private double mAmount;
    /**
     * Comma-separated area sent as "area". It starts as a default, then the saved area (commas
     * kept) or the latest picker choice replaces it.
     */
    private String mAddress = "浙江省,杭州市,萧山区";
    private String mProvinceName;
    private String mCityName;
    private String mCountryName;
    private GetAddressBean mGetAddressBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("收货地址管理");
        // Extras are read once, when the screen is first set up, not on each resume.
        getIntentData();
    }

    /**
     * 获取跳转携带数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPosition = intent.getIntExtra("position", -1);
            mGoodId = intent.getLongExtra("goodId", -1);
            mGoodType = intent.getStringExtra("goodType");
            mOrderNumber = intent.getStringExtra("orderNumber");
            mAmount = intent.getDoubleExtra("amount", -1);
        }
    }

    /**
     * 获取用户地址
     */
    private void requestAddress() {
        // Fetches from the main host, whose responses use an integer code and msg instead of the
        // string errCode.
        String address = AppConfig.URL_HOST + "/user/getAddressInfo";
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
                        mGetAddressBean = new Gson().fromJson(response, GetAddressBean.class);
                        if (mGetAddressBean == null) return;
                        int code = mGetAddressBean.getCode();
                        if (code == 0) {
                            GetAddressBean.DataBean data = mGetAddressBean.getData();
                            if (data == null) return;
                            String name = data.getConsignee();
                            // A saved record with an empty consignee stops here before any field
                            // is filled, so the default mAddress stays in place.
                            if (TextUtils.isEmpty(name)) return;
                            String phone = data.getConsigneePhone();
                            String address = data.getAddress();
                            String area = data.getArea();
                            mEtRecipient.setText(name);
                            mEtRecipientPhone.setText(phone);
                            mEtAddress.setText(address);
                            // mAddress keeps the server's comma form while the view shows it with
                            // commas removed, e.g. "浙江省,杭州市,萧山区" is displayed as "浙江省杭州市萧山区".
                            mAddress = area;
                            area = area.replace(",", "");
                            mTvArea.setText(area);
                        } else {
                            toastShort(mGetAddressBean.getMsg());
                            // Code 401 is treated as an expired login: the stored user is cleared
                            // and login opens with FLAG_ACTIVITY_CLEAR_TOP.
                            if (mGetAddressBean.getCode() == 401) {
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
        return R.layout.activity_address_select;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the address again and
        // overwrites the form; a missing user or token goes to login and finishes.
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
        // mAddress holds the default, the saved area or the last pick; the area text view is not
        // read.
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
        // Saves the address and redeems the product in one request; nothing is sent to a separate
        // address endpoint.
        String url = AppConfig.URL_HOST + "/djProduct/useProduct";
        Map<String, Object> params = new HashMap<>();
        params.put("consignee", recipient);
        params.put("consigneePhone", recipientPhone);
        params.put("address", address);
        params.put("area", mAddress);
        // The gift fields come straight from the intent, so missing extras are sent as null
        // strings or -1 numbers.
        params.put("type", mGoodType);
        params.put("useOrderSn", mOrderNumber);
        params.put("amount", mAmount);
        params.put("productId", mGoodId);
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
                        toastShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        AddAddressBean addAddressBean = new Gson().fromJson(response, AddAddressBean.class);
                        if (addAddressBean == null) return;
                        // Code 0 means the redemption went through.
                        if (addAddressBean.getCode() == 0) {
                            toastShort("兑换成功");
                            //兑换成功后把位置和类型回传给上一页
                            Intent intent = new Intent();
                            // The caller receives position and type in its activity result;
                            // leaving through the back arrow sends no data.
                            intent.putExtra("position", mPosition);
                            intent.putExtra("type", mGoodType);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            toastShort(addAddressBean.getMsg());
                            if (401 == addAddressBean.getCode()) {//登录失效,重新登录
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
