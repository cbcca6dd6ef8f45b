/*
 * Drives the chat panel of a live room: it loads stored comments page by page over HTTP, receives
 * live group messages through the Tencent IM SDK, and merges both into one reversed RecyclerView
 * where the newest row sits at index 0. newInstance packs the room arguments and onCreate unpacks
 * them. onViewCreated then creates the Logic helper with the message and group listeners, reads
 * the user's profile from SharedPreferences, joins the room, registers a local broadcast receiver
 * and requests page 0. Incoming IM messages, images the user sends and items broadcast from
 * elsewhere each become OneDescussionModel rows inserted at the top. Likes and sent images are
 * reported outward through the shared intentR broadcast, and onDestroy undoes the room, listener
 * and receiver setup.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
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
import dahe.cn.dahelive.myview.UserSendMyDialogFragment;
import dahe.cn.dahelive.view.video.tools.DateUtils;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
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

/**
 * chat_room播放画面
 */
@ContentView(R.layout.fragment_chat)
public class ChatVPUserPlayerFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, UserSendMyDialogFragment.OnTextSendListener {

    /**
     * Rows are inserted at index 0 and the layout is reversed, so position 0 is where the newest
     * comment appears, and each insert scrolls there.
     */
    @ViewInject(R.id.discussion_recycler)
    RecyclerView mRecycler;
    @ViewInject(R.id.discussion_thumbup)                  //点赞view
    private ThumbUpLayout mThumbUp;
    DiscussionAdapter discussionAdapter;   //视频评论列表适配器
    /**
     * Holds only the page most recently returned by the comment service, not the whole list.
     */
    List<OneDescussionModel> userDataListone; //单个视频评论集合
    /**
     * Opened in onViewCreated from the user_information preferences; each profile field below gets
     * the placeholder string when its key is missing, and onTextSend compares im_user_head against
     * that same placeholder.
     */
    SharedPreferences share;
    private String im_user_head;
    private String im_user_sig;
    private String im_user_id;
    private String defaultim_user_head;
    private String user_name;
    private UserSendMyDialogFragment myDialogFragment;  //底部的对话框
    private Logic logic;
    /**
     * One Intent instance is reused for every outward broadcast; its change and num extras are
     * overwritten before each send, with change 2 for a like and 1 for a sent image.
     */
    private Intent intentR = new Intent("myself");
    /**
     * Assigned in registerReceiver and used again in onDestroy to unregister mAdDownLoadReceiver.
     */
    public LocalBroadcastManager broadcastManager;
    int is_anchor;
    String studioid;
    String liveuser_id;  //主播id;
    /**
     * Chooses the room setup in onViewCreated: 1 adds the manager before fetching the group chat,
     * 2 does the reverse, and any other value skips both calls.
     */
    int number;
    private String default_display = "IMAGE_ORIGINAL";
    /**
     * Page last requested from the comment service; onLoadMoreRequested advances it, and a failed
     * later page steps it back so the next pull retries the same page.
     */
    int pageindex = 0;


    /**
     * Puts the room arguments in a Bundle so the system can rebuild the fragment with them;
     * onCreate reads them back under the same keys.
     */
    public static ChatVPUserPlayerFragment newInstance(int is_anchor, String studioid, int number,
                                                       String liveuser_id) {
        ChatVPUserPlayerFragment fragment = new ChatVPUserPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("is_anchor", is_anchor);
        args.putInt("number", number);
        args.putString("studioid", studioid);
        args.putString("liveuser_id", liveuser_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: 0 for is_anchor and number, null for
        // the strings.
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            is_anchor = mArgs.getInt("is_anchor");
            number = mArgs.getInt("number");
            studioid = mArgs.getString("studioid");
            liveuser_id = mArgs.getString("liveuser_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x
                .view()
                .inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> listmanager = new ArrayList<>();//管理员权限集合
        listmanager.add("Owner");
        listmanager.add("Admin");
        // Logic is created only once per fragment instance, so when the view is rebuilt the room
        // join, the profile reads and the receiver registration are not repeated, while the
        // comment list and adapter below are rebuilt every time.
        if (logic == null) {
        // msgListener and GroupEventListener are handed over here, which is how live group
        // messages later reach parseIMMessage.
        logic = new Logic(msgListener, listmanager, GroupEventListener);
        share = getActivity().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        im_user_sig = share.getString("user_sig", "默认值");
        im_user_id = share.getString("user_id", "默认值");
        user_name = share.getString("user_name", "默认值");
        im_user_head = share.getString("user_head", "默认值");
        defaultim_user_head = share.getString("default_head", "默认值");
        if (number == 1) {
            logic.setAndiminformation(studioid, listmanager);
            logic.addManager(liveuser_id);//添加为群管理员
            logic.getliveGroupChat(studioid);
        } else if (number == 2) {
            logic.setAndiminformation(studioid, listmanager);
            logic.getliveGroupChat(studioid);
            logic.addManager(liveuser_id);//添加为群管理员
        }
        System.out.println("number----------" + number);
        registerReceiver();//注册广播
        }
        // Requests the first page; a page-0 response replaces the list contents through setNewData
        // rather than appending.
        post(0);
        /** 初始化评论界面*/
        //对话框的界面
        myDialogFragment = new UserSendMyDialogFragment();
        // The dialog reports the user's input back through onTextSend on this fragment.
        myDialogFragment.setmOnTextSendListener(this);
        /**初始化评论列表*/
        //adapter
        discussionAdapter = new DiscussionAdapter(getContext());
        //第一种默认为纵向列表
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        //上拉加载更多事件
        discussionAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setAdapter(discussionAdapter);
        mRecycler.addItemDecoration(new RecyclerDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // This reversed manager replaces the one set above, so index 0 is drawn at the bottom and
        // newer rows push older ones upward.
        LinearLayoutManager ms = new LinearLayoutManager(getContext());
        ms.setReverseLayout(true);//列表翻转
        mRecycler.setLayoutManager(ms);
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
            }
        });

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Event({R.id.discussion_img_sendmessage, R.id.discussion_img_thumb_up})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.discussion_img_sendmessage:  //点击
                // Opens the input dialog; whatever the user submits arrives in onTextSend.
                myDialogFragment.show(getChildFragmentManager(), "");
                break;
            case R.id.discussion_img_thumb_up:  //点赞
                // The like is sent as a text message carrying a fixed marker; parseIMMessageDetail
                // drops text equal to this marker, so it never shows as a comment.
                logic.sendMessage("love_msg_637586292ebf2c5fabab863734fc6a12",
                        new TIMValueCallBack<TIMMessage>() {
                            // A failed like is not reported, so the room page's count only moves
                            // after the IM send succeeds.
                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                //点赞成功
                                intentR.putExtra("change", 2);                           //发送给房间的页面改变数值
                                intentR.putExtra("num", 1);
                                LocalBroadcastManager.getInstance(MyApplication.getContextObject()).
                                        sendBroadcast(intentR);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down in the reverse of setup: leave the room, stop message delivery to
        // msgListener, then drop the receiver added in registerReceiver.
        logic.quiteIMChatRoom(studioid);//退出房间
        TIMManager.getInstance().removeMessageListener(msgListener);
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    /**
     * 评论集合接口
     */
    private void post(final int pageindex) {
        // The request body is hand-built JSON; for studioid "12", is_anchor 0 and page 2 it yields
        // {"studio_id":"12", "is_anchor":0, "page_index":2}.
        String data = "{" + "\"studio_id\":" + "\"" + studioid + "\", \"is_anchor\":" + is_anchor
                + ", " + "\"page_index\":" + pageindex + "}";
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/appcomments/getcomments.do");
        params.setMultipart(true);
        // Both the sign constant and the JSON body travel as query parameters.
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A failed first page leaves the list as it is; for later pages the counter is
                // rolled back and the adapter shows its load-more failure state.
                if (pageindex != 0) {
                    ChatVPUserPlayerFragment.this.pageindex = pageindex - 1;
                    discussionAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String arg0) {
                MySystemTool.out("成功啦" + arg0);
                try {
                    JSONObject object = new JSONObject(arg0);
                    // Only state 1 carries comments; any other state is treated as no more data.
                    int state = object.getInt("state");
                    if (state == 1) {
                        //listdata集合
                        DescussionModel discussionModel = new Gson().fromJson(arg0, DescussionModel.class);
                        userDataListone = discussionModel.getData();  //用户集合
                        // Page 0 replaces the list and jumps to the newest row; later pages are
                        // appended to the end of the list, which the reversed layout draws above
                        // the existing rows, and the loading footer is released.
                        if (pageindex == 0) {
                            discussionAdapter.setNewData(userDataListone);  //默认刷新
                            mRecycler.scrollToPosition(0);
                        } else {
                            discussionAdapter.addData(userDataListone);  //上拉刷新
                            discussionAdapter.loadMoreComplete();
                        }
                    } else {
                        // Passing true hides the load-more footer instead of showing an
                        // end-of-list view.
                        discussionAdapter.loadMoreEnd(true);//加载更多结束
                        return;
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; no adapter state changes.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting, so the page number advances even when that request
        // returns no data. A failed request steps it back.
        pageindex = pageindex + 1;
        post(pageindex);
    }

    /**
     * 获取群的具体资料
     */
    private void getTIMGroupInformation(TIMGroupTipsElem timGroupTipsElem) {
        //获取人员的具体资料
        timGroupTipsElem.getMemberInfoList();
        //获取资料的消息类型
        TIMGroupTipsType tipsType = timGroupTipsElem.getTipsType();
        if (tipsType == TIMGroupTipsType.Join) {
            //进群消息暂不处理
        }

    }

    /**
     * 具体消息的解析
     */
    public void parseIMMessageDetail(TIMElem elem, TIMElemType elemType, final String sendId,
                                     final String sendName, final String sendHead,
                                     final String sendtime, final int i, final TIMMessage timMessage) {
                // Text passes three filters in order: text equal to the like marker, text
                // containing the host hint marker, and any sender logic.isAdmin reports; only what
                // remains becomes a type 1 comment at the top.
                if ( elemType == TIMElemType.Text) {            //如果是文本类型，进行下一步解析
                    TIMTextElem textElem = (TIMTextElem) elem;
                    String s = textElem.getText();
                    if (!(s.equals("love_msg_637586292ebf2c5fabab863734fc6a12"))) {
                        if (!(s.contains("host_hint_msg_637586292ebf2c5fabab863734fc6a12"))) {   //判断是否是主播的消息
                            if (!(logic.isAdmin(sendId))) {   //判断是不是管理员发的消息
                                OneDescussionModel model = new OneDescussionModel();
                                //设置文本类型
                                model.setUser_name(sendName);
                                model.setComments_details(s);
                                model.setUser_head(sendHead);
                                model.setComment_type(1);  //传入评论类型
                                model.setComments_time(sendtime);
                                discussionAdapter.addData(0,model);
                                discussionAdapter.notifyDataSetChanged();
                                mRecycler.scrollToPosition(0);
                            }
                        }
                    }
                } else if (elemType == TIMElemType.Custom) {
                    //解析自定义消息体
                    TIMCustomElem timCustomElem = (TIMCustomElem) elem;
                    // Custom elements carry like counts: desc names the kind and ext holds the
                    // count as text.
                    String elem_desc = new String(timCustomElem.getDesc());  //消息类型描述
                    if (elem_desc.equals("like")) {                           //为点赞的消息体
                        String elem_ext = new String(timCustomElem.getExt());  //获取的点赞个数
                        int likeNum;
                        try {
                            // A non-numeric count ends parsing for this element with no effect.
                            likeNum = Integer.parseInt(elem_ext.trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (likeNum < 10) {
                            for (int k = 0; k < likeNum; k++) {
                            }
                        } else if (likeNum >= 10) {
                            // Spreads the likes over three seconds: 20 likes give a 150 ms
                            // interval, while 5000 likes would give 0 and are clamped to 1 ms so
                            // the timer interval stays positive.
                            int likeTime = Math.max(1, 3000 / likeNum);
                            thumpuptime(likeTime);
                        }
                    }
                } else if (elemType == TIMElemType.Image) {     //如果是图片消息
                    // Read again from the message by index i, which parseIMMessage passes for this
                    // same element.
                    TIMImageElem imageElem = (TIMImageElem) timMessage.getElement(i);
                    for (TIMImage timImage : imageElem.getImageList()) {
                        //uuid
                        timImage.getUuid();
                        Log.i("GTAG", "图片url" + timImage.getUrl());
                        // Of the listed image sizes, only Large entries become rows, with the URL
                        // stored in extended_column1 and comment type 3.
                        if (timImage.getType() == TIMImageType.Large) {    //取原图
                            if (!(logic.isAdmin(sendId))) {
                                OneDescussionModel model = new OneDescussionModel();
                                model.setUser_name(sendName);
                                model.setExtended_column1(timImage.getUrl());
                                model.setUser_head(sendHead);
                                model.setComment_type(3);//传入评论类型
                                model.setComments_time(sendtime);
                                discussionAdapter.addData(0,model);
                                discussionAdapter.notifyDataSetChanged();
                                mRecycler.scrollToPosition(0);
                            }
                        }
                    }
                }
    }

    /**
     * 当前群的消息的解析
     */
    private void parseIMMessage(final List<TIMMessage> timMessages) {
        // Walks the batch from last to first; each element waits for its sender profile before
        // parsing, so rows appear in the order those callbacks complete.
        for (int x = timMessages.size() - 1; x >= 0; x--) {
            final TIMMessage timMessage = timMessages.get(x);
            for (int i = 0; i < timMessage.getElementCount(); i++) {
                final TIMElem elem = timMessage.getElement(i);
                final TIMElemType elemType = elem.getType();
                // Time, sender and index are captured as finals because the profile callback needs
                // them and may run after the loop has moved on.
                final String sendtime = DateUtils.getDateToString(timMessage.timestamp());
                final String sendId = timMessage.getSender();
                final int finalI = i;
                //获取发消息人具体的资料

                timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        // Falls back to the sender id when the profile has no nickname, and to a
                        // default avatar when it has no face URL.
                        String sendName = sendId;
                        if (!TextUtils.isEmpty(timUserProfile.getNickName())) {    //发消息人名称
                            sendName = timUserProfile.getNickName();
                        }
                        String sendHead = "http://live.example/live_ssm/h5/images/member1.png";
                        if (!TextUtils.isEmpty(timUserProfile.getFaceUrl())) {
                            sendHead = timUserProfile.getFaceUrl();
                        }
                        //发消息人.消息内容,发消息人名字
                        parseIMMessageDetail(elem, elemType, sendId,
                                sendName, sendHead, sendtime, finalI, timMessage);
                    }

                    // A failed profile lookup drops this element, so nothing is shown for it.
                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }
    }

    /**
     * 消息监听
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {//新消息通知
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            MySystemTool.out("走监听函数-------------");
            parseIMMessage(list); //消息的解析
            // Returning false does not consume the messages, so other listeners registered with
            // the SDK still receive them.
            return false;
        }
    };

    /**
     * 群监听
     */
    private TIMGroupEventListener GroupEventListener = new TIMGroupEventListener() {
        //群消息通知
        @Override
        public void onGroupTipsEvent(TIMGroupTipsElem elem) {
            getTIMGroupInformation(elem);//获取群的具体资料
        }
    };

    /**
     * dialog点击事件回调
     */
    @Override
    public void onTextSend(final String txt, int SEND_TYPE) {
        MySystemTool.out("---onTextSend---00000000000");
        if (SEND_TYPE == 1) {  //文本类型
            MySystemTool.out("---onTextSend1111111111111111111");
            MySystemTool.out("---onTextSend----2222222222222");
        } else if (SEND_TYPE == 2) {  //图片类型
            // The text from the dialog is passed to the image sender as it is; a row is added
            // locally only after a successful send.
            logic.usersendMeaageImage(txt, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Toast.makeText(MyApplication.getContextObject(),
                            "图片发送失败！", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    String sendName;
                    // The sent message is read back as an image element at index 0; each Large
                    // entry adds a row under the user's own name, without the admin filter applied
                    // to incoming images.
                    TIMImageElem imageElem = (TIMImageElem) timMessage.getElement(0);
                    for (TIMImage timImage : imageElem.getImageList()) {
                        //uuid
                        timImage.getUuid();
                        // When no user_head was stored, the placeholder is found and default_head
                        // is used instead; the variable named sendName carries this avatar URL.
                        if (im_user_head.equals("默认值")) {
                            sendName = defaultim_user_head;
                        } else {
                            sendName = im_user_head;
                        }
                        if (timImage.getType() == TIMImageType.Large) {    //取原图
                            String sendtime = DateUtils.getDateToString(timMessage.timestamp());
                            OneDescussionModel model = new OneDescussionModel();
                            model.setUser_name(user_name);
                            model.setExtended_column1(timImage.getUrl());
                            model.setUser_head(sendName);
                            model.setComment_type(3);//传入评论类型
                            model.setComments_time(sendtime);
                            discussionAdapter.addData(0,model);
                            discussionAdapter.notifyDataSetChanged();
                            // Each Large row also tells the room page to add 1, through intentR
                            // with change 1.
                            intentR.putExtra("change", 1);                           //发送给房间的页面改变数值
                            intentR.putExtra("num", 1);
                            LocalBroadcastManager.getInstance(MyApplication.getContextObject()).
                                    sendBroadcast(intentR);
                        }
                    }
                }
            });
        }
    }

    /**
     * @param i 点赞间隔(毫秒)
     */
    private void thumpuptime(final long i) {
        // Runs for 3000 ms with ticks every i ms, matching the interval computed in
        // parseIMMessageDetail.
        CountDownTimer countDownTimer = new CountDownTimer(3000, i) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Listens only for the mysendMessage action on the local broadcast bus; the matching
     * unregister is in onDestroy.
     */
    public void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mysendMessage");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    public BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The item extra is a JSON form of OneDescussionModel, which is turned into a row and
            // inserted at the top.
            String json = intent.getStringExtra("item");
            // The Handler binds to the looper of the thread running onReceive, so the insertion is
            // queued after the current dispatch ends; mRecycler is checked because the view may be
            // gone by then.
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                public void run() {
                    OneDescussionModel model = new Gson().fromJson(json, OneDescussionModel.class);
                    discussionAdapter.addData(0,model);
                    discussionAdapter.notifyDataSetChanged();
                    if (mRecycler != null) {
                        mRecycler.scrollToPosition(0);
                    }
                }
            });
        }
    };
}
