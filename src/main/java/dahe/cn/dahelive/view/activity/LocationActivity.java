/*
 * Picks either a city or a posting location, depending on the int extra "type". In city mode it
 * loads the city list into a three-column grid and marks the current city. A tapped city is
 * returned as a CityModel under "LOCATION". In location mode every text change in the search box
 * re-runs a place search for the current city. A tapped result's name is returned under
 * RESULT_ADDRESS. Both modes send the result back in the launching Intent with RESULT_OK, and
 * responses that arrive after the keyword has changed are dropped.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.model.CityModel;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.adapter.LocationAdapter;
import dahe.cn.dahelive.view.adapter.SearchLocationAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位：默认选择城市（首页城市Tab，返回 LOCATION=CityModel）；
 * type=TYPE_POI 时选择发帖位置（按当前城市和关键字搜索地点，返回 RESULT_ADDRESS）
 */
public class LocationActivity extends NewBaseActivity {

    /**
     * Compared with the "type" extra; a missing extra reads as 0, so any other value opens city
     * mode.
     */
    public static final int TYPE_POI = 1;
    public static final String RESULT_ADDRESS = "address";

    private boolean isPoi;
    private LocationAdapter cityAdapter;
    private SearchLocationAdapter poiAdapter;
    /**
     * Starts empty, so the first search at startup sends an empty keyword.
     */
    private String keywords = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        isPoi = getIntent().getIntExtra("type", 0) == TYPE_POI;
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView currentCity = findViewById(R.id.tv_current_city);
        // The same fallback city is used as the search city in searchPoi, so the label and the
        // search always agree.
        currentCity.setText("当前城市：" + (CommonUtils.isEmpty(Constants.GLOABLE_LOCATION_CITY) ? "郑州市" : Constants.GLOABLE_LOCATION_CITY));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ClearEditText etSearch = findViewById(R.id.et_search);
        if (isPoi) {
            ((TextView) findViewById(R.id.txt_title)).setText("所在位置");
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            poiAdapter = new SearchLocationAdapter(true);
            recyclerView.setAdapter(poiAdapter);
            poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PoiInfo poi = (PoiInfo) adapter.getData().get(position);
                    // The launching Intent is reused as the result, so any extras the caller
                    // passed in come back alongside the address.
                    Intent intent = getIntent();
                    intent.putExtra(RESULT_ADDRESS, poi.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            etSearch.setOntextChangeListener(new ClearEditText.OnTextChangeListener() {
                @Override
                public void textChange(String content) {
                    // Trimming means typing only spaces still sends the same keyword, but a
                    // request is fired for every change.
                    keywords = content.trim();
                    searchPoi();
                }
            });
            searchPoi();
        } else {
            ((TextView) findViewById(R.id.txt_title)).setText("选择城市");
            etSearch.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            cityAdapter = new LocationAdapter(new ArrayList<CityModel>());
            recyclerView.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CityModel city = (CityModel) adapter.getData().get(position);
                    Intent intent = getIntent();
                    intent.putExtra("LOCATION", city);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            getCityList();
        }
    }

    private void getCityList() {
        // The city list needs no parameters, so an empty JSON object is both signed and sent.
        RetrofitManager.getService().getLocationCity(CommonUtils.signUtils("{}"), "{}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<CityModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<CityModel> result) {
                        List<CityModel> list = result.getData();
                        // On an empty or missing list the adapter keeps its current data and only
                        // gets the empty view.
                        if (list == null || list.isEmpty()) {
                            cityAdapter.setEmptyView(getRecycleEmptyView());
                            return;
                        }
                        // 标出当前城市
                        for (CityModel city : list) {
                            // Every city whose name equals the global location city is marked; a
                            // null name is never selected.
                            city.setSelect(city.getCity_name() != null && city.getCity_name().equals(Constants.GLOABLE_LOCATION_CITY));
                        }
                        cityAdapter.setNewData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cityAdapter.setEmptyView(getRecycleEmptyView());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void searchPoi() {
        // Captures the keyword at request time so the handlers below can tell whether the response
        // is still current.
        final String searchWord = keywords;
        JSONObject object = new JSONObject();
        object.put("city", CommonUtils.isEmpty(Constants.GLOABLE_LOCATION_CITY) ? "郑州市" : Constants.GLOABLE_LOCATION_CITY);
        object.put("keywords", searchWord);
        // Only the first page of 20 results is requested; the list has no paging.
        object.put("page_index", 0);
        object.put("page_count", 20);
        RetrofitManager.getService().searchPoi(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<PoiInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<PoiInfo> result) {
                        // Drops stale responses. For example, typing "a" then "ab" fires two
                        // requests; if the reply for "a" arrives after keywords became "ab", it is
                        // ignored so the "ab" results are not overwritten.
                        if (!searchWord.equals(keywords)) {
                            return;
                        }
                        poiAdapter.setNewData(result.getData());
                        if (result.getData() == null || result.getData().isEmpty()) {
                            poiAdapter.setEmptyView(getRecycleEmptyView());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!searchWord.equals(keywords)) {
                            return;
                        }
                        // Clears the list on failure so results for an earlier keyword are not
                        // left on screen.
                        poiAdapter.setNewData(null);
                        poiAdapter.setEmptyView(getRecycleEmptyView());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
