/*
 * Base RxJava subscriber that shows an optional progress dialog while a request runs and then
 * routes the outcome to the two abstract callbacks. onStart creates and shows the dialog, and
 * onNext, onError and onCompleted each dismiss it. onNext treats each item as a BaseResponse and
 * forwards it to _onNext only when its return code matches ResponseCode.SUCCESS; otherwise the
 * code and message go to _onError. onError turns exceptions into a code and message, using "-1"
 * for network and parse failures.
 */
package com.welmenix.goodflowerred.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welmenix.goodflowerred.App;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.util.NetWorkUtils;
import com.welmenix.goodflowerred.util.ToastUitl;
import com.welmenix.goodflowerred.util.UserSP;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * rx请求基类
 */

public abstract class RxSubscriber<T> extends Subscriber<T> {
    //是否显示加载等待
    private boolean showDialog = true;
    /**
     * Used both to build the progress dialog and to start the login screen when the session is
     * lost.
     */
    private Context mContext;
    private ProgressDialog mDialog;
    //等待框提示语
    private String msg;

    /**
     * Changing the flag after onStart also decides whether the later callbacks dismiss a dialog
     * that is already on screen.
     */
    public void showDialog() {
        showDialog = true;
    }

    public void hideDialog() {
        showDialog = false;
    }

    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber(Context context) {
        // Shows the dialog with the shared loading text.
        this(context, App.getAppContext().getString(R.string.loading), true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, App.getAppContext().getString(R.string.loading), showDialog);
    }

    @Override
    public void onCompleted() {
        if (showDialog && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            try {
                // The dialog is built once and reused, and the isShowing check keeps a repeated
                // onStart from showing it twice.
                if (mDialog == null) {
                    mDialog = new ProgressDialog(mContext);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setMessage(msg);
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //请求成功
    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        // Dismissed here too because onNext runs before onCompleted.
        if (showDialog && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Assumes every item is a BaseResponse; any other type fails the cast here.
        BaseResponse baseRes = (BaseResponse) t;
        String returnCode = baseRes.getReturnCode();
        // With the constant first, a null return code goes to _onError instead of throwing.
        if (ResponseCode.SUCCESS.equals(returnCode)) {
            _onNext(t);
        } else {
            _onError(returnCode, baseRes.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showDialog && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        e.printStackTrace();
        //网络错误:isNetConnected为false
        if (!NetWorkUtils.isNetConnected(App.getAppContext())){
            _onError("-1", App.getAppContext().getString(R.string.no_net));
            return;
        }
        //网络错误
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof HttpException) {
            _onError("-1", App.getAppContext().getString(R.string.no_net));
        } else//数据解析错误
            if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                _onError("-1", "服务器开小差了!");
            } else if (e instanceof ResultException) {//服务器返回的错误
                ResultException resultException = (ResultException) e;
                //身份失效，跳转登录页
                if("123".equals(resultException.getCode())){
                    Intent intent = new Intent(mContext, LoginByAccountAct.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("lost", true);
                    mContext.startActivity(intent);
                    UserSP.clear(mContext);
                    ToastUitl.showShort("身份失效，重新登录");
                }else {
                    Log.d("HandleErrorSubscriber", resultException.toString());
                    _onError(resultException.getCode() + "", resultException.getMessage());
                }
            } else {
                // Any other exception type is reported as a network error with code "-1".
                _onError("-1", App.getAppContext().getString(R.string.no_net));
            }
    }


    //封装请求成功
    protected abstract void _onNext(T t);

    //封装异常处理
    protected abstract void _onError(String code, String msg);

}
