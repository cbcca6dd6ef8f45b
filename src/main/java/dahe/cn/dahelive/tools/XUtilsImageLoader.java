/*
 * Banner adapter whose items are image URL strings. Each bind passes the string to the xUtils
 * image loader, which loads it into the holder's ImageView.
 */
package dahe.cn.dahelive.tools;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import org.xutils.x;

import java.util.List;

/**
 * 轮播图图片适配器：用 xUtils 加载图片地址
 */
public class XUtilsImageLoader extends BannerImageAdapter<String> {

    public XUtilsImageLoader(List<String> images) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        x.image().bind(holder.imageView, data);
    }
}
