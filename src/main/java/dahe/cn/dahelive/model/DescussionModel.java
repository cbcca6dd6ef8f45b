/*
 * Response wrapper for the comment list: a state code plus a list of OneDescussionModel items,
 * both read-only and null or 0 until assigned.
 */
package dahe.cn.dahelive.model;

import dahe.cn.dahelive.view.video.model.OneDescussionModel;

import java.util.List;

/**
 * 直播间评论列表（appcomments/getcomments.do）
 */
public class DescussionModel {
    private int state;
    private List<OneDescussionModel> data;

    public int getState() {
        return state;
    }

    public List<OneDescussionModel> getData() {
        return data;
    }
}
