/*
 * Immutable offer entity parsed from one JSON item by the constructor that fetchList looks up by
 * reflection.
 */
package com.ixtarel.sdk.entities;

import org.json.JSONObject;

/**
 * <p>An offer of the offer wall.</p>
 */
public class IxtarelOffer {

    private final String title;
    private final String description;
    private final int points;
    private final String link;

    public IxtarelOffer(JSONObject json) {
        title = json.optString("title");
        description = json.optString("description");
        // Absent points give 0 and absent text fields give empty strings, which OfferDialog still
        // parses as a link.
        points = json.optInt("points");
        link = json.optString("link");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    public String getLink() {
        return link;
    }
}
