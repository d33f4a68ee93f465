package com.valnotor.app.domain.http.live;

import androidx.lifecycle.Observer;

import com.valnotor.app.domain.http.bean.ApiResponse;

/**
 * Observer of a server call's LiveData that hands a reply carrying data to its callback; a failed
 * call (null) or a reply without data is dropped.
 */
public class BaseObserver<T> implements Observer<T> {

    public final BaseObserverCallBack<T> callBack;

    public BaseObserver(BaseObserverCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /**
     * LiveData calls this on the main thread, so onSuccess runs there as well.
     */
    @Override
    public void onChanged(T t) {
        if (t == null) {
            return;
        }
        // Only an ApiResponse is checked for data; any other non-null value reaches the callback
        // as it is.
        if (t instanceof ApiResponse && ((ApiResponse<?>) t).getData() == null) {
            return;
        }
        callBack.onSuccess(t);
    }
}
