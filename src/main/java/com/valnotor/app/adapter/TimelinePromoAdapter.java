/*
 * Builds either an offer card row or an empty placeholder row for a timeline promo list. Because
 * it reports zero items, RecyclerView never asks it to create or bind any rows. The upgrade and
 * hide listeners are public fields that are read when an offer holder is built.
 */
package com.valnotor.app.adapter;

import com.valnotor.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.framework.components.widget.holder.EmptyViewHolder;
import com.valnotor.framework.components.widget.view.OfferCardView;

import java.util.Collections;
import java.util.List;

public class TimelinePromoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A layout resource id doubles as the view type, and any other type falls through to an empty
     * placeholder.
     */
    private static final int TYPE_OFFER = R.layout.item_timeline_offer;

    public List<Object> items = Collections.emptyList();

    public View.OnClickListener upgradeListener;
    public View.OnClickListener hideListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_OFFER)
            return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_offer, parent, false));
        else
            return new EmptyViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // No promo items are ever shown
        return 0;
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.offerCardView) public OfferCardView offerCardView;

        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are copied at construction, so setting upgradeListener or hideListener
            // later does not reach existing cards. The upgrade listener serves both the upgrade
            // action and a tap on the card itself.
            offerCardView.setOnHideClickListener(hideListener);
            offerCardView.setOnUpgradeClickListener(upgradeListener);
            offerCardView.setOnClickListener(upgradeListener);
        }
    }
}
