/*
 * Pairs one search keyword title with an int score; both are stored and returned unchanged, and
 * the score reads 0 until set.
 */
package dahe.cn.dahelive.view.bean;

public class ResouSearchInfo {

    private String search_keyword_title;
    private int score;

    public String getSearch_keyword_title() {
        return search_keyword_title;
    }

    public void setSearch_keyword_title(String search_keyword_title) {
        this.search_keyword_title = search_keyword_title;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
