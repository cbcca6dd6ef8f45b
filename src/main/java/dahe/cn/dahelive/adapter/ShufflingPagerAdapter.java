/*
 * Drives an endless image carousel in a ViewPager from a fixed list of ImageViews. Whenever the
 * list has items, getCount reports Integer.MAX_VALUE, so the pager can keep scrolling.
 * instantiateItem maps each page position back onto the list by remainder and moves the matching
 * ImageView into the container each time.
 */
package dahe.cn.dahelive.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import dahe.cn.dahelive.model.LiveHallShufflingModel;

import java.util.List;

public class ShufflingPagerAdapter extends PagerAdapter{

 private List<ImageView> ivList; //需要去显示的图片的 集合
 private List<LiveHallShufflingModel.DataArray> imgDataList;
 
 private Context context;
 private int indexposition;
 
 public ShufflingPagerAdapter(List<ImageView> ivList, Context context, List<LiveHallShufflingModel.DataArray> imgDataList) {
 super();
 this.ivList = ivList;
 this.context = context;
 this.imgDataList = imgDataList;
 }
 
 @Override
 public int getCount() {
 // A null or empty list gives zero pages, so instantiateItem is never asked for a page and the
 // remainder never divides by zero.
 return ivList == null || ivList.isEmpty() ? 0 : Integer.MAX_VALUE;
 }
 
 @Override
 public boolean isViewFromObject(View view, Object object) {
 return view == object;
 }
 
 /**
  * 有了滑动的事情需求，lst中的view被滑动不断的替换，从而实现图片轮播
  */
 @Override
 public Object instantiateItem(ViewGroup container, final int position) {

 // Example: with 3 images, position 7 gives index 1, so pages 1, 4 and 7 all show the second view.
 int index = position % ivList.size();
 indexposition = index;
 if (index < 0) {
 index = ivList.size();
 }
 ImageView imageView = ivList.get(index);
 ViewParent vp = imageView.getParent();
 
 //先判断下这个container内是否包含本打算加入的组件，如果有，先移除掉，不然会报错
 if (vp != null) {
 ViewGroup parent = (ViewGroup) vp;
 parent.removeView(imageView);
 }
 container.addView(imageView);
 
 
 
 return imageView;
 }
 
 
 @Override
 public void destroyItem(ViewGroup container, int position, Object object) {
 }
}
