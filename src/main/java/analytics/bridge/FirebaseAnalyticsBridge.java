package analytics.bridge;

import android.os.Bundle;

import ia.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import o9.f_2;

import p9.b_2;
import p9.c_2;

/**
 * Bridge API for the Firebase Analytics system.
 *
 */
public class FirebaseAnalyticsBridge {

    private final a_2<i9.a_2> connector;
    private final List<p9.a_2> pendingListeners;

    /**
     * Both volatile fields are replaced once the connector arrives, so reads outside the lock see
     * the newest registrar and logger.
     */
    private volatile b_2 pendingRegistrar;

    private volatile o9.a_2 eventLogger;

    public FirebaseAnalyticsBridge(
        a_2<i9.a_2> connector) {
        // Starts with c_2 and f_2 as registrar and logger until onConnectorAvailable replaces
        // them.
        this(connector, new c_2(), new f_2());
    }

    public FirebaseAnalyticsBridge(
        a_2<i9.a_2> connector,
        b_2 registrar,
        o9.a_2 eventLogger) {
        this.connector = connector;
        this.pendingRegistrar = registrar;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;
        subscribeToConnector();
    }

    // Registers a callback that runs once the analytics connector is available.
    private void subscribeToConnector() {
        connector.a(connectorProvider -> onConnectorAvailable(connectorProvider));
    }

    // Forwards an event to the current event logger.
    private void logEvent(String name, Bundle params) {
        eventLogger.a(name, params);
    }

    // Registers a listener with the current registrar.
    private void addListener(p9.a_2 listener) {
        synchronized (this) {
            // The c_2 check decides whether the listener is also kept for replay in
            // onConnectorAvailable; after the swap, nothing more is queued.
            if (pendingRegistrar instanceof c_2) {
                // Add the listeners to a list. This will be serviced if/when the Analytics connector becomes
                // available.
                pendingListeners.add(listener);
            }
            pendingRegistrar.a(listener);
        }
    }

    // Callback issued when the Google Analytics connector becomes available.
    private void onConnectorAvailable(ia.b_2 connectorProvider) {
        n9.f_2.f().b("AnalyticsConnector now available.");

        // Registers our listener for incoming events.
        i9.a_2 analytics = (i9.a_2) connectorProvider.get();
        o9.e_2 analyticsListener = new o9.e_2(analytics);
        AnalyticsMessageListener messageListener = new AnalyticsMessageListener();

        // If neither origin accepts the listener, the bridge keeps its initial registrar and
        // logger for its whole lifetime.
        if (registerAnalyticsListener(analytics, messageListener) != null) {
            n9.f_2.f().b("Registered Firebase Analytics listener.");
        } else {
            n9.f_2.f().k("Could not register Firebase Analytics listener; a listener is already registered.");
            return;
        }

        o9.d_2 firebaseListenerRegistrar = new o9.d_2();
        o9.c_2 logEventProvider = new o9.c_2(analyticsListener, 500, TimeUnit.MILLISECONDS);

        // Replay, wiring and the swap share one lock with addListener, so no listener can be added
        // between the flush and the switch to the new registrar.
        synchronized (this) {
            // flush all the pending listeners, if any.
            for (p9.a_2 pendingListener : pendingListeners) {
                firebaseListenerRegistrar.a(pendingListener);
            }

            // Wiring happens only after registration. Messages that arrive earlier find null
            // listeners and are dropped.
            messageListener.setOtherListener(firebaseListenerRegistrar);
            messageListener.setClxListener(logEventProvider);

            pendingRegistrar = firebaseListenerRegistrar;
            eventLogger = logEventProvider;
        }

    }

    // Attempts to bind the designated analytics message listener to the sink.
    private static i9.a_2.a_3 registerAnalyticsListener(
        i9.a_2 analytics,
        AnalyticsMessageListener messageListener) {
        // Registers with the "clx" origin first and falls back to the "crash" origin.
        i9.a_2.a_3 closeableLogListener =
            analytics.d("clx", messageListener);
        if (closeableLogListener != null) {
            return closeableLogListener;
        }
        n9.f_2.f().b("Could not register AnalyticsConnectorListener with Crashlytics origin.");

        closeableLogListener =
            analytics.d("crash", messageListener);
        if (closeableLogListener != null) {
            n9.f_2.f()
                .k(
                    "A new version of the Google Analytics for Firebase SDK is now available. For "
                        + "improved performance and compatibility with Crashlytics, please update to the latest "
                        + "version.");
            return closeableLogListener;
        }
        return null;
    }

    // Gets a sink for logging events.
    public o9.a_2 getEventLogger() {
        // Returns a lambda rather than the logger itself, so every call reaches whichever logger
        // is current at that moment.
        return (name, params) -> logEvent(name, params);
    }

    // Gets a sink for registering event listeners.
    public b_2 getListenerRegistrar() {
        // Same as getEventLogger: each call goes to the registrar that is current at call time.
        return listener -> addListener(listener);
    }
}
