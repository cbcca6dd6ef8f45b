/*
 * Wraps Tencent IM SDK calls for a live-stream chat room: user login with a profile update,
 * creating, joining or leaving an AVChatRoom group, switching message receipt, and sending text,
 * image and file messages. The flag creadroomsuccess gates every send. Only createImchatRoom (on
 * success or error 10025) and getliveGroupChat set it, and they also bind mGroupConversation, so
 * one of them must run before any send. Login and room creation retry every 5 seconds through a
 * CountDownTimer, with no limit. Admin ids are held in managerList, and setAndiminformation also
 * makes the static mannerdata refer to that same list.
 */
package dahe.cn.dahelive.tools;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;

import dahe.cn.dahelive.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Logic {

    /**
     * Null until getGroupChat or getliveGroupChat runs; every send method dereferences it.
     */
    public TIMConversation mGroupConversation;

    /**
     * The login values are kept so the retry after a login failure can resend them.
     */
    String im_userSig, im_identify, user_name, im_user_head, im_room_id, im_room_name;
    TIMMessage mmsg;

    /**
     * Only ever appended to here, so repeated calls to setAndiminformation can add the same ids
     * again.
     */
    public List<String> managerList = new ArrayList<>();
    /**
     * Static, so after setAndiminformation every caller sees that instance's list, including later
     * addManager calls.
     */
    public static List<String> mannerdata = new ArrayList<>();

    /**
     * Gate for all send methods; it stays false until a room is created or bound.
     */
    boolean creadroomsuccess = false;
    /**
     * sendMessage returns this once a message is handed to the conversation; the actual send
     * result arrives only through the callback.
     */
    boolean issusscess = true;
    TIMMessageListener msgListener;
    TIMGroupEventListener GroupEventListener;
    List<String> usertypes ;
    public Logic() {

    }
    public Logic(TIMMessageListener msgListener) {
        this.msgListener = msgListener;
    }

    public Logic(TIMMessageListener msgListener,List<String> usertypes) {
        this.msgListener = msgListener;
        this.usertypes = usertypes;
    }

    /**
     * The group event listener takes effect only in getliveGroupChat.
     */
    public Logic(TIMMessageListener msgListener, List<String> usertypes, TIMGroupEventListener  GroupEventListener) {
        this.msgListener = msgListener;
        this.GroupEventListener = GroupEventListener;
        this.usertypes = usertypes;
    }

    public void imchangelogout(TIMCallBack callBack){
        TIMManager.getInstance().logout(callBack);
    }
    //创建聊天室
    public void createImchatRoom(String im_room_name, final String im_room_id) {
        // Creates an AVChatRoom-type group under the caller's own group id instead of one assigned
        // by the server.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", im_room_name);

        param.setGroupId(im_room_id);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int i, String s) {
                // Error 10025 is treated like success: the room is marked ready, message receipt
                // is turned on and the conversation bound. Any other error retries after 5
                // seconds, with no limit.
                if (i == 10025) {
                    creadroomsuccess = true;
                    openRoomMessage(im_room_id);
                    getGroupChat(im_room_id);
                } else {
                    Log.i("GTAG", "创建聊天室失败" + i + s);
                    new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // Retries with the same name and id; each failure schedules another
                            // attempt, so this can repeat indefinitely.
                            createImchatRoom(im_room_name, im_room_id);
                        }
                    }.start();
                }
            }

            @Override
            public void onSuccess(String s) {
                // Unlike the 10025 branch, success does not call openRoomMessage; it only binds
                // the conversation.
                creadroomsuccess = true;
                getGroupChat(im_room_id);
            }
        });
    }


    public  void setAndiminformation(String  groupId, List<String> userIds){
        // Asks for the admin-role members of the group; errors are ignored and leave the list
        // unchanged.
        TIMGroupManager.getInstance().getGroupMembersByFilter(groupId, 32L, TIMGroupMemberRoleFilter.Admin, userIds, 0L, new TIMValueCallBack<TIMGroupMemberSucc>() {
            @Override
            public void onError(int i, String s) {

            }
            @Override
            public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
                for(int i =0;i<timGroupMemberSucc.getMemberInfoList().size();i++){
                    managerList.add(timGroupMemberSucc.getMemberInfoList().get(i).getUser());
                }
                  // Assigns the list object itself, not a copy, so the static and instance lists
                  // change together.
                  mannerdata = managerList;
            }
        });
    }





    //添加管理员
    public void addManager(String sing) {
        // No duplicate check; isAdmin uses contains, so duplicates do not change its answer.
        managerList.add(sing);
    }
    //管理员列表
     public List<String> getmanager(){
        return  managerList;
    }
     //判定是否为管理员
    public boolean isAdmin(String s) {
        return managerList.contains(s);
    }

    //用户登录聊天
    public void imuserLogin(String imId, String imIdSing, final String nickname, final String profileImage) {

        // Stored before the login call so the retry at onFinish can repeat it with the same
        // values.
        im_identify = imId;
        im_userSig = imIdSing;
        user_name = nickname;
        im_user_head = profileImage;

        TIMManager.getInstance().login(im_identify, im_userSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i("GTAG", "imUser登录失败" + i + s);
                CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // Retries every 5 seconds until a login succeeds.
                        imuserLogin(im_identify, im_userSig, user_name, im_user_head);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onSuccess() {
                Log.i("GTAG", "imUser登录成功");
                HashMap<String, Object> profilemap = new HashMap<>();

                // After login the nickname and avatar are written to the user's own profile; a
                // failure there is ignored.
                profilemap.put("Tag_Profile_IM_Nick", user_name);
                profilemap.put("Tag_Profile_IM_Image", im_user_head);
                TIMFriendshipManager.getInstance().modifySelfProfile(profilemap, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                    }
                    @Override
                    public void onSuccess() {
                        Log.i("GTAG", "上传成功");
                    }
                });
            }
        });
    }


    //加入聊天室
    public void  joinIMChatRoom(String roomid){
        // The join request's message text includes the room id; the outcome is only logged.
        TIMGroupManager.getInstance().applyJoinGroup(roomid, "申请加入" + roomid, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MySystemTool.out("加入群失败");
                Log.i("GTAG", "加入群聊失败" + i + s);
            }

            @Override
            public void onSuccess() {

                Log.i("GTAG", "加入群聊成功");
                MySystemTool.out("加入群了");
            }
        });
    }



    //退出群组
    public void  quiteIMChatRoom(String roomid) {
        TIMGroupManager.getInstance().quitGroup(roomid, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MySystemTool.out("退出群组失败");

            }

            @Override
            public void onSuccess() {
                MySystemTool.out("退出群组成功");

            }
        });
    }

    //不再接收群消息
    public void closeRoomMessage(String room_id, String identif) {

        // identif is the member whose receive option is changed to NotReceive.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(room_id, identif);
        param.setReceiveMessageOpt(TIMGroupReceiveMessageOpt.NotReceive);
        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i("GTAG", "不再接受群消息失败" + s);
            }

            @Override
            public void onSuccess() {
                Log.i("GTAG", "不再接受群消息成功");

            }
        });
    }

    //接收群消息
    public void openRoomMessage(String room_id) {
        // Passes an empty identifier; both outcomes are ignored, so a failure here goes unnoticed.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(room_id, "");
        param.setReceiveMessageOpt(TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    //获取群的聊天通道
    private void getGroupChat(String roomId) {
        // Each call registers msgListener with the manager again.
        mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
        TIMManager.getInstance().addMessageListener(msgListener);

    }

     /**
      * Binds an existing group without creating it, applies the group event listener through
      * TIMUserConfig, and then opens the send gate.
      */
     public void getliveGroupChat(String roomId) {
        mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
        TIMManager.getInstance().addMessageListener(msgListener);
    //社群系统消息监听设置
        TIMUserConfig config = new TIMUserConfig().setGroupEventListener(GroupEventListener);
         TIMManager.getInstance().setUserConfig(config);
        creadroomsuccess =true;
   }




    //用户发言
    public boolean sendMessage(String s, TIMValueCallBack<TIMMessage> callBack) {
        // When no room is ready, the user sees a toast and the method returns false without
        // sending.
        if (creadroomsuccess) {
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(s);
            // A non-zero result means the element was not added, so nothing is sent and false is
            // returned.
            if (msg.addElement(elem) != 0) {
                return false;
            }
            mGroupConversation.sendMessage(msg, callBack);
        } else {
            Toast.makeText(MyApplication.getContextObject(), "聊天室未创建，不能发言", Toast.LENGTH_LONG).show();
            return false;
        }

        // True means the message was handed to the SDK, not that it was delivered.
        return issusscess;
    }



//上传图片消息通道
    public void usersendMeaageImage(String s, TIMValueCallBack<TIMMessage> callBack) {
        // Same path as sendMeaageImage, except the caller supplies the callback and receives no
        // return value.
        if (creadroomsuccess) {
            TIMMessage msg = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(s);


            if (msg.addElement(elem) != 0) {
                MySystemTool.out("没有图片");
               return;
            }
            mGroupConversation.sendMessage(msg, callBack);
        } else {
            Toast.makeText(MyApplication.getContextObject(), "聊天室未创建，不能发送图片", Toast.LENGTH_LONG).show();
        }
    }





    //发送图片功能
    public void sendMeaageImage(String s) {
        if (creadroomsuccess) {
            TIMMessage msg = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(s);
            if (msg.addElement(elem) != 0) {
                MySystemTool.out("没有图片");
                return;
            }

            // The send result is shown to the user as a toast.
            mGroupConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Toast.makeText(MyApplication.getContextObject(), "图片发送失败！", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    MySystemTool.out("发送图片消息成功");
                    Toast.makeText(MyApplication.getContextObject(), "图片发送成功！", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(MyApplication.getContextObject(), "聊天室未创建，不能发送图片", Toast.LENGTH_LONG).show();
        }
    }


//发送文件到聊天通道
    public void sendFile(String s) {
        if (creadroomsuccess) {
            TIMMessage msg = new TIMMessage();
            TIMFileElem elem = new TIMFileElem();
            elem.setPath(s);
            // The file name is the text after the last "/": "/sdcard/a/b.pdf" gives "b.pdf", and a
            // path without "/" is used whole, because lastIndexOf returns -1 and -1 + 1 is 0.
            elem.setFileName(s.substring(s.lastIndexOf("/")+1));
            if (msg.addElement(elem) != 0) {
                // Unlike the image senders, this returns silently, with no log line.
                return;
            }
            mGroupConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Toast.makeText(MyApplication.getContextObject(), "文件发送失败！", Toast.LENGTH_LONG).show();
                    MySystemTool.out("文件消息发送失败");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    MySystemTool.out("文件消息发送成功");
                    Toast.makeText(MyApplication.getContextObject(), "文件发送成功！", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(MyApplication.getContextObject(), "聊天室未创建，不能发送文件", Toast.LENGTH_LONG).show();
        }
    }
}
