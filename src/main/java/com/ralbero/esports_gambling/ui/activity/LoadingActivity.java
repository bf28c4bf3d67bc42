/*
 * Runs the splash screen. On initData it asks for the phone-state permission on API 23 and above,
 * logs device details, and fetches a version switch from the server. It then registers with the
 * WeChat API and starts a background thread that waits two seconds, opens either the first-run
 * guide or the main screen, and finishes this activity. The switch response is matched against the
 * build's UMENG_CHANNEL meta-data and the app version. The resulting status is saved as
 * "versionSwitchStatus" in the "VersionSwitch" preferences. The "hasVisit" flag in the
 * "firstGuide" preferences picks the destination; this activity only reads that flag.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchTypeSwitchBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class LoadingActivity extends XActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * The request code passed to requestPermissions and checked in onRequestPermissionsResult; the
     * two uses must stay equal.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1;
    private boolean hasVisit;
    private Activity mActivity;
    private String second;
    private String picpath;
    private String targeturl;
    private String endtime;
    private long data_getime;
    private String comments;
    private Date date;
    private IWXAPI api;
    public static final String TAG = "LoadingActivity";

    /**
     * Gathers screen size, memory, storage, IP, network type, device id, model and MAC address
     * through GetSystemInfomationUtil and writes them only to the debug log; nothing is returned
     * or stored.
     */
    private void initApp() {
        //1.获取手机屏幕尺寸
        HashMap<String, Integer> hashMap = GetSystemInfomationUtil.getScreenParameters(context);
        // Unboxing into int throws NullPointerException if the map lacks one of these keys.
        int screenWidth = hashMap.get("screenWidth");
        int screenHeight = hashMap.get("screenHeight");
        int densityDpi = hashMap.get("densityDpi");
        Log.d(TAG, "屏幕尺寸：宽度 = " + screenWidth + "  高度 = " + screenHeight + "  密度 = " + densityDpi);
        //2.获取系统内存
        String totalMemorySize = GetSystemInfomationUtil.getSystemTotalMemorySize(context);//系统总内存大小
        String avaialbeMemorySize = GetSystemInfomationUtil.getSystemAvaialbeMemorySize(context);//系统可用内存大小
        String totalSpace = GetSystemInfomationUtil.getInternalToatalSpace(context);//手机内置存储空间的总容量
        Log.d(TAG, "手机内存：系统总内存大小 = " + totalMemorySize + "  系统可用内存大小 = " + avaialbeMemorySize + "  手机内置存储空间的总容量 = " + totalSpace);
        //3.获取Ip地址
        int intip = GetSystemInfomationUtil.getLocalIpAddress(context);
        String ip = GetSystemInfomationUtil.intToIp(intip);
        Log.d(TAG, "IP地址：Ip = " + ip);
        //4.获取网络状态
        String netType = GetSystemInfomationUtil.getCurrentNetType(context);
        Log.d(TAG, "网络状态：" + netType);
        //5.获取手机唯一标识
        String uuid = GetSystemInfomationUtil.getIMEI(context);
        Log.d(TAG, "手机唯一标识：" + uuid);
        //6.获取手机型号信息
        String version = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String maker = Build.MANUFACTURER;
        Log.d(TAG, "手机机型信息：手机型号 = " + model + "  手机厂商 = " + maker + "  获取手机系统版本 = " + version);
        //7.打开 URLS 配置的编辑器
        SharedPreferences sp = context.getSharedPreferences("URLS", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        //8.获取手机id和手机的mac地址信息
        String[] info = GetSystemInfomationUtil.getDeviceInfo(context);
        String metaInfo = info[0];
        String macAddress = info[1];
        Log.d(TAG, "手机机型信息：手机唯一标识 = " + metaInfo + "  MAC地址 = " + macAddress);

    }

    /*检查版本的开关*/
    private void requestVersionSwitch() {
        // The request body is the JSON object {"type":"mach"}, posted to URL_HOST plus
        // "/djswitch/list".
        Map<String, String> param = new HashMap<>();
        param.put("type", "mach");

        OkHttpUtils
                .postString()//
                .url(AppConfig.URL_HOST + "/djswitch/list")//
                .content(new Gson().toJson(param))//
                .mediaType(MediaType.parse("application/json; charset=utf-8"))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, so the stored switch keeps whatever
                        // value it already had.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty body, and the check below turns that into
                        // a silent return.
                        MatchTypeSwitchBean bean = new Gson().fromJson(response, MatchTypeSwitchBean.class);
                        if (null == bean) {
                            return;
                        }
                        // A code of 0 means success; any other code shows the server's msg as a
                        // short toast and stores nothing.
                        if (bean.getCode() == 0) {
                            List<MatchTypeSwitchBean.ResultBean> result = bean.getResult();
                            if (null == result || result.size() <= 0) {
                                return;
                            }
                            for (MatchTypeSwitchBean.ResultBean gdbbean : result) {
                                String channel = "";
                                String gdbbeankey = gdbbean.getKey();
                                String gdbbeanvalue = gdbbean.getValue();
                                // The channel is read from the manifest meta-data on every loop
                                // pass; if the lookup throws, channel keeps its initial value and
                                // only the stack trace is printed.
                                try {
                                    ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                                    channel = appInfo.metaData.getString("UMENG_CHANNEL");
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Entries whose key differs from this build's channel are skipped
                                // and leave the stored status unchanged.
                                boolean equals = channel.equals(gdbbeankey);
                                if (equals) {

                                    //先判断版本，是否一致，当前版本和跟进返回的版本进行比较
                                    String versionnumber = AppTools.getVersion();
                                    // For example, with the app at version "1.2.0", an entry whose
                                    // value is "1.2.0" stores its own status, while an entry whose
                                    // value is "1.1.0" stores "0".
                                    String statusfgg = "0";
                                    if (versionnumber.equals(gdbbeanvalue)) {
                                        statusfgg = gdbbean.getStatus();
                                    }

                                    SharedPreferences spp = context.getSharedPreferences("VersionSwitch", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = spp.edit();
                                    // commit writes synchronously; if several entries match the
                                    // channel, the last one in the list decides the stored value.
                                    edit.putString("versionSwitchStatus", statusfgg);
                                    edit.commit();
                                }
                            }
                        } else {
                            toastShort(bean.getMsg());
                        }
                    }


                });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { //Android 6.0需要动态获取权限
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The toast shows for a different request code, an empty result array (an interrupted
        // request), or a denied first permission; no other action follows either way.
        if (requestCode != REQUEST_READ_PHONE_STATE || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) { //未获取到用户允许获取手机信息的权限
            Toast.makeText(this, "没有获取访问手机信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        int sdkInt = Build.VERSION.SDK_INT;
        // Runtime permissions start at API 23; on older versions the permission is granted at
        // install, so no request is made.
        if (sdkInt >= 23) {
            int result = ContextCompat.checkSelfPermission(this, permissions[0]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_READ_PHONE_STATE);
            }
        }

        // requestPermissions returns at once, so the calls below run without waiting for the
        // user's answer.
        initApp();
        //获取开关
        requestVersionSwitch();
        regToWx();
        // The navigation delay runs on its own thread so the splash layout stays visible without
        // blocking the UI thread.
        new Thread(new MyThread()).start();


        //版本名
        String currentversion = AppTools.getVersion();
        mTvVersion.setText("当前版本 " + currentversion);

    }

    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
// 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public class MyThread implements Runnable {
        @Override
        public void run() {
            try {
                // Fixed two-second splash delay; an interrupt skips navigation and finish
                // entirely, leaving the splash screen open.
                Thread.sleep(2000);
                SharedPreferences sp = getSharedPreferences("firstGuide", MODE_PRIVATE);
                // The flag defaults to false, so a fresh install with no stored value goes to
                // FirstGuideActivity.
                hasVisit = sp.getBoolean("hasVisit", false);
                if (!hasVisit) {
                    Intent intent = new Intent(LoadingActivity.this, FirstGuideActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                    // CLEAR_TOP brings an existing MainActivity in the task forward and removes
                    // any activities above it, rather than stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 获取布局 activity_loading
     * 注意：一定根据相应的界面跟换该方法的返回值id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }


}
