/*
 * A paged short-video list with pull-to-refresh and load-more, working either by channel id or by
 * author id. onCreate reads the arguments that choose the mode, and onViewCreated wires the
 * adapter and requests page 0. post builds the request for the current mode, replaces or appends
 * data depending on the page, and sets the adapter's load-more state. onRefresh and
 * onLoadMoreRequested drive post with page 0 or pageindex+1, and playback is released when the
 * player opens and when the fragment pauses.
 */
package dahe.cn.dahelive.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;

import cn.jzvd.JZVideoPlayer;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.HomePageShortVideoPlayListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ShortVideoListModel;
import dahe.cn.dahelive.model.ShortvideoResponse;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.ui.PersonalHomePageActivity;
import dahe.cn.dahelive.ui.ShortVideoPlayerActivity;

/**
 * 短视频频道下的视频列表（也用于个人主页的“短视频”页）
 */
@ContentView(R.layout.fragment_shortvideo_children)
public class ShortVideoChildrenFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.svc_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;
    @ViewInject(R.id.svc_recycler)
    private RecyclerView mRecycler;

    private HomePageShortVideoPlayListAdapter adapter;
    /**
     * The last page the server accepted. It changes only on a state-1 response, so a failed
     * load-more retries the same next page.
     */
    private int pageindex = 0;
    //频道id（频道模式）
    private int channelId;
    //作者id（个人主页模式），不为空时按作者取视频
    private String authorId;

    /**
     * 某个短视频频道
     */
    public static ShortVideoChildrenFragment newInstance(ShortvideoResponse.DataShortvideoResponse channel) {
        ShortVideoChildrenFragment fragment = new ShortVideoChildrenFragment();
        Bundle args = new Bundle();
        // This factory leaves author_id unset, so authorId stays null and post uses channel mode.
        args.putInt("channel_id", channel.getShort_channel_id());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 某个用户发布的短视频
     */
    public static ShortVideoChildrenFragment newInstance(String authorId) {
        ShortVideoChildrenFragment fragment = new ShortVideoChildrenFragment();
        Bundle args = new Bundle();
        // Any non-null authorId, even an empty one, selects author mode in post.
        args.putString("author_id", authorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when channel_id is absent, as it is in author mode.
            channelId = getArguments().getInt("channel_id");
            authorId = getArguments().getString("author_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named by @ContentView and fills the @ViewInject fields, which
        // onViewCreated relies on.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefresh.setOnRefreshListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomePageShortVideoPlayListAdapter();
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list reaches its end.
        adapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View v, int position) {
                ShortVideoListModel item = (ShortVideoListModel) a.getItem(position);
                if (item == null) {
                    return;
                }
                // The avatar opens the author's page; any other child view that reports a click
                // opens the player.
                if (v.getId() == R.id.item_hp_livehall_img_liveuserheader) {
                    //头像 -> 作者主页
                    Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
                    intent.putExtra("authoruserid", item.getUser_id());
                    startActivity(intent);
                } else {
                    openPlayer(item);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                ShortVideoListModel item = (ShortVideoListModel) a.getItem(position);
                if (item != null) {
                    openPlayer(item);
                }
            }
        });
        // The first load; page 0 replaces whatever the adapter holds.
        post(0);
    }

    //进入短视频详情播放页
    private void openPlayer(ShortVideoListModel item) {
        // Stops any inline playback in the list before the full-screen player opens, so two videos
        // do not play at once.
        JZVideoPlayer.releaseAllVideos();
        Intent intent = new Intent(getActivity(), ShortVideoPlayerActivity.class);
        intent.putExtra("video_url", item.getShort_video_url());
        intent.putExtra("video_img", item.getShort_video_surface_img());
        intent.putExtra("video_id", item.getShort_video_id());
        intent.putExtra("video_title", item.getShort_video_title());
        startActivity(intent);
    }

    private void post(final int page) {
        RequestParams params;
        String data;
        // Author mode sends the logged-in user id from the user_information preferences (empty if
        // missing) along with type 2; channel mode sends only the channel id. Both modes ask for
        // 10 items per page.
        if (authorId != null) {
            SharedPreferences shared = getActivity().getSharedPreferences("user_information", Context.MODE_PRIVATE);
            params = new RequestParams("http://api.live.example:80/dahelive_ssm/appuser/getuserdata?");
            data = "{\"loguser_id\":\"" + shared.getString("user_id", "") + "\",\"user_id\":\"" + authorId
                    + "\",\"type\":2,\"page_index\":" + page + ",\"page_count\":10}";
        } else {
            params = new RequestParams(DHConstants.URL_GET_SHORTVIDEO_CHANNEL_CONTENT);
            data = "{\"short_channel_id\":" + channelId + ",\"page_index\":" + page + ",\"page_count\":10}";
        }
        params.setMultipart(true);
        // The signature and the JSON both travel as query parameters, even though the request is
        // multipart.
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Any state other than 1 ends load-more without touching the list or
                    // pageindex.
                    if (json.getInt("state") == 1) {
                        pageindex = page;
                        ResponseObject<List<ShortVideoListModel>> response = new Gson().fromJson(result,
                                new TypeToken<ResponseObject<List<ShortVideoListModel>>>() {
                                }.getType());
                        List<ShortVideoListModel> list = response.getDatas();
                        // Page 0 replaces the list, so a refresh drops any pages loaded earlier;
                        // later pages are appended.
                        if (page == 0) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A missing list or one shorter than 10 means there is no more data. For
                        // example, 7 items end paging, while exactly 10 keep load-more open.
                        if (list == null || list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed marks load-more as failed, so the user can
                    // retry.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("短视频列表请求异常" + ex);
                adapter.loadMoreFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs when the request ends, whether it succeeded or failed, so the refresh
                // spinner stops either way.
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so a load-more after a failed refresh still asks for page 1.
        pageindex = 0;
        post(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last accepted one, since pageindex moves only on success.
        post(pageindex + 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the players when the page is paused, so video does not keep playing in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }
}
