/*
 * Stand-in for the app server's pay-out part (StandInServer's "app" part, beside AppServerApi): the last claim and
 * its date, claims (recorded with their date, refused before the claim wait has passed or below the minimum), the
 * rate of each currency, promo codes and who redeemed them, referral codes and the links between players. Its state
 * is the "payout" object inside the "app" state (seeded from data.json; its "players" join the accounts, its claims'
 * "hoursAgo" become dates when the server starts).
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import static standin.server.AppServerApi.account;
import static standin.server.AppServerApi.accountById;
import static standin.server.AppServerApi.answering;
import static standin.server.AppServerApi.header;
import static standin.server.AppServerApi.takeToken;

final class PayoutApi {
    private static final String DATE_FORMAT = "dd/MM/yyyy-HH:mm:ss";

    private PayoutApi() {
    }

    static void install(StandInServer server) {
        JSONObject app = server.data.optJSONObject("app");
        try {
            JSONObject payout = app.getJSONObject("payout");
            JSONObject players = payout.getJSONObject("players");
            for (Iterator<String> keys = players.keys(); keys.hasNext(); ) {
                String email = keys.next();
                app.getJSONObject("accounts").put(email, players.getJSONObject(email));
            }
            JSONArray claims = payout.getJSONArray("claims");
            for (int i = 0; i < claims.length(); i++) {
                JSONObject claim = claims.getJSONObject(i);
                claim.put("date", System.currentTimeMillis() - claim.getLong("hoursAgo") * 3600000L);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.route("/app/lastclaim", answering(exchange -> lastClaim(app, exchange)));
        server.route("/app/claim", answering(exchange -> claim(app, exchange)));
        server.route("/app/rates/", rate(app));
        server.route("/app/promo", answering(exchange -> promo(app, header(exchange, "code"))));
        server.route("/app/redeem", answering(exchange -> redeem(app, exchange)));
        server.route("/app/referral/check", answering(exchange -> checkReferral(app, header(exchange, "referralCode"))));
        server.route("/app/referral/submit", answering(exchange -> submitReferral(app, exchange)));
        server.route("/app/referral/list", answering(exchange -> referrals(app, header(exchange, "userId"))));
    }

    /** The player's last claim and the server's time, or nothing when the player never claimed. */
    static String lastClaim(JSONObject app, HttpExchange exchange) throws JSONException {
        synchronized (app) {
            if (takeToken(app, header(exchange, "token")) == null) {
                return new JSONObject().put("Err", "The request carries no valid token").toString();
            }
            JSONObject account = account(app, header(exchange, "email"));
            if (account == null) {
                return new JSONObject().put("Err", "Unknown player").toString();
            }
            JSONObject last = lastClaim(app, account.getInt("userId"));
            if (last == null) {
                return "";
            }
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
            return new JSONObject().put("fecha", format.format(new Date(last.getLong("date"))))
                    .put("fechaActual", format.format(new Date())).toString();
        }
    }

    /**
     * Pays out all the player's points (points plus referral points less "var1") in the currency: recorded with the
     * date, the account's points and referral points reset. Refused without a valid token, for a blocked account, an
     * unknown currency, below the minimum or before the claim wait has passed since the last claim.
     */
    static String claim(JSONObject app, HttpExchange exchange) throws JSONException {
        synchronized (app) {
            JSONObject payout = app.getJSONObject("payout");
            JSONObject settings = app.getJSONObject("settings");
            if (takeToken(app, header(exchange, "token")) == null) {
                return "Err: The request carries no valid token";
            }
            JSONObject account = account(app, header(exchange, "email"));
            if (account == null || !header(exchange, "userId").equals("" + account.getInt("userId"))) {
                return "Err: Unknown player";
            }
            String currency = header(exchange, "currency");
            if (account.getInt("userStateId") != 1) {
                return "Err: Your account has been disabled";
            }
            if (!currency.equals("USDC") && !payout.getJSONObject("rates").has(currency)) {
                return "Err: Unknown currency " + currency;
            }
            int points = account.getInt("allPoints") + account.getInt("referalVar1") - app.getInt("var1");
            if (points <= 0 || points < settings.getInt("minPoints")) {
                return "Err: You must have at least " + settings.getInt("minPoints") + " Points";
            }
            JSONObject last = lastClaim(app, account.getInt("userId"));
            long now = System.currentTimeMillis();
            if (last != null && now - last.getLong("date") < settings.getLong("claimWaitHours") * 3600000L) {
                return "Err: Only one claim every " + settings.getLong("claimWaitHours") / 24 + " days";
            }
            payout.getJSONArray("claims").put(new JSONObject().put("userId", account.getInt("userId"))
                    .put("currency", currency).put("points", points).put("date", now));
            account.put("allPoints", 0).put("referalVar1", app.getInt("var1")).put("referalVar2", app.getInt("var2"))
                    .put("claims", account.optInt("claims") + 1);
            return "OK";
        }
    }

    static JSONObject lastClaim(JSONObject app, int userId) throws JSONException {
        JSONArray claims = app.getJSONObject("payout").getJSONArray("claims");
        JSONObject last = null;
        for (int i = 0; i < claims.length(); i++) {
            JSONObject claim = claims.getJSONObject(i);
            if (claim.getInt("userId") == userId && (last == null || claim.getLong("date") > last.getLong("date"))) {
                last = claim;
            }
        }
        return last;
    }

    /** /app/rates/CUR.txt: how much of the currency one USDC buys. */
    static HttpHandler rate(JSONObject app) {
        return exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/app/rates/".length()).replace(".txt", "");
            String rate;
            synchronized (app) {
                rate = app.optJSONObject("payout").optJSONObject("rates").optString(name, null);
            }
            if (rate == null) {
                StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
            } else {
                StandInServer.reply(exchange, 200, "text/plain", rate.getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    /** The promo code as the app looks it up, or nothing when there is no such code. */
    static String promo(JSONObject app, String code) throws JSONException {
        synchronized (app) {
            JSONArray codes = app.getJSONObject("payout").getJSONArray("promoCodes");
            for (int i = 0; i < codes.length(); i++) {
                if (codes.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                    return codes.getJSONObject(i).toString();
                }
            }
            return "";
        }
    }

    /**
     * Credits a promo code's points once per player: the token must carry 0 points, the code must exist, be for this
     * player, not have expired (its day included) and ask the points it gives.
     */
    static String redeem(JSONObject app, HttpExchange exchange) throws Exception {
        synchronized (app) {
            JSONObject payout = app.getJSONObject("payout");
            if (!"0".equals(takeToken(app, header(exchange, "token")))) {
                return "Err: The request carries no valid token";
            }
            JSONObject account = account(app, header(exchange, "email"));
            if (account == null || !header(exchange, "userId").equals("" + account.getInt("userId"))) {
                return "Err: Unknown player";
            }
            JSONObject code = null;
            JSONArray codes = payout.getJSONArray("promoCodes");
            for (int i = 0; i < codes.length(); i++) {
                if (header(exchange, "code").equals(codes.getJSONObject(i).getString("codeId"))) {
                    code = codes.getJSONObject(i);
                }
            }
            if (code == null) {
                return "The code entered does not exist";
            }
            String userId = "" + account.getInt("userId");
            String specific = code.getString("specificUserIds");
            if (!specific.equals("false") && !specific.isEmpty() && !(("," + specific + ",").contains("," + userId + ","))) {
                return "This code is for other players";
            }
            if (new SimpleDateFormat("dd/MM/yyyy").parse(code.getString("expirationDate")).getTime() + 86400000L
                    < System.currentTimeMillis()) {
                return "This code has expired";
            }
            if (!header(exchange, "points").equals(code.getString("points"))) {
                return "The points do not match";
            }
            JSONArray redeemed = payout.getJSONArray("redeemed");
            for (int i = 0; i < redeemed.length(); i++) {
                JSONObject one = redeemed.getJSONObject(i);
                if (one.getString("codeId").equals(code.getString("codeId")) && one.getString("userId").equals(userId)) {
                    return "You have already redeemed this code";
                }
            }
            redeemed.put(new JSONObject().put("codeId", code.getString("codeId")).put("userId", userId));
            account.put("allPoints", account.getInt("allPoints") + code.getInt("points"));
            return "OK";
        }
    }

    /** The player whose own referral code this is, or nothing when no player has it. */
    static String checkReferral(JSONObject app, String code) throws JSONException {
        synchronized (app) {
            JSONObject owner = owner(app, code);
            return owner == null ? "" : new JSONObject().put("userId", "" + owner.getInt("userId"))
                    .put("email", owner.getString("email")).toString();
        }
    }

    /** Links the player to the referrer whose code it entered, once; never to the player itself. */
    static String submitReferral(JSONObject app, HttpExchange exchange) throws JSONException {
        synchronized (app) {
            if (takeToken(app, header(exchange, "token")) == null) {
                return "Err: The request carries no valid token";
            }
            JSONObject account;
            try {
                account = accountById(app, Integer.parseInt(header(exchange, "userId")));
            } catch (NumberFormatException e) {
                account = null;
            }
            JSONObject referrer = owner(app, header(exchange, "referralCode"));
            if (account == null) {
                return "Err: Unknown player";
            }
            if (account.optInt("referrerId") > 0) {
                return "Err: You already have a referrer";
            }
            if (referrer == null || !header(exchange, "referrerId").equals("" + referrer.getInt("userId"))) {
                return "Err: The code entered does not exist";
            }
            if (referrer.getInt("userId") == account.getInt("userId")) {
                return "Err: You can not refer to yourself";
            }
            account.put("referrerId", referrer.getInt("userId"));
            return "OK";
        }
    }

    /** The players the player referred, with the claims (withdrawals) each made; nothing when there are none. */
    static String referrals(JSONObject app, String userId) throws JSONException {
        synchronized (app) {
            JSONArray list = new JSONArray();
            JSONObject accounts = app.getJSONObject("accounts");
            for (Iterator<String> keys = accounts.keys(); keys.hasNext(); ) {
                JSONObject account = accounts.getJSONObject(keys.next());
                if (userId.equals("" + account.optInt("referrerId"))) {
                    list.put(new JSONObject().put("myEmail", account.getString("email"))
                            .put("numberW", "" + account.optInt("claims")));
                }
            }
            return list.length() == 0 ? "" : new JSONObject().put("array", list).toString();
        }
    }

    static JSONObject owner(JSONObject app, String code) throws JSONException {
        JSONObject accounts = app.getJSONObject("accounts");
        for (Iterator<String> keys = accounts.keys(); keys.hasNext(); ) {
            JSONObject account = accounts.getJSONObject(keys.next());
            if (!code.isEmpty() && account.getString("code").equalsIgnoreCase(code)) {
                return account;
            }
        }
        return null;
    }
}
