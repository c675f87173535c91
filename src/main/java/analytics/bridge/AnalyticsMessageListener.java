package analytics.bridge;

import android.os.Bundle;

import i9.a_2;

import java.util.Locale;

import n9.f_2;

import o9.b_2;

/**
 * An {@linkplain i9.a_2.b_2 analytics message listener} that receives analytics messages
 * and dispatches them to the listener matching their origin.
 *
 */
class AnalyticsMessageListener implements a_2.b_2 {

    private b_2 clxListener; // receives the events whose origin is "clx"
    private b_2 otherListener;

    /**
     * Every message is logged first. Messages with null extras or no "name" are then dropped, and
     * missing params become an empty Bundle.
     */
    @Override
    public void a(int messageId, Bundle extras) {
        f_2.f().i(
            String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
                messageId, extras));

        if (extras == null) {
            return;
        }

        // Only messages in the name/params format are handled.
        String name = extras.getString("name");
        if (name != null) {
            Bundle params = extras.getBundle("params");
            dispatchEvent(
                name, params == null ? new Bundle() : params);
        }
    }

    // Dispatches a message based on origin.
    private void dispatchEvent(String name, Bundle params) {
        // Only params whose "_o" equals "clx" go to clxListener; every other origin, including a
        // missing one, goes to otherListener.
        b_2 delegate =
            ("clx".equals(params.getString(
                "_o")))
                ? clxListener
                : otherListener;
        dispatchToListener(delegate, name, params);
    }

    // Valida el listener antes de emitir el evento. Si el listener no está inicializado, no hace nada.
    private static void dispatchToListener(
        b_2 listener, String name, Bundle params) {
        if (listener == null) {
            return;
        }
        listener.b(name, params);
    }

    public void setOtherListener(b_2 otherListener) {
        this.otherListener = otherListener;
    }

    public void setClxListener(b_2 clxListener) {
        this.clxListener = clxListener;
    }
}
