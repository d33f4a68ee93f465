package core.base.features.timeline.listeners;

/**
 * Callback that receives a value of type T.
 *
 * @param <T> the type of the value passed to {@link #accept}
 */
public interface Callback<T> {
	/**
	 * Handles the given value.
	 * @param entity the value to handle
	 */
	void accept(T entity);
}
