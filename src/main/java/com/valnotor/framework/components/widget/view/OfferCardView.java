/*
 * Card offering an upgrade with a discount, inflated from a layout and bound by ButterKnife. Three
 * separate listener setters route clicks to the card body, the hide button and the upgrade button.
 * A listener set on the outer frame itself is therefore never attached.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import com.app.core.common.datetime.DatePatterns;

public class OfferCardView extends FrameLayout {
    @BindView(R.id.btn_hide) public TextView btnHide;
    @BindView(R.id.btn_upgrade) public TextView btnUpgrade;
    @BindView(R.id.cv_card_view) public CardView cvCardView;
    @BindView(R.id.tv_discount) public TextView tvDiscount;
    @BindView(R.id.tv_offer_text) public TextView tvOfferText;

    public OfferCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_offer_card, this);
        ButterKnife.bind(this, this);
    }

    public void setDiscount(int discount) {
        // For example, a discount of 30 shows "30%" in the badge and is passed as the single
        // argument to the offer_discount format string, which must therefore take one integer.
        tvDiscount.setText(String.format(DatePatterns.LOCALE,"%d%%", discount));
        tvOfferText.setText(String.format(getResources().getString(R.string.offer_discount), discount));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        cvCardView.setOnClickListener(l);
    }

    public void setOnHideClickListener(OnClickListener l) {
        btnHide.setOnClickListener(l);
    }

    public void setOnUpgradeClickListener(OnClickListener l) {
        btnUpgrade.setOnClickListener(l);
    }
}
