/*
 * Builds a title bar with a back button and a text action button on the right, reading the title,
 * button text and back-button visibility from its own styleable attributes. When the context is an
 * Activity, the back button calls its onBackPressed. The action button is hidden at the end of
 * construction, so callers get it through getActionButton to show it and attach a listener.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class RightButtonTransparentActionBar extends FrameLayout {

    @BindView(R.id.btnAction)
    public TextView btnAction;
    @BindView(R.id.ibBack)
    public ImageButton ibBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    public RightButtonTransparentActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_right_button_transparent_action_bar, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            // Index 3 is read as the back-button visibility, 0 as the title and 1 as the action
            // button text; a.recycle at the end returns the array.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RightButtonTransparentActionBar, 0, 0);

            int backButtonVisibility = a.getInt(3, View.VISIBLE);
            String title = a.getString(0);
            String buttonText = a.getString(1);

            ibBack.setVisibility(backButtonVisibility);
            tvTitle.setText(title);
            btnAction.setText(buttonText);

            a.recycle();
        }

        // Only an Activity context gets a back handler, so the cast inside holds; with any other
        // context the back button gets no listener here.
        if (getContext() instanceof Activity) {
            ibBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }

        // This runs after the attribute text is applied, so the text is already set when a caller
        // shows the button.
        btnAction.setVisibility(View.GONE);
    }

    public TextView getActionButton() {
        return btnAction;
    }

    public ImageButton getBackButton() {
        return ibBack;
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public void setTitle(int titleRes) {
        setTitle(getResources().getString(titleRes));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
