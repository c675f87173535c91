/*
 * Builds the navigation actions that lead away from the welcome screen: two plain actions that
 * carry only an action id, and a registration action that carries an optional Client. The
 * registration action keeps its argument in a private map, which its private constructor fills
 * once. getArguments turns that map into a Bundle when navigation asks for it, and getClient reads
 * the same map back. Equality and hashing use the stored client and the action id, so two
 * instances built from equal clients compare equal.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.club.models.Client;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class WelcomeFragmentDirections {
    @NonNull
    public static ActionWelcomeToRegistration actionWelcomeToRegistration(@Nullable Client client) {
        return new ActionWelcomeToRegistration(client);
    }

    @NonNull
    public static NavDirections actionWelcomeToLogin() {
        return new ActionOnlyNavDirections(R.id.action_welcome_to_login);
    }

    @NonNull
    public static NavDirections actionWelcomeToDontWantRegister() {
        return new ActionOnlyNavDirections(R.id.action_welcome_to_dont_want_register);
    }

    public static class ActionWelcomeToRegistration implements NavDirections {
        /**
         * Raw map keyed by argument name. Only the constructor writes to it, so it holds the
         * client key from construction on.
         */
        private final HashMap arguments = new HashMap();

        private ActionWelcomeToRegistration(@Nullable Client client) {
            arguments.put("KEY_CLIENT", client);
        }

        @Override
        public int getActionId() {
            return R.id.action_welcome_to_registration;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("KEY_CLIENT")) {
                Client client = (Client) arguments.get("KEY_CLIENT");
                // Parcelable is tried first. A null client also takes this branch, so the bundle
                // gets the key with a null value instead of leaving it out.
                if (Parcelable.class.isAssignableFrom(Client.class) || client == null) {
                    result.putParcelable("KEY_CLIENT", (Parcelable) Parcelable.class.cast(client));
                } else if (Serializable.class.isAssignableFrom(Client.class)) {
                    result.putSerializable("KEY_CLIENT", (Serializable) Serializable.class.cast(client));
                } else {
                    // Reached only when the client is non-null and Client implements neither
                    // interface, so the failure shows up when navigating, not when the action is
                    // built.
                    throw new UnsupportedOperationException(Client.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public Client getClient() {
            return (Client) arguments.get("KEY_CLIENT");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionWelcomeToRegistration that = (ActionWelcomeToRegistration) object;

            // Key presence is compared before values, so a missing key and a key mapped to null
            // are not treated as equal.
            if (arguments.containsKey("KEY_CLIENT") != that.arguments.containsKey("KEY_CLIENT")) {
                return false;
            }
            if (getClient() != null ? !getClient().equals(that.getClient()) : that.getClient() != null) {
                return false;
            }
            return getActionId() == that.getActionId();

        }

        @Override
        public int hashCode() {
            // With a null client this is 31 * 31 + getActionId(), i.e. 961 plus the action id.
            return 31 * ((getClient() != null ? getClient().hashCode() : 0) + 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionWelcomeToRegistration(actionId=" + getActionId() + "){"
                    + "KEYCLIENT=" + getClient()
                    + "}";
        }
    }
}
