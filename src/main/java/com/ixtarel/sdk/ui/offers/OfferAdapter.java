/*
 * Feeds a RecyclerView with a fixed support row at the top followed by one row per offer. Taps go
 * to an OfferClickListener, which either opens support or handles the chosen offer.
 */
package com.ixtarel.sdk.ui.offers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.R;
import com.ixtarel.sdk.entities.IxtarelOffer;
import com.ixtarel.sdk.ui.RowViewHolder;

/**
 * <p>Lists the offers, after a first row that opens support.</p>
 */
public class OfferAdapter extends RecyclerView.Adapter<RowViewHolder> {

    /**
     * Receives row taps; the host decides what an offer tap or the support row does.
     */
    public interface OfferClickListener {

        void onOfferClicked(IxtarelOffer offer);

        void openSupport();
    }

    private final IxtarelOffer[] offers;
    private final Context context;
    private final OfferClickListener listener;

    public OfferAdapter(IxtarelOffer[] offers, Context context, OfferClickListener listener) {
        this.offers = offers;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // Position 0 is always the support row, even with no offers.
        if (position == 0) {
            holder.bind(context.getString(R.string.ixtarel_support_title), context.getString(R.string.ixtarel_support_detail), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openSupport();
                }
            });
            return;
        }
        // Offers are shifted by one: with three offers, positions 1 to 3 show offers[0] to
        // offers[2].
        final IxtarelOffer offer = offers[position - 1];
        holder.bind(offer.getTitle(), context.getString(R.string.ixtarel_offer_points, offer.getPoints()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOfferClicked(offer);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for support, so an empty array still yields 1.
        return offers.length + 1;
    }
}
