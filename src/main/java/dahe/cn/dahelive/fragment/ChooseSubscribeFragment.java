/*
 * Shows the subscription sources of one channel as a list and lets a logged-in user follow or
 * unfollow each one. subscribepost fetches the list using the channel id from the arguments and
 * the user id from shared preferences, and each successful response replaces the list wholesale.
 * The list is fetched again on every resume after the view has been set up. A follow tap updates
 * the row at once, then gosubscribedpost sends the change, and revertFollow undoes the row if the
 * server does not confirm it. Tapping elsewhere on a row opens SubscribeActivity for that source.
 */
package dahe.cn.dahelive.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ChooseSubscribeTabAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ElectSubscribeModel;
import dahe.cn.dahelive.utils.decoration.RecycleViewDivider;
import dahe.cn.dahelive.ui.SubscribeActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 精选-订阅 的 列表
 */
@ContentView(R.layout.fragment_choosesubscribelist)
public class ChooseSubscribeFragment extends Fragment {

    @ViewInject(R.id.elect_subscribetype_recycler)
    RecyclerView mRecyclertype;
    int sub_channelid;//频道id
    String user_id;
    ChooseSubscribeTabAdapter chooseSubscribeTabAdapter;
    int landingstate;  //用户登录状态：8794 表示已登录，默认 97451
    boolean fristpage = false;

    /**
     * Create the fragment through this factory so sub_channelid travels in the arguments bundle
     * and survives the system recreating the fragment; onCreate reads it back under the same key.
     */
    public static ChooseSubscribeFragment newInstance(int sub_channelid) {
        ChooseSubscribeFragment fragment = new ChooseSubscribeFragment();
        Bundle args = new Bundle();
        args.putInt("sub_channelid", sub_channelid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, sub_channelid stays 0 and 0 is sent as the channel id.
        if (getArguments() != null) {
            sub_channelid = getArguments().getInt("sub_channelid");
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

        // user_id and landingstate are read once per view creation. When nobody is logged in,
        // user_id is an empty string and is sent as is, and the login state defaults to
        // DHConstants.LANDING_NO.
        SharedPreferences shared = getActivity().getSharedPreferences("user_information", 0);
        user_id = shared.getString("user_id", "");
        landingstate = shared.getInt("landingstate", DHConstants.LANDING_NO);

        // The request is asynchronous, so the adapter created below exists before any response
        // reaches setNewData.
        subscribepost();

        // Marks the view as set up so onResume may fetch again; onResume also runs right after
        // this on first display, so the list is requested twice then.
        fristpage = true;
        chooseSubscribeTabAdapter = new ChooseSubscribeTabAdapter();
        mRecyclertype.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclertype.setAdapter(chooseSubscribeTabAdapter);

        mRecyclertype.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5, ContextCompat.getColor(getContext(), R.color.colorDivider)));

        // Child clicks handle the follow checkbox; a tap on the rest of the row goes to
        // onItemClick.
        mRecyclertype.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ElectSubscribeModel.DataArray dataArray = (ElectSubscribeModel.DataArray) adapter.getItem(position);
                // The count is read before the change, so the new count is worked out from the
                // value the row was showing.
                int total_number = dataArray.getTotal_number();

                CheckBox check_follow = (CheckBox) view.findViewById(R.id.item_checkbox_follow_state);

                switch ((view.getId())) {
                    case R.id.item_checkbox_follow_state:

                        // Only a logged-in user may change the follow state; anyone else gets a
                        // disabled checkbox and a prompt to log in.
                        if (landingstate == DHConstants.LANDING_SUCCESS) {
                            // The row is updated before the server answers. For example, is_follow
                            // 0 with total 10 becomes is_follow 1 with total 11 and the row is
                            // redrawn; if the request then fails, revertFollow brings it back to 0
                            // and 10.
                            if (dataArray.getIs_follow() == 0) {//没有关注
                                gosubscribedpost(dataArray.getSubscribe_id(), 1);

                                dataArray.setIs_follow(1);
                                dataArray.setTotal_number(total_number + 1);
                                chooseSubscribeTabAdapter.notifyItemChanged(position);
                            } else {//已经关注
                                gosubscribedpost(dataArray.getSubscribe_id(), 0);

                                dataArray.setIs_follow(0);
                                dataArray.setTotal_number(total_number - 1);
                                chooseSubscribeTabAdapter.notifyItemChanged(position);
                            }
                        } else {
                            check_follow.setEnabled(false);
                            Toast.makeText(getActivity(), "您未登录，请先登录再订阅", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                ElectSubscribeModel.DataArray dataArray = (ElectSubscribeModel.DataArray) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                intent.putExtra("subscribe_id", dataArray.getSubscribe_id());
                startActivity(intent);
            }
        });

    }

    //订阅或取消订阅，userstate 1 订阅，0 取消订阅
    private void gosubscribedpost(int subscribe_id, int userstate) {
        // The request body is a JSON string carried in the query parameter "data", with the fixed
        // "sign" parameter beside it, as in the other requests here.
        String data = "{\"subscribe_id\":" + subscribe_id + ",\"user_id\":\"" + user_id + "\",\"is_add\":" + userstate + "}";
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/appsubscription/arsubfollow.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any state other than 1 counts as a refusal and reverts the change already
                    // shown.
                    if (jsonObject.getInt("state") != 1) {
                        revertFollow(subscribe_id, userstate);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks "state" is also treated as a failure; any
                    // other exception is only logged, and the row keeps its new state.
                    e.printStackTrace();
                    revertFollow(subscribe_id, userstate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors revert the row; a cancelled request leaves it as it
                // is.
                revertFollow(subscribe_id, userstate);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //订阅请求未成功时，恢复列表中的关注状态和人数
    private void revertFollow(int subscribe_id, int userstate) {
        // Rows are found by subscribe_id rather than by position, because the list may have been
        // reloaded since the tap. A row is flipped back only while its is_follow still equals the
        // requested state, so a row already changed by a newer tap or reload is left alone. For
        // example, a failed userstate 1 sets is_follow back to 0 and lowers total_number by one.
        List<ElectSubscribeModel.DataArray> items = chooseSubscribeTabAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            ElectSubscribeModel.DataArray item = items.get(i);
            if (item.getSubscribe_id() == subscribe_id && item.getIs_follow() == userstate) {
                item.setIs_follow(1 - userstate);
                item.setTotal_number(item.getTotal_number() + (userstate == 1 ? -1 : 1));
                chooseSubscribeTabAdapter.notifyItemChanged(i);
            }
        }
    }

    //获取频道下的订阅列表
    private void subscribepost() {
        // Asks for the subscription sources of sub_channelid and passes user_id with the request.
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/appsubscription/getchanneltosub.do");
        String data = "{\"sub_channelid\":" + sub_channelid + ",\"user_id\":\"" + user_id + "\"}";
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // Only state 1 replaces the list; any other state, a parse failure or a
                    // network error leaves the current rows on screen.
                    if (state == 1) {
                        ElectSubscribeModel electSubscribeHomeModel = new Gson().fromJson(result, ElectSubscribeModel.class);
                        List<ElectSubscribeModel.DataArray> dataArrays = electSubscribeHomeModel.getData();
                        chooseSubscribeTabAdapter.setNewData(dataArrays);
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

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on resume keeps the list in step with the server after the user returns
        // from another screen. Before onViewCreated has run, the flag is false and nothing is
        // sent.
        if (fristpage) {
            subscribepost();
        }
    }

}
