/*
 * Prints debug text to stdout when the static iscanout flag is set, and shows short toasts through
 * the application context.
 */
package dahe.cn.dahelive.tools;

import android.widget.Toast;

import dahe.cn.dahelive.MyApplication;

public class MySystemTool {

    public   static boolean iscanout = true;

    public static   void out(String message){
        if(iscanout){
            System.out.println(message);
        }
    }

    public static void shortshow(String message){
        Toast.makeText( MyApplication.getContextObject(),message,Toast.LENGTH_SHORT ).show();
    }

}
