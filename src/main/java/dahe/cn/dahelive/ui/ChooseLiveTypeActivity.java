/*
 * Lets the user pick a channel and returns it to the caller as an activity result. The "whichone"
 * extra chooses the mode. In live-channel mode, post parses the JSON "data" array by hand into
 * TypeModel entries in listData and binds a ListView when the request finishes. In subscription
 * mode, subscribetypepost maps the response with Gson into a RecyclerView adapter. A tap in either
 * list puts "typename" and "typeid" into an Intent, sets result code 1001 (ListView) or 10022
 * (RecyclerView) and finishes.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ChooseSubscribeTypeAdapter;
import dahe.cn.dahelive.adapter.TypeListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ElectSubscribeTypeModel;
import dahe.cn.dahelive.model.TypeModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.RecyclerDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//选择直播频道
public class ChooseLiveTypeActivity extends BaseActivity{
    @ViewInject(R.id.choosetype_list_type)
    private ListView mListType;
    @ViewInject(R.id.choosetype_recycler_type)
    private RecyclerView mRecyclerType;
    /**
     * Filled only by post's onSuccess, in response order, and read by position in the ListView
     * click listener. Its order must stay the same as the adapter's rows.
     */
    private ArrayList<TypeModel> listData;
    private TypeModel typeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosetype);
        x.view().inject(this);
        listData = new ArrayList<>();
        // 889: live channels, 887: subscription channels
        int what = getIntent().getIntExtra("whichone",889);
        if(what==889){
            mListType.setVisibility(View.VISIBLE);
            post("http://live.example:80/live_ssm/appchannel/list.do",1);
        }else if (what==887){
            mRecyclerType.setVisibility(View.VISIBLE);
            subscribetypepost();
            // The request runs asynchronously, so this adapter already exists when onSuccess calls
            // setNewData on it.
            chooseSubscribeTypeAdapter = new ChooseSubscribeTypeAdapter();
            mRecyclerType.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerType.setAdapter(chooseSubscribeTypeAdapter);
            mRecyclerType.addItemDecoration(new RecyclerDividerItemDecoration(this, 1));
            mRecyclerType.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemClick(adapter, view, position);
                    // getItem returns the DataArray row at this position from the list last passed
                    // to setNewData.
                    ElectSubscribeTypeModel.DataArray dataArray = (ElectSubscribeTypeModel.DataArray) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("typename",dataArray.getSubscription_name());
                    intent.putExtra("typeid",dataArray.getSub_channelid());
                    setResult(10022,intent);
                    finish();
                }

                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }
        // Position i indexes listData directly, because TypeListAdapter is built on that same list
        // in post's onFinished.
        mListType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String typename = listData.get(i).getChannel_name();
                int typeid = listData.get(i).getChannel_id();
                Intent intent = new Intent();
                intent.putExtra("typename",typename);
                intent.putExtra("typeid",typeid);
                setResult(1001,intent);
                finish();
            }
        });
    }
    @Event(R.id.choosetype_txt_back)
    private void onClick(View v){
        if (v.getId()==R.id.choosetype_txt_back){
            finish();
        }
    }
    /**
     * Sends sign as a query parameter and clientType as a form field. Each element of "data" must
     * have channel_name and channel_id. A missing key or malformed JSON throws JSONException,
     * which ends the loop and keeps the entries already added.
     */
    private void post(String url, int clientType) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addParameter("clientType",clientType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----成功啦===choosetypelive------"+result);
                try {
                    JSONArray channelArray = new JSONObject(result).getJSONArray("data");
                    for (int i=0;i<channelArray.length();i++){
                        JSONObject obj = channelArray.getJSONObject(i);
                        TypeModel typeModel = new TypeModel();
                        typeModel.setChannel_name(obj.getString("channel_name"));
                        typeModel.setChannel_id(obj.getInt("channel_id"));
                        listData.add(typeModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("请求异常");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            // onFinished runs after both success and error, so the ListView always gets an
            // adapter. After a failure it shows whatever listData holds, which is empty on the
            // first request.
            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");
                TypeListAdapter adapter = new TypeListAdapter(ChooseLiveTypeActivity.this,listData);
                mListType.setAdapter(adapter);
            }
        });
    }
    ChooseSubscribeTypeAdapter chooseSubscribeTypeAdapter;

    /**
     * Only a response with state 1 replaces the adapter's rows; any other state leaves the list as
     * it was. Parse failures are only printed.
     */
    private void subscribetypepost() {
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/appsubscription/getsubchannel.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // getInt throws JSONException when "state" is missing or not a number, which
                    // lands in the first catch.
                    if (jsonObject.getInt("state")==1){
                        ElectSubscribeTypeModel typemodel = new Gson().fromJson(result, ElectSubscribeTypeModel.class);
                        List<ElectSubscribeTypeModel.DataArray> list = typemodel.getData();
                        chooseSubscribeTypeAdapter.setNewData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("请求异常");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");
            }
        });
    }
}
