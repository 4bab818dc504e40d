/*
 * Immutable entity for one pending-claim item; fetchList builds it through the JSONObject
 * constructor.
 */
package com.ixtarel.sdk.entities;

import org.json.JSONObject;

/**
 * <p>A claim of the user that support has not answered yet.</p>
 */
public class IxtarelPendingClaim {

    private final String offer_title;
    private final String date;

    public IxtarelPendingClaim(JSONObject json) {
        // Absent keys yield empty strings, never null.
        offer_title = json.optString("offer_title");
        date = json.optString("date");
    }

    public String getOffer_title() {
        return offer_title;
    }

    public String getDate() {
        return date;
    }
}
