/*
 * Lets the user pick one recharge tier from a 3-column grid and pay for it through the WeChat SDK
 * before the recharge is submitted. onCreate reads the user id from preferences and the current
 * diamond count from the launching intent, then getConfig loads the tiers into the adapter. The
 * pay button needs a selected tier and an installed WeChat app, and it sends a PayReq carrying the
 * tier id. The payment result comes back through onNewIntent as an int extra named pay_errcode.
 * Only ERR_OK with a tier still selected calls recharge, and the server's reply replaces the
 * displayed diamond count.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;

import dahe.cn.dahelive.BaseBlackActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.TopUpNumberListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.TopUpNumberModel;
import dahe.cn.dahelive.model.UserDataModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.SaveSharedData;

/**
 * 我的钱包 → 充值钻石：选一个充值档位，经微信支付，支付成功后才提交充值（appgift/giftConfig?、appgift/rechargeOne?）
 */
public class TopUpActivity extends BaseBlackActivity {

    @ViewInject(R.id.topup_txt_diamondcount)
    private TextView mTxtDiamondCount;
    @ViewInject(R.id.topup_recycler)
    private RecyclerView mRecycler;

    private TopUpNumberListAdapter adapter;
    /**
     * The highlighted tier. It stays null until the user taps one and is read both when paying and
     * when the payment result arrives.
     */
    private TopUpNumberModel selected;
    private String userid;
    /**
     * Balance shown on screen. It starts from the diamondcount extra, 0 when absent, and is
     * replaced by the server's value after a successful recharge.
     */
    private int diamondcount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        x.view().inject(this);
        userid = new SaveSharedData().getSharedPreferenceString("user_id");
        diamondcount = getIntent().getIntExtra("diamondcount", 0);
        mTxtDiamondCount.setText("" + diamondcount);

        adapter = new TopUpNumberListAdapter();
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(adapter);
        // Each tap clears every item's flag before setting the tapped one, so at most one tier is
        // selected at a time.
        adapter.setOnItemClickListener((a, view, position) -> {
            // 单选：点中的档位高亮
            for (TopUpNumberModel m : adapter.getData()) {
                m.setIsselected(false);
            }
            selected = adapter.getItem(position);
            selected.setIsselected(true);
            // A full refresh, so the tier highlighted before redraws as unselected.
            adapter.notifyDataSetChanged();
        });
        getConfig();
    }

    @Event({R.id.topup_img_back, R.id.topup_btn_pay})
    private void onClick(View v) {
        if (v.getId() == R.id.topup_img_back) {
            finish();
        } else if (v.getId() == R.id.topup_btn_pay) {
            if (selected == null) {
                Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // 先经微信支付，结果由 WXPayEntryActivity 转回 onNewIntent
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            if (!api.isWXAppInstalled()) {
                Toast.makeText(this, "未安装微信，支付未完成", Toast.LENGTH_SHORT).show();
                return;
            }
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            // The tier id goes with the payment request as a string in extData.
            req.extData = "" + selected.getGc_id();
            // A false return means the request was not handed to WeChat, so the user is told at
            // once.
            if (!api.sendReq(req)) {
                Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 微信支付结果：只有支付成功才充值 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to ERR_COMM, so an intent without a payment result counts as
        // not paid and no recharge is sent.
        if (intent.getIntExtra("pay_errcode", BaseResp.ErrCode.ERR_COMM) == BaseResp.ErrCode.ERR_OK && selected != null) {
            recharge(selected.getGc_id());
        } else {
            Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }

    /** 充值档位列表 */
    private void getConfig() {
        RequestParams params = new RequestParams(DHConstants.URL_GET_TOPUP_NUMLIST);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // Builds {"user_id":"<id>"} by concatenation; with no stored id the value is the empty
        // string.
        params.addQueryStringParameter("data", "{\"user_id\":\"" + userid + "\"}");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("充值档位--" + result);
                try {
                    // Only the state field is checked with JSONObject first. Gson parses the full
                    // generic envelope only when state is 1, and otherwise the tier list stays as
                    // it was.
                    if (new JSONObject(result).getInt("state") == 1) {
                        ResponseObject<List<TopUpNumberModel>> response = new Gson().fromJson(result,
                                new TypeToken<ResponseObject<List<TopUpNumberModel>>>() {
                                }.getType());
                        adapter.setNewData(response.getDatas());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(TopUpActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** 提交充值，返回新的钻石余额 */
    private void recharge(int gcId) {
        RequestParams params = new RequestParams(DHConstants.URL_GO_TOPUP);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // For user 12 and tier 5 this builds {"user_id":"12","gc_id":5}. gc_id goes in as a JSON
        // number, not a string.
        params.addQueryStringParameter("data", "{\"user_id\":\"" + userid + "\",\"gc_id\":" + gcId + "}");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (new JSONObject(result).getInt("state") == 1) {
                        ResponseObject<UserDataModel> response = new Gson().fromJson(result,
                                new TypeToken<ResponseObject<UserDataModel>>() {
                                }.getType());
                        // The reply carries the updated user record, and its money size becomes
                        // the balance shown.
                        diamondcount = response.getDatas().getMoneySize();
                        mTxtDiamondCount.setText("" + diamondcount);
                        Toast.makeText(TopUpActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any state other than 1 shows a failure toast and leaves the balance
                        // unchanged.
                        Toast.makeText(TopUpActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(TopUpActivity.this, "网络异常，充值失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
