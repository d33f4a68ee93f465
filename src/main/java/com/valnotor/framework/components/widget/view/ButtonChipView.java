/*
 * A clickable chip that holds an icon and a text label, inflated from a layout and given a ripple
 * foreground and a chip background. Any XML attributes are read once in the constructor and routed
 * through setText and setIcon. Both treat -1 as "nothing", so an attribute left out clears the
 * text or hides the icon.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

public class ButtonChipView extends FrameLayout {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_text)
    public TextView tvText;

    public ButtonChipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_button_chip, this);
        ButterKnife.bind(this, this);
        setForeground(ContextCompat.getDrawable(getContext(), R.drawable.fg_ripple));
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_chip));
        setFocusable(true);
        setClickable(true);

        if(attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonChipView, 0, 0);
            // Styleable index 1 is read as the text resource and index 0 as the icon. -1 is the
            // fallback when an attribute is absent.
            int text = styledAttributes.getResourceId(1, -1);
            setText(text);

            int icon = styledAttributes.getResourceId(0, -1);
            setIcon(icon);

            styledAttributes.recycle();
        }
    }

    public void setText(int text) {
        if(text != -1) {
            this.tvText.setText(text);
        } else {
            tvText.setText(null);
        }
    }

    /**
     * A valid id is applied as the image's background, not its source, and the image is shown. -1
     * removes the image from layout with GONE.
     */
    public void setIcon(int icon) {
        if(icon != -1) {
            ivIcon.setBackgroundResource(icon);
            ivIcon.setVisibility(VISIBLE);
        } else {
            ivIcon.setVisibility(GONE);
        }
    }

    public TextView getTextView() {
        return tvText;
    }
}
