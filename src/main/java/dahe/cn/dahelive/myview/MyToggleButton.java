/*
 * Both constructors run init, which clears the on, off and current labels; the current label is
 * cleared too because setTextOn and setTextOff alone do not refresh the label already shown.
 */
package dahe.cn.dahelive.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * 设置页的开关按钮：不显示“开/关”文字，靠背景区分状态
 */
public class MyToggleButton extends ToggleButton {

    public MyToggleButton(Context context) {
        super(context);
        init();
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextOn("");
        setTextOff("");
        setText("");
    }
}
