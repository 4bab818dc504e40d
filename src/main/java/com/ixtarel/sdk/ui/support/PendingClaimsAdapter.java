/*
 * Read-only RecyclerView adapter listing pending claims as an offer title with a sent-on date
 * line.
 */
package com.ixtarel.sdk.ui.support;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.R;
import com.ixtarel.sdk.entities.IxtarelPendingClaim;
import com.ixtarel.sdk.ui.RowViewHolder;

/**
 * <p>Lists the user's claims that support has not answered yet.</p>
 */
public class PendingClaimsAdapter extends RecyclerView.Adapter<RowViewHolder> {

    private final IxtarelPendingClaim[] pendingClaims;

    public PendingClaimsAdapter(IxtarelPendingClaim[] pendingClaims) {
        this.pendingClaims = pendingClaims;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        IxtarelPendingClaim claim = pendingClaims[position];
        // Strings come from the row's own view resources, so the adapter needs no context; the
        // null listener clears any tap handler left on a recycled row.
        holder.bind(claim.getOffer_title(), holder.itemView.getResources().getString(R.string.ixtarel_sent_on, claim.getDate()), null);
    }

    @Override
    public int getItemCount() {
        // One row per pending claim.
        return pendingClaims.length;
    }
}
