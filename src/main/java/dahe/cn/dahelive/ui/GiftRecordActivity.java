/*
 * Shows a paged list of gift or top-up records for the user id kept in shared data. The intent's
 * "type" picks the title and is also passed to both the request and the adapter. Pull-to-refresh
 * asks for page 0 and replaces the list. Reaching the end asks for the next page and appends it,
 * ten records per request. A failed request for a later page rolls the page index back, so the
 * next load-more asks for that page again.
 */
package dahe.cn.dahelive.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseBlackActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.GiftRecordListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.GiftRecordModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.SaveSharedData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GiftRecordActivity extends BaseBlackActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

    @ViewInject(R.id.tuprecord_title)
    private TextView mTxtTitle;

	@ViewInject(R.id.tuprecord_recycler)
	private RecyclerView mRecycler;

    @ViewInject(R.id.tuprecord_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;

	/**
	 * Read from the intent with default 0. Only 2, 3 and 4 change the title; other values keep the
	 * layout's title.
	 */
	int  type;
	GiftRecordListAdapter giftRecordListAdapter;
	String userid;
	SaveSharedData saveSharedData;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topuprecord);
		x.view().inject(this);
		type=getIntent().getIntExtra("type",0);
		saveSharedData=new SaveSharedData();
		userid=saveSharedData.getSharedPreferenceString("user_id");
        if(type==2){
            mTxtTitle.setText(R.string.gift_sendout);
        }else if(type==3){
            mTxtTitle.setText(R.string.gift_received);
        }else if(type==4){
            mTxtTitle.setText(R.string.top_up_record);
        }

		mSwipeRefresh.setOnRefreshListener(this);
		mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
		mRecycler.setLayoutManager(new LinearLayoutManager(this));
		giftRecordListAdapter = new GiftRecordListAdapter(type);
		giftRecordListAdapter.setOnLoadMoreListener(this,mRecycler);
		mRecycler.setAdapter(giftRecordListAdapter);
		// Loads the first page on open, the same request a refresh makes.
		post(0);
	}

	@Event(value = {R.id.tuprecord_img_back})
	private void onClick(View v){
		switch (v.getId()){
			case R.id.tuprecord_img_back:
				finish();
				break;
		}

	}
	/**
	 * Index of the last page asked for by load-more. Refresh sets it back to 0.
	 */
	private int pageindex = 0;
	/**
	 * The parameter hides the field of the same name. The callbacks therefore see the page this
	 * request asked for, and the error path changes the field explicitly through
	 * GiftRecordActivity.this.
	 */
	private void  post(final int pageindex){
		// For example, type 2 on page 1 sends
		// {"type":2,"user_id":"<id>","page_index":1,"page_count":10}.
		String data="{\"type\":"+type +",\"user_id\":\""+userid+"\",\"page_index\":"+pageindex+",\"page_count\":10}";
		System.out.println("data----"+data);
		RequestParams params=new RequestParams("http://live.example:80/app_ssm/appgift/flowingWater?");
		params.setMultipart(true);
		params.addQueryStringParameter("sign", DHConstants.SIGN);
		params.addQueryStringParameter("data",data);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				MySystemTool.out("成功啦"+result);
				try {
					JSONObject jsonObject=new JSONObject(result);
					int state = jsonObject.getInt("state");
					// States 1 and 11 both carry a record list, which Gson parses into
					// ResponseObject.
					if(state == 1||state==11){
						ResponseObject<List<GiftRecordModel>>responseObject=new GsonBuilder()
								.create().fromJson(result,new TypeToken<ResponseObject<List<GiftRecordModel>>>(){}.getType());
						List<GiftRecordModel> datas=responseObject.getDatas();
						// Page 0 replaces the list and stops the refresh spinner. Later pages
						// append and tell the adapter the load-more finished.
						if(pageindex==0){
							giftRecordListAdapter.setNewData(datas);
							mSwipeRefresh.setRefreshing(false);
						}else {
							giftRecordListAdapter.addData(datas);
							giftRecordListAdapter.loadMoreComplete();
						}
					}else {
						// Any other state stops the spinner and marks load-more as finished, so no
						// further pages are requested.
						mSwipeRefresh.setRefreshing(false);
						giftRecordListAdapter.loadMoreEnd();
						if(pageindex>0) {

                        }
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				mSwipeRefresh.setRefreshing(false);
				if(pageindex>0){
					// Undoes the increment from onLoadMoreRequested so the next load-more retries
					// the same page.
					GiftRecordActivity.this.pageindex--;
					giftRecordListAdapter.loadMoreFail();
				}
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
	public void onRefresh() {
		post(0);
		// post already received 0 directly, so resetting the field after the call does not change
		// this request. The next load-more then asks for page 1.
		pageindex = 0;
	}

	@Override
	public void onLoadMoreRequested() {
		pageindex++;
		post(pageindex);
	}
}
