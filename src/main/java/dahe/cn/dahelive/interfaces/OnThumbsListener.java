/*
 * Callback interface that receives the ThumbsState once a like or unlike call finishes.
 */
package dahe.cn.dahelive.interfaces;

import dahe.cn.dahelive.constants.ThumbsState;

/**
 * 点赞/取消点赞结果回调
 */
public interface OnThumbsListener {
    void onThumbsResult(ThumbsState state);
}
