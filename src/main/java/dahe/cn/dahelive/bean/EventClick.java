package dahe.cn.dahelive.bean;

public enum EventClick
{
    VIDEO_DRAFT("视频稿件"),//视频稿件
    NEWS_DRAFT("新闻稿件"),//新闻稿件
    PENDING_DRAFT("待审批稿件"),//待审批稿件
    HELP_TO_ME("求助我的"),//求助我的
    BROKE_CHECK("爆料审核");//爆料审核

    /**
     * The title argument is discarded; constants carry only their name and ordinal.
     */
    EventClick(String title)
    {
    }
}
