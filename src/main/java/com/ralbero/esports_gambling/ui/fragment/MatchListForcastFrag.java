/*
 * Shows a forecast ranking screen. On init it checks for a stored login token, attaches the list
 * adapter, then fires two independent network calls. A GET of the rank list appends entries to
 * beanList, refreshes the adapter and stamps the local time. A JSON POST fetches the user's own
 * rank, win rate and virtual currency into three text views. Both callbacks treat response code 0
 * as success and toast the server message otherwise; on 401 they clear the stored user info and
 * open LoginActivity.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.ForecastMatchRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.ForcastPersonBean;
import com.ralbero.esports_gambling.bean.RankForcastBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MatchListForcastFrag extends XFragment {


    /**
     * Injected by the binding class, so all five views are null until binding runs and again after
     * unbind.
     */
    @BindView(R.id.xRecycleView)
    XRecyclerView xRecycleView;
    @BindView(R.id.tv_my_rank)
    TextView mTv_my_rank;
    @BindView(R.id.tv_correct_rate)
    TextView mTv_correct_rate;
    @BindView(R.id.tv_my_virtual_icon)
    TextView mTv_my_virtual_icon;
    @BindView(R.id.tv_refresh_time)
    TextView mTv_refresh_time;

    private LinearLayoutManager mLinearLayoutManager;
    private ForecastMatchRecyclerViewAdapter mForecastMatchRecyclerViewAdapter;


    //用户信息bean
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Holds the last parsed personal-rank response and is replaced on each response that parses in
     * requestData2.
     */
    private ForcastPersonBean mForcastPersonBean;

    /**
     * Passed to the adapter's constructor in initRecyclerView; requestData appends to this same
     * instance before calling notifyDataSetChanged, and it is never reassigned.
     */
    private ArrayList<RankForcastBean.RankBean> beanList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.frag_match_list_forecast;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //得到用户数据
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A missing bean or a null token counts as logged out: the login screen is launched with
        // CLEAR_TOP and the host activity finished, while initData goes on to set up the list and
        // issue both requests.
        if(mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null){
            toastShort("请先登录");
            Intent intent = new Intent(context,LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            context.finish();
        }
        // The adapter must exist before requestData's callback calls notifyDataSetChanged on it,
        // so list setup comes before the requests.
        initRecyclerView(xRecycleView);
        // The two requests run concurrently and may finish in either order; they write to separate
        // fields and views.
        requestData();//网络请求
        requestData2();//网络请求
    }


    public void requestData2() {
        //如果获取的bean为null,则直接返回,不执行以下代码
        if(mUserInfoRefactorBean == null) {
            return;
        }
        // Asks for the first page of ten, with page_index sent as a JSON number and page_size as a
        // JSON string.
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 1);//页码
        map.put("page_size", "10");//每页条数

        // post请求方式
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djbetpredictionrecord/queryVirtualPericarpDetailed")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {//开启请求
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, so the three personal views keep
                        // whatever text they had.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which the next line handles by
                        // doing nothing.
                        mForcastPersonBean = gson.fromJson(response,ForcastPersonBean.class);
                        if(mForcastPersonBean == null) return;
                        if(mForcastPersonBean.getCode() == 0){
                            // On success all three personal views are filled from the virtualRank
                            // object of the response.
                            mTv_my_rank.setText("我的名次:" + mForcastPersonBean.getVirtualRank().getRank());
                            String correctRate;
                            // A null win rate shows as 0.00%; otherwise the string is parsed as a
                            // fraction and scaled, so "0.873" becomes 87.3 before MathUtils
                            // formats it and a percent sign is appended.
                            if(mForcastPersonBean.getVirtualRank().getRateOfWin() ==null){
                                correctRate = "0.00%";
                            }else{
                                correctRate = MathUtils.getNumberString(Double.parseDouble(mForcastPersonBean.getVirtualRank().getRateOfWin()) * 100) + "%";
                            }
                            mTv_correct_rate.setText("准确率:" + correctRate);
                            mTv_my_virtual_icon.setText("我的虚拟币:" + MathUtils.getNumberString(mForcastPersonBean.getVirtualRank().getConstraintMelonPericarp()));
                        }else{//code != 0
                            toastShort(mForcastPersonBean.getMsg());
                            // Code 401 is treated as a rejected token: clearing the stored bean
                            // makes initData see a logged-out user next time, and the current
                            // activity is replaced by LoginActivity.
                            if(mForcastPersonBean.getCode() == 401) {
                                //清除本地信息
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context,LoginActivity.class);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the rank list with no parameters; on success it records the refresh time and appends
     * the returned entries to beanList.
     */
    private void requestData() {
        // get请求方式
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djbetpredictionrecord/queryRankList")
                .build()
                .execute(new StringCallback() {//开启请求
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gson = new Gson();
                        RankForcastBean rankForcastBean = gson.fromJson(response,RankForcastBean.class);
                        //如果获取的rankForcastBean为null,则直接返回
                        if(rankForcastBean == null) return;

                        //如果获取的code == 0，则解析数据，否则提示错误
                        if(rankForcastBean.getCode() == 0){//正确获取
                           //设置更新时间
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            // Calendar.MONTH is zero-based, so March reads as 2, becomes 3, and is
                            // padded to "03".
                            int month = calendar.get(Calendar.MONTH) + 1;
                            String month_ = month < 10 ? "0"+month+"" : month + "";
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            String day_ = day < 10 ? "0"+day+"" : day + "";

                            // HOUR_OF_DAY is a 24-hour value; with the padding below, 9:05 pm
                            // renders as 21:05 and 9:05 am as 09:05.
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            String hour_ = hour < 10 ? "0"+hour+"" : hour + "";

                            int minute = calendar.get(Calendar.MINUTE);
                            String minute_ = minute < 10 ? "0"+minute+"" : minute + "";

                            mTv_refresh_time.setText("刷新时间:" + year + "/" + month_ + "/" + day_ + " " + hour_ + ":" + minute_);


                            //设置数据bean
                            if(rankForcastBean.getRankList() == null){
                                return;
                            }


                            //设置bean列表
                            beanList.addAll(rankForcastBean.getRankList());
                            //更新recyclerView
                            if(beanList == null || beanList.size() == 0){
                                return;
                            }
                            // The adapter reads from beanList, so a full-change notification is
                            // enough to redraw it.
                            mForecastMatchRecyclerViewAdapter.notifyDataSetChanged();
                        }else{//错误
                            // On 401 this path clears the stored user and starts LoginActivity
                            // but, unlike requestData2, does not finish the current activity.
                            Toast.makeText(getActivity(),rankForcastBean.getMsg(), Toast.LENGTH_LONG).show();
                            //如果是token错误,则跳到登录界面
                            if(401 == rankForcastBean.getCode()){
                                //清除本地信息
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(getActivity(),LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The adapter is created only once, so running this again reuses it and its beanList;
     * verticalLayoutManager sets a vertical layout before the adapter is attached.
     */
    private void initRecyclerView(XRecyclerView xRecyclerView) {
        if(mForecastMatchRecyclerViewAdapter == null){
            mForecastMatchRecyclerViewAdapter = new ForecastMatchRecyclerViewAdapter(context,beanList);
        }
        xRecyclerView.verticalLayoutManager(context)
                .setAdapter(mForecastMatchRecyclerViewAdapter);
    }
}
