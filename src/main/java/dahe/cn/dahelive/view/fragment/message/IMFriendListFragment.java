/*
 * Shows a friend list screen whose title row is hidden and whose list starts with an empty
 * adapter. Views are bound on the root view in onCreateView and released in onDestroyView.
 * initViewsAndEvents reads those bound fields, so it depends on binding having run first. Taps on
 * list items are routed back to this fragment's onItemClick.
 */
package dahe.cn.dahelive.view.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseFragment;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.IMFriendListAdapter;

public class IMFriendListFragment extends NewBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.friend_list)
    RecyclerView friendList;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_title_layout)
    RelativeLayout llTitleLayout;
    private IMFriendListAdapter imFriendListAdapter;

    /**
     * Holds the binding made in onCreateView, so that onDestroyView can clear the bound view
     * fields.
     */
    Unbinder unbinder;

    public static IMFriendListFragment newInstance() {
        return new IMFriendListFragment();
    }

    @Override
    public void initViewsAndEvents() {
        // Only the title row is hidden; the list stays visible.
        llTitleLayout.setVisibility(View.GONE);
        // The adapter is built with no data.
        imFriendListAdapter = new IMFriendListAdapter();
        friendList.setLayoutManager(new LinearLayoutManager(getContext()));
        friendList.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(getContext()));
        friendList.setAdapter(imFriendListAdapter);
        // Taps on list items come back to onItemClick on this fragment.
        imFriendListAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are still null until this view is bound on the next line.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; calling this a second time on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, or binding fails for the first one that
        // is missing.
        return R.layout.activity_im_friendlist;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
