/*
 * Supplies color swatch cells from an integer array resource, with one position marked as
 * selected. getView reuses cells through the holder kept in the view tag, tints both images with
 * that position's color and shows the ring only at selectedPosition, which selectColor moves by
 * color value.
 */
package com.valnotor.app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.ArrayRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import timer.core.core.core.util.AppUtils;

public class ProjectColorAdapter extends BaseAdapter {

    public Context context;

    public int[] colors;

    /**
     * Starts at 0, so the first color shows as selected until selectColor finds another match.
     */
    public int selectedPosition = 0;

    public ProjectColorAdapter(Context context, @ArrayRes int colorsId) {
        this.context = context;
        this.colors = context.getResources().getIntArray(colorsId);
    }

    @Override
    public int getCount() {
        return colors == null ? 0 : colors.length;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int color = colors[position];

        ColorViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_project_color, parent, false);
            vh = new ColorViewHolder(view);
            view.setTag(vh);
        } else {
            // A reused view already carries its holder as its tag, set when the view was first
            // inflated.
            vh = (ColorViewHolder) view.getTag();
        }

        vh.ivColor.setColorFilter(color);
        vh.ivSelected.setColorFilter(color);
        // INVISIBLE keeps the ring's space, so every cell keeps the same size whether it is
        // selected or not.
        vh.ivSelected.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);

        return view;
    }

    @Override
    public Integer getItem(int position) {
        return this.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear search by value: with colors {A, B, A}, selecting A marks 0, and a color not in the
     * array also falls back to 0.
     */
    public void selectColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selectedPosition = i;
                return;
            }
        }

        selectedPosition = 0;
    }

    public class ColorViewHolder {

        public View itemView;

        @BindView(R.id.ivProjectColor)
        public ImageView ivColor;

        @BindView(R.id.ivSelected)
        public ImageView ivSelected;

        public ColorViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);

            ButterKnife.bind(this, this.itemView);

            ((GradientDrawable) ivSelected.getDrawable())
                    .setStroke((int) AppUtils.dpToPx(4, context),
                            ContextCompat.getColor(context, R.color.on_color));
        }
    }
}
