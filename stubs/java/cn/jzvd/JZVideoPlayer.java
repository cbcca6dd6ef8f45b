// Stand-in for JiaoZiVideoPlayer 6.x members (the served 7.7.0 has none of them): only the members this app calls.
package cn.jzvd;

/**
 * The 6.x static entry points, mapped onto the served 7.x Jzvd.
 */
public class JZVideoPlayer {

    public static int FULLSCREEN_ORIENTATION = Jzvd.FULLSCREEN_ORIENTATION;
    public static int NORMAL_ORIENTATION = Jzvd.NORMAL_ORIENTATION;
    static JZUserAction userAction;

    /** Stops and releases every player, as 7.x does. */
    public static void releaseAllVideos() {
        Jzvd.FULLSCREEN_ORIENTATION = FULLSCREEN_ORIENTATION;
        Jzvd.NORMAL_ORIENTATION = NORMAL_ORIENTATION;
        Jzvd.releaseAllVideos();
    }

    /** The listener that receives the player's user actions. */
    public static void setJzUserAction(JZUserAction action) {
        Jzvd.FULLSCREEN_ORIENTATION = FULLSCREEN_ORIENTATION;
        Jzvd.NORMAL_ORIENTATION = NORMAL_ORIENTATION;
        userAction = action;
    }
}
