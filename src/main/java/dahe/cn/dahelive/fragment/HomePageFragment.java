/*
 * Hosts the home screen: a search entry, a link to the reservation list with a count badge, and
 * three fixed tabs (直播, 推荐, 短视频) paged by a ViewPager. onViewCreated pads the top bar, builds one
 * TypeModel per title and hands the list to HomePageViewPagerAdapter through initData. initData
 * also binds the tab strip and the click handlers. post fetches the reservation count on view
 * creation and again on every resume, so the badge follows the server. Hiding the fragment
 * releases all video players.
 */
package dahe.cn.dahelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.HomePageViewPagerAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.TabEntity;
import dahe.cn.dahelive.model.TypeModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ScreenUtils;
import dahe.cn.dahelive.ui.ForeshowListActivity;
import dahe.cn.dahelive.ui.SearchVideoActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_homepage)
public class HomePageFragment extends Fragment {

    @ViewInject(R.id.homepaget_top_linear)
    private LinearLayout mLinearTop;
    @ViewInject(R.id.homepage_mTabLayout)
    private SlidingTabLayout mTabLayout;
    @ViewInject(R.id.homepage_viewpager)
    private ViewPager mViewPager1;
    @ViewInject(R.id.homepage_searchvideo)
    private TextView mTxtSearch;
    @ViewInject(R.id.homepage_yy_goto)
    private RelativeLayout mRelationGoYYList;

    @ViewInject(R.id.homepage_yy_icon)
    private TextView mTxtYYIcon;
    @ViewInject(R.id.homepage_yy_num)
    private TextView mTxtYYNum;

    /**
     * Built in onViewCreated and read by initData, so it must be filled before initData runs.
     */
    private ArrayList<TypeModel> typeListData;//频道类型集合

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs asynchronously; the badge view is already injected by onCreateView, so the callback
        // can update it whenever it arrives.
        post();

        // The top padding equals the status bar height, so the bar's content sits below the system
        // status bar.
        mLinearTop.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);

        /*第一步:设置tablayout的内容*/
        String[] titles = {"直播", "推荐", "短视频"};
        //类型*********************************************
        typeListData = new ArrayList<>();
        // Each tab gets a TypeModel with its title and the same channel_id of 1; the pager adapter
        // receives these models in title order.
        for (int i = 0; i < titles.length; i++) {
            TypeModel typeModel = new TypeModel();
            typeModel.setChannel_name(titles[i]);
            typeModel.setChannel_id(1);
            typeListData.add(typeModel);
            mTabEntities.add(new TabEntity(titles[i]));
        }

        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        MySystemTool.out("---系啊覅时间覅bajfasijfioask8/*a///**/*/*-*a/s*-/-");
        // Refreshes the badge each time the fragment comes back to the foreground, not only when
        // it is first created.
        post();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //fragment隐藏时释放所有视频
        if (hidden) {
            // Hiding a fragment does not stop its child pages, so playback is released here;
            // showing the fragment again does not resume it.
            JZVideoPlayer.releaseAllVideos();
        }
    }

    //这里是如何显示tablayout设置值再显示出来的地方
    private void initData() {
        /*第三步：把适配器设置给vierpager*/
        mViewPager1.setAdapter(new HomePageViewPagerAdapter(getChildFragmentManager(), typeListData));
        /*第四步： viewpager限制*/
        mViewPager1.setOffscreenPageLimit(3);
        /*第二步：加载tablayout的绑定viewpager*/
        String[] titles = {"直播", "推荐", "短视频"};
        // The ViewPager already has its adapter and an offscreen limit of 3, which with three tabs
        // keeps every page created while swiping. These titles are kept apart from typeListData,
        // so both must keep the same order and count.
        mTabLayout.setViewPager(mViewPager1, titles);
        // Opens on the second tab, 推荐, rather than the first.
        mViewPager1.setCurrentItem(1);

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
                // Passes channel_id -1 rather than a channel taken from the tabs.
                intent.putExtra("channel_id", -1);
                startActivity(intent);
            }
        });
    }

    //post请求,获得最新预约人数
    private void post() {
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/apprecommend/getforeshowstudionum?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        MySystemTool.out("----------------------params888:" + params);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----------------------888:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // Any state other than 1, or a malformed body, leaves the badge as it was;
                    // errors and cancellations are ignored as well.
                    if (state == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        int studio_num = jsonObject1.getInt("studio_num");// >0 则显示此View

                        // A positive count is shown as text, so studio_num 3 displays "3"; a count
                        // of zero or less removes the badge from the layout.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
