/*
 * AppCompat base Activity that hides any support action bar and paints the status bar black during
 * onCreate.
 */
package dahe.cn.dahelive;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 旧版页面的基类：黑色状态栏，隐藏标题栏
 */
public abstract class BaseBlackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setStatusBarColor(Color.BLACK);
    }
}
