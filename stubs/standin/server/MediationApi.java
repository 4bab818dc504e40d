/*
 * Stand-in for the mediation services: the instantiation service (/initialize, /waterfall in protobuf, answered
 * from the "mediation" part of data.json for the request's game and ad unit), and the tracking
 * (/api/v1/*event) and diagnostics (/api/v2/diagnostic) services, which parse each event and keep it.
 */
package standin.server;

import ad.event.proto.AdEventsProto;
import ad.event.proto.EventProto;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.sun.net.httpserver.HttpExchange;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationApi {
    private static final Map<StandInServer, MediationApi> INSTALLED = new ConcurrentHashMap<>();

    private final JSONObject games;
    private final String medConfigId;
    private final Map<String, List<Message>> received = new ConcurrentHashMap<>();

    private MediationApi(JSONObject mediation) throws JSONException {
        games = mediation.getJSONObject("games");
        medConfigId = mediation.getString("medConfigId");
    }

    static void install(StandInServer server) throws IOException {
        MediationApi api;
        try {
            api = new MediationApi(server.data.getJSONObject("mediation"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        INSTALLED.put(server, api);
        server.route("/initialize", exchange -> {
            try {
                api.initialize(exchange, Sdk.InitializationRequest.parseFrom(StandInServer.readAll(exchange.getRequestBody())));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.route("/waterfall", exchange -> {
            try {
                api.waterfall(exchange, Sdk.ConfigurationRequest.parseFrom(StandInServer.readAll(exchange.getRequestBody())));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        api.keep(server, "/api/v1/initializationevent", AdEventsProto.InitializationEvent.PARSER);
        api.keep(server, "/api/v1/adunitevent", AdEventsProto.AdUnitEvent.PARSER);
        api.keep(server, "/api/v1/waterfallevent", AdEventsProto.WaterfallEvent.PARSER);
        api.keep(server, "/api/v1/lineitemevent", AdEventsProto.LineItemEvent.PARSER);
        api.keep(server, "/api/v2/diagnostic", EventProto.Event.PARSER);
    }

    /** This server's mediation part. */
    public static MediationApi of(StandInServer server) {
        return INSTALLED.get(server);
    }

    /** What arrived at the path, parsed, in order. */
    @SuppressWarnings("unchecked")
    public <T extends Message> List<T> received(String path) {
        return (List<T>) (List<?>) received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
    }

    private void keep(StandInServer server, String path, Parser<? extends Message> parser) {
        server.route(path, exchange -> {
            received(path).add(parser.parseFrom(StandInServer.readAll(exchange.getRequestBody())));
            StandInServer.reply(exchange, 200, "application/x-protobuf", new byte[0]);
        });
    }

    private static Map<String, String> strings(JSONObject json) throws JSONException {
        Map<String, String> map = new ConcurrentHashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        }
        return map;
    }

    private void initialize(HttpExchange exchange, Sdk.InitializationRequest request) throws IOException, JSONException {
        received("/initialize").add(request);
        JSONObject game = games.optJSONObject(request.getAppId());
        if (game == null) {
            StandInServer.reply(exchange, 404, "text/plain", ("unknown game " + request.getAppId()).getBytes());
            return;
        }
        Sdk.InitializationResponse.Builder response = Sdk.InitializationResponse.newBuilder();
        JSONArray adapters = game.getJSONArray("adapters");
        for (int i = 0; i < adapters.length(); i++) {
            JSONObject adapter = adapters.getJSONObject(i);
            response.addAdapterClasses(Sdk.InitializationResponse.AdapterClass.newBuilder()
                    .setAdnetworkName(Enums.AdNetworkName.valueOf(adapter.getString("network")))
                    .setUsageType(Enums.UsageType.valueOf(adapter.getString("usageType")))
                    .putAllInitParameters(strings(adapter.optJSONObject("params"))));
        }
        StandInServer.reply(exchange, 200, "application/x-protobuf", response.build().toByteArray());
    }

    /** The ad unit's line items, leaving out those of networks the request has no adapter for. */
    private void waterfall(HttpExchange exchange, Sdk.ConfigurationRequest request) throws IOException, JSONException {
        received("/waterfall").add(request);
        JSONObject game = games.optJSONObject(request.getAppId());
        JSONObject adUnit = game == null ? null : game.getJSONObject("adUnits").optJSONObject(request.getAdUnitId());
        if (adUnit == null) {
            StandInServer.reply(exchange, 404, "text/plain", ("unknown ad unit " + request.getAdUnitId()).getBytes());
            return;
        }
        Set<Enums.AdNetworkName> adapters = new HashSet<>();
        for (Sdk.ConfigurationRequest.AdapterConfiguration config : request.getAdapterConfigsList()) {
            adapters.add(config.getAdnetworkName());
        }
        Sdk.ConfigurationResponse.Waterfall.Builder waterfall = Sdk.ConfigurationResponse.Waterfall.newBuilder()
                .setWaterfallId(adUnit.getString("waterfallId"));
        JSONArray lineItems = adUnit.getJSONArray("lineItems");
        for (int i = 0; i < lineItems.length(); i++) {
            JSONObject item = lineItems.getJSONObject(i);
            Enums.AdNetworkName network = Enums.AdNetworkName.valueOf(item.getString("network"));
            if (adapters.contains(network)) {
                waterfall.addLineItems(Sdk.ConfigurationResponse.LineItem.newBuilder()
                        .setLineItemId(item.getString("id"))
                        .setAdNetwork(network)
                        .setLineItemName(item.optString("name"))
                        .setLineItemUsageType(Enums.UsageType.USAGE_TYPE_TRADITIONAL)
                        .putAllItemParameters(strings(item.optJSONObject("params"))));
            }
        }
        Sdk.ConfigurationResponse response = Sdk.ConfigurationResponse.newBuilder()
                .setInstanceId(UUID.randomUUID().toString())
                .setSourceVersions(Sdk.ConfigurationResponse.SourceVersions.newBuilder().setMedConfigId(medConfigId))
                .setAdUnit(Sdk.ConfigurationResponse.AdUnit.newBuilder().setAdUnitId(request.getAdUnitId()).setWaterfall(waterfall))
                .build();
        StandInServer.reply(exchange, 200, "application/x-protobuf", response.toByteArray());
    }
}
