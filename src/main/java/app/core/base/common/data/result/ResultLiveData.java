/*
 * Typed subclass of LiveResult that adds no members of its own.
 */
package app.core.base.common.data.result;

import com.valnotor.framework.components.observer.live.LiveResult;

public class ResultLiveData<T> extends LiveResult<T> {
}
