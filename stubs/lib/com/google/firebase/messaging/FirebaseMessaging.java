// Stand-in for Firebase Messaging: keeps the topics subscribed.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Returns void in this stub, unlike the real method, which returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
