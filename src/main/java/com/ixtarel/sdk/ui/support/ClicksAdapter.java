/*
 * RecyclerView adapter showing each of the user's clicks as an offer title plus a clicked-on date
 * line. It reports the tapped click to a ClickListener so the caller can select it for a claim.
 */
package com.ixtarel.sdk.ui.support;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.R;
import com.ixtarel.sdk.entities.IxtarelClick;
import com.ixtarel.sdk.ui.RowViewHolder;

/**
 * <p>Lists the user's clicks; tapping one selects it for a claim.</p>
 */
public class ClicksAdapter extends RecyclerView.Adapter<RowViewHolder> {

    public interface ClickListener {

        void onClickSelected(IxtarelClick click);
    }

    private final IxtarelClick[] clicks;
    private final ClickListener listener;
    /**
     * Resources come from the constructor and format the date line.
     */
    private final Resources resources;

    public ClicksAdapter(IxtarelClick[] clicks, ClickListener listener, Resources resources) {
        this.clicks = clicks;
        this.listener = listener;
        this.resources = resources;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // Captured as final so the anonymous listener reports the click this row was bound to.
        final IxtarelClick click = clicks[position];
        holder.bind(click.getOffer_title(), resources.getString(R.string.ixtarel_clicked_on, click.getDate()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSelected(click);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per click; an empty array shows nothing.
        return clicks.length;
    }
}
