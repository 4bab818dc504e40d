package com.pollfish.internal.ext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns a boolean value from the JSONObject for the given key if exists. Otherwise returns null.
 */
internal fun JSONObject.getBooleanOrNull(key: String): Boolean? {
    // Throws JSONException if the key holds something that cannot be read as a boolean.
    return if (has(key)) getBoolean(key) else null
}

/**
 * Returns an int value from the JSONObject for the given key if exists. Otherwise returns null.
 */
internal fun JSONObject.getIntOrNull(key: String): Int? {
    return if (has(key)) getInt(key) else null
}

/**
 * Returns a string value from the JSONObject for the given key if it exists and is not empty. Otherwise returns null.
 */
internal fun JSONObject.getStringOrNull(key: String): String? {
    // An empty string is treated the same as a missing key.
    return if (has(key)) getString(key).ifEmpty { null } else null
}

/**
 * Returns an iterator of the JSONArray's JSONObjects.
 */
internal operator fun JSONArray.iterator(): Iterator<JSONObject> =
    (0 until length()).asSequence().map { get(it) as JSONObject }.iterator()

/**
 * Merges the two json objects on the first level.
 */
internal fun JSONObject.putFlatObject(jsonObject: JSONObject?) =
    jsonObject?.keys()?.forEach { put(it, jsonObject.get(it)) }

/**
 * A null value leaves the key out entirely rather than storing null.
 */
internal inline fun <T : Any> JSONObject.putIfPresent(key: String, o: T?) {
    o?.run {
        put(key, o)
    }
}

internal inline fun JSONObject.wrapGetJsonNode(body: JSONObject.() -> Unit) = body()

/**
 * An empty map still writes an empty object under the key.
 */
internal inline fun JSONObject.putIfPresent(key: String, map: Map<String, String>?) {
    map?.run {
        val innerObject = JSONObject()
        map.forEach { (dimensionKey, dimensionValue) ->
            innerObject.put(dimensionKey, dimensionValue)
        }
        put(key, innerObject)
    }
}

/**
 * An empty list still writes an empty array under the key.
 */
internal inline fun JSONObject.putIfPresent(key: String, list: List<String>?) {
    list?.run {
        val innerArray = JSONArray()
        list.forEach { member ->
            innerArray.put(member)
        }
        put(key, innerArray)
    }
}
