/*
 * Wraps four server calls in asynchronous Retrofit requests and turns their replies into LiveData
 * values or updates of the shared CheckInCounter. Every request goes through ResultCallback, which
 * folds HTTP errors and network failures into a null result, so each handler only checks for null
 * and isSuccess. Calls may overlap; replies are posted in whatever order the server answers.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valnotor.app.components.CheckInCounter;
import com.valnotor.app.domain.bean.BaseResult;
import com.valnotor.app.domain.bean.NotificationPageBean;
import com.valnotor.app.domain.bean.NotificationService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the server's notices page by page and marks them read; the unread count is kept in
 * CheckInCounter, which the list screen observes.
 */
public class NotificationViewModel extends AndroidViewModel {

    public final NotificationService service;
    /** Each loaded page; null when a request failed. */
    public final MutableLiveData<NotificationPageBean> pageLiveData = new MutableLiveData<>();
    /**
     * Posted after every markAllRead reply, true or false, so the screen hears about failures too.
     */
    public final MutableLiveData<Boolean> readAllSucceeded = new MutableLiveData<>();
    /** Id of the notice last marked read. */
    public final MutableLiveData<Long> lastReadId = new MutableLiveData<>();

    public NotificationViewModel(@NonNull Application application, NotificationService service) {
        super(application);
        this.service = service;
    }

    public void loadNotifications(int pageNum, int pageSize) {
        service.getMessages(pageNum, pageSize).enqueue(new ResultCallback<NotificationPageBean>() {
            @Override
            void onResult(BaseResult<NotificationPageBean> result) {
                // A failed reply and a successful one without data both post null, so observers
                // cannot tell them apart.
                pageLiveData.postValue(result != null && result.isSuccess() ? result.getData() : null);
            }
        });
    }

    /** Refreshes the unread count. */
    public void reload() {
        service.getUnreadCount().enqueue(new ResultCallback<Long>() {
            @Override
            void onResult(BaseResult<Long> result) {
                // On any failure the previous count is left in place.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    CheckInCounter.setCount(result.getData());
                }
            }
        });
    }

    public void markAllRead() {
        service.markAllRead().enqueue(new ResultCallback<Void>() {
            @Override
            void onResult(BaseResult<Void> result) {
                boolean success = result != null && result.isSuccess();
                // Only a successful reply resets the counter, and the reset happens before the
                // result is posted.
                if (success) {
                    CheckInCounter.reset();
                }
                readAllSucceeded.postValue(success);
            }
        });
    }

    public void markRead(final long notificationId) {
        service.markRead(notificationId).enqueue(new ResultCallback<Void>() {
            @Override
            void onResult(BaseResult<Void> result) {
                if (result != null && result.isSuccess()) {
                    // Nothing is posted on failure, so lastReadId changes only for notices the
                    // server accepted.
                    CheckInCounter.checkIn(notificationId);
                    lastReadId.postValue(notificationId);
                }
            }
        });
    }

    /** Hands the reply body, or null on failure, to onResult. */
    abstract static class ResultCallback<T> implements Callback<BaseResult<T>> {
        abstract void onResult(BaseResult<T> result);

        @Override
        public void onResponse(@NonNull Call<BaseResult<T>> call, @NonNull Response<BaseResult<T>> response) {
            // Retrofit gives a null body for non-2xx replies, so an HTTP error arrives here as
            // null just like a network failure.
            onResult(response.body());
        }

        @Override
        public void onFailure(@NonNull Call<BaseResult<T>> call, @NonNull Throwable t) {
            onResult(null);
        }
    }
}
