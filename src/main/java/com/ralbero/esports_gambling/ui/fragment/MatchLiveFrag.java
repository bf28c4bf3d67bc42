/*
 * Shows a vertical list of matches for one category, fetched by a JSON POST to the selectMatches
 * endpoint. A header date follows the first visible row, and previous/next arrows plus a
 * bottom-sheet picker jump between days. requestData runs on creation, on pull-to-refresh and from
 * setCategoryId, and each successful response is copied into mShowMatchVosShell, the list the
 * adapter holds, while mShowMatchVos keeps the raw response for navigation. While the fragment is
 * resumed, a socket connection is open and a message is sent on a repeating timer; onPause
 * disconnects and cancels the timer. Day comparisons use the first ten characters of a match start
 * time, parsed as yyyy-MM-dd.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MatchScheduleRecyclerViewAdapter;
import com.ralbero.esports_gambling.adapter.MatchTimePickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MatchInfoBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.utils.DensityUtil;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.ralbero.esports_gambling.websocket.ServerConnection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Receives socket callbacks as a ServerConnection.ServerListener, but both callbacks at the end of
 * the class are empty.
 */
public class MatchLiveFrag extends XFragment implements ServerConnection.ServerListener {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    @BindView(R.id.iv_next)
    ImageView lv_next;
    @BindView(R.id.iv_previous)
    ImageView mLvPrevious;
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Scratch values overwritten on each scroll or arrow click: mMatchTime is the yyyy-MM-dd
     * prefix of a start time and mCurrentTimeStamp is that prefix parsed.
     */
    private String mMatchStartTime;
    private String mMatchTime;
    private String mPreviousMatchStartTime;
    private String mPreviousSubstring;
    private long mCurrentTimeStamp;

    private Dialog mMatchTimePickerDialog;
    /**
     * Rebuilt each time the picker opens. The map sends a picker row index to the list position of
     * the first match of that day, and the list only wraps that single map for the picker adapter.
     */
    private List<Map<Integer, Integer>> mMatchTimeDialogList;
    private Map<Integer, Integer> mMatchTimeDialogMap;
    private MatchTimePickerRecyclerViewAdapter mMatchTimePickerRecyclerViewAdapter;

    /**
     * Category used until setCategoryId replaces it; requestData puts this value back whenever the
     * field is empty.
     */
    private String mCategoryId = "3280";

    /**
     * Raw list from the latest successful response, used for the header date and arrow navigation.
     * It is replaced rather than copied, so it can be null when the response has no list.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVos = new ArrayList<>();
    /**
     * The instance handed to the adapter. It is cleared and refilled, never reassigned, so the
     * adapter keeps seeing the current data.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVosShell = new ArrayList<>();
    private MatchScheduleRecyclerViewAdapter mMatchLiveRecyclerViewAdapter;

    private ServerConnection mServerConnection;
    /**
     * A no-argument Handler runs its posts on the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * Sends a message with matchStatus 1 and the current category, then reposts itself, so once
     * started it repeats every 30 seconds until onPause removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mServerConnection.sendMessage("{\"matchStatus\":" + 1 + ",\"categoryId\":" + mCategoryId + "}");
            Log.d("TAG", "run === we are running!");
            //为了循环调用,每30s调用一次Runnable类,发送一次请求
            mHandler.postDelayed(this, 30 * 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frag_match_live;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The connection object is built once here; onResume and onPause only connect and
        // disconnect it. The recycler view is set up before the first request so the response has
        // an adapter to notify and the scroll listener has a layout manager to query.
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        initListener(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
        mServerConnection.connect(this);
        // The first send happens 10 seconds after resume; later sends follow every 30 seconds.
        mHandler.postDelayed(runnable, 10 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mServerConnection.disconnect();
        // A null token removes every pending callback and message on this handler, which stops the
        // repeating runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 时间列表头部内容随滑动变化
     *
     * @param recyclerView
     */
    private void initListener(XRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Before the first successful response, or after an empty one, there is no row
                // whose date can be shown.
                if (mShowMatchVos == null || mShowMatchVos.size() <= 0) {
                    return;
                }
                // The header shows only the yyyy-MM-dd part of the first visible row's start time,
                // so it changes only when a row from another day reaches the top.
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition())
                        .getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mTvMatchTime.setText(mMatchTime);
            }
        });
    }

    private void initRecyclerView(XRecyclerView xRecyclerView) {
        // Pull-to-refresh repeats the full request. onLoadMore is left empty, so the list is never
        // paged.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is created once and bound to the shell list, so later responses only refill
        // that list and notify.
        if (mMatchLiveRecyclerViewAdapter == null) {
            mMatchLiveRecyclerViewAdapter = new MatchScheduleRecyclerViewAdapter(getActivity(),
                    mShowMatchVosShell);
        }
        mLinearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setAdapter(mMatchLiveRecyclerViewAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        // The content layout switches to these views when the response callback calls showLoading
        // or showEmpty.
        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));
    }


    /**
     * Changing the category refetches immediately with the new value.
     */
    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
        requestData();
    }

    private void requestData() {
        if (TextUtils.isEmpty(mCategoryId)) {
            mCategoryId = "3280";
        }
        requestMatchInfo(mCategoryId);
    }

    /**
     * Forwards to the adapter and does nothing before the adapter exists.
     */
    public void refreshMatchTypeSwitch() {
        if (mMatchLiveRecyclerViewAdapter != null) {
            mMatchLiveRecyclerViewAdapter.refreshMatchTypeSwitch();
        }
    }

    /**
     * 网络请求：获取赛程中赛事列表
     */
    private void requestMatchInfo(String categoryId) {
        // Both values go into the body as JSON strings, for example matchStatus "1" and the
        // current categoryId; key order follows the HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("matchStatus", "1");
        params.put("categoryId", categoryId);

        String paramsJson = new Gson().toJson(params);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/game/selectMatches")
                .content(paramsJson)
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
                        // Code 0 means success. Any other code shows the server message, and code
                        // 401 also clears the stored user info and opens the login screen.
                        MatchInfoBean matchInfoBean = new Gson().fromJson(response, MatchInfoBean.class);
                        int code = matchInfoBean.getCode();
                        if (code == 0) {
                            mShowMatchVos = matchInfoBean.getShowMatchVos();
                            // On an empty result the shell is cleared so stale rows disappear,
                            // then the empty view is shown. mContentLayout is checked because
                            // unbind sets it to null once the views are released.
                            if (mShowMatchVos == null || mShowMatchVos.size() <= 0) {
                                if (mContentLayout != null) {
                                    mShowMatchVosShell.clear();
                                    mMatchLiveRecyclerViewAdapter.notifyDataSetChanged();
                                    mContentLayout.showLoading();
                                    mContentLayout.showEmpty();
                                }
                                return;
                            }

                            // Copying into the shell keeps the adapter's list instance while
                            // mShowMatchVos now points at the response list.
                            mShowMatchVosShell.clear();
                            mShowMatchVosShell.addAll(mShowMatchVos);
                            if (mMatchLiveRecyclerViewAdapter == null) {
                                return;
                            }
                            mMatchLiveRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            toastShort(matchInfoBean.getMsg());
                            if (401 == matchInfoBean.getCode()) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 顶部筛选选择服务器日期
     *
     * @param v
     */
    @OnClick({R.id.tv_match_time, R.id.iv_previous, R.id.iv_next})
    public void skipToDetail(View v) {
        // All three bound views share this handler; the view id picks the action.
        switch (v.getId()) {
            case R.id.tv_match_time:
                showMathTimePickerDialog();
                break;

            case R.id.iv_next:
                //  列表不足两项或已在最后一项时不跳转
                if (mShowMatchVos == null || mShowMatchVos.size() <= 1) {
                    return;
                }
                // When the last row is already first visible, no later row can exist.
                if (mShowMatchVos.size() - 1 == mLinearLayoutManager.findFirstVisibleItemPosition()) {
                    return;
                }
                // Scrolls to the first row whose day is later than the first visible row's day.
                // With days A,A,B,B and row 1 at the top, rows 0 and 1 are not later, so row 2
                // goes to the top. If no later day exists, nothing moves.
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition())
                        .getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");
                for (int i = 0; i < mShowMatchVos.size(); i++) {
                    if (MathUtils.dateToTimeStamp(mShowMatchVos.get(i).getMatchStartTime().substring(0, 10),
                            "yyyy-MM-dd") > mCurrentTimeStamp) {
                        mLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
                break;

            case R.id.iv_previous:
                //  列表不足两项或已在第一项时不跳转
                if (mShowMatchVos == null || mShowMatchVos.size() <= 1) {
                    return;
                }
                // At row 0 there is no earlier day to move to.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    return;
                }
                // Trace with days A,A,B,B and row 3 at the top: i=2 is the first row on day B, row
                // 1 gives day A, and the inner loop scrolls to row 0, the first row of day A. With
                // days A,A,B and row 1 at the top, i=1 matches A, row 0 also gives A, and the
                // scroll goes to row 0.
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition())
                        .getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");
                for (int i = 1; i < mShowMatchVos.size(); i++) {
                    //从1下标开始查找当前日期的位置，再跳到前一个日期的第一项
                    if (MathUtils.dateToTimeStamp(mShowMatchVos.get(i).getMatchStartTime()
                            .substring(0, 10), "yyyy-MM-dd") == mCurrentTimeStamp) {

                        mPreviousMatchStartTime = mShowMatchVos.get(i - 1).getMatchStartTime();
                        mPreviousSubstring = mPreviousMatchStartTime.substring(0, 10);
                        long previousTimeStamp = MathUtils.dateToTimeStamp(mPreviousSubstring, "yyyy-MM-dd");
                        for (int j = 0; j < mShowMatchVos.size(); j++) {
                            if (previousTimeStamp == MathUtils.dateToTimeStamp(mShowMatchVos.get(j).
                                    getMatchStartTime().substring(0, 10), "yyyy-MM-dd")) {
                                mLinearLayoutManager.scrollToPositionWithOffset(j, 0);
                                return;
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 时间选项
     * 创建表示底部选择模块的Dialog,即时间选择
     */
    private void showMathTimePickerDialog() {
        // A new dialog is built on every tap. Its content is inflated in onCreate, which runs when
        // show() is first called.
        mMatchTimePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.dialog_time_picker, null, false);
                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing()) {
                            mMatchTimePickerDialog.dismiss();
                        }
                    }

                });

                //指定Dialog标题
                mTvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("选择比赛时间");

                //指定RecyclerView
                XRecyclerView xListView = (XRecyclerView) view.findViewById(R.id.xrlv_picker);
                // The picker rows are computed from the shell list as it is when the dialog opens.
                initDialogRecyclerViewAdapter(xListView);
                setContentView(view);

                // Anchors the sheet to the bottom at full width, with 16dp padding on the top and
                // sides and 34dp below.
                Window dialogWindow = mMatchTimePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 16),
                        DensityUtil.dip2px(context, 16),
                        DensityUtil.dip2px(context, 16),
                        DensityUtil.dip2px(context, 34));

                //获得dialog的window窗口
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;//设置y坐标
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置窗口宽度
                dialogWindow.setAttributes(lp);
            }
        };
        // show() triggers the onCreate above, so the picker reflects the current list at this
        // moment.
        if (mMatchTimePickerDialog != null && !mMatchTimePickerDialog.isShowing()) {
            mMatchTimePickerDialog.show();
        }
    }

    /**
     * 初始化时间选择
     *
     * @param xListView
     */
    private void initDialogRecyclerViewAdapter(XRecyclerView xListView) {
        // 布局管理器
        LinearLayoutManager mTimePickerLayoutManager = new LinearLayoutManager(context);
        // 设置布局管理器
        xListView.setLayoutManager(mTimePickerLayoutManager);

        // 设置为垂直布局，这也是默认的
        mTimePickerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // If the list is null, the picker is shown with a layout manager but no adapter.
        if (mShowMatchVosShell == null) {
            return;
        }

        //记录分割线的位置
        mMatchTimeDialogList = new ArrayList<>();
        mMatchTimeDialogMap = new HashMap<>();
        // Key 0 always maps to row 0. Each later row whose day differs from the row before it gets
        // the next key. For days A,A,B,C,C the map becomes {0:0, 1:2, 2:3}. An empty list falls
        // into the else branch and also yields {0:0}.
        if (mShowMatchVosShell.size() == 1) {
            mMatchTimeDialogMap.put(0, 0);
        } else {
            mMatchTimeDialogMap.put(0, 0);
            int count = 0;
            for (int i = 1; i < mShowMatchVosShell.size(); i++) {
                if (MathUtils.dateToTimeStamp(mShowMatchVosShell.get(i).getMatchStartTime()
                        .substring(0, 10), "yyyy-MM-dd") != MathUtils.dateToTimeStamp
                        (mShowMatchVosShell.get(i - 1).getMatchStartTime()
                                .substring(0, 10), "yyyy-MM-dd")) {
                    mMatchTimeDialogMap.put(++count, i);
                }
            }
        }
        // The adapter receives both the day-boundary map and the full match list.
        mMatchTimeDialogList.add(mMatchTimeDialogMap);

        // 设置Adapter
        mMatchTimePickerRecyclerViewAdapter =
                new MatchTimePickerRecyclerViewAdapter(context, mMatchTimeDialogList, mShowMatchVosShell);
        xListView.setAdapter(mMatchTimePickerRecyclerViewAdapter);
        mMatchTimePickerRecyclerViewAdapter.setOnItemClickLitener(new MatchTimePickerRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing()) {
                    mMatchTimePickerDialog.dismiss();
                }
                // The picker row position is the map key, so the main list scrolls to the first
                // match of the chosen day and puts it at the top.
                mLinearLayoutManager.scrollToPositionWithOffset(mMatchTimeDialogMap.get(position), 0);
                XLog.d("position === " + position + "/// mMatchTimeDialogMap.get(position) === " + mMatchTimeDialogMap.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Incoming socket messages are ignored, so the list changes only through the HTTP request.
     */
    @Override
    public void onNewMessage(String message) {
    }

    /**
     * Connection status changes are ignored as well.
     */
    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus status) {
    }
}
