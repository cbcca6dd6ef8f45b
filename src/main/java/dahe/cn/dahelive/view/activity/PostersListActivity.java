/*
 * Shows posters in a two-column grid, loaded through the presenter's getPosterList. The presenter
 * reports back through requestSuccess with the list or through requestFailed. Tapping a poster
 * opens the image previewer with every poster's image URL and the tapped position, so the user can
 * swipe through all of them.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.bean.PostersListBean;
import dahe.cn.dahelive.contract.IPostersListContract;
import dahe.cn.dahelive.presenter.PostersListPresenter;
import dahe.cn.dahelive.view.adapter.PostersListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报列表：点击海报大图预览、保存
 */
public class PostersListActivity extends NewBaseActivity<IPostersListContract.View, IPostersListContract.Presenter>
        implements IPostersListContract.View {

    private PostersListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_posters_list;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public PostersListPresenter initPresenter() {
        return new PostersListPresenter();
    }

    @Override
    public void initViewsAndEvents() {
        setBackView();
        setTitleName("海报");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PostersListAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //大图预览全部海报
                ArrayList<String> imgs = new ArrayList<>();
                // URLs are collected in adapter order, so the tapped position is also the right
                // start index in the previewer.
                for (PostersListBean bean : mAdapter.getData()) {
                    imgs.add(bean.getIcon());
                }
                startActivity(new Intent(PostersListActivity.this, ImgPreviewActivity.class)
                        .putExtra("From", "Poster")
                        .putExtra("imgUrlList", imgs)
                        .putExtra("index", position));
            }
        });
        mPresenter.getPosterList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestSuccess(Object data) {
        // Expects the presenter to deliver a non-null list of PostersListBean, since isEmpty is
        // called on it next.
        List<PostersListBean> list = (List<PostersListBean>) data;
        mAdapter.setNewData(list);
        if (list.isEmpty()) {
            mAdapter.setEmptyView(getRecycleEmptyView());
        }
    }

    @Override
    public void requestFailed(int status, String msg, Object throwable) {
        // Failure clears any posters shown before and shows the empty view.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getRecycleEmptyView());
    }
}
