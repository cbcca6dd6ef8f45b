// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk.ext.group;

/** Which members getGroupMembersByFilter lists. */
public enum TIMGroupMemberRoleFilter {
    All(0), Owner(400), Admin(300), Normal(200);

    private final int role;

    TIMGroupMemberRoleFilter(int role) {
        this.role = role;
    }

    public boolean matches(int memberRole) {
        return role == 0 || role == memberRole;
    }
}
