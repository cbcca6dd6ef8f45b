// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

import java.util.HashMap;

/** Profile of the logged-in user (nick name and head image), shown to receivers of its messages. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Keys: "Tag_Profile_IM_Nick", "Tag_Profile_IM_Image". */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        Object nick = profile.get("Tag_Profile_IM_Nick");
        Object face = profile.get("Tag_Profile_IM_Image");
        manager.setProfile(user, nick == null ? null : nick.toString(), face == null ? null : face.toString());
        manager.post(callBack::onSuccess);
    }
}
