/*
 * Holds the int item type typesOf that the home list beans inherit.
 */
package dahe.cn.dahelive.bean;

public class HomeBaseBean
{
    public int getTypesOf()
    {
        return typesOf;
    }

    public void setTypesOf(int typesOf)
    {
        this.typesOf = typesOf;
    }

    /**
     * 条目类型
     */
    private int typesOf;
}
