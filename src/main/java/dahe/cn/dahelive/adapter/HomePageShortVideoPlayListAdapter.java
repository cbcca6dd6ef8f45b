/*
 * Binds each short video card in the home page play list. Each card gets the user name and title,
 * plus comment and view counts shortened by changedouble. The card's embedded JZ player is set up
 * in list mode with the video URL and title. The cover is loaded through ImageLoaderUtils and the
 * avatar as a circular 65x65 image through xUtils. Each bind also writes static player settings
 * and installs a new MyUserActionStandard as the player's event listener, and that listener only
 * writes log lines.
 */
package dahe.cn.dahelive.adapter;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ShortVideoListModel;
import dahe.cn.dahelive.myview.MyJZVideoPlayerStandard;
import dahe.cn.dahelive.tools.ImageLoaderUtils;

import java.text.DecimalFormat;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HomePageShortVideoPlayListAdapter extends BaseQuickAdapter<ShortVideoListModel, BaseViewHolder> {

    public HomePageShortVideoPlayListAdapter() {
        super(R.layout.item_hp_shortvideoplay);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoListModel item) {
        // Counts go through changedouble, so 23456 comments show as "2.3万", while 845 stays "845".
        helper.setText(R.id.item_hp_livehall_txt_liveusername, item.getUser_name())
                .setText(R.id.item_hps_video_title, item.getShort_video_title())
                .setText(R.id.item_hp_shortvideo_txt_commennum, "" + changedouble(item.getShort_video_comment_num())) //评论
                .setText(R.id.item_hp_livehall_txt_peoplebum, "" + changedouble(item.getShort_video_browse_num()))//浏览次数
                .addOnClickListener(R.id.item_hp_live_play_btn)
                .addOnClickListener(R.id.item_hp_shortvideo_img_moreaction)
                .addOnClickListener(R.id.item_hp_img_livephoto)
                .addOnClickListener(R.id.item_hp_livehall_img_liveuserheader)
                .addOnClickListener(R.id.item_hp_shortvideo_txt_commennum);

        MyJZVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.videoplayer);
        // screen 1: list layout
        jcVideoPlayerStandard.setUp(item.getShort_video_url(), 1, item.getShort_video_title());
        // Both orientation fields are static on JZVideoPlayer, so every bind resets them for every
        // player in the app: landscape when entering fullscreen, portrait when returning.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        ImageLoaderUtils.setImage((SimpleDraweeView) helper.getView(R.id.item_hp_img_livephoto), item.getShort_video_surface_img());

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(true)
                .setCrop(true)
                .setSize(65, 65).build();
        x.image().bind((ImageView) helper.getView(R.id.item_hp_livehall_img_liveuserheader), item.getUser_head(), imageOptions);

        // setJzUserAction is static as well. Each bind replaces the listener with a new instance,
        // and the latest one receives events from every player.
        JZVideoPlayer.setJzUserAction(new MyUserActionStandard());
    }

    /**
     * Logs every player event under the tag USER_EVENT with the title, URL and screen mode. It
     * does not change playback state.
     */
    class MyUserActionStandard implements JZUserActionStandard {
        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case JZUserAction.ON_CLICK_START_ICON:
                    // The first extra argument is logged as the title. When no extras arrive, an
                    // empty string is used so the array is never indexed out of range.
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_START_ERROR:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_START_AUTO_COMPLETE:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_PAUSE:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_RESUME:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_AUTO_COMPLETE:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_ENTER_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_QUIT_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_ENTER_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_QUIT_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                // Codes not matched by the library constants above are checked again as raw
                // values. 101 and 102 are logged under the thumb and blank click names, and
                // anything else logs "unknow".
                default:
                    switch (type) {
                        case 101:
                            Log.i("USER_EVENT", "ON_CLICK_START_THUMB title is : "
                                    + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                            break;
                        case 102:
                            Log.i("USER_EVENT", "ON_CLICK_BLANK title is : "
                                    + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                            break;
                        default:
                            Log.i("USER_EVENT", "unknow");
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Counts below 10000 come back as the plain integer. Larger counts are divided by 10000 and
     * formatted with one decimal and the 万 suffix: 15000 gives "1.5万", 123456 gives "12.3万", 10000
     * gives "1.0万". Negative values take the first branch.
     */
    private String changedouble(int data) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (data < 10000) {
            return (data + "");
        } else {
            return decimalFormat.format(data / 10000.0) + "万";//format 返回的是字符串
        }
    }
}
