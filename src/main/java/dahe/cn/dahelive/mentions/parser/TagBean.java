/*
 * Holds a tag's action and id, and toString prints both.
 */
package dahe.cn.dahelive.mentions.parser;

public class TagBean {
    private String name;
    private String id;
    public String action;

    /**
     * Arguments come action first, then id.
     */
    public TagBean(String action, String id) {
        this.action = action;
        this.id = id;

    }

    @Override
    public String toString() {
        return "TagBean{" +
                "action='" + action + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
