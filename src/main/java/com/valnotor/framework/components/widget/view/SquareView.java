/*
 * View whose height always equals its measured width, whatever height the parent allows.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SquareView extends View {
    public SquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a 120px-wide measurement becomes 120x120.
        setMeasuredDimension(width, width);
    }
}
