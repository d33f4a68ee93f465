package com.valnotor.app.components.view.graphs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Line chart that keeps parent scroll containers from taking the touch until a gesture turns out
 * to be vertical.
 */
public class ComponentLineChart extends LineChart {

    public float   touchDownY;
    public float   touchDownX;
    public boolean horizontalDrag = false;
    public boolean hasMoved       = false;

    public ComponentLineChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Keep the parent from intercepting while the direction is still unknown
            // or when the user is dragging horizontally
            getParent().requestDisallowInterceptTouchEvent(!hasMoved || horizontalDrag);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN: // Remember where the gesture started
                touchDownX = evt.getX();
                touchDownY = evt.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!hasMoved) { // Determine direction only once per gesture
                    float dx = Math.abs(touchDownX - evt.getX());
                    float dy = Math.abs(touchDownY - evt.getY());
                    // The threshold is in raw pixels, not dp.
                    if (dx > 20 || dy > 20) { // threshold to avoid tiny jitters
                        hasMoved = true;
                        // An exact diagonal (dx equal to dy) counts as vertical, which lets the
                        // parent scroll.
                        if (dx > dy) {
                            horizontalDrag = true; // gesture is horizontal
                        }
                    }
                }
                break;
            // Up, cancel and any other action reset the direction state, so the next gesture
            // decides again.
            default:
                hasMoved = false;
                horizontalDrag = false;
                break;
        }
        // Always returns true so this view keeps receiving the rest of the gesture, whatever the
        // chart itself handled.
        super.onTouchEvent(evt);
        return true;
    }
}
