/*
 * Shows a reporter's description, which arrives as a ReporterEvent on the default EventBus, and
 * stops all videos when hidden. The fragment registers for events in initViewsAndEvents and
 * unregisters in onDestroyView, so only a view-bearing instance receives them. newInstance stores
 * the description in the arguments bundle.
 */
package dahe.cn.dahelive.view.fragment.reporter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseFragment;
import dahe.cn.dahelive.view.event.ReporterEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReporterHomeFragment extends NewBaseFragment {

    @BindView(R.id.reporterDescribe)
    TextView reporterDescribe;
    Unbinder unbinder;

    private String desc;

    public static ReporterHomeFragment newInstance(String desc) {
        Bundle args = new Bundle();
        ReporterHomeFragment fragment = new ReporterHomeFragment();
        args.putString("desc", desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewsAndEvents() {
        // Registration must be balanced by the unregister in onDestroyView, because EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 收到记者信息事件，显示记者简介
     *
     * @param loginSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(ReporterEvent loginSuccessEvent) {
        // MAIN thread mode delivers the event on the UI thread, so the TextView can be updated
        // directly.
        reporterDescribe.setText(loginSuccessEvent.getDesc());
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reporter_home;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops events from reaching a cleared reporterDescribe.
        EventBus.getDefault().unregister(this);
        // unbinder was set in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding through a fragment transaction stops all videos.
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Becoming invisible in a pager stops all videos.
            JzvdStd.releaseAllVideos();
        }
    }
}
