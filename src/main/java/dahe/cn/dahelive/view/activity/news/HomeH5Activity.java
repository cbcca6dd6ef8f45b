/*
 * Opens the passed URL in the inherited external-link detail screen, with the isShare extra set to
 * false.
 */
package dahe.cn.dahelive.view.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 首页“+”里的 H5 页面：外链详情页打开传入的地址，不分享，标题取网页标题
 * extra：url
 */
public class HomeH5Activity extends NewsWailianDetailActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HomeH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShare", false);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
