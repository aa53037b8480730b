package com.welmenix.goodflowerred.base;

import android.content.Context;

/**
 * Base of every presenter. The owning Activity or Fragment sets mContext (an Activity) and calls
 * setVM from initPresenter.
 */
public class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    /**
     * Cancels the requests still running, so no result reaches a destroyed view.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
