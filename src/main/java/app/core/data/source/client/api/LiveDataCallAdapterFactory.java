/*
 * Retrofit calls get once for each API method's return type. For a LiveData type, the adapter it
 * gets names the LiveData's type argument as the body type to parse. adapt then wraps each Call in
 * a LiveData that enqueues the call when it first becomes active.
 */
package app.core.data.source.client.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets ServerApi methods return LiveData: the call starts when the LiveData is first observed and
 * posts the reply body, or null when the call fails.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit asks
        // the next registered factory.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For LiveData<User> the body type is User; a raw LiveData with no type argument falls
        // back to Object.
        final Type bodyType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
        return new CallAdapter<Object, LiveData<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public LiveData<Object> adapt(@NonNull final Call<Object> call) {
                return new LiveData<Object>() {
                    // onActive runs each time the observer count goes from zero to one. This flag
                    // lets only the first of those runs enqueue, because a Retrofit Call can be
                    // executed only once.
                    final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        if (started.compareAndSet(false, true)) {
                            call.enqueue(new Callback<Object>() {
                                @Override
                                public void onResponse(@NonNull Call<Object> c, @NonNull Response<Object> response) {
                                    // For a non-2xx reply Retrofit's body() is null, so such a
                                    // reply posts null just as a failure does.
                                    postValue(response.body());
                                }

                                @Override
                                public void onFailure(@NonNull Call<Object> c, @NonNull Throwable t) {
                                    // Nothing retries: the started flag stays set, so after a
                                    // failure the LiveData keeps null.
                                    postValue(null);
                                }
                            });
                        }
                    }
                };
            }
        };
    }
}
