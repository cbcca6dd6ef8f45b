// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk.ext.group;

/** A member of a group and its role (200 member, 300 admin, 400 owner). */
public class TIMGroupMemberInfo {
    private final String user;
    private final int role;

    public TIMGroupMemberInfo(String user, int role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public int getRole() {
        return role;
    }
}
