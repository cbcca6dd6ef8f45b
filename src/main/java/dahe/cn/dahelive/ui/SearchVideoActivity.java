/*
 * Runs the video search screen. The start view is a scroll area with a two-column hot-word grid
 * and a recent-search history; results appear in a separate paged list. onCreate loads the history
 * from shared preferences as a JSON string array before the init methods bind the adapters, and
 * onDestroy writes the history adapter's data back. search() moves the term to the front of the
 * history, resets paging to page 0, and swaps the start view for the result list.
 * onLoadMoreRequested asks for the following pages. Back key and close button return from results
 * to the start view before finishing.
 */
package dahe.cn.dahelive.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.SearchHistoryWordsListAdapter;
import dahe.cn.dahelive.adapter.SearchHotWordsListAdapter;
import dahe.cn.dahelive.adapter.SearchVideoListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.HomePageVideoModel;
import dahe.cn.dahelive.model.SearchHotWordsModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.RecyclerDividerItemDecoration;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.SaveSharedData;
import dahe.cn.dahelive.tools.ScreenUtils;
import dahe.cn.dahelive.tools.WeiboDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchVideoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @ViewInject(R.id.search_scrollview)
    private ScrollView mScroll;

    @ViewInject(R.id.search_linear_top)
    private LinearLayout linearLayoutTop;
    @ViewInject(R.id.search_searchvideo)
    private EditText mEdtSearchContent;
    @ViewInject(R.id.search_img_clearcontent)
    private ImageView mImgClearContent;
    @ViewInject(R.id.search_img_closepage)
    private ImageView mImgClosePage;

    @ViewInject(R.id.searchhotwords_recycler)
    private RecyclerView mRecyclerHotWords;

    @ViewInject(R.id.search_linear_content)
    private LinearLayout mLinearContent;

    @ViewInject(R.id.search_txt_historytitle)
    private TextView mTxtHistorytitle;
    @ViewInject(R.id.search_txt_historyclear)
    private TextView mTxtClearHistory;
    @ViewInject(R.id.searchhistory_recycler)
    private RecyclerView mRecyclerHistory;
    @ViewInject(R.id.searchvideo_recycler)
    private RecyclerView mRecyclerVideoList;

    /**
     * Created by each search and closed by the search-video callbacks and the hot-word success
     * handler.
     */
    private Dialog mWeiboDialog;   //加载框

    //热词、历史词、内容适配器
    SearchHotWordsListAdapter searchHotWordsListAdapter;;
    SearchHistoryWordsListAdapter searchHistoryWordsListAdapter;
    SearchVideoListAdapter searchVideoListAdapter;

    View noDataView;
    /**
     * Index of the last page requested. onLoadMoreRequested increments it, search resets it to 0,
     * and a failed page rolls it back.
     */
    private int pageindex=0;  //搜索视频分页,从0开始

    /**
     * The keyword last submitted through search(). Every page request, including load-more pages,
     * uses it rather than the box's current text.
     */
    private String searchContent="";

    /**
     * Holds the history list loaded in onCreate. goneHistoryView and the clear button replace it
     * with an empty list. The adapter later holds this list as its data.
     */
    List<String> historyDatas;

    SaveSharedData saveSharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            //布局延伸到状态栏下方，状态栏透明
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_searchvideo);
        x.view().inject(this);

        noDataView= View.inflate(this,R.layout.recycler_emptyview,null);

        linearLayoutTop.setPadding(0,ScreenUtils.getStatusBarHeight(this),0,0);

        saveSharedData=new SaveSharedData();
        String history=saveSharedData.getSharedPreferenceString("save_searchvideoword");
        MySystemTool.out("--====-history---"+history);
        // Treats a missing value ("") and a saved empty list ("[]") alike. Clearing the history
        // and then closing the screen stores "[]", which lands here on the next visit.
        if (history.equals("") || history.equals("[]")){
            goneHistoryView();
        }else{
            Gson gson = new Gson();
            // Gson needs the TypeToken to keep the ArrayList<String> element type that erasure
            // would otherwise lose.
            historyDatas=gson.fromJson(history,new TypeToken<ArrayList<String>>(){}.getType());
        }

        // Order matters: initHistoryWord hands historyDatas to its adapter, so the history must be
        // loaded above first.
        initTop();
        initHotWord();
        initHistoryWord();
        initVideo();
    }

    // 顶部
    private void initTop() {
        //输入结束，按下回车键,数据返回
        mEdtSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts on key press. It returns false, so the EditText still receives the key as
                // well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A local variable that shadows the field. The field is only set inside
                    // search().
                    String searchContent=mEdtSearchContent.getText().toString();
                    if(searchContent.equals("")){
                        MySystemTool.shortshow("请输入搜索内容");
                    }else{
                        search(mEdtSearchContent.getText().toString());
                    }
                }
                return false;
            }
        });

        // 输入框文字变化时，回调
        mEdtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds at least one character.
                if(s.length()>0)
                    mImgClearContent.setVisibility(View.VISIBLE);
                else
                    mImgClearContent.setVisibility(View.GONE);
            }
        });
    }

    // 热词
    private void initHotWord() {
        GridLayoutManager layoutManager =new GridLayoutManager(this,2) ;
        mRecyclerHotWords.setLayoutManager( layoutManager);
        searchHotWordsListAdapter=new SearchHotWordsListAdapter();
        mRecyclerHotWords.setAdapter( searchHotWordsListAdapter);
        mRecyclerHotWords.addOnItemTouchListener(new OnItemChildClickListener( ) {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHotWordsModel cateModel= ( SearchHotWordsModel) adapter.getItem(position);
                switch (view.getId()){
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                SearchHotWordsModel cateModel= ( SearchHotWordsModel) adapter.getItem(position);
                mEdtSearchContent.setText(cateModel.getSearch_keyword_title());
                mEdtSearchContent.setSelection(cateModel.getSearch_keyword_title().length());
                // Tapping a hot word fills the box, puts the cursor at the end, and searches at
                // once, which also adds the word to the history.
                search(cateModel.getSearch_keyword_title());
            }
        });

        //post热搜词
        postHotSearchWord();
    }

    //历史词
    private void initHistoryWord() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mRecyclerHistory.setLayoutManager(layoutManager);
        searchHistoryWordsListAdapter=new SearchHistoryWordsListAdapter();
        mRecyclerHistory.setAdapter(searchHistoryWordsListAdapter);
        mRecyclerHistory.addItemDecoration(new RecyclerDividerItemDecoration(this,1));
        mRecyclerHistory.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                String cateModel= (String ) adapter.getItem(position);
                mEdtSearchContent.setText(cateModel);
                mEdtSearchContent.setSelection(cateModel.length());
                // Searching a history entry moves it back to the top of the list through search().
                search(cateModel);
            }
        });

        //加入历史词列表
        searchHistoryWordsListAdapter.setNewData(historyDatas);
    }

    //搜索视频列表
    private void initVideo() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mRecyclerVideoList.setLayoutManager(layoutManager);
        searchVideoListAdapter=new SearchVideoListAdapter();

        // Registers this activity's onLoadMoreRequested to run when the list scrolls to its end.
        searchVideoListAdapter.setOnLoadMoreListener(SearchVideoActivity.this,mRecyclerVideoList);

        mRecyclerVideoList.setAdapter(searchVideoListAdapter);
        mRecyclerVideoList.addItemDecoration(new RecyclerDividerItemDecoration(this,1));
        mRecyclerVideoList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                }


            }
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                HomePageVideoModel cateModel= (HomePageVideoModel) adapter.getItem(position);

                // action_type selects the player. With 2, action is passed as the live studio id;
                // with 3, action is the video URL for the short-video player. Any other type does
                // nothing.
                if (cateModel.getAction_type()==2){
                    Intent intent=new Intent(SearchVideoActivity.this,LiveVideoPlayerActivity.class);
                    intent.putExtra("studio_id",cateModel.getAction());  //直播id
                    intent.putExtra("studio_pic",cateModel.getVideo_img());  //直播图片
                    intent.putExtra("user_id",cateModel.getUser_id());   //主播id
                    startActivity(intent);
                }else if (cateModel.getAction_type()==3){
                    Intent intent=new Intent(SearchVideoActivity.this,ShortVideoPlayerActivity.class);
                    intent.putExtra("video_url",cateModel.getAction());
                    intent.putExtra("video_img",cateModel.getVideo_img());
                    intent.putExtra("video_id",cateModel.getVideo_id());
                    intent.putExtra("video_title",cateModel.getVideo_title());
                    startActivity(intent);
                }
            }
        });
    }

    @Event({R.id.search_img_clearcontent,R.id.search_img_closepage,R.id.search_txt_historyclear})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_img_clearcontent:
                mEdtSearchContent.setText("");
                showFirstView();
                break;
            case R.id.search_img_closepage:
                // While results are showing, the close button returns to the start view; otherwise
                // it closes the screen.
                if(mRecyclerVideoList.getVisibility()==View.VISIBLE){
                    mEdtSearchContent.setText("");
                    showFirstView();
                }else{
                    finish();
                }
                break;
            case R.id.search_txt_historyclear:
                // 本地存储,结束时存表，此处清除
                saveSharedData.setSharedPreferenceString("save_searchvideoword","");
                historyDatas=new ArrayList<>();
                searchHistoryWordsListAdapter.setNewData(historyDatas);
                goneHistoryView();
                break;
            default:
                break;
        }
    }

    // 搜索按钮
    private void search(String content) {
        mWeiboDialog =WeiboDialogUtils.createLoadingDialog(SearchVideoActivity.this, "加载中...");

        searchContent=content;
        // 添加进历史词列表
        int oldPosition=searchHistoryWordsListAdapter.getData().indexOf(content);
        if(oldPosition>=0){
            searchHistoryWordsListAdapter.remove(oldPosition);
        }
        searchHistoryWordsListAdapter.addData(0,content);
        // Clears the previous results before page 0 arrives, so old videos never mix with the new
        // term.
        searchVideoListAdapter.setNewData(null);

        pageindex=0;
        postSearchVideo(pageindex);

        // The history now holds at least this term, so its section is made visible even if it was
        // hidden at startup.
        showHistoryView();
        goneFirstpageView();
    }

    //隐藏历史词代码区域
    private void goneHistoryView(){
        mTxtHistorytitle.setVisibility(View.GONE);
        mTxtClearHistory.setVisibility(View.GONE);
        mRecyclerHistory.setVisibility(View.GONE);
        // Also resets historyDatas, so the adapter is given an empty list rather than null.
        historyDatas=new ArrayList<>();
    }

    //显示历史词代码区域
    private void showHistoryView(){
        mTxtHistorytitle.setVisibility(View.VISIBLE);
        mTxtClearHistory.setVisibility(View.VISIBLE);
        mRecyclerHistory.setVisibility(View.VISIBLE);
    }

    // 隐藏第一页区域
    private void goneFirstpageView(){
        mScroll.setVisibility(View.GONE);
        mRecyclerVideoList.setVisibility(View.VISIBLE);
    }

    //显示第一页区域
    private void showFirstView(){
        mScroll.setVisibility(View.VISIBLE);
        mRecyclerVideoList.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 0 has loaded, reaching the end requests page 1. If that fails,
        // onError sets the index back to 0.
        pageindex++;
        //请求服务器数据
        postSearchVideo(pageindex);
    }

    // post热搜词
    private void postHotSearchWord() {
        // Returns the hot-word list, which is shown in the grid on success. Other states and
        // errors leave the grid empty.
        RequestParams params = new RequestParams("http://api.example:80/live_ssm/appsearch/gethotkeyword?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject rootJson = new JSONObject(s);
                    if(rootJson.getInt("state") == 1){
                        Gson gson = new GsonBuilder().create();
                        // The TypeToken carries the full nested generic type, so Gson can fill the
                        // wrapper's list with SearchHotWordsModel items.
                        Type jsonType = new TypeToken<ResponseObject<List<SearchHotWordsModel>>>(){}.getType();
                        ResponseObject<List<SearchHotWordsModel>> response=gson.fromJson(s, jsonType);
                        //获取搜索词
                        List<SearchHotWordsModel> datas=response.getDatas();
                        searchHotWordsListAdapter.setNewData(datas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    //post搜索视频
    private void postSearchVideo(int page) {
        // Captures the requested page so each callback knows which page its reply belongs to, even
        // after pageindex has moved on.
        final int index=page;
        String postContentJson="";
        try {
            JSONObject postJson = new JSONObject();
            postJson.put("client_type","100");
            postJson.put("keyword",searchContent);
            postJson.put("page_index",page);
            // Each page asks for 10 videos.
            postJson.put("page_count",10);
            postContentJson=postJson.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("http://api.example:80/live_ssm/appsearch/searchlist?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", postContentJson);
        MySystemTool.out("==------ddd---ss====---"+postContentJson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MySystemTool.out("成功啦"+s);
                try {
                    //state为1或11时解析数据
                    JSONObject rootJson = new JSONObject(s);
                    int states=rootJson.getInt("state");

                    // Both state 1 and state 11 are parsed as results. Page 0 replaces the list;
                    // later pages are appended and the load-more footer is reset.
                    if(states==1 || states==11){
                        //success
                        Log.i("GTAG","搜索结果"+s);
                        Gson gson = new GsonBuilder().create();
                        Type jsonType = new TypeToken<ResponseObject<List<HomePageVideoModel>>>(){}.getType();
                        ResponseObject<List< HomePageVideoModel>> response=gson.fromJson(s, jsonType);
                        //此页数据
                        List<HomePageVideoModel> datas=response.getDatas();
                        if(index==0){
                            searchVideoListAdapter.setNewData(datas);
                        }
                        else{
                            searchVideoListAdapter.addData(datas);
                            searchVideoListAdapter.loadMoreComplete();
                        }
                    }else {
                        // Any other state ends paging. On page 0 it also shows the empty view,
                        // since the list was cleared in search().
                        searchVideoListAdapter.loadMoreEnd();
                        if(index==0){
                            searchVideoListAdapter.setEmptyView(noDataView);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                if(index>0){
                    // Rolls the index back only if no newer request has moved it, so the retry
                    // offered by loadMoreFail asks for the same page again. For example, if page 2
                    // fails while pageindex is 2, the index drops to 1 and the retry requests 2. A
                    // failed page 0 only closes the dialog.
                    if(pageindex==index){
                        pageindex--;
                    }
                    searchVideoListAdapter.loadMoreFail();
                }
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //存数据
        Gson gson=new Gson();
        // The history is stored only here, as a JSON array of the adapter's terms, so searches
        // made this session are kept only once the screen is destroyed.
        String history= gson.toJson(searchHistoryWordsListAdapter.getData());
        MySystemTool.out("=====-ddd---"+history);
        saveSharedData.setSharedPreferenceString("save_searchvideoword", history);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super. It leaves the results for the start view,
        // and it finishes the screen only from the start view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mRecyclerVideoList.getVisibility()==View.VISIBLE){
                mEdtSearchContent.setText("");
                showFirstView();
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
