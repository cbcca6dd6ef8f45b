/*
 * Shows subscription channels as a row of tabs, each backed by its own ChooseSubscribeFragment,
 * with a search box and an entry button above them. onCreate reads user_id from the
 * "user_information" preferences and requests the channel list. On state 1 the response drives
 * initView, which builds one fragment and one RadioButton per channel, and switchFragment then
 * hides and shows fragments as the checked tab changes. Enter in the search box opens
 * SearchSubscribeActivity with the typed text. The entry button opens InSubscriptionActivity for a
 * result and is hidden again when result 6321 arrives for request 5288.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ChooseSubscribeTabAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.fragment.ChooseSubscribeFragment;
import dahe.cn.dahelive.model.ElectSubscribeTypeModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChooseSubscribeActivity extends BaseActivity{
    ChooseSubscribeTabAdapter chooseSubscribeTabAdapter;
    @ViewInject(R.id.choosesubscribe_edt_searchcontent)
    private EditText mEdtSearchContent;
    @ViewInject(R.id.choose_subscribe_radiogroup)
    private RadioGroup mRadioGroup;
    @ViewInject(R.id.choose_subscribe_viewpager)
    private FrameLayout mFramePager;
    @ViewInject(R.id.choosesubscribe_txt_enter)
    private TextView mTxtinsubsc;
    private Fragment[] fragment;
    private Fragment mFragment;
    /**
     * Read in onCreate for user_id and again in subscribetypepost for user_roles.
     */
    private SharedPreferences shared;

    private String user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosesubscribe);
        x.view().inject(this);
        shared = getSharedPreferences("user_information",MODE_PRIVATE);
        // When no user_id is stored, the string "默认值" is used and later sent as the user_id
        // parameter.
        user_id = shared.getString("user_id","默认值");

        subscribetypepost();
        mEdtSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Enter is handled, so one press opens the search once. It
                // returns true there even when the text is empty, and false for every other key
                // event, which then reach the EditText normally.
                if(keyCode==KeyEvent.KEYCODE_ENTER&&keyEvent.getAction() == KeyEvent.ACTION_UP){
                    String searchcontent = mEdtSearchContent.getText().toString();
                    if (!searchcontent.equals("")&&searchcontent!=null){
                        Intent intent = new Intent(ChooseSubscribeActivity.this,SearchSubscribeActivity.class);
                        intent.putExtra("searchcontent",searchcontent);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }
    @Event({R.id.choosesubscribe_img_back,R.id.choosesubscribe_txt_enter})
    private void onclick(View v){
        switch (v.getId()){
            case R.id.choosesubscribe_img_back:
                finish();
                break;
            case R.id.choosesubscribe_txt_enter:
                startActivityForResult(new Intent(ChooseSubscribeActivity.this,InSubscriptionActivity.class),5288);
                break;
            default:
                break;
        }
    }
    private void initView(List<ElectSubscribeTypeModel.DataArray> list) {
        // fragment[i] and the tab at index j are built from the same list position, so
        // fragment[type] in the listener below picks the tapped tab's channel.
        fragment = new Fragment[list.size()];
        for (int i=0; i<list.size(); i++){
            fragment[i] = ChooseSubscribeFragment.newInstance(list.get(i).getSub_channelid());
        }
        for (int j=0;j<list.size();j++){
            RadioButton radbtn = new RadioButton(this);
            radbtn.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            radbtn.setPadding(50, 40, 50, 35);
            radbtn.setButtonDrawable(null);
            radbtn.setTextSize(18);
            radbtn.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
            radbtn.setText(list.get(j).getSubscription_name());
            radbtn.setTextColor(getResources().getColorStateList(R.color.selector_rbtn_txtcolor));
            radbtn.setGravity(Gravity.CENTER);
            // the input type carries the tab index
            radbtn.setInputType(j);
            mRadioGroup.addView(radbtn,j);
            // The first tab is checked before the change listener is registered, so this check
            // does not call switchFragment. Instead fragment[0] is added directly at the end of
            // initView and recorded in mFragment.
            if (j==0){
                mRadioGroup.check(radbtn.getId());
            }
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton redbtn = (RadioButton) findViewById(checkedId);
                // Reads back the tab index j stored in the input type, e.g. the third tab yields 2
                // and shows fragment[2].
                int type = redbtn.getInputType();
                switchFragment(fragment[type]);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.choose_subscribe_viewpager,fragment[0]).commit();
        mFragment = fragment[0];
    }

    /**
     * Needs mFragment already set by initView. Picking the current fragment does nothing. A
     * fragment not yet added is added to the container on its first selection and only shown
     * afterwards, so hidden fragments keep their state.
     */
    private void switchFragment(Fragment target) {
        if (mFragment !=  target) {
            if (!target.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(mFragment).add(R.id.choose_subscribe_viewpager, target).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(mFragment).show(target).commit();
            }
            mFragment = target;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void subscribetypepost() {
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/appsubscription/getsubchannel.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // A missing user_roles reads as 998, which also adds user_id; only role 3 sends the
        // request without it.
        if (shared.getInt("user_roles",998)!=3){
            params.addQueryStringParameter("user_id", user_id);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("state")==1){
                        // An is_apply of 0 makes the entry button visible; any other value leaves
                        // the visibility set by the layout.
                        if (jsonObject.getInt("is_apply")==0){
                            mTxtinsubsc.setVisibility(View.VISIBLE);
                        }
                        ElectSubscribeTypeModel typemodel = new Gson().fromJson(result, ElectSubscribeTypeModel.class);
                        List<ElectSubscribeTypeModel.DataArray> list = typemodel.getData();
                        initView(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 5288 coming back with result 6321 hides the entry button; any other result
        // leaves it as it is.
        if (requestCode==5288&&resultCode==6321){
            mTxtinsubsc.setVisibility(View.GONE);
        }
    }
}
