/*
 * Hands the launching intent, and any later one, to the WeChat SDK, which reports back through
 * onResp. Only pay responses are acted on: success posts the stored prepay id on the default
 * EventBus, and cancel and other errors each show a toast instead. Every response, whatever its
 * type, then closes the screen.
 */
package com.welmenix.goodflowerred.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welmenix.goodflowerred.entity.WeixinEvent;
import com.welmenix.goodflowerred.util.Constants;
import com.welmenix.goodflowerred.util.SPUtil;
import com.welmenix.goodflowerred.util.UserSP;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's pay result. On success it posts a WeixinEvent carrying the prepay id saved
 * under UserSP.ordernum when the payment was started, which the paying screen (ConfirmOrderAct,
 * OrderListFragment or OrderWaitPayAct) compares with its own prepay id. It then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // When the SDK does not handle the intent, no callback will come, so the screen closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // If nothing was stored, the empty default comes back and is still posted.
                String prepayId = (String) SPUtil.get(this, UserSP.ordernum, "");
                EventBus.getDefault().post(new WeixinEvent(prepayId));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
