/*
 * Puts a status overlay, a progress spinner plus a message, over an Activity's content view for
 * the loading, failure and empty states, and hides it on success. getDefault returns one shared
 * instance, and its wrap call builds a fresh Holder each time. Each Holder creates its overlay the
 * first time a show method runs and reuses it after that. In the failure and empty states a tap on
 * the overlay runs the task set through withRetry, while in the loading state taps are ignored.
 */
package cn.cyvotor.library.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态（加载中/加载失败/空数据/加载成功）视图：盖在 Activity 内容之上，加载成功时隐藏
 */
public class Gloading {

    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    /**
     * 包裹 Activity 的内容布局（android.R.id.content）
     */
    public Holder wrap(Activity activity) {
        // Looks up the Activity's root content container. Each call returns a new Holder, so two
        // wrap calls on one Activity give two separate overlays once both are shown.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new Holder(content);
    }

    public static class Holder {
        private final ViewGroup mWrapper;
        /**
         * Set by withRetry and may stay null, in which case taps on the overlay do nothing.
         */
        private Runnable mRetryTask;
        private LinearLayout mStatusView;
        private ProgressBar mProgressBar;
        private TextView mTextView;
        /** 当前是否可点击重试 */
        private boolean mCanRetry;

        private Holder(ViewGroup wrapper) {
            mWrapper = wrapper;
        }

        /** 设置重试任务：加载失败或空数据时点击状态视图执行 */
        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        /**
         * A null or empty message falls back to the default loading text.
         */
        public void showLoading(String msg) {
            show(true, TextUtils.isEmpty(msg) ? "加载中..." : msg, false);
        }

        public void showLoadFailed() {
            show(false, "加载失败，点击重试", true);
        }

        public void showEmpty() {
            show(false, "暂无数据", true);
        }

        /**
         * Before any show call the overlay does not exist yet, so this does nothing.
         */
        public void showLoadSuccess() {
            if (mStatusView != null) {
                mStatusView.setVisibility(View.GONE);
            }
        }

        private void show(boolean loading, String text, boolean canRetry) {
            // If the Activity had no content container, every show call returns without doing
            // anything.
            if (mWrapper == null) {
                return;
            }
            if (mStatusView == null) {
                createStatusView();
            }
            mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            mTextView.setText(text);
            mCanRetry = canRetry;
            mStatusView.setVisibility(View.VISIBLE);
            // Keeps the overlay above any children added to the container after the overlay was
            // created.
            mStatusView.bringToFront();
        }

        /** 用代码创建状态视图并添加到内容布局最上层 */
        private void createStatusView() {
            mStatusView = new LinearLayout(mWrapper.getContext());
            mStatusView.setOrientation(LinearLayout.VERTICAL);
            mStatusView.setGravity(Gravity.CENTER);
            mStatusView.setBackgroundColor(Color.WHITE);
            // 拦截点击，避免点到下面的内容
            mStatusView.setClickable(true);
            mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // During loading mCanRetry is false, so the tap is consumed by the clickable
                    // overlay but nothing runs.
                    if (mCanRetry && mRetryTask != null) {
                        mRetryTask.run();
                    }
                }
            });
            mProgressBar = new ProgressBar(mWrapper.getContext());
            mStatusView.addView(mProgressBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTextView = new TextView(mWrapper.getContext());
            mTextView.setTextColor(Color.GRAY);
            mTextView.setTextSize(14);
            mTextView.setGravity(Gravity.CENTER);
            mStatusView.addView(mTextView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // MATCH_PARENT on both axes makes the white overlay cover the whole content area.
            mWrapper.addView(mStatusView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
