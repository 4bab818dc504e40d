/*
 * Alert dialog presenting an offer's title, description and points. Its positive button passes a
 * view intent for the offer's link to OfferWallActivity.startActivityLogged.
 */
package com.ixtarel.sdk.ui.offers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ixtarel.sdk.OfferWallActivity;
import com.ixtarel.sdk.R;
import com.ixtarel.sdk.entities.IxtarelOffer;

/**
 * <p>Shows an offer and opens its link.</p>
 */
public class OfferDialog extends AlertDialog {

    public OfferDialog(final IxtarelOffer offer, final Context context) {
        super(context);
        setTitle(offer.getTitle());
        // The points line follows a blank line after the description.
        setMessage(offer.getDescription() + "\n\n" + context.getString(R.string.ixtarel_offer_points, offer.getPoints()));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ixtarel_offer_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The link string is parsed as is into an ACTION_VIEW intent.
                OfferWallActivity.startActivityLogged(context, new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getLink())));
            }
        });
    }
}
