/*
 * Shows a project title bar by inflating its layout and binding the back and options buttons, a
 * project color icon, the project name and a clickable container. When the context is an Activity,
 * back presses go to it. The options button starts invisible, and callers then set the project
 * name, color and click handlers. Slider values fade the whole project container.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import app.main.common.util.ClickListener.ClickListener.listener.SliderValueListener;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class ProjectActionBar extends FrameLayout implements SliderValueListener {
    @BindView(R.id.ibBack)
    public ImageButton ibBack;
    @BindView(R.id.ibMore)
    public ImageButton ibMore;
    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;
    @BindView(R.id.tvProjectTitle)
    public TextView tvProjectTitle;
    @BindView(R.id.vProjectContainer)
    public ViewGroup vProjectContainer;

    public ProjectActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_project_action_bar, this);
        ButterKnife.bind(this, this);

        // Only an Activity context gets a back handler, so the cast in onDebouncedClick holds;
        // otherwise the back button keeps no listener from here.
        if (context instanceof Activity) {
            ibBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }

        // INVISIBLE keeps the button's layout space, unlike the GONE used by the other bars.
        ibMore.setVisibility(INVISIBLE);
    }

    public ImageButton getBackButton() {
        return ibBack;
    }

    public ImageView getMoreButton() {
        return ibMore;
    }

    public ViewGroup getProjectContainer() {
        return vProjectContainer;
    }

    public TextView getTitleView() {
        return tvProjectTitle;
    }

    @Override
    public void onValueChanged(float value) {
        // A container's alpha applies to every child it holds, so 0 hides them all and 1 shows
        // them fully.
        vProjectContainer.setAlpha(value);
    }

    public void setBackButtonVisibility(int visibility) {
        ibBack.setVisibility(visibility);
    }

    public void setOnOptionsClickListener(@Nullable OnClickListener listener) {
        // The button is shown even when the listener is null.
        ibMore.setVisibility(View.VISIBLE);
        ibMore.setOnClickListener(listener);
    }

    public void setOnProjectClickListener(OnClickListener listener) {
        vProjectContainer.setOnClickListener(listener);
    }

    public void setProjectColor(int color) {
        // setColorFilter tints the icon's existing image with the given color instead of replacing
        // the image.
        ivProjectColor.setColorFilter(color);
    }

    public void setProjectName(int titleRes) {
        setProjectName(getResources().getString(titleRes));
    }

    public void setProjectName(String projectName) {
        tvProjectTitle.setText(projectName);
    }
}
