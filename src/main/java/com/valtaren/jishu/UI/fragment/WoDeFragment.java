/*
 * Shows the signed-in user's profile screen. onResume fetches the user record and a page of VIP
 * plans, fills the header and a horizontal plan list, and caches profile strings that are later
 * passed to the personal-info screen as extras. Tapping a plan opens the payment dialog, where the
 * method stored in zhifu and the agreement preference gate getPayInfo. getPayInfo creates the
 * order on the server, then hands it to the Alipay SDK on a worker thread or to the WeChat SDK.
 * Alipay results come back through mHandler on the main thread, while WeChat completion arrives as
 * an EventBus event handled in onEventMainThread.
 */
package com.valtaren.jishu.UI.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtaren.jishu.Base.BaseFragment;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.GeRenXinXiActivity;
import com.valtaren.jishu.UI.KeFuActivity;
import com.valtaren.jishu.UI.LoginActivity;
import com.valtaren.jishu.UI.PaySuccessActivity;
import com.valtaren.jishu.UI.QianBaoActivity;
import com.valtaren.jishu.UI.WebActivity;
import com.valtaren.jishu.UI.WoDeXuQiuActivity;
import com.valtaren.jishu.UI.WoFaBuDeActivity;
import com.valtaren.jishu.UI.WoMaiChuDeActivity;
import com.valtaren.jishu.UI.WoMaiDaoDeActivity;
import com.valtaren.jishu.UI.XuFeiGuanLiActivity;
import com.valtaren.jishu.UI.adapter.HuiYuanAdapter;
import com.valtaren.jishu.Utils.AppShortCutUtil;
import com.valtaren.jishu.Utils.LogUtils;
import com.valtaren.jishu.Utils.TimeUtil;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.alipay.AuthResult;
import com.valtaren.jishu.alipay.PayResult;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.AlipayCodeBean;
import com.valtaren.jishu.net.bean.EventBean;
import com.valtaren.jishu.net.bean.KaiTongHuiYuanBean;
import com.valtaren.jishu.net.bean.UserBean;
import com.valtaren.jishu.push.MyPushReceiver;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WoDeFragment extends BaseFragment {

	@BindView(R.id.ll_gerenxinxi)
	LinearLayout llGerenxinxi;
	@BindView(R.id.iv_touxiang)
	ImageView ivTouxiang;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.iv_huiyuan)
	ImageView ivHuiyuan;
	@BindView(R.id.tv_huiyuan)
	TextView tvHuiyuan;
	@BindView(R.id.ll_huiyuan)
	LinearLayout llHuiyuan;
	@BindView(R.id.ll_wofabude)
	LinearLayout llWofabude;
	@BindView(R.id.ll_womaidaode)
	LinearLayout llWomaidaode;
	@BindView(R.id.ll_womaichude)
	LinearLayout llWomaichude;
	@BindView(R.id.ll_wodexuqiu)
	LinearLayout llWodexuqiu;
	@BindView(R.id.ll_qianbao)
	LinearLayout llQianbao;
	@BindView(R.id.ll_lianxikefu)
	LinearLayout llLianxikefu;
	@BindView(R.id.ll_shezhi)
	LinearLayout llShezhi;
	@BindView(R.id.tv_maichu)
	TextView tvMaichu;
	@BindView(R.id.tv_maidao)
	TextView tvMaidao;
	@BindView(R.id.rv_recycle)
	RecyclerView rvRecycle;
	@BindView(R.id.ll_zhankai)
	LinearLayout llZhankai;
	@BindView(R.id.iv_zhankai)
	ImageView ivZhankai;
	/**
	 * Plans shown in rvRecycle; the list is cleared and refilled on every successful load, so
	 * positions passed to the item click listener index into the latest response.
	 */
	private List<KaiTongHuiYuanBean.ListBean> HYlist = new ArrayList<>();
	private HuiYuanAdapter HYadapter;
	/**
	 * Raw validity string from the last user-info load, in the yyyy-MM-dd HH:mm:ss form parsed
	 * below; it is also forwarded to PaySuccessActivity after a purchase.
	 */
	private String vipValidTime;
	/**
	 * Same text shown in tvHuiyuan, kept so it can be passed to GeRenXinXiActivity.
	 */
	private String huiyuan;
	private String touxiang;
	private String name;
	private String phone;
	private String email;
	private String time;
	private String unionId;
	/**
	 * Payment method picked in the dialog: 1 when the WeChat row is tapped, 2 when the Alipay row
	 * is tapped; it starts at 1 and keeps its value between dialog openings.
	 */
	private int zhifu = 1;

	@Override
	protected int getLayoutResource() {
		return R.layout.fragmeng_wode;
	}

	/**
	 * Intentionally empty; all data is reloaded in onResume instead, so returning from any child
	 * screen refreshes the profile and plans.
	 */
	@Override
	protected void lazyLoad() {

	}

	@Override
	protected void initView() {
		// Registration happens here and is undone in onDestroy, so events posted while the
		// fragment exists but is not visible are still delivered.
		EventBus.getDefault().register(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvRecycle.setLayoutManager(layoutManager);
		tvMaichu.setVisibility(View.GONE);
		tvMaidao.setVisibility(View.GONE);
		// The stored expand state decides whether the plan list starts visible; onViewClicked
		// flips the same preference, so the choice survives restarts.
		if (MyApplication.spImp.getzhankai().equals("展开")) {
			rvRecycle.setVisibility(View.VISIBLE);
			ivZhankai.setBackgroundResource(R.mipmap.img_zhankai);
		}
		else {
			rvRecycle.setVisibility(View.GONE);
			ivZhankai.setBackgroundResource(R.mipmap.img_hebin);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBean eventBean) {
		// Two event codes are handled: one updates the purchased-items badge, the other completes
		// a WeChat payment started in getPayInfo. Other codes are ignored.
		switch (eventBean.getWhat()) {
			case 1001:
				Integer count = (Integer) eventBean.getData();
				// A count of 0 hides the badge; any other value is shown as text, e.g. 3 shows
				// "3".
				if (count == 0) {
					tvMaidao.setVisibility(View.GONE);
				}
				else {
					tvMaidao.setVisibility(View.VISIBLE);
					tvMaidao.setText(count + "");
				}
				break;
			case 1002:
				Log.e("onEventMainThread: ", "VIP--" + MyApplication.isVipWXPay);
				// Opens the success screen only when the event data is 0 and isVipWXPay was set by
				// the WeChat branch of getPayInfo, so WeChat events not started from a plan
				// purchase here do not open it.
				if ((int) eventBean.getData() == 0 && MyApplication.isVipWXPay) {
					Intent intent = new Intent(getContext(), PaySuccessActivity.class);
					intent.putExtra("date", vipValidTime);
					intent.putExtra("isVip", true);
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getAppUserInfo();
		// Requests page 1 with 20 plans per page; only that first page is ever shown.
		getappVipList("20", "1");
	}

	@OnClick({R.id.ll_gerenxinxi, R.id.ll_huiyuan, R.id.ll_qianbao, R.id.ll_lianxikefu, R.id.ll_shezhi, R.id.ll_wodexuqiu, R.id.ll_wofabude, R.id.ll_womaichude, R.id.ll_womaidaode, R.id.ll_zhankai})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_zhankai:
				// Toggles both the list visibility and the arrow image, then stores the new state,
				// so the view and the preference stay in step.
				if (MyApplication.spImp.getzhankai().equals("展开")) {
					rvRecycle.setVisibility(View.GONE);
					ivZhankai.setBackgroundResource(R.mipmap.img_hebin);
					MyApplication.spImp.setzhankai("合并");
				}
				else {
					rvRecycle.setVisibility(View.VISIBLE);
					ivZhankai.setBackgroundResource(R.mipmap.img_zhankai);
					MyApplication.spImp.setzhankai("展开");
				}
				break;
			case R.id.ll_womaichude:
				readyGo(WoMaiChuDeActivity.class);
				break;
			case R.id.ll_wofabude:
				readyGo(WoFaBuDeActivity.class);
				break;
			case R.id.ll_womaidaode:
				readyGo(WoMaiDaoDeActivity.class);
				break;
			case R.id.ll_wodexuqiu:
				readyGo(WoDeXuQiuActivity.class);
				break;
			case R.id.ll_qianbao:
				readyGo(QianBaoActivity.class);
				break;
			case R.id.ll_lianxikefu:
				readyGo(KeFuActivity.class);
				break;
			case R.id.ll_shezhi:
				// The logout confirmation dialog is shared; setting the listeners each time
				// replaces the previous ones rather than stacking them.
				finishdialog.show();
				finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finishdialog.cancel();
					}
				});
				finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clears the launcher badge count before logging out, so the icon no
						// longer shows unread pushes.
						if (MyPushReceiver.count != 0) {
							MyPushReceiver.count = 0;
							AppShortCutUtil.setCount(MyPushReceiver.count, getActivity());
						}
						// Resets the login flag and removes the push alias so this device stops
						// receiving pushes for the old account, then opens login and finishes the
						// host.
						MyApplication.spImp.setis_login("第一次");
						JPushInterface.deleteAlias(getActivity(), 0);
						readyGoFinish(LoginActivity.class);
					}
				});

				break;
			case R.id.ll_huiyuan:
				readyGo(XuFeiGuanLiActivity.class);
				break;
			case R.id.ll_gerenxinxi:
				// Passes the values cached by getAppUserInfo; before the first successful load
				// they are still null.
				Intent intent = new Intent(getContext(), GeRenXinXiActivity.class);
				intent.putExtra("huiyuan", huiyuan);
				intent.putExtra("touxiang", touxiang);
				intent.putExtra("name", name);
				intent.putExtra("phone", phone);
				intent.putExtra("email", email);
				intent.putExtra("time", time);
				intent.putExtra("unionId", unionId);
				startActivity(intent);
				break;
		}
	}

	/**
	 * 获取会员列表
	 */
	private void getappVipList(String pageSize, String pageNum) {
		HashMap<String, String> map = new HashMap<>();
		map.put("pageSize", pageSize);
		map.put("pageNum", pageNum);
		RetrofitService.getappVipList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
				.subscribe(new BaseObserver<KaiTongHuiYuanBean>() {
					@Override
					public void onSuccess(KaiTongHuiYuanBean kaiTongHuiYuanBean, String msg) {
						if (HYlist.size() != 0) {
							HYlist.clear();
						}
						HYlist.addAll(kaiTongHuiYuanBean.getList());
						// A new adapter and click listener are created on each load rather than
						// notifying the old adapter.
						HYadapter = new HuiYuanAdapter(R.layout.item_huiyuan, HYlist, getContext());
						rvRecycle.setAdapter(HYadapter);
						HYadapter.setOnItemClickListener((adapter, view, position) -> {
							// The pattern drops trailing zeros, e.g. 30.0 becomes "¥30", 30.5
							// becomes "¥30.5", and 0 becomes "¥0", which getPayInfo checks for.
							DecimalFormat df = new DecimalFormat("###################.###########");
							zhifudialog(HYlist.get(position).getId(), "¥" + df.format(HYlist.get(position).getPrice()));

						});
					}

					@Override
					public void onFailure(boolean isNetWorkError, String message) {
						ToastUtils.showToast(message);
					}
				});
	}

	/**
	 * 获取用户信息
	 */
	private void getAppUserInfo() {
		HashMap<String, String> map = new HashMap<>();
		map.put("id", MyApplication.spImp.getUser_id());
		RetrofitService.getAppUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
				.subscribe(new BaseObserver<UserBean>() {
					@Override
					public void onSuccess(UserBean userBean, String msg) {
						// Stores the VIP status as a string so other screens can read it from
						// preferences.
						MyApplication.spImp.setis_huiyuan(userBean.getStatus() + "");
						// Null and empty union ids are both stored as "", so the personal-info
						// screen never receives null for this extra.
						if (userBean.getUnionId() == null || userBean.getUnionId().equals("")) {
							unionId = "";
						}
						else {
							unionId = userBean.getUnionId();
						}
						time = userBean.getCreateTime();
						email = userBean.getEmail();
						phone = userBean.getPhone();
						tvName.setText(userBean.getNickName());
						name = userBean.getNickName();
						// Paths under /upload/ are relative to the app server, so the server host
						// is prefixed; any other value is used as a full URL.
						if (userBean.getAvatarUrl().contains("/upload/")) {
							touxiang = "https://app-server.example:7142" + userBean.getAvatarUrl();
						}
						else {
							touxiang = userBean.getAvatarUrl();
						}
                        // Center-crops the avatar, then rounds it with a 90 px corner radius,
                        // which makes typical avatar sizes circular.
                        Glide.with(getContext()).load(touxiang)
                                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(90, 0)))).into(ivTouxiang);
						vipValidTime = userBean.getVipValidTime();
						// Status 0 means no membership; any other status is treated as active and
						// needs a parsable vipValidTime.
						if (userBean.getStatus() == 0) {
							ivHuiyuan.setVisibility(View.GONE);
							huiyuan = "未开通会员";
							tvHuiyuan.setText("未开通会员");
						}
						else {
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date date = null;
							try {
								date = simpleDateFormat.parse(vipValidTime);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							Date date1 = new Date(System.currentTimeMillis());
							// Integer division truncates, e.g. 36 hours left gives 1 day, and less
							// than 24 hours gives 0.
							Long day = (date.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
							ivHuiyuan.setVisibility(View.VISIBLE);
							tvHuiyuan.setText("会员有效期至 : " + TimeUtil.getStringToDate(vipValidTime) + "(剩余 : " + day + "天)");
							huiyuan = "会员有效期至 : " + TimeUtil.getStringToDate(vipValidTime) + "(剩余 : " + day + "天)";
						}

					}

					@Override
					public void onFailure(boolean isNetWorkError, String message) {
						ToastUtils.showToast(message);
					}
				});
	}

	/**
	 * Shows the shared payment dialog with the formatted price, then rebinds every control so the
	 * handlers capture this plan's id and price.
	 */
	private void zhifudialog(int hyId, String money) {
		zhifudialog.showDialog(money);
		//关闭
		zhifudialog.getWindow().findViewById(R.id.ll_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zhifudialog.cancel();

			}
		});
		//支付类型
		zhifudialog.getWindow().findViewById(R.id.ll_weixinzhifu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zhifudialog.getWindow().findViewById(R.id.iv_weixinzhifu).setVisibility(View.VISIBLE);
				zhifudialog.getWindow().findViewById(R.id.iv_zhifubao).setVisibility(View.GONE);
				// The check mark follows the tapped row, and zhifu records the choice for the pay
				// button and for getPayInfo's result handling.
				zhifu = 1;

			}
		});
		zhifudialog.getWindow().findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zhifudialog.getWindow().findViewById(R.id.iv_weixinzhifu).setVisibility(View.GONE);
				zhifudialog.getWindow().findViewById(R.id.iv_zhifubao).setVisibility(View.VISIBLE);
				zhifu = 2;
			}
		});
		//支付
		zhifudialog.getWindow().findViewById(R.id.btn_fukuan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Payment is blocked until the agreement preference holds "接受协议".
				if (MyApplication.spImp.getis_huiyuanxieyi().equals("接受协议")) {
					if (zhifu == 1) {
						// The server payType is the reverse of zhifu: WeChat (zhifu 1) sends type
						// 2, Alipay (zhifu 2) sends type 1.
						getPayInfo(hyId, 2, money);
					}
					else if (zhifu == 2) {
						getPayInfo(hyId, 1, money);
					}
				}
				else {
					ToastUtils.showToast("您尚未接受会员协议,无法购买");
				}
			}
		});
		LinearLayout ll_huiyuanxieyi = (LinearLayout) zhifudialog.getWindow().findViewById(R.id.ll_huiyuanxieyi);
		CheckBox cb_huiyuanxieyi = (CheckBox) zhifudialog.getWindow().findViewById(R.id.CB_huiyuanxieyi);
		TextView tv_huiyuanxieyi = (TextView) zhifudialog.getWindow().findViewById(R.id.tv_huiyuanxieyi);
		// The checkbox mirrors the stored agreement state, and its listener writes every change
		// back to the same preference.
		if (MyApplication.spImp.getis_huiyuanxieyi().equals("接受协议")) {
			cb_huiyuanxieyi.setChecked(true);
		}
		else {
			cb_huiyuanxieyi.setChecked(false);
		}
		ll_huiyuanxieyi.setVisibility(View.VISIBLE);
		cb_huiyuanxieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MyApplication.spImp.setis_huiyuanxieyi("接受协议");
				}
				else {
					MyApplication.spImp.setis_huiyuanxieyi("取消协议");
				}
			}
		});
		tv_huiyuanxieyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), WebActivity.class);
				intent.putExtra("HomeUrl", "https://app-server.example:7142/web/appdoc/membership.html");
				intent.putExtra("homeName", "会员协议");
				startActivity(intent);
			}
		});
	}

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	/**
	 * Created on the main thread, so messages posted from the Alipay worker thread are handled
	 * where UI calls are allowed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Intent intent = new Intent(getContext(), PaySuccessActivity.class);
						intent.putExtra("date", vipValidTime);
						intent.putExtra("isVip", true);
						startActivity(intent);
					}
					else {
						LogUtils.e("resultInfo---"+resultInfo);
						LogUtils.e("resultStatus---"+resultStatus);
						// Status 6001 shows a cancelled toast; every other non-success status
						// shows a generic failure toast.
						if("6001".equals(resultStatus)){
							ToastUtils.showToast("支付已取消");
						}else {
							ToastUtils.showToast("支付失败");
						}
					}
					break;
				}
				case SDK_AUTH_FLAG: {
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					String resultStatus = authResult.getResultStatus();
					String resultCode = authResult.getResultCode();
					if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
						showAlert(getContext(), getString(R.string.auth_success) + authResult);
					}
					else {
						// 其他状态值则为授权失败
						showAlert(getContext(), getString(R.string.auth_failed) + authResult);
					}
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * 创建会员订单并发起支付
	 */

	private void getPayInfo(int vipid, int type, String money) {
		// The loading dialog is cancelled in both onSuccess and onFailure, so it cannot stay on
		// screen after the request ends.
		loadingdialog.show();
		HashMap<String, String> map = new HashMap<>();
		map.put("vipId", vipid + "");
		map.put("userId", MyApplication.spImp.getUser_id());
		// For a price formatted as "¥0" the payType key is omitted, so the order is sent without a
		// payment method.
		if (!"¥0".equals(money)) {
			map.put("payType", type + "");
		}
		map.put("device", "android");

		RetrofitService.insertVipOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
				.subscribe(new BaseObserver<AlipayCodeBean>() {
					@Override
					public void onSuccess(AlipayCodeBean alipayCodeBean, String msg) {
						loadingdialog.cancel();
						zhifudialog.cancel();
						// Branches on the zhifu field, not on the type argument, so changing the
						// selection while the request is pending changes which SDK receives the
						// result.
						if (zhifu == 2) {
							final String orderInfo = alipayCodeBean.getCode();
							// An empty order string skips the Alipay SDK and goes straight to the
							// success screen.
							if (TextUtils.isEmpty(orderInfo)) {
								Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
								intent.putExtra("date", vipValidTime);
								intent.putExtra("isVip", true);
								startActivity(intent);
							}
							else {
								Runnable payRunnable = new Runnable() {
									@Override
									public void run() {
										PayTask alipay = new PayTask(getActivity());
										// payV2 blocks until the user finishes in the Alipay UI,
										// which is why it runs on a separate thread and reports
										// back through mHandler.
										Map<String, String> result = alipay.payV2(orderInfo, true);
										Log.i("msp", result.toString());
										Message msg = new Message();
										msg.what = SDK_PAY_FLAG;
										msg.obj = result;
										mHandler.sendMessage(msg);
									}
								};
								// 必须异步调用
								Thread payThread = new Thread(payRunnable);
								payThread.start();
							}
						}
						else {
							// No WeChat parameters in the response means no SDK call, and the
							// success screen opens without a date extra.
							if (alipayCodeBean.getMap() == null) {
								Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
								intent.putExtra("isVip", true);
								startActivity(intent);
							}
							else {
								// Set before the request is sent, so the EventBus handler can tell
								// that the WeChat payment came from this screen.
								MyApplication.isVipWXPay = true;
								IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), alipayCodeBean.getMap().getAppId());
								// 将该app注册到微信
								msgApi.registerApp(alipayCodeBean.getMap().getAppId());
								// Without WeChat installed the order stays created on the server,
								// but no payment request is sent.
								if (!msgApi.isWXAppInstalled()) {
									ToastUtils.showToast("您的设备未安装微信客户端");
								}
								else {
									PayReq request = new PayReq();
									request.appId = alipayCodeBean.getMap().getAppId();
									request.partnerId = alipayCodeBean.getMap().getPartnerid();
									request.prepayId = alipayCodeBean.getMap().getPrepayId();
									request.packageValue = alipayCodeBean.getMap().getPackageValue();
									request.nonceStr = alipayCodeBean.getMap().getNonceStr();
									// The SDK expects the timestamp as a string, so the server
									// value is converted.
									request.timeStamp = String.valueOf(alipayCodeBean.getMap().getTimeStamp());
									request.sign = alipayCodeBean.getMap().getPaySign();
									msgApi.sendReq(request);
								}
							}
						}
					}

					@Override
					public void onFailure(boolean isNetWorkError, String message) {
						ToastUtils.showToast(message);
						// The payment dialog stays open on failure, so the user can retry with the
						// same selection.
						loadingdialog.cancel();
					}
				});
	}

	/**
	 * Convenience overload that shows the alert without a dismiss callback.
	 */
	private static void showAlert(Context ctx, String info) {
		showAlert(ctx, info, null);
	}

	private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
		new AlertDialog.Builder(ctx)
				.setMessage(info)
				.setPositiveButton(R.string.confirm, null)
				.setOnDismissListener(onDismiss)
				.show();
	}
}
