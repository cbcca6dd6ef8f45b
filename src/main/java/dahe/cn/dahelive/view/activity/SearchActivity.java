/*
 * Runs the search screen: a hot-search grid and a saved keyword history are shown until a search
 * starts, and then both are hidden and a two-page news/video pager is shown. Each way of searching
 * calls showContent. These are the keyboard search action, tapping a hot keyword or a history
 * entry, and a "title" extra at launch. showContent posts the trimmed query as a sticky EventBus
 * event for the pages to read. The history is a list of strings kept as a Gson JSON array under
 * the "search_record" key of the app cache. It is loaded once in initKeyRecord and rewritten after
 * each change. The hot-search list is fetched once through Retrofit and RxJava, and onDestroy
 * disposes its subscription.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.MyFragmentPagerAdapter;
import dahe.cn.dahelive.view.adapter.ResouAdapter;
import dahe.cn.dahelive.view.adapter.SearchHistoryAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.ResouSearchInfo;
import dahe.cn.dahelive.view.event.SearchEdittextEvent;
import dahe.cn.dahelive.view.fragment.search.SearchNewsFragment;
import dahe.cn.dahelive.view.fragment.search.SearchVideoFragment;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 搜索界面
 */
public class SearchActivity extends NewBaseActivity{


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    public ClearEditText etSearch;
    /**
     * Raw JSON text last read from the cache; it is parsed only in initKeyRecord, and
     * handlerRecordKeyword just re-reads it.
     */
    private String search_record;

    /**
     * Tab titles and pages are kept index-aligned: titleList.get(i) labels fragments.get(i), and
     * the indicator adapter reads titles by the same index.
     */
    private List<String> titleList;
    private List<Fragment> fragments;
    @BindView(R.id.content_ll)
    LinearLayout contentLL;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.ll_record_layout)
    LinearLayout ll_record_layout;
    @BindView(R.id.resou_gridview)
    RecyclerView resou_gridview;
    @BindView(R.id.ll_resou_layout)
    LinearLayout ll_resou_layout;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.record_recyclerView)
    RecyclerView recordRecyclerView;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Last keyword searched or tapped in the history, shared by handlerRecordKeyword and the
     * history click handler.
     */
    private String keyword;
    /**
     * Search history, newest first; the same list instance is given to SearchHistoryAdapter, so
     * changes here appear once notifyDataSetChanged is called.
     */
    private List<String> recordList=new ArrayList<>();
    private ResouAdapter resouAdapter;
    /**
     * Subscription of the hot-search request, kept so onDestroy can cancel it.
     */
    private Disposable resouDisposable;


    @Override
    public void initViewsAndEvents() {
        // Sizes the placeholder view to the status bar height. Setup then runs in order: hot
        // search, history, pages, keyboard action. initEditTextView runs after initKeyRecord, so
        // its editor listener is the one that stays on the field.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(this)));
        ImmersionBarUtils.setWhiteStatusBarColor(this,null);
        loadResou();//热搜
        initKeyRecord();//搜索记录
        initFragment();
        initEditTextView();
        // 热搜榜、热点列表传入的关键字（extra "title"）直接搜索
        String title = getIntent().getStringExtra("title");
        // A launch keyword is recorded in the history first and then shown, the same order as a
        // hot-search tap.
        if (!CommonUtils.isEmpty(title)) {
            etSearch.setText(title);
            // Puts the cursor after the last character, e.g. at index 4 for a four-character
            // title.
            etSearch.setSelection(title.length());
            handlerRecordKeyword();
            showContent();
        }
    }

    private void initFragment() {
        // Builds the pages in the order News, then Video; the indicator is set up only after both
        // lists are filled, because its count and titles read them.
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("新闻");
        fragments.add(SearchNewsFragment.newInstance());
        titleList.add("视频");
        fragments.add(SearchVideoFragment.newInstance());
        initMagicIndicator();
        MyFragmentPagerAdapter adapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),titleList,fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither page is torn down when switching tabs
        // and both keep their results.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    //自定义指示器
    private void initMagicIndicator() {
        // Titles keep their natural width and scroll, with the selected title pulled toward the
        // horizontal middle (pivot 0.5).
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.5f);

        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard gives an empty indicator if it is ever built before initFragment
                // fills the list; here the count is 2.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.index_magic_pager_title_view_layout);
                final TextView title = (TextView) commonPagerTitleView.findViewById(R.id.tv_index_title);
                title.setText(titleList.get(index));
                // Only selection changes the title color: the main color when selected, grey when
                // deselected; enter and leave progress is ignored.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {

                        title.setTextColor(getResources().getColor(R.color.app_main));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.color_FF666666));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // index is the tab position, so tapping a title switches the pager to that
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp by 3dp rounded line under the selected title
                // instead of matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_main));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator, so the line and the title
        // colors follow the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    private void initEditTextView() {
        // Replaces the listener that initKeyRecord set on the same field; here the results are
        // shown before the keyword is recorded. The search action is consumed by returning true;
        // other actions return false and keep their default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    //处理回调
                    showContent();
                    handlerRecordKeyword();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 展示内容
     * */
    private void showContent() {
        // A new search always returns to the News page (index 0).
        viewPager.setCurrentItem(0);
        SearchEdittextEvent searchEdittextEvent=new SearchEdittextEvent();
        searchEdittextEvent.setValue(etSearch.getText().toString().trim());
        // The event is sticky, so it stays stored and a page that registers with EventBus after
        // this post still receives the latest query; the value is the trimmed text and may be
        // empty.
        EventBus.getDefault().postSticky(searchEdittextEvent);
        ll_record_layout.setVisibility(View.GONE);
        ll_resou_layout.setVisibility(View.GONE);
        contentLL.setVisibility(View.VISIBLE);
        // Clearing focus and hiding the keyboard leave the result pages fully visible.
        etSearch.clearFocus();//失去焦点
        closeKeyboard();
    }

    /**
     * 加载热搜数据
     * */
    private void loadResou() {
        // The list is local but shared by reference with the adapter and the observer below;
        // onNext refills this same instance, so the adapter only needs notifyDataSetChanged.
        List<ResouSearchInfo> resouList=new ArrayList<>();
        // Two columns of hot keywords.
        resou_gridview.setLayoutManager(new GridLayoutManager(this,2));
        resouAdapter = new ResouAdapter(resouList);
        resou_gridview.setAdapter(resouAdapter);
        resouAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a hot keyword fills the box with it, saves it to the history, then shows
                // the results.
                ResouSearchInfo resouSearchInfo= (ResouSearchInfo) resouAdapter.getItem(position);
                String search_keyword_title = resouSearchInfo.getSearch_keyword_title();
                etSearch.setText(search_keyword_title);
                etSearch.setSelection(search_keyword_title.length());
                //展示数据
                handlerRecordKeyword();
                showContent();
            }
        });
        // When offline, a toast is shown and the request is skipped; the grid stays empty, but its
        // click listener is already set.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error),SearchActivity.this);
            return ;
        }
        // Runs the request on the io scheduler and delivers results on the main thread, because
        // onNext touches the adapter.
        RetrofitManager.getService().resouSearch("YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<ResouSearchInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        resouDisposable = d;
                    }
                    @Override
                    public void onNext(BaseListGenericResult<ResouSearchInfo> resouSearchinfoBaseResult) {
                        // A null result or null data leaves the grid unchanged; errors and
                        // completion also change nothing.
                        if (resouSearchinfoBaseResult==null){
                            return;
                        }
                        if (resouSearchinfoBaseResult.getData()!=null){
                            final List<ResouSearchInfo> data = resouSearchinfoBaseResult.getData();
                            // Clearing before addAll makes a response replace the current items
                            // instead of appending to them.
                            if (resouList.size()>0){
                                resouList.clear();
                            }
                            resouList.addAll(data);
                            resouAdapter.notifyDataSetChanged();
                        }

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索记录
     * */
    private void initKeyRecord() {
        // Restores the history from the cache; an absent or empty value leaves recordList empty
        // and the history section hidden.
        search_record = BaseApplication.getAcache().getAsString("search_record");
        if (!TextUtils.isEmpty(search_record)){
            // Gson parses the stored JSON array of strings, e.g. ["a","b"] gives a two-item list
            // with "a" as the newest.
            List<String> keywordList = new Gson().fromJson(search_record, new TypeToken<ArrayList<String>>(){}.getType());
            recordList.addAll(keywordList);

        }
        if (recordList.size()==0){
            ll_record_layout.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordRecyclerView.setLayoutManager(linearLayoutManager);//给RecyclerView设置布局管理器
        recordRecyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(mContext));//给View添加分割线
        //历史搜索适配器
        searchHistoryAdapter = new SearchHistoryAdapter(recordList);
        recordRecyclerView.setAdapter(searchHistoryAdapter);//给RecyclerView设置历史搜索适配器
        //设置数据加载到适配器中
        searchHistoryAdapter.setNewData(recordList);
        searchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_deleteHistory:
                        // The adapter holds the same list, so removing at the adapter position
                        // removes the tapped entry; the shortened list is saved at once.
                        recordList.remove(position);
                        BaseApplication.getAcache().put("search_record", new Gson().toJson(recordList));//删除以后保存到本地
                        if (recordList.size()==0){
                            ll_record_layout.setVisibility(View.GONE);
                        }
                        searchHistoryAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_history:
                        // A history tap searches again without calling handlerRecordKeyword, so
                        // the entry keeps its place in the list.
                        keyword = (String) adapter.getData().get(position);
                        etSearch.setText(keyword);
                        etSearch.setSelection(keyword.length());
                        //展示数据
                        showContent();
                        break;
                }
            }
        });
        //输入监听 搜索记录
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Records the keyword, then shows the results; initEditTextView later installs its
                // own listener on the same field, which replaces this one.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    //处理回调
                    handlerRecordKeyword();
                    showContent();
                    return true;
                }
                return false;
            }
        });
        //清空搜索的历史记录
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves an empty JSON array rather than removing the key, so the next load parses
                // an empty list.
                recordList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                ll_record_layout.setVisibility(View.GONE);
                BaseApplication.getAcache().put("search_record", new Gson().toJson(recordList));
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hides the keyboard before finishing, so it does not stay open over the previous
                // screen.
                closeKeyboard();
                finish();
                break;
        }
    }

    /**
     * 搜索历史记录
     * */
    private void handlerRecordKeyword() {
        keyword = etSearch.getText().toString().trim();
        // An empty or blank keyword only shows a toast; nothing is added or saved.
        if (CommonUtils.isEmpty(keyword)) {
            CommonUtils.showToast("请输入关键字",mContext);
            return;
        }
        search_record = BaseApplication.getAcache().getAsString("search_record");
        // A keyword already in the list is neither moved nor added again, but the list is still
        // saved below.
        if (!recordList.contains(keyword)) {
            // This caps growth at seven entries. With 7 entries the last (oldest) is dropped,
            // leaving 6, and the new keyword goes to the front, making 7 again. With 6 entries
            // nothing is dropped and the insert makes 7.
            if (recordList.size() > 6) {
                recordList.remove(recordList.size() - 1);
            }
            recordList.add(0, keyword);
        }
        searchHistoryAdapter.notifyDataSetChanged();
        Gson gson=new Gson();
        // Writes the whole list back as JSON, overwriting the previous value.
        BaseApplication.getAcache().put("search_record", gson.toJson(recordList));

    }

    @Override
    public Object initPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this binding runs.
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
    @Override
    public View getStateViewRoot() {
        return null;
    }

    /**
     * 关闭键盘事件
     * */
    private void closeKeyboard() {
        // 得到InputMethodManager的实例
        View localView = getWindow().peekDecorView();
        // peekDecorView returns null if the window has no decor yet; then there is no window token
        // to hide the keyboard from.
        if (null != localView) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the hot-search request if it is still running, so onNext cannot update the
        // adapter after the screen is gone; the field is null when the request was skipped
        // offline.
        if (resouDisposable != null) {
            resouDisposable.dispose();
        }
        closeKeyboard();
    }

}
