/*
 * Binds a list of Referral objects to Android's built-in two-line list row, with the e-mail on the
 * top line and the number on the bottom one.
 */
package app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.data.Referral;

import java.util.ArrayList;

/** The referral list: each row shows the referred player's e-mail and number. */
public class ReferralAdapter extends ArrayAdapter<Referral> {

    public ReferralAdapter(Activity activity, ArrayList<Referral> referrals) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, referrals);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass recycles convertView and fills text1 with the item's toString(). Both
        // lines are then overwritten below, and a null email or number shows as an empty line.
        View row = super.getView(position, convertView, parent);
        Referral referral = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(referral.email);
        ((TextView) row.findViewById(android.R.id.text2)).setText(referral.number);
        return row;
    }
}
