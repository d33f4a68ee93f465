package com.valnotor.framework.components.observer.live;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A generate live data wrapper to allow only receiving data once.
 * 生成对LiveData的包装 保证数据只能接收一次
 * Each observer is removed after it has received its first value.
 * 每个观察者在收到第一个值后会被移除
 */
@SuppressWarnings("unused")
public abstract class LiveResult<T> {

    public final MutableLiveData<T> liveData = new MutableLiveData<>();
    public volatile boolean hasValue = false;


    /**
     * Attaches a LiveData observer
     * 附加livedata监听器
     *
     * @param parent The Fragment / Activity to attach observer to.
     *               要连接到观察器的片段/活动。
     * @param result The result of the LiveData (Will only retrieve 1 value)
     *               livedata的结果（只会检索1个值）
     */
    public void observe(LifecycleOwner parent, Observer<? super T> result) {
        // Each call wraps the observer in a new LiveObserver, so each registration gets its own
        // single delivery and removal.
        liveData.observe(parent, new LiveObserver(result));
    }

    public class LiveObserver implements Observer<T> {
        public boolean delivered;
        public Observer<? super T> delegate;

        public LiveObserver(Observer<? super T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onChanged(T obj) {
            // The flag keeps a second delivery from reaching the delegate if onChanged runs again
            // before removal takes effect.
            if (!delivered) {
                delivered = true;
                delegate.onChanged(obj);
                // Removal comes after the delegate call, so the delegate gets the value before the
                // observer is detached.
                liveData.removeObserver(this);
            }
        }
    }
}
