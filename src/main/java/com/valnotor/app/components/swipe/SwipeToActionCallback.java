/*
 * Lets list rows be swiped left or right but never dragged. While a row slides, it fades the row
 * with distance and paints a coloured band behind it, with an icon and label at the edge the row
 * is leaving. Rows whose holders implement SwipeableItem supply their own icon, label and colours,
 * and can opt out of swiping; other rows get a delete icon and no label. A finished swipe is
 * reported to swipeListener as an adapter position.
 */
package com.valnotor.app.components.swipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.R;

import com.github.mikephil.charting.utils.Utils;

import timer.core.core.core.util.AppUtils;

public class SwipeToActionCallback extends ItemTouchHelper.SimpleCallback {
    public interface SwipeListener {
        void onItemSwiped(int position);
    }

    /**
     * Signed share of the row width covered by the last drawn frame, e.g. -0.5 when the row has
     * moved half its width to the left.
     */
    public float swipeFraction;
    public Context context;
    public Paint backgroundPaint;
    public Paint iconPaint;
    public Paint textPaint;
    /**
     * Set by the caller; while it is null, finished swipes are not reported.
     */
    public SwipeListener swipeListener;

    public SwipeToActionCallback(Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

        this.context = context;
        backgroundPaint = new Paint();
        // The paint is shared by all rows; only SwipeableItem holders recolour it, so other rows
        // use whatever colour was set last.
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.action_button_normal));
        iconPaint = new Paint();
        iconPaint.setColor(ContextCompat.getColor(context, R.color.on_color));
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.on_color));
        // Converted from dp, not sp, so the label ignores the user's font scale.
        textPaint.setTextSize(AppUtils.dpToPx(16, context));
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Holders that do not implement SwipeableItem can always be swiped; a SwipeableItem that
        // returns false gets no movement flags.
        if (viewHolder instanceof SwipeableItem) {
            if (!((SwipeableItem) viewHolder).isSwipeable()) {
                return 0;
            }
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        // E.g. width 1000 and dX -250 give a fraction of -0.25 and an alpha of 0.75; the row is
        // fully transparent at a full-width swipe.
        swipeFraction = dX / (float) itemView.getWidth();
        float alpha = 1.0f - Math.abs(swipeFraction);
        itemView.setAlpha(alpha);

        if (viewHolder instanceof SwipeableItem) {
            SwipeableItem swipeHolder = (SwipeableItem) viewHolder;

            // -1 marks "use the colour resource"; because -1 as a colour int is opaque white,
            // white must be given as a resource.
            if (swipeHolder.getBackgroundColor() != -1) {
                backgroundPaint.setColor(swipeHolder.getBackgroundColor());
            } else {
                backgroundPaint.setColor(ContextCompat.getColor(context, swipeHolder.getBackgroundColorRes()));
            }
        }

        // Uses the row's layout bounds, which ignore translation, so the band fills the whole slot
        // behind the moving row.
        Rect bounds = new Rect(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        c.drawRect(bounds, backgroundPaint);

        // A leftward swipe, or dX of zero, uncovers the right edge, so the icon and label are
        // drawn there.
        if (dX < Utils.FLOAT_EPSILON) {
            Float textRight = null;
            if (getIconRes(viewHolder) != -1) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), getIconRes(viewHolder));
                // E.g. row height 120 and icon height 48 give an offset of 36 below the row top.
                float topOffset = (itemView.getHeight() - bitmap.getHeight()) / 2 + itemView.getTop();
                float leftOffset = itemView.getRight() - bitmap.getWidth() - AppUtils.dpToPx(15, context);
                // The label is placed to the left of the icon, 10dp from its left edge.
                textRight = leftOffset;
                c.drawBitmap(bitmap, leftOffset, topOffset, iconPaint);
            }
            if (getTextRes(viewHolder) != -1) {
                String text = context.getText(getTextRes(viewHolder)).toString();
                Rect textBounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                // Centres the text roughly: height 120 and text height 30 give a baseline 75 below
                // the row top.
                float textTop = (itemView.getHeight() + textBounds.height()) / 2 + itemView.getTop();

                if (textRight == null) {
                    c.drawText(text, itemView.getRight() - textBounds.width() - AppUtils.dpToPx(15, context), textTop, textPaint);
                } else {
                    c.drawText(text, textRight - textBounds.width() - AppUtils.dpToPx(10, context), textTop, textPaint);
                }
            }
        } else {
            // On a rightward swipe the label starts 15dp from the left edge, or 10dp after the
            // icon when there is one.
            Float textRight = itemView.getLeft() + AppUtils.dpToPx(15, context);
            if (getIconRes(viewHolder) != -1) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), getIconRes(viewHolder));
                float topOffset = (itemView.getHeight() - bitmap.getHeight()) / 2 + itemView.getTop();
                float leftOffset = itemView.getLeft() + AppUtils.dpToPx(15, context);
                textRight = leftOffset + bitmap.getWidth() + AppUtils.dpToPx(10, context);
                c.drawBitmap(bitmap, leftOffset, topOffset, iconPaint);
            }
            if (getTextRes(viewHolder) != -1) {
                String text = context.getText(getTextRes(viewHolder)).toString();
                Rect textBounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                float textTop = (itemView.getHeight() + textBounds.height()) / 2 + itemView.getTop();

                c.drawText(text, textRight, textTop, textPaint);
            }
        }

        // Lift the item above its siblings while it is being swiped
        final View view = viewHolder.itemView;
        // The tag holds the original elevation, so the row is lifted only once per swipe; it uses
        // the ItemTouchHelper tag key, so the default clearView restores the elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(view);
                // One unit above the highest sibling, so the swiped row draws over its neighbours.
                float newElevation = 1f + findMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        // super.onChildDraw is not called, so the row must be translated here or it would not
        // move.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    /**
     * A SwipeableItem returning -1 shows no icon; other holders get the delete drawable.
     */
    public final int getIconRes(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SwipeableItem) {
            return ((SwipeableItem) viewHolder).getIcon();
        }
        return R.drawable.ic_swipe_delete;
    }

    public final int getTextRes(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SwipeableItem) {
            return ((SwipeableItem) viewHolder).getTextRes();
        }
        return -1;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            // Can be NO_POSITION (-1) if the item's adapter position is no longer known.
            swipeListener.onItemSwiped(viewHolder.getBindingAdapterPosition());
        }
    }

    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        // Starting at epsilon keeps the lift near 1 when no sibling is elevated.
        float max = Utils.FLOAT_EPSILON;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);

            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    public interface SwipeableItem {
        int getIcon();

        int getTextRes();

        boolean isSwipeable();

        int getBackgroundColor();

        int getBackgroundColorRes();
    }
}
