/*
 * Receives callbacks from the WeChat open SDK. Every intent that creates or reaches the activity
 * goes to the SDK, which calls back onResp, and only pay responses are turned into an event.
 */
package com.valtaren.jishu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtaren.jishu.net.bean.EventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页，没有界面：把结果码（0 成功，-1 错误，-2 取消）
 * 以 what 为 1002 的 EventBean 发出去（WoDeFragment、ShuJuXiangQingActivity 接收），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // 支付时的 appId 由服务器下单接口返回；处理回调不校验 appId
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // handleIntent parses the incoming intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest callback, not
        // the one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBean eventBean = new EventBean();
            eventBean.setWhat(1002);
            // errCode is an int boxed to Integer, so receivers read data as an Integer.
            eventBean.setData(resp.errCode);
            EventBus.getDefault().post(eventBean);
        }
        // This runs for every response type, not only payments, so the activity never stays open
        // after a callback.
        finish();
    }
}
