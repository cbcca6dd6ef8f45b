package dahe.cn.dahelive.constants;

//收藏状态
public enum ThumbsState {
    /**
     * 收藏成功
     */
    THUMBS_SUCCESS,
    /**
     * 收藏失败
     */
    THUMBS_FAIL,
    /**
     * 取消收藏成功
     */
    THUMBS_CANCEL_SUCCESS,
    /**
     * 取消收藏失败
     */
    THUMBS_CANCEL_FAIL
}
