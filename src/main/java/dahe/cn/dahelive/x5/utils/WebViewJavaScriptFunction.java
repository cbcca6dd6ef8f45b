package dahe.cn.dahelive.x5.utils;

/**
 receive data from webView
 */
public interface WebViewJavaScriptFunction {
   /**
    * Receives the one string argument passed in each call.
    */
   void onJsFunctionCalled(String tag);
}
