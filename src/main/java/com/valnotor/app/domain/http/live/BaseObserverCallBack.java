package com.valnotor.app.domain.http.live;

/**
 * Receives a server reply that arrived with its payload.
 */
public interface BaseObserverCallBack<T> {
    /**
     * Through BaseObserver, t is never null, and an ApiResponse always has data.
     */
    void onSuccess(T t);
}
