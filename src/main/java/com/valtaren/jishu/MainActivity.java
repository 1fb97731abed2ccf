/*
 * Hosts a three-tab screen whose fragments are shown and hidden by the nested FragmentTabAdapter,
 * and on start-up loads the signed-in user's account state, checks for a newer build and starts
 * location updates. Tab clicks go through onViewClicked to the adapter, which calls back into the
 * listener set in initListener to recolour labels and refresh the read status that is posted over
 * EventBus. Location fixes flow from locationListener into the longitude and latitude fields and
 * then to the server, and a successful upload stops further updates. Every request reads the user
 * id kept in MyApplication.spImp, which getAppUserInfo may overwrite or clear.
 */
package com.valtaren.jishu;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.valtaren.jishu.Dialog.FinishDialog;
import com.valtaren.jishu.UI.LoginActivity;
import com.valtaren.jishu.UI.fragment.ShuJuFragment;
import com.valtaren.jishu.UI.fragment.WoDeFragment;
import com.valtaren.jishu.UI.fragment.XuQiuFragment;
import com.valtaren.jishu.Utils.AppShortCutUtil;
import com.valtaren.jishu.Utils.FileUtil;
import com.valtaren.jishu.Utils.FinishActivityManager;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitManager;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.EventBean;
import com.valtaren.jishu.net.bean.UserBean;
import com.valtaren.jishu.push.MyPushReceiver;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen holding the tab bar, the fragment container, the location flow and the update
 * download.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.fv_main)
    FrameLayout fvMain;
    @BindView(R.id.iv_tab_shuju)
    ImageView ivTabShuju;
    @BindView(R.id.tv_tab_shuju)
    TextView tvTabShuju;
    @BindView(R.id.ll_tab_shuju)
    LinearLayout llTabShuju;
    @BindView(R.id.iv_tab_fabu)
    ImageView ivTabFabu;
    @BindView(R.id.tv_tab_fabu)
    TextView tvTabFabu;
    @BindView(R.id.ll_tab_fabu)
    LinearLayout llTabFabu;
    @BindView(R.id.iv_tab_wode)
    ImageView ivTabWode;
    @BindView(R.id.tv_tab_wode)
    TextView tvTabWode;
    @BindView(R.id.ll_tab_wode)
    LinearLayout llTabWode;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Built in onCreate before initListener runs, because initListener attaches its callback to
     * this adapter.
     */
    private FragmentTabAdapter tabAdapter;
    /**
     * Order fixes the tab indices used by onViewClicked and OnTabChanged: 0 is ShuJuFragment, 1 is
     * XuQiuFragment, 2 is WoDeFragment.
     */
    private ArrayList<Fragment> fragments;
    public FinishDialog finishdialog;
    public static final int LOCATION_CODE = 301;//定位权限请求
    private LocationManager locationManager;
    /**
     * Enabled provider picked in getLocation and again after a permission grant, with network
     * preferred over GPS.
     */
    private String locationProvider = null;
    /**
     * Longitude and latitude hold the last accepted fix as strings and are sent by
     * getappUserLocationData.
     */
    private String longitude; // 经度信息
    private String latitude;// 纬度信息
    /**
     * Created on the first download start and reused by later downloads.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        finishdialog = new FinishDialog(MainActivity.this, R.style.dialog);
        finishdialog.setCanceledOnTouchOutside(false);
        fragments = new ArrayList<>();
        fragments.add(new ShuJuFragment());
        fragments.add(new XuQiuFragment());
        fragments.add(new WoDeFragment());
        // The constructor adds fragment 0 at once, but no tab listener exists yet, so the initial
        // label colours come from the layout.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.fv_main);
        initListener();
        // The base address has to be set before initView sends its first requests.
        RetrofitManager.init("https://app-server.example:7142");
        // Registering here lets finishAllActivity close this screen during a forced sign-out.
        FinishActivityManager.getManager().addActivity(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read status is refreshed each time the screen comes back to the foreground, as well as
        // on every tab change.
        selectReadStatus();
    }

    private void initView() {
        // Sends the stored id. The reply can replace that id or force a sign-out.
        getAppUserInfo(MyApplication.spImp.getUser_id());
        checkApk();

        getLocation();

        // The push alias is bound only when a user id is stored. getAppUserInfo binds it again
        // with the id the server returns.
        if (!TextUtils.isEmpty(MyApplication.spImp.getUser_id())) {
            JPushInterface.getRegistrationID(this);
            JPushInterface.setAlias(this, 0, MyApplication.spImp.getUser_id());
            MyApplication.spImp.setPush_alias(MyApplication.spImp.getUser_id());
            Log.e("RegistrationId : ", MyApplication.spImp.getPush_alias());
        }
    }

    /**
     * Each tab container maps to its fragment index in the fragments list.
     */
    @OnClick({R.id.ll_tab_shuju, R.id.ll_tab_fabu, R.id.ll_tab_wode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_shuju:
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.ll_tab_fabu:
                tabAdapter.setCurrentFragment(1);
                break;
            case R.id.ll_tab_wode:
                tabAdapter.setCurrentFragment(2);
                break;
        }
    }


    /**
     * The callback resets all three labels to the inactive colour and then whitens the selected
     * one. An index outside 0 to 2 leaves all three inactive.
     */
    protected void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                selectReadStatus();
                tvTabShuju.setTextColor(Color.parseColor("#686974"));
                tvTabFabu.setTextColor(Color.parseColor("#686974"));
                tvTabWode.setTextColor(Color.parseColor("#686974"));
                switch (index) {
                    case 0:
                        tvTabShuju.setTextColor(Color.WHITE);
                        break;
                    case 1:
                        tvTabFabu.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        tvTabWode.setTextColor(Color.WHITE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Posts {"userId": id} as JSON. On success it broadcasts an EventBean with code 1001 that
     * carries the returned count. On failure it shows the message and posts a bare Integer 0, so
     * only subscribers to Integer receive that case.
     */
    private void selectReadStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.spImp.getUser_id());

        // Gson turns the one-entry map into the body, for example {"userId":"42"}.
        RetrofitService.selectReadStatus(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer resultValues, String msg) {

                        EventBean eventBean = new EventBean();
                        eventBean.setWhat(1001);
                        eventBean.setData(resultValues);
                        EventBus.getDefault().post(eventBean);

                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String msg) {
                        ToastUtils.showToast(msg);
                        EventBus.getDefault().post(0);
                    }
                });
    }

    /**
     * Loads the account for the given id. A non-zero userStatus locks the screen behind a sign-out
     * dialog. Otherwise the server's id is stored and the push alias is rebound.
     */
    private void getAppUserInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitService.getAppUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean resultValues, String msg) {

                        // Status is stored as text, so a status of 1 is saved as "1".
                        MyApplication.spImp.setis_huiyuan(resultValues.getStatus() + "");
                        if (resultValues.getUserStatus() != 0) {
                            // Not cancelable and not closed by an outside touch, so the btn_no
                            // handler below is the only way out.
                            FinishDialog finishdialog = new FinishDialog(MainActivity.this, R.style.dialog);
                            finishdialog.setCanceledOnTouchOutside(false);
                            finishdialog.setCancelable(false);
                            finishdialog.ShowExit();
                            // The order of teardown is: close every registered activity, wipe
                            // stored preferences, unbind the push alias, zero the badge, then open
                            // the login screen.
                            finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v -> {
                                finishdialog.cancel();
                                FinishActivityManager.getManager().finishAllActivity();
                                MyApplication.spImp.clear();
                                JPushInterface.deleteAlias(MainActivity.this, 0);
                                // The launcher badge is rewritten only when a count is pending.
                                if (MyPushReceiver.count != 0) {
                                    MyPushReceiver.count = 0;
                                    AppShortCutUtil.setCount(MyPushReceiver.count, MainActivity.this);
                                }
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                finish();
                            });
                        } else {
                            // Replaces the stored id with the server's, for example getId() 42
                            // becomes "42".
                            MyApplication.spImp.setUser_id(resultValues.getId() + "");
                            if (!TextUtils.isEmpty(MyApplication.spImp.getUser_id())) {
                                JPushInterface.getRegistrationID(MainActivity.this);
                                JPushInterface.setAlias(MainActivity.this, 0, MyApplication.spImp.getUser_id());
                                MyApplication.spImp.setPush_alias(MyApplication.spImp.getUser_id());
                                Log.e("RegistrationId : ", MyApplication.spImp.getPush_alias());
                            }
                        }
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }


    /**
     * Location is set up only when the GPS provider is switched on, even if the network provider
     * is the one chosen. Otherwise the user only gets a toast.
     */
    private void getLocation() {
        //定位
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        //如果gps已经打开
        if (isGpsAble(locationManager)) {
            // getProviders(true) lists only enabled providers. The network provider wins whenever
            // both are present.
            List<String> prodiverlist = locationManager.getProviders(true);
            if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            }
            //6.0及以上需要运行时定位权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Updates start only when both fine and coarse permissions are held. Otherwise
                // both are requested under LOCATION_CODE.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Asks for updates at most every 3000 ms and after at least 1 metre of
                    // movement.
                    locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                    locationManager.getLastKnownLocation(locationProvider);
                } else {
                    //请求权限，
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
                }
            } else {
                //因为上面小于6.0的都是默认有权限的，直接执行就可以
                locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                // Before API 23 the install-time permissions apply, so updates start directly.
                locationManager.getLastKnownLocation(locationProvider);
            }
        } else {
            ToastUtils.showToast("为了使用更多功能请打开GPS");
        }
    }

    /**
     * Handles only LOCATION_CODE. Index 0 is the fine permission and index 1 the coarse one,
     * matching the order in which they were requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_CODE) {
            // Both permissions must be granted before the provider is chosen again and updates
            // start.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                //第一次请求权限时，用户如果同意，可以在这里进行相应的业务逻辑操作
                ToastUtils.showToast("申请权限");
                // Location calls throw SecurityException when a permission is missing. It is
                // caught here so the activity keeps running.
                try {
                    List<String> prodiverlist = locationManager.getProviders(true);
                    if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
                        locationProvider = LocationManager.NETWORK_PROVIDER;

                    } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
                        locationProvider = LocationManager.GPS_PROVIDER;
                    }

                    locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                    locationManager.getLastKnownLocation(locationProvider);

                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                //用户在系统弹出的对话框中点击的拒绝时采取的逻辑操作
                ToastUtils.showToast("缺少权限");
            }
        }
    }

    /**
     * Public listener that is registered in getLocation and in the permission callback, and
     * removed after a successful upload or on destroy.
     */
    public LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {

            // Only fixes with both coordinates above zero are kept. For example (116.4, 39.9) is
            // accepted, while (-0.1, 51.5) or a zero fix is ignored.
            if (location != null && location.getLongitude() > 0.0 && location.getLatitude() > 0.0) {
                longitude=String.valueOf(location.getLongitude());
                latitude=String.valueOf(location.getLatitude());
                // Every accepted fix triggers an upload until the first successful reply removes
                // the listener.
                getappUserLocationData();
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationManager is assigned in getLocation, which runs from onCreate.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Sends the user id with longitude as x and latitude as y, tagged with device "android".
     */
    private void getappUserLocationData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.spImp.getUser_id());
        map.put("x", longitude);
        map.put("y", latitude);
        map.put("device", "android");
        RetrofitService.getappUserLocationData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String resultValues, String msg) {
                        // A successful upload stops updates, so the location is reported until the
                        // first success.
                        if (null != locationManager && null != locationListener){
                            locationManager.removeUpdates(locationListener);
                        }
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Starting at 0 means the first back press is always more than 2000 ms after it, so that press
     * only shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果两次按键时间间隔大于2秒，则不退出
            // Example: a press at t shows the toast and records t. A second press at t+1500 exits,
            // while a second press at t+2500 shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis(); // 更新exitTime
            } else {
                finish();
                // After finish, the whole process is ended, not just this activity.
                System.exit(0); // 否则退出程序
            }
            // Returning false for the back key keeps it from reaching super, so the default close
            // does not happen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps one fragment per tab in a single container and switches by show and hide, not replace,
     * so fragments already added keep their views and state.
     */
    public static class FragmentTabAdapter {

        private List<Fragment> fragments; // 一个tab页面对应一个Fragment
        private FragmentActivity fragmentActivity; // Fragment所属的Activity
        private int fragmentContentId; // Activity中所属的Fragment容器
        private int currentTab; // 当前Tab页面索引
        private OnTabChangeListener onTabChangeListener;

        public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                                  int fragmentContentId) {
            this.fragments = fragments;
            this.fragmentActivity = fragmentActivity;
            this.fragmentContentId = fragmentContentId;

            // 默认显示第一页
            FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
            // Only the first fragment is added up front. The others are added the first time they
            // are selected.
            ft.add(fragmentContentId, fragments.get(0));
            try {
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved. The catch logs any exception instead of crashing construction.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No listener can be set before the constructor returns, so this call never fires.
            if (onTabChangeListener != null) {
                onTabChangeListener.OnTabChanged(0);
            }

        }

        /**
         * Runs one transaction per fragment, showing the one at idx and hiding the rest, then
         * records idx as current.
         */
        private void showTab(int idx) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(idx);

                if (idx == i) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
                ft.commitAllowingStateLoss();
            }
            currentTab = idx; // 更新目标tab为当前tab
        }

        /**
         * 获取新的Fragment事务
         *
         * @param idx
         */
        private FragmentTransaction obtainFragmentTransaction(int idx) {
            // Returns a fresh transaction on every call. The idx argument does not affect it.
            FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
            return ft;
        }

        public int getCurrentTab() {
            return currentTab;
        }

        /**
         * currentTab starts at 0, matching the fragment added in the constructor.
         */
        public Fragment getCurrentFragment() {
            return fragments.get(currentTab);
        }

        /**
         * Example: choosing tab 2 for the first time pauses the tab-0 fragment, queues the add of
         * fragment 2, shows 2 and hides 0 and 1, records 2 as current, commits the add and
         * notifies the listener with 2. The add is committed after showTab's own commits.
         */
        public void setCurrentFragment(int index) {
            Fragment fragment = fragments.get(index);
            FragmentTransaction ft = obtainFragmentTransaction(index);
            // This runs before showTab updates currentTab, so it pauses the outgoing tab. onPause
            // and onResume are called directly on the fragment objects.
            getCurrentFragment().onPause(); // 暂停当前tab
            if (fragment.isAdded()) {
                fragment.onResume(); // 启动目标tab的onResume()
            } else {
                ft.add(fragmentContentId, fragment);
            }
            showTab(index);
            ft.commitAllowingStateLoss();

            // The callback also fires when the chosen index equals the current tab.
            if (onTabChangeListener != null) {
                onTabChangeListener.OnTabChanged(index);
            }

        }

        /**
         * 设置tab切换监听
         *
         * @param onTabChangeListener
         */
        public void setOnTabChangeListener(
                OnTabChangeListener onTabChangeListener) {
            this.onTabChangeListener = onTabChangeListener;
        }

        public interface OnTabChangeListener {
            public void OnTabChanged(int index);
        }
    }

    /**
     * True only when the GPS provider is enabled in system settings.
     */
    private boolean isGpsAble(LocationManager lm) {
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统定位设置页面
     */
    private void openGPS() {
        // Opens the system location settings under request code 0.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0);
    }

    /**
     * Asks the update SDK whether a newer build exists. Only that case shows a dialog; the other
     * two callbacks just log.
     */
    private void checkApk() {
        PgyerSDKManager.checkVersionUpdate(this, new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(final CheckSoftModel checkSoftModel) {

                Log.e("devlog :onNew : ", checkSoftModel.isBuildHaveNewVersion() + "");
                // The dialog cannot be cancelled by back. Confirm starts a download into the app's
                // root path, and cancel just closes it.
                if (checkSoftModel.isBuildHaveNewVersion()) {
                    // Computed before the dialog so the click handler can capture it as an
                    // effectively final local.
                    String filePath = FileUtil.getRootPath().getAbsolutePath();
                    AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(MainActivity.this);
                    normalDialog.setTitle("版本更新");
                    normalDialog.setMessage("检测到新版本信息,请点击确认下载");
                    normalDialog.setCancelable(false);
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downFile(filePath, checkSoftModel.getDownloadURL());
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.show();
                }
            }

            @Override
            public void onNonentityVersionExist(String msg) {
                Log.e("devlog :Nonentity : ", msg);
            }

            @Override
            public void onFail(String error) {
                Log.e("devlog : error : ", error);
            }
        });
    }

    /**
     * Queues the download of url into filePath with NoHttp. Progress goes to progressDialog, and a
     * finished file is handed to the system package installer.
     */
    private void downFile(String filePath, String url) {

        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, filePath, true);
        // Request code 0 is passed back as what to each callback below.
        NoHttp.newDownloadQueue().add(0, downloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                String error;
                // Each known failure type maps to its own message, and any other exception falls
                // through to the generic message. The dialog is closed in every case.
                if (exception instanceof ServerError) {
                    error = "下载出错了：" + "服务器发生内部错误";
                } else if (exception instanceof NetworkError) {
                    error = "下载出错了：" + "网络不可用，请检查网络";
                } else if (exception instanceof StorageReadWriteError) {
                    error = "下载出错了：" + "存储卡错误，请检查存储卡";
                } else if (exception instanceof StorageSpaceNotEnoughError) {
                    error = "下载出错了：" + "存储位置空间不足";
                } else if (exception instanceof TimeoutError) {
                    error = "下载出错了：" + "下载超时";
                } else if (exception instanceof UnKnownHostError) {
                    error = "下载出错了：" + "服务器找不到";
                } else if (exception instanceof URLError) {
                    error = "下载出错了：" + "url地址错误";
                } else {
                    error = "下载出错了：" + "未知错误";
                }
                ToastUtils.showToast(error);
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders,
                                long allCount) {
                // The dialog is reused across downloads and reset to 0 of 100 on each start.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MainActivity.this);
                }
                progressDialog.setTitle("正在下载更新APP");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                Log.e("devlog", "onProgress: " + progress);
                Log.e("devlog", "fileCount: " + fileCount);
                if (progressDialog != null) {
                    // Progress is a percentage, which fits the maximum of 100 set in onStart.
                    progressDialog.setProgress(progress);
                }

            }

            @Override
            public void onFinish(int what, String filePath) {

                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Log.e("devlog", "onFinish: " + filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);

                File f = new File(filePath);
                // NEW_TASK lets the installer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 24, passing a file URI to another app throws FileUriExposedException,
                // so a FileProvider content URI with a read grant is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.valtaren.jishu.my.provider", f);//与manifest中provider的authorities保持一致
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }

            @Override
            public void onCancel(int what) {
                // A cancelled download only closes the progress dialog; no message is shown.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        });
    }
}
