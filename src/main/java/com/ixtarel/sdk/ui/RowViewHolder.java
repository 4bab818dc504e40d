/*
 * Inflates the shared two-line row layout and fills its title and detail texts on each bind.
 */
package com.ixtarel.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.R;

/**
 * <p>A list row with a title and a detail line, shared by the SDK's lists.</p>
 */
public class RowViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView detail;

    public RowViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ixtarel_row, parent, false));
        title = itemView.findViewById(R.id.text_title);
        detail = itemView.findViewById(R.id.text_detail);
    }

    public void bind(String titleText, String detailText, View.OnClickListener listener) {
        title.setText(titleText);
        detail.setText(detailText);
        // Rows are recycled, so bind always sets the listener; passing null removes one left from
        // an earlier binding.
        itemView.setOnClickListener(listener);
    }
}
