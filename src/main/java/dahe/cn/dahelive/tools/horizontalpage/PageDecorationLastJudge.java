package dahe.cn.dahelive.tools.horizontalpage;

public interface PageDecorationLastJudge {

    /**
     * 该位置是否是页最后一行
     * @param position item的position
     * @return true - 该位置的item为页最后一行 false - 该位置的item不为页最后一行
     */
    boolean isLastRow(int position);

    /**
     * 该位置是否是页最后一列
     * @param position item的position
     * @return true - 该位置的item为页最后一列 false - 该位置的item不为页最后一列
     */
    boolean isLastColumn(int position);

    /**
     * 该位置是否是页最后一个
     * @param position item的position
     * @return true - 该位置的item为页最后一个 false - 该位置的item不为页最后一个
     */
    boolean isPageLast(int position);
}
