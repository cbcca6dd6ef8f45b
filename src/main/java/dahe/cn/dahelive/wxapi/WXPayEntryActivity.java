/*
 * Receives payment results from the WeChat SDK, forwards the error code to the top-up screen, then
 * closes itself.
 */
package dahe.cn.dahelive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dahe.cn.dahelive.ui.TopUpActivity;

/**
 * 微信支付结果回调（微信按 包名.wxapi.WXPayEntryActivity 回到这里），把支付结果转给充值页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent in line with the latest delivery before the SDK
        // parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing top-up screen in the task instead of
            // stacking a second one. That screen receives the code through onNewIntent.
            startActivity(new Intent(this, TopUpActivity.class).putExtra("pay_errcode", resp.errCode)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // Finishes for every response type, so this screen never stays visible.
        finish();
    }
}
