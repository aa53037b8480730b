/*
 * Receives chat events from page JavaScript through the methods marked @JavascriptInterface and
 * turns each event into a short toast with a fixed label. Most handlers append the passed message,
 * but newMsg shows only its label. Every toast goes through alertInfo, which uses the application
 * context from App rather than the one passed to the constructor.
 */
package com.welmenix.goodflowerred.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.welmenix.goodflowerred.App;

public class ExchangeDataObj {

    Context context;
    public static final String MESSAGE ="message";

    //构造方法
    public ExchangeDataObj(Context context){
        this.context = context;
    }

    //变更聊天状态
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void changeChatStatus(String msg){
        alertInfo("对话状态改变："+msg);
    }

    //客服新消息
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void newMsg(String msg){
        // The msg argument is not shown here, only the fixed label.
        alertInfo("客服新消息");
    }

    //结束对话
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void closeChat(String msg){
        alertInfo("关闭对话："+msg);
    }

    //访客开关提示音
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void switchSoundTip(String msg){
        alertInfo("访客开关提示音："+msg);
    }

    //访客进行的评估
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void changeEvalStatus(String msg){
        alertInfo("访客进行的评估："+msg);
    }


    //评估后的返回操作
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void backPage(String msg){
        alertInfo("评估后的返回操作："+msg);
    }

    //信息提示
    @SuppressLint("JavascriptInterface")
    void alertInfo(String msg){
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
