/*
 * Adds no behaviour to RecommendFragment; the factory only attaches an empty argument Bundle, so
 * getArguments() returns non-null though it holds no keys.
 */
package dahe.cn.dahelive.view.fragment;

import android.os.Bundle;

import dahe.cn.dahelive.view.fragment.home.RecommendFragment;

/**
 * 视频tab（首页底部tab、首页频道“视频”）：推荐视频列表，内容与逻辑都在 RecommendFragment
 */
public class VideoFragment extends RecommendFragment {

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
}
