/*
 * Builds the live-hall screen: a tab strip over a ViewPager whose pages come from a channel list
 * fetched from the server, plus a top bar with a search entry and an appointment badge. On view
 * creation it requests the channel list, and each object in the response's "data" array becomes a
 * TypeModel appended to typeListData. That request's onFinished then calls initData, which builds
 * the pager adapter and binds the tabs using the channel names. A second request, sent on view
 * creation and again on every resume, reads "data.studio_num" and shows it on the badge only when
 * it is positive. While resumed, the root view takes focus and consumes back-key releases that
 * reach it.
 */
package dahe.cn.dahelive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.LiveHallViewPagerAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.TypeModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.ui.ForeshowListActivity;
import dahe.cn.dahelive.ui.SearchVideoActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播大厅、预约界面
 */
@ContentView(R.layout.fragment_livehall)
public class LiveHallFragment extends Fragment {
    /**
     * Bound to mViewPager1 in initData with one title per channel, in list order.
     */
    @ViewInject(R.id.livehall_mTabLayout)
    private SlidingTabLayout mTabLayout;
    @ViewInject(R.id.mViewPager1)
    private ViewPager mViewPager1;
    @ViewInject(R.id.homepage_searchvideo)
    private TextView mTxtSearch;

    @ViewInject(R.id.homepage_yy_icon)
    private TextView mTxtYYIcon;
    /**
     * Badge with the appointment count; shown only when the count is above zero, hidden otherwise.
     */
    @ViewInject(R.id.homepage_yy_num)
    private TextView mTxtYYNum;
    @ViewInject(R.id.homepage_yy_goto)
    private RelativeLayout mRelationGoYYList;

    /**
     * Top container that receives the status-bar height as top padding so its content sits below
     * the status bar.
     */
    @ViewInject(R.id.livehall_top_linear)
    private LinearLayout mLinearTop;

    /**
     * Channels in response order; the pager adapter and the tab titles both come from this list,
     * so tab i and page i are the same channel.
     */
    private ArrayList<TypeModel> typeListData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields, so those
        // fields are usable only after this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String requestpath1 = "http://live.example:80/live_ssm/appchannel/list.do";

        // Channel-list request with clientType 1; its callback fills typeListData, and its
        // onFinished builds the tabs.
        post(requestpath1, 1);

        // getStatusBarHeight yields 0 when the system dimension cannot be found, which gives no
        // extra padding.
        mLinearTop.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);


        typeListData = new ArrayList<>();
        mTxtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchVideoActivity.class));
            }
        });
        mRelationGoYYList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(new Intent(getActivity(), ForeshowListActivity.class));
                // -1 is passed as the channel id for the appointment list.
                intent.putExtra("channel_id", -1);
                startActivity(intent);
            }
        });

        // Loads the appointment count for the badge; onResume repeats this so the count stays
        // current.
        post();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {

        int result = 0;
        // Looks up the platform dimension "status_bar_height" by name; getIdentifier returns 0
        // when it does not exist, so result then stays 0.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge count each time the fragment comes back to the foreground.
        post();

        // The root view must be focusable in touch mode and hold focus to receive key events
        // through its OnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        // Returning true consumes the back-key release at this view; every other
                        // key or action returns false and passes on.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                }
                return false;
            }
        });
    }

    private void initData() {
        // Titles array parallel to typeListData: for channels [A (id 3), B (id 5)] the titles are
        // ["A", "B"], and pages 0 and 1 show channels 3 and 5; an empty list gives no tabs.
        String[] s = new String[typeListData.size()];

        MySystemTool.out("-s-" + new Gson().toJson(typeListData));

        for (int i = 0; i < typeListData.size(); i++) {
            s[i] = typeListData.get(i).getChannel_name();
        }

        MySystemTool.out("--" + s.toString());

        //把标签组装成Fragment，存进adapter.
        LiveHallViewPagerAdapter pagerAdapter = new LiveHallViewPagerAdapter(getChildFragmentManager(), typeListData);

        // The titles are passed in the same order as the adapter's pages, so each tab label
        // matches its page.
        mViewPager1.setAdapter(pagerAdapter);
        //自此，对于使用FragmentPagerAdapter的ViewPager，就完成了对指示器和ViewPager的关联。
        mTabLayout.setViewPager(mViewPager1, s);

    }

    private void post() {
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/apprecommend/getforeshowstudionum?");
        //设置MultipartForm 表单提交 项目中用到
        params.setMultipart(true);
        // sign goes in the query string, and the body is sent as multipart.
        params.addQueryStringParameter("sign", DHConstants.SIGN);


        MySystemTool.out("----------------------params888:" + params);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----------------------888:" + result);

                JSONObject json1 = null;
                try {
                    json1 = new JSONObject(result);
                    int state = json1.getInt("state");
                    // Only state 1 is read; any other state leaves the badge as it was.
                    if (state == 1) {
                        JSONObject data = json1.getJSONObject("data");
                        int studio_num = data.getInt("studio_num");
                        if (studio_num > 0) {
                            mTxtYYNum.setVisibility(View.VISIBLE);
                            mTxtYYNum.setText(studio_num + "");
                        } else {
                            mTxtYYNum.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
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

    private void post(String requestpath1, int clientType) {

        RequestParams params = new RequestParams(requestpath1);
        //设置MultipartForm 表单提交 项目中用到
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // clientType goes into the body, while sign and h5 go into the query string.
        params.addParameter("clientType", clientType);
        params.addQueryStringParameter("h5", "1");

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----------------------888:" + result);

                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    // Each element must carry channel_name and channel_id; a JSONException stops
                    // the loop, keeping the channels added before it.
                    JSONArray array = json.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        TypeModel typeModel = new TypeModel();
                        typeModel.setChannel_name(object.getString("channel_name"));
                        typeModel.setChannel_id(object.getInt("channel_id"));
                        typeListData.add(typeModel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("请求异常" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");
                // onFinished runs after both success and error, so the tabs are built in either
                // case from whatever typeListData holds.
                initData();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
