/*
 * Hides any support action bar, then lets the layout extend under a transparent status bar.
 * Content placed at the top therefore sits under the status bar unless it adds its own top inset.
 */
package dahe.cn.dahelive;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 旧版页面的基类：状态栏透明，布局延伸到状态栏下方
 */
public abstract class BaseTransparentStatebarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
