/*
 * Callback that hands an int position to whoever implements doSomething.
 */
package dahe.cn.dahelive.interfaces;

public interface OnDoIntListener {

    void doSomething(int position);
}
