/*
 * Shows the signed-in user's diamond balance and links to the top-up page and three record lists.
 * onCreate inflates the layout, injects the views, reads the stored user id and calls post(),
 * which sends one request for the user's data. On a response with state 1, the callback parses the
 * body with Gson, keeps the balance in diamondcount and writes it into the text view. Clicks reach
 * onClick through xUtils event binding, and the top-up row forwards the balance it has at that
 * moment.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseBlackActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.UserDataModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.SaveSharedData;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的二级页面  我的钱包
 */
public class MyWalletActivity extends BaseBlackActivity {

    /**
     * Filled by x.view().inject in onCreate, so it is null before that call.
     */
    @ViewInject(R.id.mywallet_txt_diamondsnum)
    private TextView mTxtDiamondsNum;

    private String userid;
    private SaveSharedData saveSharedData;

    /**
     * Stays 0 until a successful response arrives, so tapping the top-up row earlier forwards 0.
     */
    private int diamondcount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        // Must follow setContentView because injection looks the ids up in that layout, and must
        // precede post() because the callback writes to mTxtDiamondsNum.
        x.view().inject(this);
        saveSharedData = new SaveSharedData();
        // Read once here, and post() sends this value as the uid.
        userid = saveSharedData.getSharedPreferenceString("user_id");
        post();
    }
    @Event({R.id.mywallet_img_back,R.id.mywallet_group_goto_topuppage,R.id.mywallet_group_goto_giftsendoutpage,R.id.mywallet_group_goto_giftreceivedpage,R.id.mywallet_group_goto_topuprecordpage})
    private  void  onClick(View view){
        Intent intent;
        switch (view.getId()){
            case  R.id.mywallet_img_back: //返回
                finish();
                break;
            case  R.id.mywallet_group_goto_topuppage: //充值钻石行
                intent  = new Intent(MyWalletActivity.this,TopUpActivity.class);
                intent.putExtra("diamondcount",diamondcount);
                startActivity(intent);
                break;
            case  R.id.mywallet_group_goto_giftsendoutpage: //我送出去的礼物
                intent  = new Intent(MyWalletActivity.this,GiftRecordActivity.class);
                // The type extra picks the list GiftRecordActivity shows: 2 for gifts sent, 3 for
                // gifts received, 4 for top-up records.
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case  R.id.mywallet_group_goto_giftreceivedpage: //我收到的礼物
                intent  = new Intent(MyWalletActivity.this,GiftRecordActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case  R.id.mywallet_group_goto_topuprecordpage: //充值记录
                intent  = new Intent(MyWalletActivity.this,GiftRecordActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                break;


        }
    }

    private void post() {
        // Built by plain concatenation with no escaping, so a uid of 42 gives {"uid":"42"}.
        String postData = "{\"uid\":\"" + userid
                + "\"}";

        RequestParams params = new RequestParams("http://api.live.example:80/dahelive_ssm/appuser/getuser?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", postData);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //返回信息
                MySystemTool.out("成功啦--" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Any other state leaves both the label and diamondcount unchanged, and a body
                    // without "state" throws the JSONException caught below.
                    if (jsonObject.getInt("state") == 1) {

                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();


                        // The anonymous TypeToken subclass keeps the generic argument that erasure
                        // would drop, so getDatas() comes back as a UserDataModel.
                        ResponseObject<UserDataModel> responseResult = gson.fromJson(result, new TypeToken<ResponseObject<UserDataModel>>() {
                        }.getType());

                        System.out.println("--==--"+responseResult.getDatas().getMoneySize());

                        diamondcount = responseResult.getDatas().getMoneySize();
                        // Concatenating with "" makes the int a String, because setText(int) would
                        // treat the number as a resource id.
                        mTxtDiamondsNum.setText(""+diamondcount);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors and cancellations are ignored, so the balance simply stays at 0.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
