/*
 * Declares three callbacks an implementer supplies to configure an auth page, resume it and
 * release it.
 */
package dahe.cn.dahelive.view.fragment;

public interface AuthPageConfig {
    void configAuthPage();

    void onResume();

    void release();
}
