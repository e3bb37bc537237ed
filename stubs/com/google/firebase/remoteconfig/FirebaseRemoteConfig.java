// Stand-in for Firebase Remote Config: defaults (n) plus remote values a test sets; d = fetchAndActivate (fails when told to), g = getLong.
package com.google.firebase.remoteconfig;

import e.e.b.b.f.l_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>(), remote = new HashMap<>(), active = new HashMap<>();
    private boolean fetchFails;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized l_2<Void> n(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return l_2.forResult(null);
    }

    /** Answers true when the fetched values changed the active ones. */
    public synchronized l_2<Boolean> d() {
        if (fetchFails) return l_2.forException(new IOException("remote config fetch failed"));
        // No network fetch: values set through setRemoteValue become active at once, where the
        // real fetchAndActivate fetches from the Remote Config backend first.
        boolean changed = !active.equals(remote);
        active.clear();
        active.putAll(remote);
        return l_2.forResult(changed);
    }

    public synchronized long g(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException notNumber) {
            return 0;
        }
    }

    /** Test hook: the value the next fetch brings for this key (null takes it away). */
    public synchronized void setRemoteValue(String key, Object value) {
        if (value == null) remote.remove(key);
        else remote.put(key, value);
    }

    /** Test hook: make the following fetches fail (or succeed again). */
    public synchronized void setFetchFails(boolean fails) {
        fetchFails = fails;
    }
}
