/*
 * Shows one mall item by its id, lets a logged-in user pick a quantity and enter contact details
 * in a bottom dialog, and submits the exchange order to the server. Opening the screen fetches the
 * item detail and, when a user is stored, then fetches that user's saved address. Tapping the
 * exchange button fetches the LOL area list, and the dialog is built only when the address has
 * already arrived. The dialog fills shared fields (mGoodsNum, mId and the dialog views) that
 * exchangeGoods later reads, so an order can only be submitted from inside an open dialog. After a
 * successful order the detail and the account are fetched again with isRefresh set, and any error
 * code containing "auth" sends the user to LoginActivity.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GetAddressRefactorBean;
import com.ralbero.esports_gambling.bean.LoLAreaBean;
import com.ralbero.esports_gambling.bean.MallGoodsDetailRefactorBean;
import com.ralbero.esports_gambling.bean.MallGoodsExchangeRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.GlideLoadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Views marked with BindView belong to the page itself, while the public view fields below are
 * assigned only inside the exchange dialog.
 */
public class MallGoodsDetailActivity extends XActivity {


    /**
     * Assigned in the exchange dialog's onCreate, so they stay null until a dialog has been shown,
     * and each new dialog overwrites them with its own views.
     */
    public EditText mEtGoodNum;
    public TextView mTvMinus;
    public TextView mTvPlus;
    public TextView mTvStock;
    public TextView mTvConfirm2;
    public TextView mTv_cancel;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_good_image)
    ImageView mIvGoodImage;
    @BindView(R.id.tv_good_description)
    TextView mTvGoodDescription;
    @BindView(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @BindView(R.id.tv_good_content)
    TextView mTvGoodContent;
    @BindView(R.id.tv_confirm_exchange)
    TextView mTvConfirm;

    /**
     * Last parsed detail response; it is replaced on every detail fetch, including the refetch
     * after an exchange.
     */
    private MallGoodsDetailRefactorBean mMallGoodsDetailRefactorBean;
    private MallGoodsExchangeRefactorBean mMallGoodsExchangeRefactorBean;
    /**
     * Data part of a successful detail response; it stays null until one arrives, and the exchange
     * button refuses to continue while it is null.
     */
    private MallGoodsDetailRefactorBean.DataBean mProductDetailRefactorBean;
    /**
     * Is -1 when the intent carries no goodId; the value goes straight into the detail query
     * string.
     */
    private long mGoodId;

    /**
     * Read from the shared store at start; null means nobody is logged in. It is replaced by the
     * refreshed account after a successful exchange.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Saved address response; showGoodExchangeDialog will not open while this is null, so the
     * address request must finish before the dialog can appear.
     */
    private GetAddressRefactorBean mGetAddressRefactorBean;
    /**
     * A new Dialog is created on every open; the isShowing checks on it keep a late area response
     * from opening a second one.
     */
    private Dialog mGoodExchangeDialog;


    LinearLayout layout;

    /**
     * Count sent as "amount"; the number field's watcher and the plus and minus buttons keep it in
     * step with the field, and it starts at 1.
     */
    private int mGoodsNum = 1;

    /**
     * Becomes true after the first successful exchange; from then on detail responses only update
     * the stored data, leaving the page text and error toasts untouched.
     */
    private boolean isRefresh = false;
    /**
     * Chooses the form: "3" and "1" have their own branches, and any other value, including null
     * from a missing extra, takes the third branch in the dialog and in exchangeGoods.
     */
    private String categoryId = "";
    public LinearLayout mLl_lol;
    public LinearLayout mLl_phone_number;
    public LinearLayout mLl_qq;
    public LinearLayout mLl_steam;
    /**
     * Entry 0 is always the placeholder "请选择", so spinner position p matches area data index p -
     * 1.
     */
    private ArrayList<String> spinnerStrList = new ArrayList<>();
    ArrayAdapter<String> adapter;
    public EditText mEt_steam;
    public ImageView mIv_steam_delete;
    public EditText mEt_qq_number;
    public ImageView mIv_qq_number_delete;
    public EditText mEt_phone_number;
    public ImageView mIv_phone_number_delete;
    public Spinner mSp_area;
    /**
     * Area list from the last successful area response; the spinner listener, the pre-fill loop
     * and the lolArea string all index into its data.
     */
    private LoLAreaBean loLAreaBean;

    /**
     * The stored user is loaded and the intent is read before the request, because the URL needs
     * mGoodId and the response decides by the user whether to fetch the address.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        mTvTitle.setText("商品详情");
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        getIntentData();
        requestData();

    }

    /**
     * When there is no intent both fields keep their defaults, -1 and "".
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if(null != intent){
            mGoodId = intent.getLongExtra("goodId", -1);
            categoryId = intent.getStringExtra("categoryId");
        }
    }

    /**
     * Fetches the item by mGoodId; on success it stores the data, draws it only on the first load,
     * and chains to getAddressInfo when a user with data is stored.
     */
    private void requestData() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR+"/product/goodsDetail?mallId="+mGoodId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === "+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);

                // Gson returns null for an empty body, in which case the response is ignored.
                mMallGoodsDetailRefactorBean = new Gson().fromJson(response, MallGoodsDetailRefactorBean.class);
                if(null == mMallGoodsDetailRefactorBean) return;
                // "0" is the success code in every response this screen handles; any other code
                // comes with a message to show.
                if("0".equals(mMallGoodsDetailRefactorBean.getErrCode())){
                    mProductDetailRefactorBean = mMallGoodsDetailRefactorBean.getData();
                    // After an exchange the refetch only needs the fresh stock in
                    // mProductDetailRefactorBean, so the visible fields are not redrawn.
                    if(!isRefresh){
                        if(null == mProductDetailRefactorBean) return;
                        GlideLoadUtils.getInstance().glideLoad(context, mProductDetailRefactorBean.getMimageUrl(), mIvGoodImage, R.mipmap.icon_head_portrait_defaul);
                        mTvGoodDescription.setText(mProductDetailRefactorBean.getName());
                        // The price is shown with the unit text appended, e.g. 100 becomes
                        // "100瓜皮".
                        mTvGoodPrice.setText(mProductDetailRefactorBean.getPrice()+"瓜皮");
                        mTvGoodContent.setText(mProductDetailRefactorBean.getIntroduction());
                    }

                    //如果已登录,查看购物地址信息
                    if(null != mUserInfoRefactorBean && null != mUserInfoRefactorBean.getData()){
                        getAddressInfo();
                    }
                } else {
                    // Errors from the post-exchange refetch are silent, so only the first load can
                    // toast or redirect.
                    if(!isRefresh){
                        toastShort(mMallGoodsDetailRefactorBean.getMessage());
                        // Any code containing "auth" clears the stored user and replaces this
                        // screen with the login screen.
                        if(mMallGoodsDetailRefactorBean.getErrCode().contains("auth")){
                            SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });

    }


    /**
     * The address is only stored here; it is read later when the dialog is built, to pre-fill the
     * phone, QQ, Steam and LOL area.
     */
    private void getAddressInfo(){
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR+"/user/getAddressInfo")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === "+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);

                mGetAddressRefactorBean = new Gson().fromJson(response, GetAddressRefactorBean.class);
                if(null == mGetAddressRefactorBean) return;
                if (!"0".equals(mGetAddressRefactorBean.getErrCode())) {
                    toastShort(mGetAddressRefactorBean.getMessage());
                    if (mGetAddressRefactorBean.getErrCode().contains("auth")) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                        // LoginActivity in the task instead of stacking a new one on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        context.finish();
                    }
                }
            }
        });
    }

    /**
     * The back arrow closes the screen; the exchange button leads either to login or to the area
     * request that opens the dialog.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm_exchange})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back :
                finish();
                break;
            case R.id.tv_confirm_exchange :
                //兑换商品
                if(null == mProductDetailRefactorBean){
                    toastShort("网络信号弱，请稍后重试");
                    return;
                }
                //如果没有登录 取登录 弹出登录页面
                if(null == mUserInfoRefactorBean){
                    toastShort("请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                } else {
                    // The list is reset to just the placeholder here and again when the area
                    // response succeeds.
                    spinnerStrList.clear();
                    spinnerStrList.add("请选择");
                    //弹出兑换提示框
                    requestLoLData();
                }
                break;
        }
    }

    /**
     * Loads the LOL area names into spinnerStrList, builds the adapter and then opens the dialog,
     * so the dialog always starts with a fresh area list.
     */
    private void requestLoLData(){
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR+"/user/selLolAreaList")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === "+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                // A response that arrives while a dialog is already open is dropped, so repeated
                // taps neither stack dialogs nor swap the adapter under an open spinner.
                if(null != mGoodExchangeDialog && mGoodExchangeDialog.isShowing()) return;
                loLAreaBean = new Gson().fromJson(response, LoLAreaBean.class);
                if(null == loLAreaBean) return;
                if ("0".equals(loLAreaBean.getErrCode())) {

                    spinnerStrList.clear();
                    spinnerStrList.add("请选择");
                    // Names are appended in server order after the placeholder, so data index i
                    // sits at spinner position i + 1.
                    for (int i = 0; i < loLAreaBean.getData().size(); i++) {
                        String name = loLAreaBean.getData().get(i).getName();
                        spinnerStrList.add(name);
                    }
                    // 建立数据源
                    adapter = new ArrayAdapter<String>(MallGoodsDetailActivity.this, R.layout.item_spinner_item1, spinnerStrList);//创建一个数组适配器
                    // Opening from inside the callback means the dialog only appears after a
                    // successful area response; on any failure nothing opens.
                    showGoodExchangeDialog();
                } else {
                    toastShort(loLAreaBean.getMessage());
                }
            }
        });
    }

    /**
     * Needs mGetAddressRefactorBean, loLAreaBean, the adapter and mProductDetailRefactorBean to be
     * set, and builds the whole dialog lazily in the Dialog's own onCreate.
     */
    private void showGoodExchangeDialog() {

        // A logged-in user whose address request has not returned yet gets this toast and must tap
        // exchange again.
        if(null == mGetAddressRefactorBean){
            Toast.makeText(getApplicationContext(), "地址信息正在请求中...", Toast.LENGTH_LONG).show();
            return;
        }

        // Dialog.onCreate runs when show() is first called below, so every dialog view field is
        // assigned only at that point.
        mGoodExchangeDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = LayoutInflater.from(context);
                View layout = inflater.inflate(R.layout.dialog_good_exchange_new, null, false);

                mTvMinus = (TextView) layout.findViewById(R.id.tv_minus);
                mEtGoodNum = (EditText) layout.findViewById(R.id.et_num);
                mEtGoodNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Calling setText inside afterTextChanged runs this watcher again with the
                        // new text. With stock 5, typing 8 resets the field to "5" (the nested
                        // call sets mGoodsNum to 5), and this call then sets min(8, 5) = 5 as
                        // well.
                        String numStr = s.toString();
                        // An emptied field becomes "0"; the nested call parses 0 and sets
                        // mGoodsNum to 0, which confirm later rejects.
                        if(numStr.length() == 0){
                            mEtGoodNum.setText("0");
                        } else{
                            int num = Integer.parseInt(numStr);
                            // The field is never left above the stock; only the field is rewritten
                            // here, while mGoodsNum gets the same cap on the next line.
                            if(num > mProductDetailRefactorBean.getQuantity()){
                                mEtGoodNum.setText(mProductDetailRefactorBean.getQuantity()+"");
                            }
                            // mGoodsNum ends in the range 0 to stock whatever is typed into the
                            // field.
                            mGoodsNum = Math.min(num, mProductDetailRefactorBean.getQuantity());

                        }

                    }
                });
                mTvPlus = (TextView) layout.findViewById(R.id.tv_plus);
                mTvStock = (TextView) layout.findViewById(R.id.tv_stock);

                mTvConfirm2 = (TextView) layout.findViewById(R.id.tv_confirm);
                mTv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

                // These rows are shown or hidden by categoryId further down.
                mLl_lol = (LinearLayout) layout.findViewById(R.id.ll_lol);
                mLl_qq = (LinearLayout) layout.findViewById(R.id.ll_qq);
                mLl_steam = (LinearLayout) layout.findViewById(R.id.ll_steam);
                mLl_phone_number = (LinearLayout) layout.findViewById(R.id.ll_phone_number);
                mIv_steam_delete = (ImageView) layout.findViewById(R.id.iv_steam_delete);
                mIv_qq_number_delete = (ImageView) layout.findViewById(R.id.iv_qq_number_delete);
                mIv_phone_number_delete = (ImageView) layout.findViewById(R.id.iv_phone_number_delete);
                mSp_area = (Spinner) layout.findViewById(R.id.sp_area);

                //绑定数据
                mEt_steam = (EditText) layout.findViewById(R.id.et_steam);
                // Each of the three contact fields shows its delete icon only while it has text;
                // the pre-fill below also fires these watchers.
                mEt_steam.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(s.toString().length() == 0){
                            mIv_steam_delete.setVisibility(View.GONE);
                        }else{
                            mIv_steam_delete.setVisibility(View.VISIBLE);
                        }

                    }
                });
                // Clearing the text fires the watcher above, which hides the icon again.
                mIv_steam_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEt_steam.setText("");
                    }
                });
                mEt_qq_number = (EditText) layout.findViewById(R.id.et_qq_number);
                mEt_qq_number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(s.toString().length() == 0){
                            mIv_qq_number_delete.setVisibility(View.GONE);
                        }else{
                            mIv_qq_number_delete.setVisibility(View.VISIBLE);
                        }

                    }
                });
                mIv_qq_number_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEt_qq_number.setText("");
                    }
                });
                mEt_phone_number = (EditText) layout.findViewById(R.id.et_phone_number);
                mEt_phone_number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(s.toString().length() == 0){
                            mIv_phone_number_delete.setVisibility(View.GONE);
                        }else{
                            mIv_phone_number_delete.setVisibility(View.VISIBLE);
                        }

                    }
                });
                mIv_phone_number_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEt_phone_number.setText("");
                    }
                });

                // The adapter is always built before this dialog is opened from requestLoLData;
                // the null check leaves the spinner empty otherwise.
                if(adapter!=null){
                    mSp_area.setAdapter(adapter);
                }
                // Turns the spinner choice into mId: 0 for the placeholder, otherwise the area id
                // at data index position - 1.
                mSp_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // 选中项做保存或者处理,object是当前选中的实体
                        // 获取到Spinner控件的子对象textView并修改字体颜色
                        TextView textView = (TextView) view.findViewById(android.R.id.text1);
                        // The placeholder is drawn gray and clears mId, so exchangeGoods treats it
                        // as no area chosen.
                        if("请选择".equals(textView.getText().toString())){
                            textView.setTextColor(Color.parseColor("#9E9E9E"));
                            mId = 0;
                        }else {
                            textView.setTextColor(Color.BLACK);
                            // Position 0 is the placeholder, so position 3 maps to data index 2.
                            LoLAreaBean.Lol object = (LoLAreaBean.Lol) loLAreaBean.getData().get(position - 1);
                            mId = object.getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Pre-fills the form from the saved address; with no saved data the fields start
                // empty and mId stays at its current value.
                if (mGetAddressRefactorBean.getData() != null){
                    mEt_phone_number.setText(mGetAddressRefactorBean.getData().getPhone());
                    mEt_qq_number.setText(mGetAddressRefactorBean.getData().getQq());
                    mEt_steam.setText(mGetAddressRefactorBean.getData().getSteam());
                    // Finds the saved area id in the list and selects position i + 1 to skip the
                    // placeholder; when the id is not in the list nothing is selected.
                    for (int i = 0;i<loLAreaBean.getData().size();i++){
                        if (loLAreaBean.getData().get(i).getId() == mGetAddressRefactorBean.getData().getLol()){
                            mSp_area.setSelection(i+1);
                            mId = mGetAddressRefactorBean.getData().getLol();
                        }
                    }
                }

                //根据商品类型调整输入项，3 为 LOL 商品：显示LOL区域下拉选框，隐藏Steam号
                if("3".equals(categoryId)){
                    // For "3" only the Steam row is hidden, leaving the LOL, QQ and phone rows
                    // that exchangeGoods checks for that category.
                    mLl_steam.setVisibility(View.GONE);
                } else if("1".equals(categoryId)){
                    //如果是普通，即steam商品，steam永远却显示，隐藏 LOLQQ 和 LOL区域
                    mLl_lol.setVisibility(View.GONE);
                    //隐藏 手机号码
                    mLl_phone_number.setVisibility(View.GONE);
                } else{
                    //其他情况 隐藏 LOLQQ 和 LOL区域 和 Steam号
                    mLl_lol.setVisibility(View.GONE);
                    mLl_steam.setVisibility(View.GONE);
                }

                // The color span runs from index 3 to length - 2, covering just the digits: for
                // stock 120, "(库存120件)" has length 8, so the span is [3, 6) over "120".
                String stockStr = "(库存"+mProductDetailRefactorBean.getQuantity()+"件)";
                SpannableStringBuilder style = new SpannableStringBuilder(stockStr);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#39e8ff")), 3, stockStr.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvStock.setText(style);//设定字体样式
                // Setting "1" runs the quantity watcher, which caps it at the stock; with stock 0
                // the field becomes "0" and mGoodsNum becomes 0.
                mEtGoodNum.setText("1");
                // Reads the current field value and lowers it by one, stopping at 0 so the count
                // never goes negative.
                mTvMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = Integer.parseInt(mEtGoodNum.getText().toString());
                        if(num == 0) return;
                        mEtGoodNum.setText((num - 1)+"");
                        mGoodsNum = num - 1;
                    }
                });

                mTvPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit is checked against mGoodsNum, the count the field shows.
                        if(mGoodsNum == mProductDetailRefactorBean.getQuantity()) return;
                        // Raising the field also runs the watcher, which caps it again; with stock
                        // 3 and count 2 one tap gives 3, and the next tap stops at the check
                        // above.
                        int num = Integer.parseInt(mEtGoodNum.getText().toString());
                        mEtGoodNum.setText((num + 1)+"");
                        mGoodsNum = num + 1;
                    }
                });

                // The button is disabled at once, so a second tap cannot send a second order; each
                // path that does not dismiss the dialog turns it back on.
                mTvConfirm2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvConfirm2.setEnabled(false);
                        MobclickAgent.onEvent(MallGoodsDetailActivity.this, "clickChangeButton");
                        // A count of 0, such as from an emptied field or zero stock, is refused
                        // before any login or field checks run.
                        if(mGoodsNum <=0 ){
                            toastShort("请选择兑换数量");
                            mTvConfirm2.setEnabled(true);
                            return;
                        }
                        // Goes on to the login check and then to exchangeGoods.
                        getToken();
                    }
                });

                // Only closes the dialog; the typed values and mGoodsNum remain in the fields
                // until the next dialog replaces them.
                mTv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != mGoodExchangeDialog){
                            mGoodExchangeDialog.dismiss();
                        }
                    }
                });
                // The inflated layout becomes the dialog content only after all listeners and
                // pre-filled values are set.
                setContentView(layout);
            }
        };
        // show() triggers onCreate above; the check keeps an already showing dialog from being
        // shown twice.
        if (null != mGoodExchangeDialog && !mGoodExchangeDialog.isShowing()) {
            mGoodExchangeDialog.show();
        }
    }

    /**
     * Chosen LOL area id, where 0 means none; set by the spinner listener and the address
     * pre-fill, and read by exchangeGoods.
     */
    private int mId;
    /**
     * A stored user without a token counts as logged out: the button is re-enabled, the dialog
     * closed and the login screen opened in place of this one.
     */
    private void getToken(){
        if(null == mUserInfoRefactorBean || null == mUserInfoRefactorBean.getToken()){
            mTvConfirm2.setEnabled(true);
            if(null != mGoodExchangeDialog && mGoodExchangeDialog.isShowing()){
                mGoodExchangeDialog.dismiss();
            }

            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            exchangeGoods();
        }
    }

    /**
     * Checks the fields that the category requires, builds the JSON order body and posts it; every
     * early return re-enables the confirm button so the user can correct and retry.
     */
    private void exchangeGoods(){
        Map<String, Object> params = new HashMap<>();
        String steam = mEt_steam.getText().toString();
        String phone = mEt_phone_number.getText().toString();
        String qq = mEt_qq_number.getText().toString();

        // "3" needs an area, QQ and a valid phone; "1" needs Steam and QQ; any other category
        // needs QQ and a valid phone.
        if("3".equals(categoryId)){
            //判断qq手机与区域 不空  手机号
            if(mId==0){
                mTvConfirm2.setEnabled(true);
                Toast.makeText(getApplicationContext(), "请选择LOL区", Toast.LENGTH_LONG).show();
                return;
            }
            if("".equals(qq)){
                mTvConfirm2.setEnabled(true);
                Toast.makeText(getApplicationContext(), "QQ号不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            if("".equals(phone)){
                mTvConfirm2.setEnabled(true);
                Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            // Whether a phone number is accepted depends entirely on AppTools.isMobile.
            boolean mobile = AppTools.isMobile(phone);
            if(!mobile){
                mTvConfirm2.setEnabled(true);
                Toast.makeText(getApplicationContext(), "手机号错误", Toast.LENGTH_LONG).show();
                return;
            }

        }else if ("1".equals(categoryId)) {
            //判断 steam qq 不空
            if("".equals(steam)){
                // The Steam field is only visible, and only checked, for category "1".
                mTvConfirm2.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Steam号不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            if("".equals(qq)){
                mTvConfirm2.setEnabled(true);
                Toast.makeText(getApplicationContext(), "QQ号不能为空", Toast.LENGTH_LONG).show();
                return;
            }

        } else {

            // This branch also covers a null categoryId, so it is the form with the LOL and Steam
            // rows hidden.
            if("".equals(qq)){
                mTvConfirm2.setEnabled(true);
                Toast.makeText(getApplicationContext(), "QQ号不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            if("".equals(phone)){
                mTvConfirm2.setEnabled(true);

                Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            boolean mobile = AppTools.isMobile(phone);
            if(!mobile){
                mTvConfirm2.setEnabled(true);

                Toast.makeText(getApplicationContext(), "手机号错误", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The server gets the item's mall id from the detail response and the amount from
        // mGoodsNum, already capped at the stock by the dialog.
        params.put("mallId", mProductDetailRefactorBean.getMallId());
        params.put("amount", mGoodsNum);


        // Steam is sent only for "1"; every other category sends an empty string so the key is
        // always present.
        if("1".equals(categoryId)) {
            params.put("steam", steam);
        } else{
            params.put("steam", "");
        }
        params.put("qq", qq);
        // Mirror of the Steam rule: "1" sends an empty mobile, the others send the typed phone.
        if("1".equals(categoryId)) {
            params.put("mobile", "");
        } else{
            params.put("mobile", phone);
        }
        // The QQ format check runs for every category after the body is partly built; a rejection
        // returns before anything is sent.
        boolean qqCorrect = AppTools.isQQCorrect(qq);
        if(!qqCorrect){
            mTvConfirm2.setEnabled(true);

            Toast.makeText(getApplicationContext(), "QQ号不正确", Toast.LENGTH_LONG).show();
            return;
        }

        // With no area it becomes "0:请选择"; with mId 7 and a matching entry it becomes "7:" plus
        // that area name; an id missing from the list leaves it empty.
        String lolArea = "";
        //LOL地区
        if(mId==0){
            lolArea = mId + ":请选择";
        }else {
            for (int i = 0 ;i<loLAreaBean.getData().size();i++){
                int id = loLAreaBean.getData().get(i).getId();
                if (id == mId){
                    lolArea = mId + ":" + loLAreaBean.getData().get(i).getName();
                }
            }
        }


        // The area string is sent only for "3"; other categories send an empty lolArea.
        if("3".equals(categoryId)) {
            params.put("lolArea", lolArea);
        } else{
            params.put("lolArea", "");
        }

        // The sign input is the fixed prefix followed by user id, amount and mall id; user 42,
        // amount 2, mall 9 gives "XG-EXCHANGE4229" before AppTools.encryption.
        params.put("sign", AppTools.encryption("XG-EXCHANGE"+mUserInfoRefactorBean.getData().getUserId()+mGoodsNum+mProductDetailRefactorBean.getMallId()));


        // The map is sent as a JSON body with content type application/json.
        OkHttpUtils.postString().url(AppConfig.URL_HOST_REFACTOR+"/product/submitOrder")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves the dialog open and only turns the button back on
                    // so the user can retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === "+e.toString());
                        mTvConfirm2.setEnabled(true);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // An unparseable reply also re-enables the button without showing any
                        // message.
                        mMallGoodsExchangeRefactorBean = new Gson().fromJson(response, MallGoodsExchangeRefactorBean.class);
                        if(null == mMallGoodsExchangeRefactorBean){
                            mTvConfirm2.setEnabled(true);

                            return;
                        } else if("0".equals(mMallGoodsExchangeRefactorBean.getErrCode())){
                            // On success the dialog is closed and both the stock and the account
                            // balance are fetched again.
                            mTvConfirm2.setEnabled(true);
                            toastShort(mMallGoodsExchangeRefactorBean.getMessage());
                            //兑换成功 处理业务逻辑
                            //刷新商品数量，刷新账户金额
                            isRefresh = true;
                            // isRefresh is set first so this refetch neither redraws the page nor
                            // shows its error toasts.
                            requestData();
                            requestAccount();
                            if(null != mGoodExchangeDialog && mGoodExchangeDialog.isShowing()){
                                mGoodExchangeDialog.dismiss();
                            }


                        } else {
                            toastShort(mMallGoodsExchangeRefactorBean.getMessage());
                            mTvConfirm2.setEnabled(true);

                            // An auth error clears the stored user and replaces this screen with
                            // the login screen.
                            if(mMallGoodsExchangeRefactorBean.getErrCode().contains("auth")){
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Refetches the user after an exchange and replaces the stored copy and mUserInfoRefactorBean
     * with the result.
     */
    private void requestAccount() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR+"/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === "+e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        if(null == userInfoRefactorBean) return;
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                            // The new bean gets the old token before it is stored, so a reply
                            // without one does not log the user out; this reads
                            // mUserInfoRefactorBean, which the exchange path only reaches when it
                            // is set.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            // The store is set to null first and then to the new bean, in that
                            // order.
                            sharedInfoRefactor.setUserInfoRefactorBean(null);
                            sharedInfoRefactor.setUserInfoRefactorBean(userInfoRefactorBean);
                            mUserInfoRefactorBean = userInfoRefactorBean;
                        } else {
                            toastShort(userInfoRefactorBean.getMessage());
                            // Unlike the other auth branches, this one only opens LoginActivity
                            // and leaves the stored user info in place.
                            if(userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")){
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                });

    }

    /**
     * Layout resource for this screen, handed to the XActivity base class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_goods_detail;
    }
}
