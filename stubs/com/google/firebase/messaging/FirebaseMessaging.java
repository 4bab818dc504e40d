/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): the topics this device
 * subscribed to. No message arrives.
 */
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    final Set<String> topics = ConcurrentHashMap.newKeySet();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to a topic. */
    public void subscribeToTopic(String topic) {
        // Takes any name at once; Firebase checks the name and returns a Task.
        topics.add(topic);
    }
}
