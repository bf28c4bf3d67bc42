/*
 * Shows a vertical list of matches for one category, fetched by a JSON POST and parsed with Gson
 * into MatchInfoBean. Each successful result is copied into the shell list that the schedule
 * adapter holds, so the adapter sees new data through clear, addAll and notifyDataSetChanged.
 * While the fragment is resumed, a socket connection is opened and a Handler sends the category id
 * over it, first after 10 s and then every 30 s; onPause disconnects and drops every pending
 * callback. A date label follows the first visible row, and the arrow buttons and a bottom date
 * picker jump to the first match of a neighbouring or chosen day by comparing the yyyy-MM-dd
 * prefix of each start time.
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

import cn.droidlover.xdroid.base.XActivity;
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

public class MatchScheduleFrag extends XFragment implements ServerConnection.ServerListener {

    /**
     * Assigned by the binding class when views are bound and set to null again by unbind.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private MatchScheduleRecyclerViewAdapter mMatchScheduleRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Sent both in the HTTP request and in the periodic socket message; requestData falls back to
     * this same value whenever the id is empty.
     */
    private String mCategoryId = "3280";
    /**
     * Holds the list object from the last successful response itself, not a copy; scrolling and
     * the arrow buttons look rows up in it by adapter position.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVos = new ArrayList<>();
    /**
     * The adapter keeps this exact list instance, so it is only ever changed in place with clear
     * and addAll, never reassigned.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVosShell = new ArrayList<>();
    private String mMatchStartTime;
    private String mPreviousMatchStartTime;
    private String mMatchTime;
    private String mPreviousSubstring;
    private long mCurrentTimeStamp;

    private ServerConnection mServerConnection;
    private Dialog mMatchTimePickerDialog;
    /**
     * Always holds a single map, built fresh each time the picker opens.
     */
    private List<Map<Integer, Integer>> mMatchTimeDialogList;
    /**
     * Maps a day's ordinal (0 for the first day in the list) to the row position of that day's
     * first match.
     */
    private Map<Integer, Integer> mMatchTimeDialogMap;
    private MatchTimePickerRecyclerViewAdapter mMatchTimePickerRecyclerViewAdapter;


    private Handler mHandler = new Handler();
    //定时刷新
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //每隔30s重新请求一次
            String content = "{\"tagOid\":" + mCategoryId + "}";
            mServerConnection.sendMessage(content);
            Log.d("TAG", "run === we are running!");
            // Rescheduling itself keeps the chain running until onPause clears the handler's
            // queue.
            mHandler.postDelayed(this, 30000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frag_match_schedule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //长连接，用于定时刷新
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
        // The adapter and layout manager must exist before requestData, because the response
        // callback notifies the adapter.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        initListener(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh connection is made on every resume; the first socket message follows 10 s later.
        // mServerConnection is created in initData, so initData must already have run.
        mServerConnection.connect(this);
        mHandler.postDelayed(runnable, 1000 * 10);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting and clearing the queue go together: if the runnable were left queued it
        // would keep sending on a closed connection and keep rescheduling itself.
        mServerConnection.disconnect();
        //清空消息队列
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initListener(XRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Without this guard, get on an empty list would throw while the list is scrolled
                // before data arrives.
                if (mShowMatchVos == null || mShowMatchVos.size() <= 0) return;
                // substring(0, 10) keeps only the yyyy-MM-dd part of the start time, so the label
                // shows the day of the top row.
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mTvMatchTime.setText(mMatchTime);
            }
        });
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        // Pull to refresh ends in onRefresh, which refetches the current category.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is created once and reused if this method runs again, so it keeps pointing
        // at mShowMatchVosShell.
        if (mMatchScheduleRecyclerViewAdapter == null) {
            mMatchScheduleRecyclerViewAdapter = new MatchScheduleRecyclerViewAdapter(getActivity(), mShowMatchVosShell);
        }
        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(mMatchScheduleRecyclerViewAdapter);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore(int page) {

            }
        });

        // Placeholders that the content layout swaps in through showLoading and showEmpty.
        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));
    }


    /**
     * Refetches immediately; the socket message picks up the new id on its next tick, since the
     * runnable reads the field each time.
     */
    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
        requestData();
    }

    /**
     * Does nothing until initData has created the adapter.
     */
    public void refreshMatchTypeSwitch() {
        if (mMatchScheduleRecyclerViewAdapter != null) {
            mMatchScheduleRecyclerViewAdapter.refreshMatchTypeSwitch();
        }
    }

    private void requestData() {
        if (TextUtils.isEmpty(mCategoryId)) {
            mCategoryId = "3280";
        }
        requestMatchInfo(mCategoryId);
    }

    /**
     * Posts {"categoryId":"<id>"} as JSON to URL_HOST + /game/selectMatches; errors are only
     * logged and leave the current list as it is.
     */
    private void requestMatchInfo(String categoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/game/selectMatches")
                .content(new Gson().toJson(map))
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
                        MatchInfoBean matchInfoBean = new Gson().fromJson(response, MatchInfoBean.class);
                        // A code of 0 means success; any other code shows the server message as a
                        // toast.
                        if (matchInfoBean.getCode() == 0) {
                            //数据请求成功
                            mShowMatchVos = matchInfoBean.getShowMatchVos();
                            if (mShowMatchVos == null || mShowMatchVos.size() <= 0) {
                                // The callback can arrive after the views are unbound, when
                                // mContentLayout is null.
                                if (mContentLayout == null) return;
                                mShowMatchVosShell.clear();
                                mMatchScheduleRecyclerViewAdapter.notifyDataSetChanged();
                                // showLoading is followed directly by showEmpty, so the layout
                                // ends in the empty state.
                                mContentLayout.showLoading();
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Copies into the shell so the adapter's list reference stays valid.
                            mShowMatchVosShell.clear();
                            mShowMatchVosShell.addAll(mShowMatchVos);
                            if (mMatchScheduleRecyclerViewAdapter == null) return;
                            mMatchScheduleRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            ((XActivity) context).toastShort(matchInfoBean.getMsg());
                            if (401 == matchInfoBean.getCode()) {
                                //登录过期，跳转到登录页面
                                //用户信息及相关信息清空处理
                                final SharedInfoRefactor sp = SharedInfoRefactor.getInstance();
                                // Clearing the stored user info before opening the login screen.
                                sp.setUserInfoRefactorBean(null);

                                Intent intent = new Intent(context, LoginActivity.class);
                                ((XActivity) context).startActivity(intent);
                            }
                        }
                    }
                });
    }

    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.iv_previous)
    ImageView mLvPrevious;
    @BindView(R.id.iv_next)
    ImageView lv_next;

    /**
     * One handler for three views, chosen by view id; the binding class wraps it in a debouncing
     * listener.
     */
    @OnClick({R.id.tv_match_time, R.id.iv_previous, R.id.iv_next})
    public void skipToDetail(View view) {
        switch (view.getId()) {
            case R.id.tv_match_time:
                showMathTimePickerDialog();
                break;
            case R.id.iv_previous:
                if (mShowMatchVos == null) return;
                if (mShowMatchVos.size() <= 1) return;
                //当前recyclerView最顶部item对应的position
                //当最顶部时不可继续向上滑动
                if ((mLinearLayoutManager.findFirstVisibleItemPosition() == 0)) return;
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                //只取年月日部分
                mMatchTime = mMatchStartTime.substring(0, 10);
                //获取当前item的日期时间戳
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");

                // Finds the first row i (from 1) with the top row's day; row i-1 then has the day
                // before it, and the inner loop scrolls to the first row of that day. Example:
                // days A,A,B,B,C with row 3 on top: i=2 is the first B, row 1 is A, j=0 is the
                // first A, so row 0 moves to the top.
                for (int i = 1; i < mShowMatchVos.size(); i++) {
                    if (MathUtils.dateToTimeStamp(mShowMatchVos.get(i).getMatchStartTime().substring(0, 10)
                            , "yyyy-MM-dd") == mCurrentTimeStamp) {
                        mPreviousMatchStartTime = mShowMatchVos.get(i - 1).getMatchStartTime();
                        mPreviousSubstring = mPreviousMatchStartTime.substring(0, 10);
                        //获取上一个item对应的时间戳
                        long previousTimeStamp = MathUtils.dateToTimeStamp(mPreviousSubstring, "yyyy-MM-dd");
                        for (int j = 0; j < mShowMatchVos.size(); j++) {
                            if (previousTimeStamp == MathUtils.dateToTimeStamp(mShowMatchVos.get(j).getMatchStartTime().substring(0, 10)
                                    , "yyyy-MM-dd")) {
                                //直接将上一个对应的item移动至顶部，不再继续执行
                                mLinearLayoutManager.scrollToPositionWithOffset(j, 0);
                                return;
                            }
                        }
                    }
                }
                // Reached only when no row from index 1 on has the top row's day, so the list does
                // not move.
                break;
            case R.id.iv_next:
                if (mShowMatchVos == null) return;
                if (mShowMatchVos.size() <= 1) return;
                //当最顶部为最后一个item时不可继续向下滑动
                if ((mShowMatchVos.size() - 1) == mLinearLayoutManager.findFirstVisibleItemPosition()) return;
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                //只取年月日部分
                mMatchTime = mMatchStartTime.substring(0, 10);
                //获取当前item的日期时间戳
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");

                //需要向下滑动到大于当前
                for (int j = 0; j < mShowMatchVos.size(); j++) {
                    // Scrolls to the first row whose day is later than the top row's day. Example:
                    // days A,A,B,B,C with row 1 on top moves row 2 to the top; if no later day
                    // exists the list stays put.
                    if (MathUtils.dateToTimeStamp(mShowMatchVos.get(j).getMatchStartTime().substring(0, 10)
                            , "yyyy-MM-dd") > mCurrentTimeStamp) {
                        //将大于当前的item直接移动至上方
                        mLinearLayoutManager.scrollToPositionWithOffset(j, 0);
                        return;
                    }
                }
                break;
        }
    }


    private void showMathTimePickerDialog() {
        // A new dialog is built on each tap; its onCreate runs on first show and builds the picker
        // from the shell list as it is at that moment.
        mMatchTimePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            public TextView mTvDialogTitle;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                //填充layout
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);
                //绑定id 实现交互等
                //取消按钮
                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //防双击
                        if (NoDoubleClickUtils.isDoubleClick()) return;
                        if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing()){
                            mMatchTimePickerDialog.dismiss();
                        }
                    }
                });
                //标题
                mTvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("选择比赛时间");
                //数据列表
                XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(R.id.xrlv_picker);
                initDialogRecyclerViewAdapter(xRecyclerView);
                //添加layout
                setContentView(view);

                //获取Dialog所在的窗体
                Window dialogWindow = mMatchTimePickerDialog.getWindow();
                //设置Dialog从窗体底部弹出
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Pads the window by 16 dp on the left, top and right and 34 dp at the bottom,
                // converted to pixels.
                dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 34));
                //获得窗体的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // With bottom gravity, a y offset of 0 keeps the sheet at the bottom edge.
                lp.y = 0;
                //设置窗口宽度为充满全屏
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                //将属性设置给窗体
                dialogWindow.setAttributes(lp);
            }
        };
        // show triggers the onCreate above, which inflates the content.
        if (mMatchTimePickerDialog != null && !mMatchTimePickerDialog.isShowing()) {
            mMatchTimePickerDialog.show();
        }
    }

    private void initDialogRecyclerViewAdapter(XRecyclerView xRecyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // When this returns early the picker list has no adapter.
        if (mShowMatchVosShell == null) return;
        mMatchTimeDialogList = new ArrayList<>();

        //判断传过来的list长度是否为1
        if (mShowMatchVosShell.size() == 1) {
            mMatchTimeDialogMap = new HashMap<>();
            mMatchTimeDialogMap.put(0, 0);
        } else {
            int index = 0;
            mMatchTimeDialogMap = new HashMap<>();
            mMatchTimeDialogMap.put(index, 0);
            // A new key is added wherever a row's day differs from the previous row's. Example:
            // days A,A,B,C,C give {0:0, 1:2, 2:3}.
            for (int j = 1; j < mShowMatchVosShell.size(); j++) {
                if (MathUtils.dateToTimeStamp(mShowMatchVosShell.get(j).getMatchStartTime().substring(0, 10), "yyyy-MM-dd") != MathUtils
                        .dateToTimeStamp(mShowMatchVosShell.get(j - 1).getMatchStartTime().substring(0, 10), "yyyy-MM-dd")) {
                    index++;
                    mMatchTimeDialogMap.put(index, j);
                }
            }
        }

        mMatchTimeDialogList.add(mMatchTimeDialogMap);

        // The adapter gets both the map list and the matches, so it can show a date for each day
        // index.
        mMatchTimePickerRecyclerViewAdapter = new MatchTimePickerRecyclerViewAdapter(context, mMatchTimeDialogList, mShowMatchVosShell);
        xRecyclerView.setAdapter(mMatchTimePickerRecyclerViewAdapter);
        //设置点击
        mMatchTimePickerRecyclerViewAdapter.setOnItemClickLitener(new MatchTimePickerRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //dismiss掉弹出的dialog
                if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing()) {
                    mMatchTimePickerDialog.dismiss();
                }
                //移至position对应的顶部
                mLinearLayoutManager.scrollToPositionWithOffset(mMatchTimeDialogMap.get(position), 0);
                XLog.d("position === " + position + "/// mMatchTimeDialogMap.get(position) === " + String.valueOf(mMatchTimeDialogMap.get(position)));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onNewMessage(String message) {

    }

    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus status) {

    }
}
