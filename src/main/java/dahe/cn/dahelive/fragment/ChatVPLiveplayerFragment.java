/*
 * Shows a live studio's comment list, merging stored comments fetched over HTTP with live
 * chat-room messages from the IM SDK and messages sent through a local broadcast. newInstance
 * packs the studio arguments, onCreate reads them back, and onViewCreated wires a Logic helper to
 * the message listener, registers the broadcast receiver, optionally joins the group chat,
 * requests page 0 and sets up a reversed RecyclerView. Load-more requests bump the shared
 * pageindex field and fetch the next page, and a failed page rolls it back. Live messages and
 * broadcast items are inserted at adapter index 0, which the reversed layout draws at the bottom.
 * onDestroy leaves the room and detaches the listener and receiver.
 */
package dahe.cn.dahelive.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.video.adapter.DiscussionAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.DescussionModel;
import dahe.cn.dahelive.view.video.model.OneDescussionModel;
import dahe.cn.dahelive.myview.ThumbUpLayout;
import dahe.cn.dahelive.view.video.tools.DateUtils;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.RecyclerDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_chat)
public class ChatVPLiveplayerFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @ViewInject(R.id.discussion_img_sendmessage)
    private ImageView mImgSend;
    @ViewInject(R.id.discussion_thumbup)
    private ThumbUpLayout mThumbUp;
    @ViewInject(R.id.discussion_recycler)
    RecyclerView mRecycler;
    private String im_user_sig;     //userSig 字串
    private String  im_user_id;     //用户标示
    private String  user_name;
    private String  im_room_name;    //当前IM聊天室名称
    /**
     * Created once in onViewCreated with the IM listener and role list; the thumb-up click, the
     * admin checks and onDestroy all rely on it.
     */
    private Logic logic;
    DiscussionAdapter discussionAdapter;
    public LocalBroadcastManager broadcastManager;
    /**
     * One intent instance is reused for every thumb-up broadcast, so its extras are overwritten on
     * each successful send.
     */
    private Intent intentR = new Intent("myself");
    private String default_display = "IMAGE_ORIGINAL";

    String studioid;
    /**
     * Index of the last comment page requested; it is raised before each load-more request and
     * lowered again when that request fails.
     */
    int pageindex = 0;
    int is_anchor;
    /**
     * When this equals 2, onViewCreated also joins the studio's group chat and adds the live user
     * as a manager.
     */
    int number;

    String liveuser_id;
    /**
     * Holds the most recent page parsed from the server and is replaced on every successful
     * response.
     */
    List<OneDescussionModel> userDataListone;


    /**
     * Puts the four values in the argument bundle so they survive the fragment being recreated,
     * and onCreate reads them back under the same keys.
     */
    public static ChatVPLiveplayerFragment newInstance(int is_anchor, String studioid,int number, String liveuser_id) {
        ChatVPLiveplayerFragment fragment = new ChatVPLiveplayerFragment();

        Bundle args = new Bundle();
        args.putInt("is_anchor",is_anchor);
        args.putInt("number",number);
        args.putString("studioid",studioid);
        args.putString("liveuser_id", liveuser_id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without newInstance, args is null and the fields keep their
        // defaults: 0 for the ints and null for the strings.
        Bundle args = getArguments();
        if (args != null) {
            is_anchor = args.getInt("is_anchor");
            number = args.getInt("number");
            studioid = args.getString("studioid");
            liveuser_id = args.getString("liveuser_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view injection both happen here, so the injected views are usable only
        // from onViewCreated onward.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The send button stays hidden in this screen, so nothing can be sent from here except the
        // thumb-up.
        mImgSend.setVisibility(View.GONE);
        // Role names handed to Logic and used again when the group chat is set up.
        List<String> listA = new ArrayList<>();
        listA.add("Owner");
        listA.add("Admin");
        //im注册监听广播
        if (logic == null) {
            // The null check keeps a second onViewCreated on the same instance from creating
            // another Logic or registering the receiver twice.
            logic = new Logic(msgliveListener,listA);
            registerReceiver();
        }

            //获取im信息
            SharedPreferences mDataUser= getActivity().getSharedPreferences("user_information", Context.MODE_PRIVATE);
            // If the user has not logged in, each value falls back to the given default string
            // instead of null.
            im_user_sig = mDataUser.getString("user_sig","默认值");
            im_user_id =  mDataUser.getString("user_id","默认值");
            user_name =   mDataUser.getString("user_name","默认值");
            if (number == 2){
                logic.setAndiminformation(studioid,listA);
                logic.getliveGroupChat(studioid);
                logic.addManager(liveuser_id);
            }
            // Page 0 is requested before the adapter exists; the result is delivered
            // asynchronously, so the adapter is normally set by the time onSuccess runs.
            post(0);
            discussionAdapter = new DiscussionAdapter(getContext());
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            // Binding the load-more listener to the RecyclerView lets the adapter detect when the
            // last item is scrolled into view.
            discussionAdapter.setOnLoadMoreListener(this, mRecycler);
            mRecycler.setAdapter(discussionAdapter);
            mRecycler.addItemDecoration(new RecyclerDividerItemDecoration(getContext(), 1));
            //创建默认的线性LayoutManager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            //如果你想让新闻或者聊天布局由下往上递增，这两句话必须加上。
            mLayoutManager.setStackFromEnd(false);
            // With a reversed layout, adapter index 0 sits at the bottom, so items inserted at 0
            // appear as the newest line, and later pages appended at the end appear above the
            // older ones.
            mLayoutManager.setReverseLayout(true);
            mRecycler.setLayoutManager(mLayoutManager);

        // Item clicks go to the library's super handler only; child clicks are ignored.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int
                    position) {

            }
        });
    }

    /**
     * 发送点赞消息
     */
    @Event(R.id.discussion_img_thumb_up)
    private void onClick(View v)
    {
        // The thumb-up image is the only view bound to this handler, so this check always matches.
        if (v.getId()==R.id.discussion_img_thumb_up)
        {
            // The thumb-up is sent as a fixed marker text; parseIMMessage skips the same text, so
            // it never shows as a chat line.
            logic.sendMessage("love_msg_637586292ebf2c5fabab863734fc6a12", new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    //错误码 code 列表请参见错误码表

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {//发送消息成功

                    // Only after the IM send succeeds does a local "myself" broadcast go out, with
                    // change=2 and num=1, for other screens to count the like.
                    intentR.putExtra("change",2);
                    intentR.putExtra("num",1);
                    LocalBroadcastManager.getInstance(MyApplication.getContextObject()).sendBroadcast(intentR);

                }
            });
        }
    }



    /**
     * The parameter shadows the field, so callbacks read the page this request was made for, not
     * whatever the field holds when the response arrives.
     */
    private void post(final int pageindex) {
        // The request body is JSON built by string concatenation; for example, studioid "12",
        // is_anchor 0 and page 2 give {"studio_id":"12", "is_anchor":0, "page_index":2}.
        String msg = "{" +
                "\"studio_id\":" + "\"" + studioid + "\"" + ", " +
                "\"is_anchor\":" + is_anchor + ", " +
                "\"page_index\":" + pageindex + "" +
                "}";
        RequestParams params = new RequestParams(
                "http://live.example:80/live_ssm/appcomments/getcomments.do");
        params.setMultipart(true);
        // The JSON travels in the query string as "data", next to the fixed sign constant.
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", msg);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // result.data  json字符串{"state":"1","data":[{},{}]}
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws JSONException if "state" is missing or not numeric, which the
                    // catch below only logs, leaving the list unchanged.
                    int state = jsonObject.getInt("state");
                    if (state == 1) {
                        DescussionModel descussionModel = new Gson().fromJson(result, DescussionModel.class);
                        userDataListone = descussionModel.getData();
                        // Page 0 replaces the whole list and scrolls to index 0, the bottom row
                        // under the reversed layout; later pages are appended and end the loading
                        // spinner.
                        if (pageindex == 0) {
                            discussionAdapter.setNewData(userDataListone);
                            mRecycler.scrollToPosition(0);
                        } else {
                            discussionAdapter.addData(userDataListone);
                            discussionAdapter.loadMoreComplete();
                        }

                    } else {
                        // Any state other than 1 is treated as no more data, which stops further
                        // load-more calls.
                        customLoadMoreView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only load-more requests roll back: the field is decremented so the next attempt
                // asks for the same page again, and the adapter shows its retry footer. A failed
                // page 0 leaves the list empty.
                if (pageindex > 0) {
                    ChatVPLiveplayerFragment.this.pageindex--;
                    discussionAdapter.loadMoreFail();
                }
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
     * Passing true hides the "no more data" footer instead of showing it.
     */
    private void customLoadMoreView() {
        discussionAdapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The field is raised before the request so that concurrent triggers ask for successive
        // pages; onError lowers it again.
        pageindex++;
        post(pageindex);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the room and removes the message listener and the receiver registered in
        // onViewCreated. The receiver must stay registered until this point to keep getting rows.
        logic.quiteIMChatRoom(studioid);
        TIMManager.getInstance().removeMessageListener(msgliveListener);
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    //消息监听器
    private TIMMessageListener msgliveListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            parseIMMessage(list);
            // Returning false lets other registered IM listeners also receive these messages.
            return false;
        }
    };

    //解析消息
    private void parseIMMessage(List<TIMMessage> list) {

        // Messages are walked from the end of the batch, and each one is handled on its own;
        // profile callbacks finish asynchronously, so insertion order follows callback timing.
        for (int i = list.size() - 1; i >= 0; i--) {
            final TIMMessage currMsg = list.get(i);

            // Messages with several elements, such as text plus image, become a single list item;
            // the model is filled in by one profile callback per element.
            if (currMsg.getElementCount()>1){
                final OneDescussionModel onedescussdions = new OneDescussionModel();

                for (int j = 0; j < currMsg.getElementCount(); ++j) {
                    final TIMElem elemweb = currMsg.getElement(j);
                    final TIMElemType elemTypeweb = elemweb.getType();
                    final String sendIdweb = currMsg.getSender();
                    // The send time is formatted once per element, from the message timestamp.
                    final String sendtimeweb = DateUtils.getDateToString(currMsg.timestamp());

                    final int finalJ = j;
                    // The sender profile is fetched separately for each element, and on error that
                    // element contributes nothing to the item.
                    currMsg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                        @Override
                        public void onError(int i, String s) {
                        }
                        @Override
                        public void onSuccess(TIMUserProfile timUserProfile) {
                            // A default avatar and the sender ID are used when the profile has no
                            // face URL or nickname.
                            String userhead = "http://live.example/live_ssm/h5/images/member1.png";
                            String userName = sendIdweb;
                            if (!TextUtils.isEmpty(  timUserProfile.getNickName())) {
                                userName = timUserProfile.getNickName();
                            }
                            if (!TextUtils.isEmpty(  timUserProfile.getFaceUrl())) {
                                userhead = timUserProfile.getFaceUrl();
                            }

                            if (elemTypeweb == TIMElemType.Text) {
                                //处理文本消息
                                TIMTextElem elemtext = (TIMTextElem) elemweb;

                                String msgWptext = elemtext.getText();
                                // Thumb-up markers and text containing the host hint marker are
                                // dropped; any other text fills the item as comment type 5.
                                if (!msgWptext.equals("love_msg_637586292ebf2c5fabab863734fc6a12")){
                                    if (!msgWptext.contains("host_hint_msg_637586292ebf2c5fabab863734fc6a12")){
                                        //聊天室消息
                                        onedescussdions.setUser_name(userName);
                                        onedescussdions.setComments_details(msgWptext);
                                        onedescussdions.setUser_head(userhead);
                                        onedescussdions.setComment_type(5);
                                        onedescussdions.setComments_time(sendtimeweb);
                                    }
                                }

                            }

                            // Only the large variant's URL is kept in extended_column1; if several
                            // were large, the last one wins.
                            if (elemTypeweb == TIMElemType.Image){
                                TIMImageElem e = (TIMImageElem) currMsg.getElement(finalJ);
                                // 获取图片
                                for (TIMImage image : e.getImageList()) {
                                    if ( image.getType() == TIMImageType.Large   ){
                                        onedescussdions.setExtended_column1(image.getUrl());
                                    }
                                }
                            }
                            // The model is already in the adapter by the time this callback runs,
                            // so a full refresh is needed to show the fields just set.
                            discussionAdapter.notifyDataSetChanged();
                        }});

                }
                // The item is inserted at index 0 right away, before any profile callback has
                // filled it, and may show blank until the callbacks refresh the list.
                discussionAdapter.addData(0, onedescussdions);
                discussionAdapter.notifyDataSetChanged();

            }else {
                //遍历 element
                for (int j = 0; j < currMsg.getElementCount(); ++j) {
                    final TIMElem elem = currMsg.getElement(j);
                    final TIMElemType elemType = elem.getType();
                    final String sendId = currMsg.getSender();
                    final String sendtime = DateUtils.getDateToString(currMsg.timestamp());
                    //获取消息发送者头像
                    final int finalJ = j;

                    currMsg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(TIMUserProfile profile) {
                            String userhead = "http://live.example/live_ssm/h5/images/member1.png";
                            String userName = sendId;
                            if (!TextUtils.isEmpty(profile.getNickName())) {
                                userName = profile.getNickName();

                            }
                            if (!TextUtils.isEmpty(profile.getFaceUrl())) {
                                userhead = profile.getFaceUrl();

                            }
                            if (elemType == TIMElemType.Text) {
                                //处理文本消息
                                TIMTextElem elemtext = (TIMTextElem) elem;
                                String msgWptext = elemtext.getText();
                                if (!msgWptext.equals("love_msg_637586292ebf2c5fabab863734fc6a12")){
                                    // Text from senders Logic does not report as admin is not
                                    // shown at all; admin text becomes comment type 1.
                                    if (logic.isAdmin(sendId)) {
                                        //聊天室消息
                                        OneDescussionModel onedescussdion = new OneDescussionModel();
                                        onedescussdion.setUser_name(userName);
                                        onedescussdion.setComments_details(msgWptext);
                                        onedescussdion.setUser_head(userhead);
                                        onedescussdion.setComment_type(1);
                                        onedescussdion.setComments_time(sendtime);
                                        discussionAdapter.addData(0, onedescussdion);
                                        discussionAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else if (elemType == TIMElemType.Custom) {
                                TIMCustomElem e = (TIMCustomElem) elem;
                                // A custom element whose description is "like" carries the like
                                // count as text in its extension bytes.
                                String desc = new String(e.getDesc());
                                if (desc.equals("like")) {
                                    //收到点赞消息
                                    int num;
                                    try {
                                        // A count that does not parse, such as empty or
                                        // non-numeric text, ends this callback without any effect.
                                        num = Integer.parseInt(new String(e.getExt()).trim());
                                    } catch (NumberFormatException ex) {
                                        return;
                                    }
                                    // The 3000 ms animation is split into ticks; for example, num
                                    // 30 gives a 100 ms tick, and num 6000 gives 0, clamped to 1
                                    // ms.
                                    if (num>=10){
                                        int thumpnum = Math.max(1, 3000/num);
                                        thumpuptime(thumpnum);
                                    }else if (num < 10){
                                        for (int i = 0; i < num; i++){
                                        }
                                    }
                                }
                            }else if (elemType == TIMElemType.Image){
                                // The image element is fetched again by index from the message,
                                // which is the same element as elem.
                                TIMImageElem e = (TIMImageElem) currMsg.getElement(finalJ);
                                // 获取图片
                                for (TIMImage image : e.getImageList()) {
                                    if ( image.getType() == TIMImageType.Large   ){
                                        if (logic.isAdmin(sendId)) {
                                            OneDescussionModel onedescussdiona = new OneDescussionModel();
                                            onedescussdiona.setUser_name(userName);
                                            onedescussdiona.setComments_details("");
                                            onedescussdiona.setExtended_column1( image.getUrl());
                                            onedescussdiona.setUser_head(userhead);
                                            // Each large image from an admin becomes its own item
                                            // of comment type 3, with an empty text field.
                                            onedescussdiona.setComment_type(3);
                                            onedescussdiona.setComments_time(sendtime);
                                            discussionAdapter.addData(0, onedescussdiona);
                                            discussionAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            }

                        }
                    });
                }
            }

        }
    }

    /**
     * Starts a 3000 ms countdown that calls onTick every tick milliseconds until onFinish.
     */
    private void thumpuptime(long tick) {
        new CountDownTimer(3000, tick) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

            }
        }.start();
    }


    /**
     * 注册广播
     */
    public void registerReceiver() {
        // The manager is kept in a field so onDestroy can unregister from the same instance.
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        // Only the "mysendMessageOwner" action is received, and each such intent carries one
        // comment as JSON in its "item" extra.
        intentFilter.addAction("mysendMessageOwner");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    /**
     * Public so the same receiver object is the one registered here and unregistered in onDestroy.
     */
    public BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String item = intent.getStringExtra("item");

            //接受信息
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    //将新消息插入列表顶部
                    OneDescussionModel newdiscussion  = new Gson().fromJson(item, OneDescussionModel.class);
                    discussionAdapter.addData(0, newdiscussion);
                    discussionAdapter.notifyDataSetChanged();
                    // The null check skips the scroll when the list view is not injected.
                    if (mRecycler != null){
                        mRecycler.scrollToPosition(0);
                    }
                }
            });

        }
    };
}
