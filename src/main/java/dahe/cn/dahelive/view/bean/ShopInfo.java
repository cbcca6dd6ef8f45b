/*
 * Plain mutable holder for an int flag, a URL string, an int id and an image string, each read and
 * written through its own getter and setter with no checks and no link between fields.
 */
package dahe.cn.dahelive.view.bean;

public class ShopInfo {

    /**
     * An int rather than a boolean: it reads 0 until set, so callers test it as a number.
     */
    private int integral_bool;
    private String integral_url;
    private int sysconfig_id;
    private String integral_img;

    public int getIntegral_bool() {
        return integral_bool;
    }

    public void setIntegral_bool(int integral_bool) {
        this.integral_bool = integral_bool;
    }

    public String getIntegral_url() {
        return integral_url;
    }

    public void setIntegral_url(String integral_url) {
        this.integral_url = integral_url;
    }

    public int getSysconfig_id() {
        return sysconfig_id;
    }

    public void setSysconfig_id(int sysconfig_id) {
        this.sysconfig_id = sysconfig_id;
    }

    public String getIntegral_img() {
        return integral_img;
    }

    public void setIntegral_img(String integral_img) {
        this.integral_img = integral_img;
    }
}
