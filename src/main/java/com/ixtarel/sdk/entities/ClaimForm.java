/*
 * Collects the user's claim fields through setters and serializes them into the JSON object that
 * sendClaim posts.
 */
package com.ixtarel.sdk.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>A claim for the points of a click, as it is sent to the API.</p>
 */
public class ClaimForm {

    private String name;
    private String subject;
    private String click_uuid;
    private String sub_id;
    private String email;
    private String description;
    /**
     * InputUtils.encodeBitmap produces Base64 JPEG strings in the form these entries carry.
     */
    private String[] attachments;

    public void setName(String name) {
        this.name = name;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setClick_uuid(String click_uuid) {
        this.click_uuid = click_uuid;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    /**
     * Keys mirror the field names. A field left null is omitted, since put with a null value
     * removes the key. A JSONException thrown here is caught by sendClaim, which then answers
     * null.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("name", name)
                .put("subject", subject)
                .put("click_uuid", click_uuid)
                .put("sub_id", sub_id)
                .put("email", email)
                .put("description", description)
                .put("attachments", new JSONArray(attachments));
    }
}
