/*
 * Lets a type act as a click listener, with an empty default click.
 */
package cn.cyvotor.library.action;

import android.view.View;

/**
 * 点击事件约定，Activity可作为点击监听使用
 */
public interface ClickAction extends View.OnClickListener {

    @Override
    default void onClick(View v) {
    }
}
