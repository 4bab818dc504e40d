/*
 * Reads the numeric id from the API's answer to a posted claim.
 */
package com.ixtarel.sdk.entities;

import org.json.JSONObject;

/**
 * <p>The API's answer to a sent claim: the id of the new claim.</p>
 */
public class ClaimResponse {

    private final int id;

    public ClaimResponse(JSONObject json) {
        // A missing or non-numeric id gives 0.
        id = json.optInt("id");
    }

    public int getId() {
        return id;
    }
}
