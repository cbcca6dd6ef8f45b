/*
 * Shows one channel page of the live hall: a pull-to-refresh, paged list of live studios for the
 * channel id given to newInstance, topped by header views. On view creation it reads the stored
 * user_id, inflates the banner, spacer and subscription headers, and fires the banner and
 * first-page requests. The list always gets the banner header; channel 1 gets a horizontal strip
 * of recommended subscriptions instead of the spacer. post(pageindex) sends channel, page and user
 * as JSON: page 0 replaces the list, later pages append, and failed pages step pageindex back.
 * Headers are removed when responses come back empty or fail, and a banner tap opens either the
 * player or a web page.
 */
package dahe.cn.dahelive.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.AddHeaderSubscribeAdapter;
import dahe.cn.dahelive.adapter.LiveHallListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ElectSubscribeModel;
import dahe.cn.dahelive.model.LiveHallShufflingModel;
import dahe.cn.dahelive.model.MyLiveHallModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.XUtilsImageLoader;
import dahe.cn.dahelive.ui.ChooseSubscribeActivity;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;
import dahe.cn.dahelive.ui.PersonalHomePageActivity;
import dahe.cn.dahelive.ui.SubscribeActivity;
import dahe.cn.dahelive.ui.WebVActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播大厅viewpager页面
 */
@ContentView(R.layout.fragment_vplivehall)
public class LiveHallVPFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnBannerListener {

    @ViewInject(R.id.livehall_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;
    @ViewInject(R.id.livehall_recycler)
    private RecyclerView mRecycler;
    /**
     * Found inside DubscribeView rather than injected, because it lives in a header layout and not
     * in the fragment's own layout.
     */
    private RecyclerView mRecyclerSubscribe;

    LiveHallListAdapter liveHallListAdapter;
    AddHeaderSubscribeAdapter addHeaderSubscribeAdapter;

    //设置下拉的起始页码
    private int pageindex = 0;

    /**
     * Read from the arguments; channel 1 gets the subscription header, and channel 2 drops the
     * spacer once data arrives.
     */
    private int channel_id;

    private View rootView;
    private View DubscribeView;
    private View moreDubscribeView, whiteView;

    private SharedPreferences shared;
    /**
     * Empty string when no user is stored; read again in onResume.
     */
    private String landinguser_id;
    private boolean nofirsttime = false;

    /**
     * Banner items in display order; OnBannerClick uses the banner position as the index into this
     * list.
     */
    List<LiveHallShufflingModel.DataArray> imgDataList;
    //自定义轮播图
    Banner mBanner;
    private int shuffling = 0;

    boolean isaddheadforeshow = false;

    boolean isaddheadwhiteview = false;

    private ImageView[] indicationPoint;
    private Bitmap[] ivIds;
    private List<ImageView> ivList;

    private int position;

    /**
     * The channel id is stored in the arguments under "channel_id", and onCreate reads it back, so
     * it survives fragment recreation.
     */
    public static LiveHallVPFragment newInstance(int id) {

        Bundle args = new Bundle();
        LiveHallVPFragment fragment = new LiveHallVPFragment();
        args.putInt("channel_id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, channel_id keeps its default of 0.
            channel_id = args.getInt("channel_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shared = getActivity().getSharedPreferences("user_information", Context.MODE_PRIVATE);

        landinguser_id = shared.getString("user_id", "");
        whiteView = View.inflate(getActivity(), R.layout.addheader_whitelayout, null);
        rootView = View.inflate(getActivity(), R.layout.addheader_shuffling_img, null);
        DubscribeView = View.inflate(getActivity(), R.layout.addheader_subscribe, null);
        moreDubscribeView = View.inflate(getActivity(), R.layout.addheader_moresubscribe, null);

        mBanner = (Banner) rootView.findViewById(R.id.banner);
        mRecyclerSubscribe = (RecyclerView) DubscribeView.findViewById(R.id.subscribe_recycler);

        // Both requests are asynchronous; their callbacks use liveHallListAdapter and the headers,
        // which are set up further down in this same call.
        shufflingpost(channel_id);
        post(pageindex);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        liveHallListAdapter = new LiveHallListAdapter();
        //添加头部轮播图布局
        liveHallListAdapter.addHeaderView(rootView);

        if (channel_id != 1) {
            liveHallListAdapter.addHeaderView(whiteView);
        }

        moreDubscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChooseSubscribeActivity.class));
            }
        });


        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        liveHallListAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.setAdapter(liveHallListAdapter);
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyLiveHallModel.DataArray dataArray = (MyLiveHallModel.DataArray) adapter.getItem(position);
                //用户头像，用户名称的点击事件，跳转到用户主页里面
                switch (view.getId()) {
                    // Tapping the avatar or the name both open the author's home page with the
                    // item's user_id.
                    case R.id.item_hpl_livehall_img_liveuserheader:
                        Intent intent1 = new Intent(getActivity(), PersonalHomePageActivity.class);
                        intent1.putExtra("authoruserid", dataArray.getUser_id());
                        startActivity(intent1);
                        break;
                    case R.id.item_hpl_livehall_txt_liveusername:
                        Intent intent2 = new Intent(getActivity(), PersonalHomePageActivity.class);
                        intent2.putExtra("authoruserid", dataArray.getUser_id());
                        startActivity(intent2);
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                MyLiveHallModel.DataArray dataArray = (MyLiveHallModel.DataArray) adapter.getItem(position);

                // A row tap opens the player with the studio id, picture and owner id of that
                // item.
                Intent intent = new Intent(getActivity(), LiveVideoPlayerActivity.class);
                intent.putExtra("studio_id", dataArray.getStudio_id());
                intent.putExtra("studio_pic", dataArray.getStudio_picture());
                intent.putExtra("user_id", dataArray.getUser_id());
                startActivity(intent);
            }
        });

        if (channel_id == 1) {
            subscribepost();
            liveHallListAdapter.addHeaderView(DubscribeView);

            addHeaderSubscribeAdapter = new AddHeaderSubscribeAdapter();
            // The strip's leading cell opens the subscription chooser, as the "more" view does.
            View subscribe = View.inflate(getActivity(), R.layout.item_elect_subscribe_list, null);
            addHeaderSubscribeAdapter.addHeaderView(subscribe, 1, 2);

            mRecyclerSubscribe.setAdapter(addHeaderSubscribeAdapter);

            subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ChooseSubscribeActivity.class));
                }
            });

        }
    }

    private void post(final int pageindex) {

        // JSON built by concatenation: channel 3, page 0, user "u7" give
        // {"channel_id":"3","page_index":0,"user_id":"u7"}, with channel and user as strings and
        // page as a number.
        String data = "{\"channel_id\":\"" + channel_id + "\"" + "," + "\"page_index\":" + pageindex + "" + "," + "\"user_id\":\"" + landinguser_id + "\"}";

        RequestParams params = new RequestParams("http://live.example:80/live_ssm/approom/getstudio.do");
        //设置MultipartForm 表单提交 项目中用到
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    int state = json.getInt("state");

                    MySystemTool.out("成功啦--state-----" + state);

                    // States 1 and 11 are both treated as a successful page of data.
                    if (state == 1 || state == 11) {
                        int id = channel_id;
                        int test = channel_id;
                        MyLiveHallModel o = new Gson().fromJson(result, MyLiveHallModel.class);

                        List<MyLiveHallModel.DataArray> dataList = o.getData();
                        // Page 0 replaces the list and stops the refresh spinner; any later page
                        // is appended and ends the load-more footer.
                        if (pageindex == 0) {
                            liveHallListAdapter.setNewData(dataList);
                            mSwipeRefresh.setRefreshing(false);
                        } else {
                            liveHallListAdapter.addData(dataList);
                            liveHallListAdapter.loadMoreComplete();
                        }

                        // Channel 2 drops the spacer header once its data arrives.
                        if (channel_id == 2) {
                            liveHallListAdapter.removeHeaderView(whiteView);
                        }
                    } else {
                        // Any other state stops refreshing and marks that no more pages exist; on
                        // the first page the spacer header is also removed.
                        mSwipeRefresh.setRefreshing(false);
                        liveHallListAdapter.loadMoreEnd();

                        if (pageindex == 0) {
                            liveHallListAdapter.removeHeaderView(whiteView);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefresh.setRefreshing(false);
                    if (pageindex != 0) {
                        // The captured parameter shadows the field, so the field is set through
                        // the outer instance; if page 2 fails, the field becomes 1 and the next
                        // load-more asks for page 2 again.
                        LiveHallVPFragment.this.pageindex = pageindex - 1;
                        liveHallListAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("###请求异常++==" + ex);
                // A network error removes the spacer regardless of page and rolls back pageindex
                // just as a parse failure does.
                liveHallListAdapter.removeHeaderView(whiteView);
                mSwipeRefresh.setRefreshing(false);
                if (pageindex != 0) {
                    LiveHallVPFragment.this.pageindex = pageindex - 1;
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
        // Reloads the first page and the banner; resetting pageindex makes the next load-more
        // request page 1.
        post(0);
        shufflingpost(channel_id);
        pageindex = 0;
        nofirsttime = true;
    }


    @Override
    public void onLoadMoreRequested() {
        // Incremented before sending because page 0 is already loaded by the first request.
        pageindex++;

        post(pageindex);
    }

    private void initData(List<LiveHallShufflingModel.DataArray> data) throws Exception {

        List<String> images = new ArrayList<>();

        // Banner image addresses in item order, so banner position i matches imgDataList index i;
        // an empty list gives an empty banner.
        String[] imageUrls = new String[data.size()];

        for (int i = 0; i < data.size(); i++) {
            imageUrls[i] = data.get(i).getByshowing_images_address();
        }
        List<String> list = Arrays.asList(imageUrls);
        ArrayList<String> imageUrlList = new ArrayList<String>(list);

        // The banner advances every 3000 ms, and this fragment handles its clicks.
        mBanner.setAdapter(new XUtilsImageLoader(imageUrlList))
                .setLoopTime(3000).setOnBannerListener(this)
                .start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user id so that later requests reflect a login change made elsewhere.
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


    private void shufflingpost(int Channel_id) {
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/appbsimgs/byshowingrequest.do");
        //设置MultipartForm 表单提交 项目中用到
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // channel_id is sent as a string in the query string.
        params.addQueryStringParameter("channel_id", "" + Channel_id);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);

                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    int state = json.getInt("state");
                    // State 1 builds the banner; any other state removes both the banner and
                    // spacer headers.
                    if (state == 1) {
                        List<LiveHallShufflingModel.DataArray> dataList = new ArrayList<>();
                        LiveHallShufflingModel o = new Gson().fromJson(result, LiveHallShufflingModel.class);
                        dataList = o.getData();
                        // Kept so OnBannerClick can map a banner position back to its item.
                        imgDataList = dataList;
                        //轮播图数据加载
                        initData(dataList);

                    } else {
                        liveHallListAdapter.removeHeaderView(whiteView);
                        liveHallListAdapter.removeHeaderView(rootView);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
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


    /**
     * Loads recommended subscriptions for the channel-1 header strip.
     */
    private void subscribepost() {

        RequestParams params = new RequestParams("http://live.example:80/live_ssm/appsubscription/getrecommsub.do");
        //设置MultipartForm 表单提交 项目中用到
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦");

                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    int state = json.getInt("state");
                    if (state == 1) {
                        List<ElectSubscribeModel.DataArray> dataList = new ArrayList<>();
                        ElectSubscribeModel o = new Gson().fromJson(result, ElectSubscribeModel.class);
                        dataList = o.getData();

                        addHeaderSubscribeAdapter.setNewData(dataList);

                        // A one-row horizontal staggered grid makes the strip a single row that
                        // scrolls sideways.
                        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                        mRecyclerSubscribe.setLayoutManager(gridLayoutManager);

                        // Registered inside the success callback, so the listener is added on
                        // every successful response.
                        mRecyclerSubscribe.addOnItemTouchListener(new OnItemChildClickListener() {
                            @Override
                            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                            }

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                super.onItemClick(adapter, view, position);

                                ElectSubscribeModel.DataArray dataArray = (ElectSubscribeModel.DataArray) adapter.getItem(position);

                                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                                // A tap opens the subscription page for that item's subscribe_id.
                                intent.putExtra("subscribe_id", dataArray.getSubscribe_id());
                                startActivity(intent);
                            }
                        });
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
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


    /*******
     * 底部指示器颜色改变
     *******/
    private void setPointColor(int position) {
        // The index equal to position gets the focused image, and every other index gets the
        // unfocused one.
        for (int i = 0; i < indicationPoint.length; i++) {
            if (i == position) {
                indicationPoint[i].setBackgroundResource(R.mipmap.page_indicator_focused);
            } else {
                indicationPoint[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Items with a user id open the player, with the go-page address as studio_id; items
        // without one open a web page at that address with an empty title.
        if (imgDataList.get(position).getUser_id() != null) {
            Intent intent = new Intent(getContext(), LiveVideoPlayerActivity.class);

            intent.putExtra("studio_id", imgDataList.get(position).getByshowing_gopage_address());
            intent.putExtra("studio_pic", imgDataList.get(position).getByshowing_images_address());
            intent.putExtra("user_id", imgDataList.get(position).getUser_id());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), WebVActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("addressurl", imgDataList.get(position).getByshowing_gopage_address());
            startActivity(intent);
        }


    }

}
