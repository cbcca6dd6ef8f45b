/*
 * A home-channel tab title that adds nothing to SimplePagerTitleView beyond its one-argument
 * constructor.
 */
package dahe.cn.dahelive.widget.tab;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页频道的标题：选中时用选中色，未选中时用普通色
 */
public class HomePagerTitleView extends SimplePagerTitleView {

    public HomePagerTitleView(Context context) {
        super(context);
    }
}
