/*
 * Shows the privacy agreement page: a WebView under a title bar reading "隐私协议". Both onCreate
 * overloads set the same layout and run the same setup, so either entry point gives the same
 * screen.
 */
package dahe.cn.dahelive.view.activity.news;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dahe.cn.dahelive.R;

public class PrivacyActivity  extends  AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initViewsAndEvents();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_privacy);
        initViewsAndEvents();
    }


    public void initViewsAndEvents(){

        View title;
         TextView txtTitle;
        WebView webView;

        // The title text view is looked up inside the included title bar layout, not from the
        // activity root.
        title = (View) findViewById(R.id.layout_title);
        txtTitle = title.findViewById(R.id.txt_title);
        webView = findViewById(R.id.webView);
        txtTitle.setText("隐私协议");

        webView.loadUrl("http://www.baidu.com/");
        // JavaScript is turned on in the WebView settings for the page it shows.
        webView.getSettings().setJavaScriptEnabled(true);//启用JavaScript



    }
}
