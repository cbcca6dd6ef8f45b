/*
 * Shows subscription accounts whose names match a search term and lets the user follow or unfollow
 * each one. The term arrives in the starting Intent, is searched once in onCreate, and can be
 * searched again by pressing Enter in the box. subscribepost fills the shared adapter from the
 * server reply, or shows the empty view. A follow tap changes the item's state and count at once
 * and then posts the change through gosubscribedpost. If the server rejects the change or the
 * request fails, revertFollow finds the item by id and undoes the local change.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ChooseSubscribeTabAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ElectSubscribeModel;
import dahe.cn.dahelive.tools.RecyclerDividerItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchSubscribeActivity extends BaseActivity {

    @ViewInject(R.id.search_edt_content)
    private EditText mEdtSearch;//输入内容

    @ViewInject(R.id.search_recycler_subscribelist)
    private RecyclerView mRecyclerSearch;//搜索列表

    ChooseSubscribeTabAdapter chooseSubscribeTabAdapter;

    /**
     * Read once in onCreate from the "user_information" preferences, falling back to an empty
     * string, and sent with both the search and the follow requests.
     */
    String user_id;
    /**
     * Inflated once and shown by the adapter when a search returns a state other than 1.
     */
    private View noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchsubscribe);
        x.view().inject(this);

        SharedPreferences user_information = getSharedPreferences("user_information", 0);
        // Must be read before subscribepost below, because that request builds its JSON from
        // user_id at call time.
        user_id=user_information.getString("user_id", "");

        noDataView= View.inflate(this,R.layout.recycler_emptyview,null);

        String searchcontent=getIntent().getStringExtra("searchcontent");
        mEdtSearch.setText(searchcontent);
        // Puts the cursor after the last character, so further typing appends to the prefilled
        // term.
        mEdtSearch.setSelection(searchcontent.length());
        // The request is asynchronous, and its success handler uses chooseSubscribeTabAdapter,
        // which is created just below.
        subscribepost(searchcontent);

        chooseSubscribeTabAdapter=new ChooseSubscribeTabAdapter();
        mRecyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerSearch.setAdapter(chooseSubscribeTabAdapter);
        mRecyclerSearch.addItemDecoration(new RecyclerDividerItemDecoration(this,1));
        mRecyclerSearch.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ElectSubscribeModel.DataArray cateModel= (ElectSubscribeModel.DataArray) adapter.getItem(position);
                int totalNumber=cateModel.getTotal_number();
                switch (view.getId()){
                    case R.id.item_checkbox_follow_state:
                        // The local item changes before the server answers. For example, is_follow
                        // 0 with total 5 sends is_add=1 and shows 1 and 6 at once. If the request
                        // fails, revertFollow restores 0 and 5.
                        if(cateModel.getIs_follow()==0){
                            gosubscribedpost(cateModel.getSubscribe_id(),1);
                            cateModel.setIs_follow(1);
                            cateModel.setTotal_number(totalNumber+1);
                            chooseSubscribeTabAdapter.notifyItemChanged(position);
                        }else{
                            gosubscribedpost(cateModel.getSubscribe_id(),0);
                            cateModel.setIs_follow(0);
                            cateModel.setTotal_number(totalNumber-1);
                            chooseSubscribeTabAdapter.notifyItemChanged(position);
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                ElectSubscribeModel.DataArray cateModel= (ElectSubscribeModel.DataArray) adapter.getItem(position);
                Intent intent=new Intent(SearchSubscribeActivity.this,SubscribeActivity.class);
                // Only the subscription id is passed on, and SubscribeActivity loads the rest
                // itself.
                intent.putExtra("subscribe_id",cateModel.getSubscribe_id());
                startActivity(intent);
            }
        });

        //输入结束，按下回车键,数据返回
        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key release, so one Enter press sends one search and not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String textname=mEdtSearch.getText().toString();
                    if(!textname.equals("") && textname!=null){
                        subscribepost(mEdtSearch.getText().toString());
                    }
                    // Returns true for any Enter release, even with empty text, so the key never
                    // reaches the EditText's own handling.
                    return true;
                }
                return false;
            }
        });

    }

    @Event({R.id.search_img_back})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_img_back:
                finish();
                break;
            default:
                break;
        }
    }

    // 搜索订阅号
    private void subscribepost(String content) {
        // Falls back to an empty string if building the JSON throws. The request is still sent
        // with that empty data value.
        String searchpostJson="";
        try {
            JSONObject postJson = new JSONObject();
            postJson.put("subscribe_name",content);
            postJson.put("user_id", user_id);
            searchpostJson=postJson.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        RequestParams params = new RequestParams("https://api.example/live_ssm/appsubscription/getkwtosub.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // The JSON payload travels as the "data" query parameter next to the fixed sign constant,
        // even though the request is a multipart POST.
        params.addQueryStringParameter("data", searchpostJson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    //{"state":2,"message":"","errorCode":0,"datas":{}}
                    JSONObject rootJson = new JSONObject(s);
                    int posts = rootJson.getInt("state");  //获取状态
                    // Only state 1 means matches were found. The whole reply is then mapped by
                    // Gson onto ElectSubscribeModel, and its list replaces the adapter's data.
                    if (posts == 1) {
                        //解析
                        Gson gson = new Gson();
                        ElectSubscribeModel electSubscribeModel = gson.fromJson(s, ElectSubscribeModel.class);
                        List<ElectSubscribeModel.DataArray> datas=electSubscribeModel.getData();
                        chooseSubscribeTabAdapter.setNewData(datas);
                    }else{
                        // Clears the old results before the empty view is attached, so a failed
                        // search never leaves the previous matches showing.
                        chooseSubscribeTabAdapter.setNewData(null);
                        chooseSubscribeTabAdapter.setEmptyView(noDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    // 订阅号订阅
    private void gosubscribedpost(int id,int open) {
        String searchpostJson="";
        try {
            JSONObject postJson = new JSONObject();
            postJson.put("subscribe_id",id);
            postJson.put("user_id", user_id);
            postJson.put("is_add",open);
            searchpostJson=postJson.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        RequestParams params = new RequestParams("https://api.example/live_ssm/appsubscription/arsubfollow.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", searchpostJson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    //{"state":2,"message":"","errorCode":0,"datas":{}}
                    JSONObject rootJson = new JSONObject(s);
                    // Any state other than 1 counts as a rejection, and the optimistic change made
                    // in the click handler is undone.
                    if (rootJson.getInt("state") != 1) {  //获取状态
                        revertFollow(id, open);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                // A transport failure is undone the same way as a rejected reply. A cancelled
                // request is not undone.
                revertFollow(id, open);
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Looks the item up by subscription id rather than by position, since the list may have been
     * reordered or replaced by a new search while the request was pending.
     */
    private void revertFollow(int id, int open) {
        for (ElectSubscribeModel.DataArray item : chooseSubscribeTabAdapter.getData()) {
            // Matches only while the item still shows the state that was requested. An item the
            // user has already toggled back is left alone. The method stops at the first match.
            if (item.getSubscribe_id() == id && item.getIs_follow() == open) {
                item.setIs_follow(open == 1 ? 0 : 1);
                // Reverses the count step made on tap. For example, open=1 turned 5 into 6, so
                // this subtracts 1 to give 5. open=0 turned 5 into 4, so this adds 1.
                item.setTotal_number(item.getTotal_number() + (open == 1 ? -1 : 1));
                chooseSubscribeTabAdapter.notifyDataSetChanged();
                return;
            }
        }
    }


}
