/*
 * Immutable entity for one click item, built by fetchList through reflection from its JSON object;
 * it is Serializable and holds only String fields, so the whole click serializes.
 */
package com.ixtarel.sdk.entities;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * <p>A click of the user on an offer, which a claim refers to.</p>
 */
public class IxtarelClick implements Serializable {

    private final String uuid;
    private final String sub_id;
    private final String offer_title;
    private final String date;

    /**
     * optString turns absent keys into empty strings, so no getter returns null.
     */
    public IxtarelClick(JSONObject json) {
        uuid = json.optString("uuid");
        sub_id = json.optString("sub_id");
        offer_title = json.optString("offer_title");
        date = json.optString("date");
    }

    public String getUuid() {
        return uuid;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public String getDate() {
        return date;
    }
}
