// Stand-in for Firebase Messaging (not served by a registry): keeps the topics subscribed.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public final Set<String> topics = new LinkedHashSet<>();

    /** The instance. */
    public static FirebaseMessaging a() {
        return instance;
    }

    /** Subscribes to a topic. */
    public void a(String topic) {
        topics.add(topic);
    }
}
