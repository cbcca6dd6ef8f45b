/*
 * Holds one mutable string, desc, which starts null and is read and written through a getter and
 * setter.
 */
package dahe.cn.dahelive.view.event;

public class ReporterEvent {
    String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
