/*
 * Lets the user type a query and shows matching team or player data for one league and type in a
 * recycler list. initData reads legueId and type from the launching Intent, builds the list and
 * watches the text field. Tapping search posts the text with both ids as JSON, and a code-0 reply
 * refills the list that backs the adapter. Clearing the field, by typing or with the delete icon,
 * empties the list and hides the icon; a 401 reply opens the login screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.SearchRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.DataVosBean;
import com.ralbero.esports_gambling.bean.DataVosBigBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SearchActivity extends XActivity {
    public static final String TAG = "SearchActivity";
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Both come from the launching Intent and are null if the extra is absent. They are sent with
     * every search and are also passed to the adapter.
     */
    private String legueId;
    private String type;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private SearchRecyclerViewAdapter mSearchRecyclerViewAdapter;

    @BindView(R.id.iv_back)
    ImageView mIv_back;
    @BindView(R.id.iv_delete)
    ImageView mIv_delete;
    @BindView(R.id.tv_search)
    TextView mTv_search;
    @BindView(R.id.et_searchText)
    EditText mEt_searchText;
    @BindView(R.id.xrlv_search)
    XRecyclerView mXrlv_search;

    /**
     * The list given to the adapter. This class changes it only in place, and each change is
     * followed by notifyDataSetChanged so the rows update.
     */
    private ArrayList<DataVosBean> mDataVosBeanList = new ArrayList<DataVosBean>();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        legueId = getIntent().getStringExtra("legueId");
        type = getIntent().getStringExtra("type");

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // Runs before the watcher is added, so mSearchRecyclerViewAdapter already exists when
        // onTextChanged first uses it.
        initRecyclerView();

        mEt_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field, for example after the delete icon sets "", hides the icon and
                // wipes the results. Non-empty text only shows the icon and does not start a
                // search.
                if (s.length() == 0) {
                    mIv_delete.setVisibility(View.GONE);
                    mDataVosBeanList.clear();
                    mSearchRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    mIv_delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void requestData() {
        // The text is sent exactly as typed, including an empty string; nothing trims or checks it
        // before the request.
        String searchparam = mEt_searchText.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("legueId",legueId);
        map.put("type",type);
        map.put("param",searchparam);
        // Gson turns the three entries into one JSON object such as
        // {"legueId":"5","type":"1","param":"abc"}, with keys in HashMap order.
        String inputParams = new Gson().toJson(map);

        // The POST is asynchronous. Each reply clears the list before filling it, so the last
        // reply to arrive decides what is shown.
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/statistics/selectQueryTeamDataVo")
                .content(inputParams)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure is only logged, and the list keeps whatever it showed before.
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String json, int i) {
                XLog.json(json);
                // Previous results are dropped, and the adapter refreshed, before the reply is
                // parsed. Only code 0 refills the list.
                mDataVosBeanList.clear();
                mSearchRecyclerViewAdapter.notifyDataSetChanged();
                DataVosBigBean dataVosBigBean = new Gson().fromJson(json, DataVosBigBean.class);
                if (dataVosBigBean.getCode() == 0) {
                    mDataVosBeanList.addAll(dataVosBigBean.getQueryTeamOrPlayersDataVos());
                    mSearchRecyclerViewAdapter.notifyDataSetChanged();
                }else {
                    toastShort(dataVosBigBean.getMsg());
                    // Any non-zero code shows msg. Only 401 also opens LoginActivity, and this
                    // screen is not finished.
                    if (401 == dataVosBigBean.getCode()) {
                        Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                SearchActivity.this.finish();
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides this icon and empties the list,
                // so this case needs no cleanup of its own.
                mEt_searchText.setText("");
                break;
            case R.id.tv_search:
                requestData();
                break;
        }
    }

    private void initRecyclerView() {

        mLinearLayoutManager = new LinearLayoutManager(context);
        mXrlv_search.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created only if none exists, so the same adapter and list survive a
        // repeated call.
        if (mSearchRecyclerViewAdapter == null) {
            mSearchRecyclerViewAdapter = new SearchRecyclerViewAdapter(context, mDataVosBeanList,legueId,type);
        }

        mXrlv_search.setAdapter(mSearchRecyclerViewAdapter);

    }
}
