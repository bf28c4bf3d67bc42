/*
 * Lets a signed-in user spend a horn item. The item id and kind ("bighorn" or "smallhorn") come
 * from the launching Intent. Tag labels are loaded from the server, and the typed message is
 * posted with a game tag id to the horn endpoint. initData runs getIntentData, then getLabel, then
 * initListener. getLabel's asynchronous response later re-applies or replaces the game tag set
 * from the intent. The picker dialog and commitTrumpet both read the shared fields mGameTypeList
 * and mGameTypeId. On success the screen finishes with result code 2002 and the item's list
 * position, so the caller can update that row.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.GetLabelBean;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 使用喇叭
 */
public class UseTrumpetActivity extends XActivity {

    /**
     * Log tag used when the picker reports the chosen game tag.
     */
    public static final String TAG = "UseTrumpetActivity";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_game_type)
    LinearLayout mLlGameType;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.tv_remaining_words)
    TextView mTvRemainingWords;
    @BindView(R.id.et_trumpet_content)
    EditText mEtTrumpetContent;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;


    /**
     * The item's row position in the caller, or -1 when the Intent lacks it; it is sent back
     * unchanged in the result Intent.
     */
    private int mPosition;
    private String mGoodType;
    /**
     * Item id sent as "id" to the horn endpoint; -1 when the Intent lacks it.
     */
    private long mGoodId;

    /**
     * Display name of the picked game tag; only the picker's item click sets it.
     */
    private String mGameType;
    private String mContentType;

    /**
     * Reloaded from the shared user store on every onResume; a null bean or null token sends the
     * user to login.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    private String mAddress = "浙江省,杭州市,萧山区";

    /**
     * Filled by getLabel from tags with tagType 1. For small horns, its first entry is removed
     * once loading finishes.
     */
    private List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();  //游戏类型列表
    private List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();  //内容类型列表

    /**
     * Replaced by a new dialog on each tap of the game row; the cancel and item handlers dismiss
     * it through this field.
     */
    private Dialog mGameTypePickerDialog;
    private GameTypePickerRecyclerViewAdapter mGameTypePickerRecyclerViewAdapter;
    private GameTypePickerRecyclerViewAdapter mContentTypePickerRecyclerViewAdapter;

    /**
     * Sent as "tagOid". It is "all" for big horns, otherwise the first remaining or picked
     * small-horn tag id. A null id is mapped to "" so the value is always a string.
     */
    private String mGameTypeId = "";
    private String mContentTypeId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_trumpet;
    }

    /**
     * getIntentData must run first, because getLabel's callback reads mGoodType to choose the
     * default game tag.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        getIntentData();
        getLabel();
        initListener();

    }

    /**
     * If the Intent has no goodType, or a value other than the two kinds, the title and game tag
     * keep their layout defaults.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPosition = intent.getIntExtra("position", -1);
            mGoodType = intent.getStringExtra("goodType");
            mGoodId = intent.getLongExtra("goodId", -1);

            if ("bighorn".equals(mGoodType)) {
                mTvTitle.setText("大喇叭");
                // Big horns target every game, so the id is fixed to "all" and onClick never opens
                // the picker for them.
                mGameTypeId = "all";
                mTvGameType.setText("全部游戏");
            } else if ("smallhorn".equals(mGoodType)) {
                mTvTitle.setText("小喇叭");
                // Small horns start with no tag until getLabel returns or the user picks one.
                mGameTypeId = "";
                mTvGameType.setText("");
            }
        }
    }


    /**
     * The login check runs on every resume, not only at creation, so a user who has lost the
     * session is redirected when coming back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }

    /**
     * Caps the message at 40 characters and keeps the counter text in step with the field.
     */
    private void initListener() {

        mEtTrumpetContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter value. For example, pasting 45 characters truncates the text to 40,
                // shows the limit toast and writes "40/40".
                int refresh = s.toString().length();
                if (s.toString().length() > 40) {
                    // setText fires afterTextChanged again. On that pass the length is exactly 40,
                    // so this branch is skipped and the nesting stops after one level.
                    mEtTrumpetContent.setText(s.toString().substring(0, 40));
                    // setText moves the cursor to the start, so it is placed back after the 40
                    // kept characters.
                    mEtTrumpetContent.setSelection(40);
                    toastShort("您最多能输入40个字");
                    refresh = 40;
                }
                mTvRemainingWords.setText(refresh + "/40");
            }
        });
    }

    /**
     * 获取游戏/内容标签
     */
    private void getLabel() {

        // A network failure is only logged. The lists stay empty and the game row keeps the
        // default set from the intent.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djtagarticle/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        GetLabelBean labelBean = new Gson().fromJson(response, GetLabelBean.class);
                        if (labelBean == null) {
                            return;
                        }
                        // Code 0 means success. Any other code shows the server message and leaves
                        // the lists as they were.
                        if (labelBean.getCode() == 0) {
                            List<GetLabelBean.ListBean> tList = labelBean.getList();
                            // Returns before clearing, so an empty or missing list keeps any tags
                            // already loaded.
                            if (tList == null || tList.size() <= 0) {
                                return;
                            }

                            // Both lists are cleared before refilling so the new response
                            // replaces, rather than appends to, earlier entries.
                            mGameTypeList.clear();
                            mContentTypeList.clear();

                            // Tags whose tagType is neither 1 nor 2 are dropped.
                            for (int i = 0; i < tList.size(); i++) {
                                int tagType = tList.get(i).getTagType();
                                // tag_type 1表示游戏类型,2表示内容标签
                                if (1 == tagType) {
                                    mGameTypeList.add(tList.get(i));
                                } else if (2 == tagType) {

                                    mContentTypeList.add(tList.get(i));

                                }
                            }

                            // The big-horn default is applied again here because this response can
                            // arrive at any time after getIntentData.
                            if ("bighorn".equals(mGoodType)) {
                                mGameTypeId = "all";
                                mTvGameType.setText("全部游戏");
                            } else if ("smallhorn".equals(mGoodType)) {
                                // At least two game tags are needed, since one is removed and the
                                // next becomes the default; with fewer, the row stays blank and
                                // mGameTypeId stays "". Example: tags [A, B, C] become [B, C], and
                                // B's id and text become the default.
                                if (mGameTypeList == null || mGameTypeList.size() < 2) {
                                    return;
                                }
                                // After removal, the picker offers only the remaining entries, and
                                // positions in it match this shortened list.
                                mGameTypeList.remove(0);    // 去掉第一个
                                mGameTypeId = mGameTypeList.get(0).getTagOid();
                                if (mGameTypeId == null) {
                                    mGameTypeId = "";
                                }
                                mTvGameType.setText(mGameTypeList.get(0).getTagContent());
                            }

                        } else {
                            toastShort(labelBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Clicks reach here through the generated binding class, which registers one debouncing
     * listener per view.
     */
    @OnClick({R.id.iv_back, R.id.ll_game_type, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:    //返回
                finish();
                break;
            case R.id.ll_game_type:    //所属游戏

                // Big horns keep the fixed "all" tag, so the picker does not open.
                if ("bighorn".equals(mGoodType)) {
                    return;
                }

                showGameTypePickerDialog();
                break;

            case R.id.tv_commit:    //提交
                checkCondition();
                break;
        }

    }

    /**
     * 显示游戏类型列表
     */
    private void showGameTypePickerDialog() {
        // A fresh Dialog is built on every tap. Its layout is inflated in onCreate, which Dialog
        // runs during the first show() below.
        mGameTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {


            public TextView mTvDialogTitle;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_picker, null, false);

                dialogLayout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                            mGameTypePickerDialog.dismiss();
                        }
                    }
                });

                /* 标题 */
                mTvDialogTitle = (TextView) dialogLayout.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属游戏");

                /* 填充数据 */
                XRecyclerView xrlvPicker = (XRecyclerView) dialogLayout.findViewById(R.id.xrlv_picker);
                // The picker reads mGameTypeList as it is now, so opening it before getLabel has
                // answered gives an empty list.
                initGameTypeDialogRecyclerViewAdapter(xrlvPicker);

                this.setContentView(dialogLayout);

                // Window attributes are set after setContentView; they dock the sheet to the
                // bottom edge at full screen width.
                Window window = mGameTypePickerDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        };

        if (mGameTypePickerDialog != null && !mGameTypePickerDialog.isShowing()) {
            mGameTypePickerDialog.show();
        }

    }

    /**
     * 初始化游戏类型列表
     */
    private void initGameTypeDialogRecyclerViewAdapter(XRecyclerView xrlvPicker) {

        // Builds a vertical list. The click handler maps the clicked position back through
        // mGameTypeList, so the adapter must be given that same list.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        xrlvPicker.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mGameTypeList != null) {

            mGameTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mGameTypeList);
            xrlvPicker.setAdapter(mGameTypePickerRecyclerViewAdapter);

            mGameTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The dialog is dismissed before the selection is applied.
                    if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                        mGameTypePickerDialog.dismiss();
                    }


                    GetLabelBean.ListBean listBean = mGameTypeList.get(position);
                    // An entry with no text clears both the id and the name, so a later commit
                    // sends an empty tagOid.
                    if (listBean != null && !TextUtils.isEmpty(listBean.getTagContent())) {
                        mGameTypeId = listBean.getTagOid();
                        if (mGameTypeId == null) {
                            mGameTypeId = "";
                        }
                        mGameType = listBean.getTagContent();
                        mTvGameType.setText(mGameType);

                    } else {
                        mGameTypeId = "";
                        mGameType = "";
                        mTvGameType.setText(mGameType);
                    }

                    Log.d(TAG, "onItemClick: mGameTypeId === " + mGameTypeId + " /// mGameType === " + mGameType);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

    }


    /**
     * 检查使用条件
     */
    private void checkCondition() {

        // Input that is only whitespace counts as empty and is rejected with a prompt; the trimmed
        // text is what gets sent.
        String content = mEtTrumpetContent.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            toastShort("请输入喇叭内容");
            return;
        }

        // The game tag is not checked: a small horn with no tag loaded or picked posts tagOid "".
        commitTrumpet(content);

    }

    /**
     * 使用喇叭
     *
     * @param content 喇叭内容
     */
    private void commitTrumpet(String content) {

        // Example body for a big horn with item id 17 and text "hi": id 17, tagOid "all", content
        // "hi", serialized by Gson in HashMap order.
        Map<String, Object> params = new HashMap<>();
        params.put("id", mGoodId);
        params.put("tagOid", mGameTypeId);
        params.put("content", content);

        // Sent as JSON to the refactor host. A network failure is only logged, so the screen stays
        // open with the text kept.
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/useHorn")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        MsgRefactorBean msgRefactorBean = new Gson().fromJson(response, MsgRefactorBean.class);
                        if (msgRefactorBean == null) {
                            return;
                        }
                        // An errCode of "0" means success. The position goes back to the caller
                        // under result code 2002 before the screen closes.
                        if ("0".equals(msgRefactorBean.getErrCode())) {
                            toastShort("使用成功");


                            Intent intent = new Intent();
                            intent.putExtra("position", mPosition);
                            setResult(2002, intent);
                            finish();

                        } else {
                            toastShort(msgRefactorBean.getMessage());

                            // An errCode containing "auth" clears the stored user and opens login.
                            // Other errors only show the server message.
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
