/*
 * AppCompat base Activity that hides the support action bar, when there is one, after the standard
 * creation steps.
 */
package dahe.cn.dahelive;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 旧版页面的基类：AppCompat 页面，隐藏标题栏
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme may have no action bar, in which case getSupportActionBar returns null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
