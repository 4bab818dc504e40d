/*
 * Immutable entity built from one JSON item of the answered-claims list; fetchList finds its
 * JSONObject constructor by reflection.
 */
package com.ixtarel.sdk.entities;

import org.json.JSONObject;

/**
 * <p>A claim of the user that support has answered.</p>
 */
public class IxtarelClaim {

    private final String offer_title;
    private final String status;

    public IxtarelClaim(JSONObject json) {
        // Absent keys become empty strings.
        offer_title = json.optString("offer_title");
        status = json.optString("status");
    }

    public String getOffer_title() {
        return offer_title;
    }

    public String getStatus() {
        return status;
    }
}
