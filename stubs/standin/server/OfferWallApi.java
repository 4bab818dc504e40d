/*
 * Stand-in for the offer-wall API (part of the stand-in server): offers per category, the player's clicks, pending
 * and answered claims, new claims (recorded as pending, answered with a new id; refused for a click that is not the
 * player's or already has a claim) and screen reports, all from the "offerwall" key of data.json and its state.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OfferWallApi {
    private final JSONObject state;

    private OfferWallApi(JSONObject state) {
        this.state = state;
    }

    static void install(StandInServer server) {
        OfferWallApi api = new OfferWallApi(server.data.optJSONObject("offerwall"));
        server.route("/offerwall/", exchange -> {
            try {
                synchronized (api.state) {
                    api.handle(exchange);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        });
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> query = query(exchange);
        switch (exchange.getRequestURI().getPath()) {
            case "/offerwall/offers":
                answer(exchange, offers(query));
                break;
            case "/offerwall/clicks":
                answer(exchange, clicks(query.get("sub_id")));
                break;
            case "/offerwall/claims":
                if ("POST".equals(exchange.getRequestMethod())) {
                    sendClaim(exchange);
                } else {
                    answer(exchange, claims(query));
                }
                break;
            case "/offerwall/screens":
                state.getJSONArray("screens").put(body(exchange));
                StandInServer.reply(exchange, 204, "application/json", new byte[0]);
                break;
            default:
                StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JSONArray offers(Map<String, String> query) throws JSONException {
        List<String> categories = Arrays.asList(query.getOrDefault("categories", "").split(","));
        JSONArray offers = new JSONArray();
        JSONArray all = state.getJSONArray("offers");
        for (int i = 0; i < all.length(); i++) {
            if (categories.contains(all.getJSONObject(i).getString("category"))) {
                offers.put(all.getJSONObject(i));
            }
        }
        return offers;
    }

    private JSONArray clicks(String subId) throws JSONException {
        JSONArray clicks = new JSONArray();
        JSONArray all = state.getJSONArray("clicks");
        for (int i = 0; i < all.length(); i++) {
            JSONObject click = all.getJSONObject(i);
            if (click.getString("sub_id").equals(subId)) {
                clicks.put(new JSONObject(click.toString()).put("offer_title", offerTitle(click.getInt("offer_id"))));
            }
        }
        return clicks;
    }

    /** status=pending lists the claims not answered yet, any other status the answered ones. */
    private JSONArray claims(Map<String, String> query) throws JSONException {
        boolean pending = "pending".equals(query.get("status"));
        JSONArray claims = new JSONArray();
        JSONArray all = state.getJSONArray("claims");
        for (int i = 0; i < all.length(); i++) {
            JSONObject claim = all.getJSONObject(i);
            if (claim.getString("sub_id").equals(query.get("sub_id")) && pending == "pending".equals(claim.getString("status"))) {
                int offerId = click(claim.getString("click_uuid")).getInt("offer_id");
                claims.put(new JSONObject(claim.toString()).put("offer_title", offerTitle(offerId)));
            }
        }
        return claims;
    }

    private void sendClaim(HttpExchange exchange) throws IOException, JSONException {
        JSONObject form = body(exchange);
        JSONObject click = click(form.optString("click_uuid"));
        String refusal = null;
        if (click == null || !click.getString("sub_id").equals(form.optString("sub_id"))) {
            refusal = "unknown click";
        } else if (claimOf(click.getString("uuid")) != null) {
            refusal = "this click already has a claim";
        } else if (form.optString("name").isEmpty() || form.optString("email").isEmpty()
                || form.optString("description").isEmpty() || form.optJSONArray("attachments") == null
                || form.getJSONArray("attachments").length() == 0) {
            refusal = "incomplete claim";
        }
        if (refusal != null) {
            StandInServer.reply(exchange, 409, "application/json",
                    new JSONObject().put("error", refusal).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONArray claims = state.getJSONArray("claims");
        int id = 0;
        for (int i = 0; i < claims.length(); i++) {
            id = Math.max(id, claims.getJSONObject(i).getInt("id"));
        }
        id++;
        claims.put(new JSONObject()
                .put("id", id)
                .put("click_uuid", click.getString("uuid"))
                .put("sub_id", form.getString("sub_id"))
                .put("name", form.getString("name"))
                .put("email", form.getString("email"))
                .put("subject", form.optString("subject"))
                .put("description", form.getString("description"))
                .put("attachments", form.getJSONArray("attachments"))
                .put("status", "pending")
                .put("date", LocalDate.now().toString()));
        answer(exchange, new JSONObject().put("id", id));
    }

    private JSONObject click(String uuid) throws JSONException {
        JSONArray all = state.getJSONArray("clicks");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("uuid").equals(uuid)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject claimOf(String clickUuid) throws JSONException {
        JSONArray all = state.getJSONArray("claims");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("click_uuid").equals(clickUuid)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private String offerTitle(int offerId) throws JSONException {
        JSONArray all = state.getJSONArray("offers");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == offerId) {
                return all.getJSONObject(i).getString("title");
            }
        }
        return "";
    }

    private void answer(HttpExchange exchange, Object json) throws IOException {
        StandInServer.reply(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
        return new JSONObject(new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
