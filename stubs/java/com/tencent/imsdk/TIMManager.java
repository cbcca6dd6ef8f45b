// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Login state, users' profiles, groups and message listeners of this process. Results come back
 * on the main thread, as with the SDK.
 */
public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_USED = 10025;

    static final int ROLE_NORMAL = 200;
    static final int ROLE_ADMIN = 300;
    static final int ROLE_OWNER = 400;

    private static final TIMManager INSTANCE = new TIMManager();

    /** One group: its members with their roles and whether they receive its messages. */
    static class Group {
        final String id;
        final String type;
        final String name;
        final Map<String, Integer> roles = new LinkedHashMap<>();
        final Map<String, TIMGroupReceiveMessageOpt> receiveOpts = new HashMap<>();

        Group(String id, String type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, String[]> profiles = new HashMap<>();
    /** each listener with the user logged in when it was added, whose messages it receives */
    private final Map<TIMMessageListener, String> messageListeners = new LinkedHashMap<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callBack.onError(ERR_INVALID_PARAMETERS, "invalid identifier or userSig"));
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        post(callBack::onSuccess);
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
        }
        if (callBack != null) {
            post(callBack::onSuccess);
        }
    }

    /** The logged-in user, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null) {
            messageListeners.putIfAbsent(listener, loginUser);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    // ---- used by the other classes of this package ----

    void post(Runnable r) {
        mainHandler.post(r);
    }

    synchronized Map<String, Group> groups() {
        return groups;
    }

    synchronized void setProfile(String user, String nick, String face) {
        String[] p = profiles.get(user);
        if (p == null) {
            p = new String[]{"", ""};
            profiles.put(user, p);
        }
        if (nick != null) {
            p[0] = nick;
        }
        if (face != null) {
            p[1] = face;
        }
    }

    synchronized TIMUserProfile profileOf(String user) {
        String[] p = profiles.get(user);
        return p == null ? new TIMUserProfile(user, "", "") : new TIMUserProfile(user, p[0], p[1]);
    }

    /** Tells the group event listener of the logged-in user about a member of one of its groups. */
    void groupTips(Group group, TIMGroupTipsType type, String user) {
        TIMGroupEventListener listener;
        synchronized (this) {
            if (loginUser == null || !group.roles.containsKey(loginUser)) {
                return;
            }
            listener = userConfig.getGroupEventListener();
        }
        if (listener != null) {
            Integer role = group.roles.get(user);
            TIMGroupTipsElem elem = new TIMGroupTipsElem(type, group.id,
                    new TIMGroupMemberInfo(user, role == null ? ROLE_NORMAL : role));
            post(() -> listener.onGroupTipsEvent(elem));
        }
    }

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String sender;
        Group group = null;
        List<TIMMessageListener> receivers;
        synchronized (this) {
            sender = loginUser;
            if (sender == null) {
                post(() -> callBack.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            if (msg == null || msg.getElementCount() == 0) {
                post(() -> callBack.onError(ERR_INVALID_PARAMETERS, "empty message"));
                return;
            }
            if (conversation.getType() == TIMConversationType.Group) {
                group = groups.get(conversation.getPeer());
                if (group == null) {
                    post(() -> callBack.onError(ERR_GROUP_NOT_FOUND, "group not found"));
                    return;
                }
                if (!group.roles.containsKey(sender)) {
                    post(() -> callBack.onError(ERR_NOT_GROUP_MEMBER, "not a group member"));
                    return;
                }
            }
            msg.onSent(sender, System.currentTimeMillis() / 1000);
            // the other members receive it (the peer, or the group's members who take its messages); the sender does not
            receivers = new ArrayList<>();
            for (Map.Entry<TIMMessageListener, String> e : messageListeners.entrySet()) {
                String user = e.getValue();
                if (user != null && !user.equals(sender) && (group == null ? user.equals(conversation.getPeer())
                        : group.roles.containsKey(user) && group.receiveOpts.get(user) != TIMGroupReceiveMessageOpt.NotReceive)) {
                    receivers.add(e.getKey());
                }
            }
        }
        post(() -> {
            callBack.onSuccess(msg);
            List<TIMMessage> list = new ArrayList<>();
            list.add(msg);
            for (TIMMessageListener listener : receivers) {
                if (listener.onNewMessages(list)) {
                    break;
                }
            }
        });
    }
}
