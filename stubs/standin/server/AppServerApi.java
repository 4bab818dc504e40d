/*
 * Stand-in for the app server (StandInServer's "app" part): player accounts, the one-time token that the app sends
 * back encrypted with R.string.k1/s11/s22, the points that a game level or an ad credits under the wait rule, the
 * player record, and the banner images. Its state is the "app" object of the running server's data (seeded from
 * data.json); PayoutApi adds claims, rates, promo codes and referrals on the same state and helpers.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class AppServerApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AppServerApi() {
    }

    static void install(StandInServer server) {
        JSONObject app = server.data.optJSONObject("app");
        server.route("/app/token", answering(exchange -> issueToken(app)));
        server.route("/app/login", answering(exchange -> login(server, app, header(exchange, "email"))));
        server.route("/app/user", answering(exchange -> {
            synchronized (app) {
                JSONObject account = account(app, header(exchange, "email"));
                return account == null ? "" : record(app, account).toString();
            }
        }));
        server.route("/app/submit", answering(exchange -> submit(app, exchange).toString()));
        server.route("/app/banner/", AppServerApi::banner);
    }

    /** An answer computed from the request; org.json's checked exceptions count as server errors. */
    public interface Answer {
        String of(HttpExchange exchange) throws Exception;
    }

    /** A handler that answers 200 with the computed text (see {@link #text}). */
    public static HttpHandler answering(Answer answer) {
        return exchange -> {
            String body;
            try {
                body = answer.of(exchange);
            } catch (IOException | RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            text(exchange, body);
        };
    }

    /** A request header's value, "" when absent. */
    public static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** Answers 200 with the text; an empty text is the empty answer that the app reads as "nothing found". */
    public static void text(HttpExchange exchange, String body) throws IOException {
        StandInServer.reply(exchange, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    public static JSONObject account(JSONObject app, String email) throws JSONException {
        return app.getJSONObject("accounts").optJSONObject(email);
    }

    public static JSONObject accountById(JSONObject app, int userId) throws JSONException {
        JSONObject accounts = app.getJSONObject("accounts");
        for (Iterator<String> keys = accounts.keys(); keys.hasNext(); ) {
            JSONObject account = accounts.getJSONObject(keys.next());
            if (account.getInt("userId") == userId) {
                return account;
            }
        }
        return null;
    }

    /** The record the app reads: the account with the minutes it still has to wait. */
    public static JSONObject record(JSONObject app, JSONObject account) throws JSONException {
        return new JSONObject(account.toString()).put("wait", waitMinutes(account, System.currentTimeMillis()));
    }

    static String issueToken(JSONObject app) throws JSONException {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        synchronized (app) {
            app.getJSONObject("tokens").put(token.toString(), System.currentTimeMillis());
        }
        return token.toString();
    }

    /**
     * Decrypts a value as the app encrypts it (hex IV, then hex AES with k1/s11/s22 over text padded with spaces) and
     * uses up the token in it: returns what follows the token's "#" ("" when nothing does), or null when the value
     * does not decrypt or its token was not issued, is used or is too old.
     */
    public static String takeToken(JSONObject app, String encrypted) throws JSONException {
        String plain;
        try {
            byte[] bytes = new byte[encrypted.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(encrypted.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance(app.getString("s22"));
            int ivLength = cipher.getBlockSize();
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(app.getString("k1").getBytes(StandardCharsets.UTF_8), app.getString("s11")),
                    new IvParameterSpec(bytes, 0, ivLength));
            plain = new String(cipher.doFinal(bytes, ivLength, bytes.length - ivLength), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
        int hash = plain.indexOf('#');
        String token = hash < 0 ? plain : plain.substring(0, hash);
        synchronized (app) {
            Object issued = app.getJSONObject("tokens").remove(token);
            if (!(issued instanceof Number)
                    || System.currentTimeMillis() - ((Number) issued).longValue() > app.getLong("tokenSeconds") * 1000) {
                return null;
            }
        }
        return hash < 0 ? "" : plain.substring(hash + 1);
    }

    static String login(StandInServer server, JSONObject app, String email) throws JSONException {
        if (email.isEmpty()) {
            return "";
        }
        synchronized (app) {
            JSONObject account = account(app, email);
            boolean created = account == null;
            if (created) {
                int userId = app.getInt("nextUserId");
                app.put("nextUserId", userId + 1);
                account = new JSONObject().put("userId", userId).put("email", email).put("code", "CF" + userId)
                        .put("lvl", "101").put("language", "en").put("country", "").put("allPoints", 0)
                        .put("userStateId", 1).put("allGivePoints", 0).put("referalVar1", app.getInt("var1"))
                        .put("referalVar2", app.getInt("var2")).put("claims", 0).put("credits", 0);
                app.getJSONObject("accounts").put(email, account);
            }
            JSONObject settings = new JSONObject();
            JSONObject seeded = app.getJSONObject("settings");
            for (Iterator<String> keys = seeded.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, seeded.getString(key).replace("$BASE", server.baseUrl()));
            }
            return new JSONObject().put("new", created).put("user", record(app, account)).put("settings", settings)
                    .toString();
        }
    }

    /**
     * Credits the points of a game level (source "GA": the token's points less "win" must equal the level's score)
     * or of an ad (an ad source whose token carries "adPoints"; it earns them less "win"). The wait rule: after
     * "creditsPerRound" credits the account pauses for "waitMinutes"; while it pauses nothing is credited and the
     * answer gives the minutes left.
     */
    static JSONObject submit(JSONObject app, HttpExchange exchange) throws JSONException {
        JSONObject answer = new JSONObject();
        synchronized (app) {
            JSONObject account = account(app, header(exchange, "email"));
            if (account == null || !header(exchange, "userId").equals("" + account.getInt("userId"))) {
                return answer.put("Err", "Unknown player");
            }
            String points = takeToken(app, header(exchange, "token"));
            if (points == null || !points.matches("-?\\d+")) {
                return answer.put("Err", "The request carries no valid token");
            }
            int credit = Integer.parseInt(points) - app.getInt("win");
            String source = header(exchange, "source");
            boolean game = source.equals(app.getString("gameSource"));
            if (game ? !header(exchange, "score").equals("" + credit)
                    : !contains(app.getJSONArray("adSources"), source) || !points.equals("" + app.getInt("adPoints"))) {
                return answer.put("Err", "The points do not match");
            }
            long now = System.currentTimeMillis();
            int wait = waitMinutes(account, now);
            if (wait == 0 && account.getInt("credits") >= app.getInt("creditsPerRound")) {
                wait = app.getInt("waitMinutes");
                account.put("pauseUntil", now + wait * 60000L).put("credits", 0);
            }
            if (wait == 0) {
                account.put("allPoints", account.getInt("allPoints") + credit).put("credits", account.getInt("credits") + 1);
                if (game) {
                    account.put("lvl", "" + (Integer.parseInt(account.getString("lvl")) + 1));
                }
            }
            return answer.put("allPoints", account.getInt("allPoints")).put("wait", wait);
        }
    }

    static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    static int waitMinutes(JSONObject account, long now) {
        long left = account.optLong("pauseUntil") - now;
        return left > 0 ? (int) ((left + 59999) / 60000) : 0;
    }

    /** /app/banner/N.png: a plain banner, one solid colour per N. */
    static void banner(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/app/banner/".length());
        int n;
        try {
            n = Integer.parseInt(name.replace(".png", ""));
        } catch (NumberFormatException e) {
            StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage image = new BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((n * 0.23f) % 1f, 0.6f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.reply(exchange, 200, "image/png", png.toByteArray());
    }
}
