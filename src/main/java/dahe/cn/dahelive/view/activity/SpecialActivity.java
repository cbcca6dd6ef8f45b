/*
 * Shows a subject's news, grouped, in one vertical list, and fetches it once a subject id is
 * known. The id comes from one of two places: the int extra "id" read in initViewsAndEvents, or
 * the data of a sticky "special_detail" event handled in onSpecialEvent. Either way subjectId is
 * set and getSpecialData runs. getSpecialData posts subjectId and the user id as JSON, then hands
 * the response's model data list to the adapter, or shows the empty view when there is nothing to
 * show.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;

import com.alibaba.fastjson.JSONObject;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.view.adapter.SpecialAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.SpecialInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题详情：按分组列出专题新闻
 * extra：id（专题ID）；H5 页面通过粘性事件 special_detail 传入
 */
public class SpecialActivity extends NewBaseActivity {

    private SpecialAdapter mAdapter;
    /**
     * Zero means no subject is known yet. It is set from the intent extra or from the sticky
     * event.
     */
    private int subjectId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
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
    protected boolean isRegisterEventBus() {
        // Returning true lets the sticky "special_detail" event reach onSpecialEvent.
        return true;
    }

    @Override
    public void initViewsAndEvents() {
        setBackView();
        setTitleName("专题");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; getSpecialData fills or clears it.
        mAdapter = new SpecialAdapter(null);
        recyclerView.setAdapter(mAdapter);
        subjectId = getIntent().getIntExtra("id", 0);
        // With no "id" extra, getIntExtra returns its default 0 and no request is sent, which
        // leaves the sticky event as the only way to load.
        if (subjectId != 0) {
            getSpecialData();
        }
    }

    /**
     * H5 跳转专题时先发 special_detail 再打开本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSpecialEvent(MessageEvent event) {
        // Events with any other tag are ignored and stay in place.
        if (!"special_detail".equals(event.getTag())) {
            return;
        }
        // Drops the sticky event once it has been consumed, so a later registration does not
        // replay it.
        EventBusUtils.removeStickyEvent(event);
        try {
            // The data is turned into a string and trimmed before parsing, so " 42 " gives 42.
            // Non-numeric data returns here without fetching.
            subjectId = Integer.parseInt(String.valueOf(event.getData()).trim());
        } catch (NumberFormatException e) {
            return;
        }
        getSpecialData();
    }

    private void getSpecialData() {
        JSONObject data = new JSONObject();
        data.put("subjectId", subjectId);
        data.put("userId", BaseApplication.getUserId_2());
        RetrofitManager.getService().subjectDetail("YOUR_API_KEY", data.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult<SpecialInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<SpecialInfo> result) {
                        // Content is shown only when state is 1 and the list holds at least one
                        // group. A wrong state, null data or an empty list clears the adapter and
                        // shows the empty view instead.
                        if (result.getState() == 1 && result.getData() != null
                                && result.getData().getModelDataList() != null
                                && result.getData().getModelDataList().size() > 0) {
                            mAdapter.setNewData(result.getData().getModelDataList());
                        } else {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(getRecycleEmptyView());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs the message and shows the empty view. Any
                        // list already shown is left as it is.
                        LogUtils.d("subjectDetail " + e.getMessage());
                        mAdapter.setEmptyView(getRecycleEmptyView());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
