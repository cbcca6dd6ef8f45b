/*
 * Shows a tabbed pager of short-video channels that it fetches from the server. Once the view
 * exists, onViewCreated shows the overlay and calls getChannels, which posts a signed request
 * through xUtils. When the state is 1, the reply is parsed with Gson and initFragment builds one
 * child fragment per channel and binds the tab titles to the pager. Any other state, or a network
 * error, shows the failure overlay instead. Tapping the failure text switches the overlay back to
 * loading and repeats the request, and hiding the fragment releases every JZVideoPlayer video.
 */
package dahe.cn.dahelive.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ShortVideoChildrenViewPagerAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ShortvideoResponse;
import dahe.cn.dahelive.tools.ScreenUtils;
import dahe.cn.dahelive.ui.ForeshowListActivity;
import dahe.cn.dahelive.ui.SearchVideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_shortvideo_old)
public class ShortVideoFragment extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.shortvideo_mTabLayout)
    private SlidingTabLayout tabLayout;

    @ViewInject(R.id.shortvideo_viewpager)
    private ViewPager viewPager;

    /**
     * Overlay shared by the loading and failure states; showLoading, showFailed, showDismiss and
     * getChannels switch its visibility.
     */
    @ViewInject(R.id.fl_load_layout)
    FrameLayout frameLayout;

    @ViewInject(R.id.homepage_searchvideo)
    private TextView mTxtSearch;

    /**
     * The same label shows both the loading and the failure text, and a tap on it starts a retry.
     */
    @ViewInject(R.id.tv_loading_failed)
    TextView tvLoadFailed;

    @ViewInject(R.id.homepage_yy_goto)
    private RelativeLayout mRelationGoYYList;

    @ViewInject(R.id.show_vedio_top_linear)
    private LinearLayout mLinearTop;


    /**
     * Stores the id under the key channel_id; the methods of this class never read it back.
     */
    public static ShortVideoFragment newInstance(int channel_id) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channel_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injected fields are non-null only after this returns, so onViewCreated can use them
        // safely.
        return x.view().inject(this, inflater, container);
    }

    /**
     * Pages are created in list order, so tab i always matches page i; the child fragment manager
     * is used because the pages live inside this fragment.
     */
    private void initFragment(List<ShortvideoResponse.DataShortvideoResponse> channels) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            fragments.add(ShortVideoChildrenFragment.newInstance(channels.get(i)));
        }
        ShortVideoChildrenViewPagerAdapter shortVideoChildrenViewPagerAdapter= new ShortVideoChildrenViewPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(shortVideoChildrenViewPagerAdapter);
        // With an empty list the adapter is still set, but with no pages, and the tab layout is
        // left unbound.
        if(channels.size()>0){
            String[] tabtitles=new String[channels.size()];
            for (int i = 0; i < channels.size(); i++) {
                tabtitles[i] =channels.get(i).getShort_channel_name();

            }
            // Tabs share the width equally only for up to five channels: 3 channels get equal
            // tabs, while 6 keep their own widths.
            if(channels.size()<=5){
                tabLayout.setTabSpaceEqual(true);
            }
            tabLayout.setViewPager(viewPager,tabtitles);
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Top padding equal to the status bar height keeps the top bar below the status bar.
        mLinearTop.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);

        // The overlay is shown before the request so it stays visible until a reply arrives.
        frameLayout.setVisibility(View.VISIBLE);
        getChannels();
        mTxtSearch.setOnClickListener(this);
        tvLoadFailed.setOnClickListener(this);
        mRelationGoYYList.setOnClickListener(this);
    }


    private void getChannels() {
        String url = "http://api.example:80/live_ssm/appshortvideo/getshrotvideochannel";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("sign", DHConstants.SIGN);
        requestParams.addParameter("client_type", 100);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonModel = new JSONObject(result);
                    // The whole reply is parsed with Gson only when state is 1; a missing state
                    // key throws JSONException, which is printed, and the overlay is left as it
                    // was.
                    if (jsonModel.getInt("state") == 1) {
                        frameLayout.setVisibility(View.GONE);
                        ShortvideoResponse shortvideoResponse = new Gson().fromJson(result, ShortvideoResponse.class);
                        List<ShortvideoResponse.DataShortvideoResponse> data = shortvideoResponse.getData();
                        initFragment(data);
                        showDismiss();
                    } else {
                        showFailed();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The toast appears first, then the retry overlay.
                Toast.makeText(getContext(), "数据异常，返回失败", Toast.LENGTH_SHORT).show();
                showFailed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /*
    *  隐藏fragment时停止视频播放，并释放所有视频
    * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Videos are released only when the fragment is hidden; showing it again does not restart
        // playback.
        if (hidden) {
            JZVideoPlayer.releaseAllVideos();
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.homepage_searchvideo:
                intent=new Intent(getActivity(),SearchVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_loading_failed:
                // The label is switched to the loading look before the request, so a second tap
                // during the request sends another one.
                showLoading();
                getChannels();
                break;
            case R.id.homepage_yy_goto:
                Intent intent2 = new Intent(new Intent(getActivity(), ForeshowListActivity.class));
                // Passes -1 as the channel_id extra to the list screen.
                intent2.putExtra("channel_id",-1);
                startActivity(intent2);
                break;
                default:
                    break;
        }
    }


    //显示正在加载..
    public void showLoading() {
        frameLayout.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.biz_news_detailpage_loading_large_icon);
        // setCompoundDrawables draws using the drawable's own bounds, so without these 125×125
        // bounds the icon would not appear.
        drawable.setBounds(0, 0, 125, 125);
        tvLoadFailed.setCompoundDrawables(null, drawable, null, null);
        tvLoadFailed.setText("加载中……");
    }

    //消失
    public void showDismiss() {
        frameLayout.setVisibility(View.GONE);

    }


    //显示加载失败，请点击重试
    public void showFailed() {
        // Shows the overlay with the failure icon and text; a tap on the label then goes to the
        // retry case in onClick.
        frameLayout.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.loadingfailed);
        drawable.setBounds(0, 0, 125, 125);
        tvLoadFailed.setCompoundDrawables(null, drawable, null, null);
        tvLoadFailed.setText("加载失败，请点击重试");
    }


}
