/*
 * Callback that receives a slider's new float value when it changes.
 */
package app.main.common.util.ClickListener.ClickListener.listener;

public interface SliderValueListener {
    void onValueChanged(float value);
}
