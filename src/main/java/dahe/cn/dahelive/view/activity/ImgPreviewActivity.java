/*
 * Full-screen pager that previews a list of image URLs and saves the current one. The list comes
 * from the static ApiConstants image path when the "From" extra is "News", otherwise from the
 * "imgUrlList" extra, and the "index" extra picks the first page. A 1-based counter tracks the
 * page, and the download button passes the current URL to DownPicUtil. Its callback posts the
 * saved path to a main-thread Handler that asks the media scanner to index the file. Leaving
 * through back, the back icon or a tap on the root closes with an exit animation, and for the News
 * source it also empties the shared list.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DownPicUtil;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.view.adapter.ImgPreviewPagerAdapter;
import dahe.cn.dahelive.widget.ImgViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImgPreviewActivity extends NewBaseActivity {
    @BindView(R.id.view_pager)
    ImgViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Once a page change has happened, imgIndex holds the 1-based page number shown in the
     * counter, while selectIndex stays 0-based for list access.
     */
    private int imgIndex;
    private List<String> imgUrlList;
    /**
     * Used to pick the URL for download; e.g. swiping to the third page calls onPageSelected(2),
     * giving selectIndex 2, imgIndex 3 and the counter text "3".
     */
    private int selectIndex = 0;

    /**
     * Source tag from the intent; "News" means the list is the shared static one that must be
     * cleared on exit.
     */
    private String from;

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_preview;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        imgUrlList=new ArrayList<>();
        // Without a "From" extra the activity finishes at once, skipping the whole setup.
        if (getIntent() != null && getIntent().getStringExtra("From")!=null){
                from=getIntent().getStringExtra("From");
                if(from.equals("News")){
                    // The News list is the shared static path list, not a copy from the intent,
                    // which is why the exit handlers clear it.
                    imgUrlList = (List<String>)   ApiConstants.getImgPath();
                }else{
                    imgUrlList = (List<String>) getIntent().getSerializableExtra("imgUrlList");
                }
                imgIndex = getIntent().getIntExtra("index", 0);
                if (imgUrlList != null) {
                    selectIndex = imgIndex;
                    // Counter shows one more than the 0-based index; an index of 0 with five URLs
                    // shows "1" and "/5".
                    index.setText(""+(imgIndex+1));
                    count.setText("/" + imgUrlList.size());
                    ImgPreviewPagerAdapter adapter = new ImgPreviewPagerAdapter(imgUrlList, this);
                    viewPager.setAdapter(adapter);
                    // The adapter is set before setCurrentItem so the requested page exists when
                    // selected.
                    viewPager.setCurrentItem(imgIndex);

                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                            LogUtils.d("onPageScrolled"+i);
                        }

                        @Override
                        public void onPageSelected(int i) {
                            selectIndex=i;
                            imgIndex=(i+1);
                            index.setText(imgIndex+"");
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                } else {
                    // A missing list is reported with a toast after a one-second delay, and the
                    // activity then finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("暂未获取到图片");
                            finish();
                        }
                    },1000);

                }
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_back,R.id.iv_down,R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the News source empties ApiConstants.imgPath; lists passed by intent are
                // left alone.
                if(from.equals("News")){
                    if(ApiConstants.imgPath.size()>0){
                        ApiConstants.imgPath.clear();
                    }
                }
                finish();
                // Enter animation 0 with R.anim.a3 for the exit; the root tap and back press use
                // the same pair.
                overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.iv_down:
                //保存图片
                DownPicUtil.downPic(imgUrlList.get(selectIndex), new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        Message msg = Message.obtain();
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }
                });
                break;
            case R.id.root:
                finish();
                overridePendingTransition(0, R.anim.a3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, the same News cleanup and exit animation as the back
        // icon are applied.
        super.onBackPressed();
        if(from.equals("News")){
            if(ApiConstants.imgPath.size()>0){
                ApiConstants.imgPath.clear();
            }
        }
        finish();
        overridePendingTransition(0, R.anim.a3);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除handler消息对象
        handler.removeCallbacksAndMessages(null);
    }
    // 主线程Handler
    Handler  handler = new Handler(){
        @Override       public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.parse("file://" + result);
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            CommonUtils.showToast("保存成功",mContext);
        }
    };
}
