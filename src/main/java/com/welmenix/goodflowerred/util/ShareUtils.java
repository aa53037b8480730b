/*
 * Shares a title, text and link to QQ, Sina Weibo, WeChat or WeChat Moments through ShareSDK. The
 * constructor builds a single ShareParams, with the image path from ImagePathInitUtil, and every
 * share call sends that same object. share picks the platform by a string key, checks that the
 * needed client app is installed where required, registers this object as the result listener, and
 * reports success or failure with a toast.
 */
package com.welmenix.goodflowerred.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

public class ShareUtils implements PlatformActionListener {

    public Context context;
    /**
     * 分享参数
     */
    public Platform.ShareParams sp;
    /**
     * 微信分享api
     */
    private static IWXAPI api;
    public String title ;
    public String content ;
    public String imgPath ;

    public ShareUtils(Context context ,String title, String content,String url) {
        this.context = context;
        this.title = title ;
        this.content= content ;

        sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(content);// 文字描述
        sp.setSiteUrl(url);// qq平台下的分享参数
        sp.setUrl(url);// 微信平台下的分享参数
        /**
         * 图片默认配置置为app的图标
         */
        sp.setImagePath(ImagePathInitUtil.initImagePath(context));

    }

    /**
     * 分享
     *
     * @param platform (QQ,SINA,WEIXIN,CIRCLE)
     */
    public void share(String platform) {
        // The keys are case-sensitive: an unknown key does nothing and shows no message, and a
        // null key throws NullPointerException from the string switch.
        switch (platform) {
            case "QQ":
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // The listener is set before the install check; the SINA branch shares without any
                // install check.
                qq.setPlatformActionListener(this);
                if (qq.isClientValid()){
                    qq.share(sp);
                }else {
                    Toast.makeText(context,"请先安装QQ，再进行分享",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "SINA":
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                sina.share(sp);
                break;
            case "WEIXIN":
                // This changes the shared ShareParams, so once an instance has shared to WEIXIN or
                // CIRCLE, a later QQ or SINA share from that instance still carries the webpage
                // share type.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat.isClientValid()) {
                    wechat.setPlatformActionListener(this);
                    wechat.share(sp);
                }else {
                    Toast.makeText(context,"请先安装微信，再进行分享",Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case "CIRCLE":
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
                // 朋友圈依赖微信客户端
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    moments.setPlatformActionListener(this);
                    moments.share(sp);
                }else {
                    Toast.makeText(context,"请先安装微信，再进行分享",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Toast.makeText(context,"发送成功",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Logs the platform name along with the throwable before showing the failure toast.
        Log.e("share",platform.getName(),throwable);
        Toast.makeText(context,platform.getName()+"分享失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }
}
