/*
 * RecyclerView adapter that shows one row per answered claim, with the offer title over its status
 * text and no tap handling.
 */
package com.ixtarel.sdk.ui.support;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.entities.IxtarelClaim;
import com.ixtarel.sdk.ui.RowViewHolder;

/**
 * <p>Lists the user's answered claims with their status.</p>
 */
public class ClaimsAdapter extends RecyclerView.Adapter<RowViewHolder> {

    private final IxtarelClaim[] claims;

    public ClaimsAdapter(IxtarelClaim[] claims) {
        this.claims = claims;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // Passing null clears any listener on a recycled row, so these rows react to no tap.
        holder.bind(claims[position].getOffer_title(), claims[position].getStatus(), null);
    }

    @Override
    public int getItemCount() {
        // Exactly one row per claim, with no header.
        return claims.length;
    }
}
