/*
 * Shows a fixed set of full-screen guide images in a swipeable pager and leads into the main
 * screen. The pager adapter builds one ImageView per page from the drawable array. A page-change
 * listener reads the same array to show the "立即体验" button only on the final page. Tapping that
 * button opens MainActivity and closes the guide.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;

/**
 * 引导页：左右滑动查看引导图，最后一页显示“立即体验”，点击进入首页
 */
public class GuideActivity extends NewBaseActivity {
    @BindView(R.id.guide_view_pager)
    ViewPager guideViewPager;
    @BindView(R.id.guide_txt)
    TextView guideTxt;

    /**
     * Its length drives both the page count and the last-page check: with three images, the button
     * appears only at position 2.
     */
    private int[] guideImgs = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        guideViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImgs.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, returned from instantiateItem,
                // so identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is created for every page the pager asks for. It is added to
                // the container here and removed again in destroyItem, so the container never
                // holds a page the pager has dropped.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(guideImgs[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This fires only when the selected page changes, so the button's state on the first page
        // comes from the layout.
        guideViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //最后一页才显示“立即体验”
                guideTxt.setVisibility(position == guideImgs.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        guideTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class));
                // Finishing the guide means Back from the main screen does not return to it.
                finish();
            }
        });
    }
}
