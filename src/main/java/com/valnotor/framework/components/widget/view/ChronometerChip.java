/*
 * A chip that wraps a formatted chronometer and an icon. It is inflated over a ripple foreground
 * and a chip background. setBase passes the time base to the inner chronometer, and click
 * listeners go to the inflated root view rather than to the frame itself.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

public class ChronometerChip extends FrameLayout {

    @BindView(R.id.fcv_duration)
    public FormattedChronometerView fcvDuration;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.v_root)
    public ViewGroup vRoot;

    public ChronometerChip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setForeground(ContextCompat.getDrawable(getContext(), R.drawable.fg_ripple));
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_chip));
        inflate(getContext(), R.layout.view_chronometer_chip, this);
        ButterKnife.bind(this,this);

    }

    public void setBase(long base) {
        fcvDuration.setBase(base);
    }

    /**
     * A listener set here lands on vRoot instead of this frame. It relies on vRoot being bound,
     * which happens at the end of the constructor.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        vRoot.setOnClickListener(l);
    }

    public ImageView getIconView() {
        return ivIcon;
    }
}
