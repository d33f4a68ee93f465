package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

/**
 * Subclass of FrameLayout to represent a view with a container and a child TextView.
 * It allows to transform the TextView of this view into a button with underline that
 * contains just text.
 */
public class UnderlineButton extends FrameLayout {

    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.vContainer)
    public View vContainer;

    public UnderlineButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before binding, because tvText and vContainer are required views of
        // this layout.
        inflate(context, R.layout.view_underline_button, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UnderlineButton, 0, 0);
            // Index 0 is the first attribute of the UnderlineButton styleable; it is null when the
            // attribute is absent.
            String text = typedArray.getString(0);
            // Adds the underline flag to the existing paint flags rather than replacing them.
            tvText.setPaintFlags(tvText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvText.setText(text);
            typedArray.recycle();
        }
    }

    /**
     * Set an on click listener to the child container of this view.
     * @param listener The on click listener
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks are delivered to the inner container, not to this FrameLayout, so this view
        // itself never receives the listener.
        vContainer.setOnClickListener(listener);
    }
}
