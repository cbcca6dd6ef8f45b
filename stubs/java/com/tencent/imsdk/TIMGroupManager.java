// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupMemberInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Groups by id: create, join, quit, members' roles and receive options. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Type ("AVChatRoom", …), name and id of a group to create. */
    public static class CreateGroupParam {
        private final String type;
        private final String name;
        private String groupId;

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }

    /** A member's settings in a group. */
    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private TIMGroupReceiveMessageOpt receiveMessageOpt;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public void setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) {
            this.receiveMessageOpt = opt;
        }
    }

    /** The creator becomes the owner; an id already in use gives error 10025. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        // A missing or empty group id is an error in this stub, whereas the SDK has its server
        // assign an id when none is set.
        if (param.groupId == null || param.groupId.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "no group id"));
            return;
        }
        synchronized (manager) {
            // Groups and their members live only in this process's TIMManager map, not on a server
            // as with the SDK, so members who joined from other devices never show up in these
            // lookups.
            Map<String, TIMManager.Group> groups = manager.groups();
            if (groups.containsKey(param.groupId)) {
                manager.post(() -> callBack.onError(TIMManager.ERR_GROUP_ID_USED, "group id has been used"));
                return;
            }
            TIMManager.Group group = new TIMManager.Group(param.groupId, param.type, param.name);
            group.roles.put(user, TIMManager.ROLE_OWNER);
            groups.put(group.id, group);
        }
        manager.post(() -> callBack.onSuccess(param.groupId));
    }

    /**
     * Joins as a normal member. A live room's group is made by the anchor's device; here a join by
     * id opens the room when this process has not seen it yet.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "no group id"));
            return;
        }
        TIMManager.Group group;
        boolean joined = false;
        synchronized (manager) {
            group = manager.groups().get(groupId);
            if (group == null) {
                group = new TIMManager.Group(groupId, "AVChatRoom", groupId);
                manager.groups().put(groupId, group);
            }
            if (!group.roles.containsKey(user)) {
                group.roles.put(user, TIMManager.ROLE_NORMAL);
                joined = true;
            }
        }
        manager.post(callBack::onSuccess);
        if (joined) {
            manager.groupTips(group, TIMGroupTipsType.Join, user);
        }
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        synchronized (manager) {
            TIMManager.Group group = manager.groups().get(groupId);
            if (group == null) {
                manager.post(() -> callBack.onError(TIMManager.ERR_GROUP_NOT_FOUND, "group not found"));
                return;
            }
            if (group.roles.remove(user) == null) {
                manager.post(() -> callBack.onError(TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member"));
                return;
            }
            group.receiveOpts.remove(user);
        }
        manager.post(callBack::onSuccess);
    }

    /** Sets whether the member receives the group's messages. */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        String member = param.identifier == null || param.identifier.isEmpty() ? user : param.identifier;
        synchronized (manager) {
            TIMManager.Group group = manager.groups().get(param.groupId);
            if (group == null) {
                manager.post(() -> callBack.onError(TIMManager.ERR_GROUP_NOT_FOUND, "group not found"));
                return;
            }
            if (!group.roles.containsKey(member)) {
                manager.post(() -> callBack.onError(TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member"));
                return;
            }
            if (param.receiveMessageOpt != null) {
                group.receiveOpts.put(member, param.receiveMessageOpt);
            }
        }
        manager.post(callBack::onSuccess);
    }

    /** The logged-in user's role in the group: 200 member, 300 admin, 400 owner. */
    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        Integer role;
        synchronized (manager) {
            TIMManager.Group group = manager.groups().get(groupId);
            role = group == null ? null : group.roles.get(user);
        }
        if (role == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member"));
            return;
        }
        TIMGroupSelfInfo info = new TIMGroupSelfInfo(user, role);
        manager.post(() -> callBack.onSuccess(info));
    }

    /** Members whose role matches the filter; flags, custom fields and paging are not used. */
    public void getGroupMembersByFilter(String groupId, long flags, TIMGroupMemberRoleFilter filter,
                                        List<String> custom, long nextSeq,
                                        TIMValueCallBack<TIMGroupMemberSucc> callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        synchronized (manager) {
            TIMManager.Group group = manager.groups().get(groupId);
            if (group == null) {
                manager.post(() -> callBack.onError(TIMManager.ERR_GROUP_NOT_FOUND, "group not found"));
                return;
            }
            for (Map.Entry<String, Integer> e : group.roles.entrySet()) {
                if (filter.matches(e.getValue())) {
                    members.add(new TIMGroupMemberInfo(e.getKey(), e.getValue()));
                }
            }
        }
        TIMGroupMemberSucc succ = new TIMGroupMemberSucc(members);
        manager.post(() -> callBack.onSuccess(succ));
    }
}
