/*
 * Shows a pageable list of live rooms in one of three modes chosen by actionType: the live home
 * list, the rooms of one subscription source, or the rooms on one user's personal page.
 * newInstance stores the mode and its key in the arguments, onCreate reads them back, and post
 * picks the endpoint and JSON payload from them. Pull-to-refresh requests page 0 and replaces the
 * list, while scrolling to the end advances pageindex and appends rows. Tapping a row opens the
 * live player; tapping the host's avatar or name opens that host's personal page.
 */
package dahe.cn.dahelive.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.LiveHallListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.MyLiveHallModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;
import dahe.cn.dahelive.ui.PersonalHomePageActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播点播界面 v
 */
@ContentView(R.layout.fragment_vplivehall)
public class HomePageLiveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.livehall_recycler)
    private RecyclerView mRecycler;
    @ViewInject(R.id.livehall_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;

    private RecyclerView mRecyclerSubscribe;
    /**
     * pageindex is the last page asked for by load-more. It is reset to 0 on refresh and stepped
     * back when a load-more request fails, so the next attempt asks for the same page again.
     */
    private int pageindex = 0, channel_id, subscribeid, actionType;
    LiveHallListAdapter liveHallListAdapter;
    private SharedPreferences shared;
    private String hostuserid;
    private String landinguser_id;
    Banner mBanner;
    /**
     * Set on each first-page response according to whether its first item has a positive yynum;
     * after such a response exactly one of the two is true.
     */
    boolean isaddheadforeshow = false, isaddheadwhiteview = false;  //是否添加了布局

    //actionType: 0 表示 直播主界面  ,1表示订阅直播界面,2 表示个人主页界面
    public static HomePageLiveFragment newInstance(Object channel_id, int actionType) {
        // The Object is cast by mode: to an Integer channel id for 0, an Integer subscription id
        // for 1, and a String user id for 2. An argument of the wrong type fails the cast. For any
        // other actionType, only the mode is stored.
        HomePageLiveFragment fragment = new HomePageLiveFragment();
        Bundle args = new Bundle();
        args.putInt("actionType", actionType);
        if (actionType == 0) {
            args.putInt("channel_id", (int) channel_id);
        } else if (actionType == 1) {
            args.putInt("subscribeid", (int) channel_id);
        } else if (actionType == 2) {
            args.putString("userid", (String) channel_id);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            actionType = getArguments().getInt("actionType");
            // Reads back only the key that newInstance wrote for this mode; the other fields keep
            // their defaults.
            if (actionType == 0) {
                channel_id = getArguments().getInt("channel_id");
            } else if (actionType == 1) {
                subscribeid = getArguments().getInt("subscribeid");
            } else if (actionType == 2) {
                hostuserid = getArguments().getString("userid");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept in a field so onResume can read the user id again.
        shared = getActivity().getSharedPreferences("user_information", 0);
        landinguser_id = shared.getString("user_id", "");
        channel_id = 33;
        // The first page is requested before the adapter is created; the response arrives later,
        // after the adapter below has been set.
        post(pageindex);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        liveHallListAdapter = new LiveHallListAdapter();
        // Registers onLoadMoreRequested to fire when the list is scrolled to its end.
        liveHallListAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setAdapter(liveHallListAdapter);

        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyLiveHallModel.DataArray dataArray = (MyLiveHallModel.DataArray) adapter.getItem(position);

                switch ((view.getId())) {
                    // The avatar and the name both open the host's personal page with the same
                    // user id.
                    case R.id.item_hpl_livehall_img_liveuserheader:
                        Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
                        intent.putExtra("authoruserid", dataArray.getUser_id());
                        startActivity(intent);
                        break;
                    case R.id.item_hpl_livehall_txt_liveusername:
                        Intent intent1 = new Intent(getActivity(), PersonalHomePageActivity.class);
                        intent1.putExtra("authoruserid", dataArray.getUser_id());
                        startActivity(intent1);
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                MyLiveHallModel.DataArray dataArray = (MyLiveHallModel.DataArray) adapter.getItem(position);

                // Passes the studio id, its cover picture and the host's user id to the player.
                Intent intent = new Intent(getActivity(), LiveVideoPlayerActivity.class);
                intent.putExtra("studio_id", dataArray.getStudio_id());
                intent.putExtra("studio_pic", dataArray.getStudio_picture());//直播间封面
                intent.putExtra("user_id", dataArray.getUser_id());
                startActivity(intent);
            }
        });
    }

    //加载列表数据，pageIndex 为 0 时为刷新，否则为加载更多
    private void post(int pageIndex) {

        String data = "";
        String url = "";
        // Modes 0 and 2 ask for 10 rows per page, while mode 1 sends no page size. Modes 1 and 2
        // include the logged-in user id from landinguser_id, which onResume refreshes.
        if (actionType == 0) {
            url = "http://live.example:80/live_ssm/appshortvideo/liveroomhomedata?";
            data = "{\"client_type\":" + 100 + ",\"page_index\":" + pageIndex + ",\"page_count\":10}";
        } else if (actionType == 1) {
            url = "http://live.example:80/live_ssm/appsubscription/getidtosubinfo.do";
            data = "{\"subscribe_id\":" + subscribeid + ",\"type\":" + 0 + ",\"page_index\":" + pageIndex + "," + "\"user_id\":\"" + landinguser_id + "\"" + "}";
        } else if (actionType == 2) {
            url = "http://live.example:80/live_ssm/appuser/getuserdata?";
            data = "{\"loguser_id\":\"" + landinguser_id + "\",\"user_id\":\"" + hostuserid + "\",\"type\":3,\"page_index\":" + pageIndex + ",\"page_count\":" + 10 + "}";
        }

        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // Both 1 and 11 count as success and are parsed the same way.
                    if (state == 1 || state == 11) {
                        MyLiveHallModel myLiveHallModels = new Gson().fromJson(result, MyLiveHallModel.class);
                        List<MyLiveHallModel.DataArray> striplist = myLiveHallModels.getData();

                        // Page 0 replaces the rows and stops the refresh spinner; later pages are
                        // appended and the load-more footer returns to idle.
                        if ((pageIndex) == 0) {
                            // A null or empty first page takes the else branch, as does a first
                            // item whose yynum is zero or less.
                            if (striplist != null && !striplist.isEmpty() && striplist.get(0).getYynum() > 0) {
                                if (isaddheadforeshow) {
                                    isaddheadforeshow = false;
                                }
                                isaddheadwhiteview = true;
                            } else {
                                if (isaddheadwhiteview) {
                                    isaddheadwhiteview = false;
                                }
                                isaddheadforeshow = true;
                            }
                            liveHallListAdapter.setNewData(striplist);

                            mSwipeRefresh.setRefreshing(false);
                        } else {
                            liveHallListAdapter.addData(striplist);
                            liveHallListAdapter.loadMoreComplete();
                        }
                    } else {
                        // Any other state stops the refresh spinner and marks that no more pages
                        // remain.
                        mSwipeRefresh.setRefreshing(false);
                        liveHallListAdapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefresh.setRefreshing(false);
                    // A failed load-more steps pageindex back, never below 0, and the footer shows
                    // the failure so the user can retry. For example, onLoadMoreRequested raises
                    // pageindex from 2 to 3; if the request for page 3 fails, pageindex returns to
                    // 2 and the next attempt asks for page 3 again. A failed refresh only stops
                    // the spinner and keeps the old rows.
                    if (pageIndex != 0) {
                        if (pageindex > 0) {
                            pageindex--;
                        }
                        liveHallListAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mSwipeRefresh.setRefreshing(false);
                // Network errors are handled the same way as a malformed response above.
                if (pageIndex != 0) {
                    if (pageindex > 0) {
                        pageindex--;
                    }
                    liveHallListAdapter.loadMoreFail();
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
        // The request is asynchronous, so resetting pageindex after the call still happens before
        // the response arrives; the next load-more then asks for page 1.
        post(0);
        pageindex = 0;
    }

    @Override
    public void onLoadMoreRequested() {
        // pageindex is raised before the request so post receives the new page number; the failure
        // paths undo this.
        pageindex++;
        post(pageindex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the user id again so that requests made after a login or logout on another screen
        // carry the current id; shared is set in onViewCreated, which runs before onResume.
        landinguser_id = shared.getString("user_id", "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
