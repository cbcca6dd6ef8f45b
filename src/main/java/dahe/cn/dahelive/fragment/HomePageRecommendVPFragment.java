/*
 * Shows a swipe-refreshable list of recommendation items under a banner header, filled from two
 * HTTP endpoints through xUtils. onViewCreated builds the banner header, wires the adapter and
 * sends the first request. The first endpoint's response rebuilds the banner and either replaces
 * the list or appends to it, depending on the page passed in. Later pages come from
 * onLoadMoreRequested, which bumps the shared pageindex counter before calling postloadmore, whose
 * failure paths roll that counter back. Taps on row buttons and banner slides branch on the
 * model's action_type to send a local broadcast or start another activity.
 */
package dahe.cn.dahelive.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.HomePageRecommendListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.HomePageBannerModel;
import dahe.cn.dahelive.model.HomePageDataListModel;
import dahe.cn.dahelive.model.HomePageRecommendModel;
import dahe.cn.dahelive.tools.ImageLoaderHomePage;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;
import dahe.cn.dahelive.ui.ShortVideoPlayerActivity;
import dahe.cn.dahelive.ui.SubscribeActivity;
import dahe.cn.dahelive.ui.WebVActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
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
 * x.view().inject in onCreateView inflates this layout and fills the ViewInject fields, so those
 * fields stay null until onCreateView has run.
 */
@ContentView(R.layout.fragment_homepagerecomment)
public class HomePageRecommendVPFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnBannerListener {
    @ViewInject(R.id.hpr_recycler)
    private RecyclerView mRecycler;
    @ViewInject(R.id.hpr_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;

    HomePageRecommendListAdapter liveHallListAdapter;
    /**
     * Page counter shared by the load-more path. It is 0 for the first page fetched by post, and
     * onLoadMoreRequested raises it before each request, so the first load-more asks for page 1.
     */
    private int pageindex = 0;
    private View rootView;
    private int channel_id;
    Banner mBanner;
    /**
     * Banner models from the latest successful post response. OnBannerClick indexes this list by
     * slide position, so its order must match the URL list handed to the banner in initData.
     */
    List<HomePageBannerModel> imgDataList;

    private SharedPreferences shared;
    //用户登录的id
    private String landinguser_id;
    /**
     * Puts the channel id into the arguments bundle rather than a constructor, so the value
     * survives the fragment being recreated; onCreate reads it back.
     */
    public static HomePageRecommendVPFragment newInstance(int channel_id) {
        HomePageRecommendVPFragment fragment = new HomePageRecommendVPFragment() ;
        Bundle args=new Bundle();
        args.putInt("channel_id", channel_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在这接收参数
        Bundle args=getArguments();
        if (args!=null){
            channel_id=args.getInt("channel_id");
            channel_id=1;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the inflated root view and binds mRecycler and mSwipeRefresh in the same call.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         // Mode 0 is private mode; getString falls back to an empty string when no user_id has
         // been stored.
         shared = getActivity().getSharedPreferences("user_information", 0);
        landinguser_id=shared.getString("user_id","");
        // The header is inflated without a parent because the adapter attaches it at addHeaderView
        // below; it holds the Banner that initData fills.
        rootView = View.inflate(getActivity(), R.layout.addheader_homepage_shuffling_img, null);
        mBanner = (Banner) rootView.findViewById(R.id.hmr_banner);
        //请求
        post(pageindex);
        //设置可刷新的背景颜色和刷新转圈转圈，颜色
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        //设置吗竖直布局manager
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutmanager);
        //声明adapter
        liveHallListAdapter = new HomePageRecommendListAdapter();
        // The post request started above writes to liveHallListAdapter in its callback, so that
        // callback relies on the adapter assigned here.
        liveHallListAdapter.addHeaderView(rootView);
        //添加请求监听
        liveHallListAdapter.setOnLoadMoreListener(this, mRecycler);
        //设置adapter
        mRecycler.setAdapter(liveHallListAdapter);
        //添加每条的点击事件监听
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's model; its action_type decides between two local broadcasts
                // and opening SubscribeActivity.
                HomePageDataListModel model = (HomePageDataListModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_hpr_txt_goto_more:
                        // Type 2 sends changeindex 2 and type 3 sends changeindex 1 to any local
                        // receiver registered for that action string; every other type opens
                        // SubscribeActivity with the row's id.
                        if (model.getAction_type() == 2) {
                            Intent intent = new Intent("899skslasa");
                            intent.putExtra("changeindex", 2);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        } else if (model.getAction_type() == 3) {
                            Intent intent = new Intent("899skslasa");
                            intent.putExtra("changeindex", 1);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        } else {
                            Intent intent=new Intent(getActivity(), SubscribeActivity.class);
                            intent.putExtra("subscribe_id",model.getId());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }

            //整条的item监听事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only delegates to the base listener; tapping a whole row triggers nothing here.
                super.onItemClick(adapter, view, position);
            }
        });
    }

    //post请求
    private void post(final int pageindex) {
        // The request body is the same fixed JSON every time; the pageindex argument is never sent
        // and only selects how onSuccess applies the response.
        String url = "http://api.example:80/dahelive_ssm/appshortvideo/recommenddata?";
        RequestParams params = new RequestParams(url);
        // Both sign and data go out as query-string parameters, even though the request is a POST.
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        String data = "{\"client_type\":\"100\"}";
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦"+result);
                try {
                    //解析
                    JSONObject jObject = new JSONObject(result);
                    // States 1 and 11 both count as success. A missing or non-integer state throws
                    // JSONException, which stops the spinner and marks the load-more as failed.
                    if (jObject.getInt("state") == 1||jObject.getInt("state") == 11) {
                        //正确请求到后的处理过程
                        Gson gson = new GsonBuilder().create();
                        Type type = new TypeToken<ResponseObject<HomePageRecommendModel>>() {
                        }.getType();
                        // The wrapper's datas holds both the banner list and the first page of
                        // rows.
                        ResponseObject<HomePageRecommendModel> reuulInfo = gson.fromJson(result, type);
                        //banner
                        imgDataList = reuulInfo.getDatas().getBannerlist();
                        // A null bannerlist skips initData, so the banner keeps whatever images it
                        // showed before.
                        if (imgDataList!=null){
                            initData(imgDataList);
                        }
                        // Page 0 replaces the rows and stops the refresh spinner; any other page
                        // appends the rows and marks the load-more as complete.
                        if (pageindex == 0) {

                            liveHallListAdapter.setNewData(reuulInfo.getDatas().getDatalist());
                            liveHallListAdapter.notifyDataSetChanged();
                            mSwipeRefresh.setRefreshing(false);
                        } else {
                            liveHallListAdapter.addData(reuulInfo.getDatas().getDatalist());
                            liveHallListAdapter.loadMoreComplete();
                        }

                    } else {
                        //错误后的处理过程
                        mSwipeRefresh.setRefreshing(false);
                        // A state other than 1 or 11 ends load-more on the adapter and stops the
                        // spinner.
                        liveHallListAdapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefresh.setRefreshing(false);
                    liveHallListAdapter.loadMoreFail();
                } catch (Exception e) {
                    // Other exceptions, such as one thrown from initData, are only printed; the
                    // spinner and load-more state stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only stops the spinner; the adapter's load-more state is not
                // changed here.
                mSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //post请求
    private void postloadmore(final int pageindex) {
        // Load-more uses a different endpoint that takes paging fields. For page 2 the data
        // parameter is {"client_type":100,"page_index":2,"page_count":10}.
        String url = "http://api.example:80/dahelive_ssm/appshortvideo/subscriptiondata?";
        String data = "{\"client_type\":100,\"page_index\":"+pageindex+",\"page_count\":10}";
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦"+result);
                try {
                    //解析
                    JSONObject jObject = new JSONObject(result);
                    if (jObject.getInt("state") == 1||jObject.getInt("state") == 11) {
                        //正确请求到后的处理过程
                        Gson gson = new GsonBuilder().create();
                        Type type = new TypeToken<ResponseObject<List<HomePageDataListModel>>>() {
                        }.getType();
                        // Here datas is a bare list of rows with no banner, so the banner is left
                        // alone.
                        ResponseObject<List<HomePageDataListModel>> resultInfo =gson.fromJson(result, type);
                            liveHallListAdapter.addData(resultInfo.getDatas());
                            liveHallListAdapter.loadMoreComplete();
                    } else {
                        //错误后的处理过程
                        mSwipeRefresh.setRefreshing(false);
                        // On a non-success state, loadMoreEnd tells the adapter there are no more
                        // pages. pageindex is not rolled back here.
                        liveHallListAdapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The qualified field is needed because the parameter shadows it. Setting it
                    // to the requested page minus one makes the next load-more retry the same
                    // page. For example, if page 3 fails the field becomes 2, and the next
                    // onLoadMoreRequested asks for 3 again.
                    HomePageRecommendVPFragment.this.pageindex = pageindex - 1;
                    liveHallListAdapter.loadMoreFail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mSwipeRefresh.setRefreshing(false);
                // Same rollback as the parse-failure path, and it also stops the spinner so the
                // user can retry by scrolling.
                HomePageRecommendVPFragment.this.pageindex = pageindex - 1;
                liveHallListAdapter.loadMoreFail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 读取assets的xxx.txt文件并获得字符串;
     */
    public String getJson(String fileName) {
        // Reads an asset file line by line. readLine drops line terminators and nothing is
        // appended between lines, so the lines are joined with no separator. On an IOException it
        // returns whatever was read so far, which is an empty string if the open itself failed.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = getContext().getAssets();
            bf = new BufferedReader(new InputStreamReader
                    (assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the reader on both success and failure. A close error is
            // only printed.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


    @Override
    public void onRefresh() {
        // Requests page 0, which replaces the list, and then resets the counter so the next
        // load-more asks for page 1 again.
        post(0);
        pageindex = 0;
    }


    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so the request and any rollback in
        // postloadmore both use the new value.
        ++pageindex;
        postloadmore(pageindex);
    }


    /**
     * Collects each banner model's image path in list order, so slide i matches imgDataList entry
     * i. The result is copied into an ArrayList because Arrays.asList returns a fixed-size view.
     * The banner then starts rotating every 3000 ms, with this fragment receiving clicks.
     */
    private void initData(List<HomePageBannerModel> sdl) throws Exception {
        String[] aimgUrls = {};
        List<String> mList=new ArrayList<String>();
        aimgUrls = new String[sdl.size()];
        for (int i=0;i<sdl.size();i++){
            aimgUrls[i] =sdl.get(i).getCarousel_img_path();
        }
        mList = Arrays.asList(aimgUrls);
        List<String> list = new ArrayList<>(mList);
        //设置图片
        mBanner.setImages(list)
                //轮播间隔时间
                .setDelayTime(3000)
                .setImageLoader(new ImageLoaderHomePage())
                .setOnBannerListener(this)
                //开始调用的方法，启动轮播图。
                .start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the user id so that an id stored while this fragment was paused is picked up.
        landinguser_id=shared.getString("user_id","");

    }

    @Override
    public void onPause() {
        // Only forwards to the base class.
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void OnBannerClick(int position) {
        // Type 2 opens the live player with the action as studio id, plus the slide image and user
        // id.
        if (imgDataList.get(position).getAction_type()==2){
            Intent intent = new Intent(getContext(), LiveVideoPlayerActivity.class);
            intent.putExtra("studio_id",imgDataList.get(position).getAction());
            intent.putExtra("studio_pic",imgDataList.get(position).getCarousel_img_path());
            intent.putExtra("user_id",imgDataList.get(position).getUser_id());
            startActivity(intent);

        }else if (imgDataList.get(position).getAction_type()==1){
            // Type 1 opens the web screen with an empty title and the action as the address.
            Intent intent = new Intent(getContext(), WebVActivity.class);
            intent.putExtra("title","");
            intent.putExtra("addressurl",imgDataList.get(position).getAction());
            startActivity(intent);

        }else if (imgDataList.get(position).getAction_type()==3){


            // Type 3 opens the short-video player with the video URL, the slide image as its
            // picture and the action as the video id.
            Intent intent=new Intent(getContext(),ShortVideoPlayerActivity.class);
            intent.putExtra("video_url",imgDataList.get(position).getVideo_url());
            intent.putExtra("video_img",imgDataList.get(position).getCarousel_img_path());
            intent.putExtra("video_id",imgDataList.get(position).getAction());
            startActivity(intent);
        }else if (imgDataList.get(position).getAction_type()==4){
            // Type 4 parses the action's text as an int subscription id; non-numeric text makes
            // parseInt throw NumberFormatException. Any other action_type does nothing.
            Intent intent=new Intent(getContext(), SubscribeActivity.class);
            intent.putExtra("subscribe_id",Integer.parseInt(imgDataList.get(position).getAction().toString()));
            startActivity(intent);
        }
    }
}
