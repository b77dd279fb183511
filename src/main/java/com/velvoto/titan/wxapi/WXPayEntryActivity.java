/*
 * Receives WeChat's callback intent, hands it to the SDK and, for pay responses, maps the error
 * code onto the static PayActivity.PAYCALLBACK. onCreate handles the first intent, and onNewIntent
 * handles later ones on a reused instance.
 */
package com.velvoto.titan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvoto.titan.activity.PayActivity;

/**
 * WeChat calls this screen back with the result of a payment PayActivity started; the result
 * goes to PayActivity.PAYCALLBACK (success: the server is asked for the order state; cancel;
 * failure with WeChat's message) and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest callback when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, and a null PAYCALLBACK, report nothing but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && PayActivity.PAYCALLBACK != null) {
            // ERR_OK counts as success and ERR_USER_CANCEL as cancel; every other code is a
            // failure and passes errStr on.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayActivity.PAYCALLBACK.paySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                PayActivity.PAYCALLBACK.payCancel();
            } else {
                PayActivity.PAYCALLBACK.payFailure(resp.errStr);
            }
        }
        // Every response closes the screen, whatever its type or result.
        finish();
    }
}
