/*
 * Navigation actions leaving the login screen. toRegistrationFragment passes a Client, which may
 * be null, to the registration screen. toResetPassword carries no arguments. The registration
 * action keeps the client in a map until getArguments writes it into a Bundle, choosing a
 * Parcelable or Serializable entry from the Client type.
 */
package cz.pelvalin.mobile.rossmann.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.club.models.Client;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class LoginDirections {
  public static ActionLoginFragmentToRegistrationFragment toRegistrationFragment(
      Client KEY_CLIENT) {
    return new ActionLoginFragmentToRegistrationFragment(KEY_CLIENT);
  }

  public static NavDirections toResetPassword() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPasswordFragment);
  }

  public static class ActionLoginFragmentToRegistrationFragment implements NavDirections {
    /**
     * Holds the single client argument; equals compares both whether the key is present and its
     * value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Unlike the info page action, null is accepted here. getArguments() then writes a null parcelable.
     */
    private ActionLoginFragmentToRegistrationFragment(Client KEY_CLIENT) {
      this.arguments.put("KEY_CLIENT", KEY_CLIENT);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("KEY_CLIENT")) {
        Client KEY_CLIENT = (Client) this.arguments.get("KEY_CLIENT");
        // The test is on the declared Client class, not on the runtime object. A null value takes
        // this branch whatever the class, because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(Client.class) || KEY_CLIENT == null) {
          __outBundle.putParcelable("KEY_CLIENT", (Parcelable) Parcelable.class.cast(KEY_CLIENT));
        } else if (Serializable.class.isAssignableFrom(Client.class)) {
          // Used only when Client is not Parcelable but is Serializable.
          __outBundle.putSerializable("KEY_CLIENT", (Serializable) Serializable.class.cast(KEY_CLIENT));
        } else {
          // Reached only for a non-null client whose class is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(Client.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_registrationFragment;
    }

    public Client getClient() {
      return (Client) this.arguments.get("KEY_CLIENT");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLoginFragmentToRegistrationFragment that = (ActionLoginFragmentToRegistrationFragment) object;
      if (this.arguments.containsKey("KEY_CLIENT") != that.arguments.containsKey("KEY_CLIENT")) {
        return false;
      }
      if (getClient() != null ? !getClient().equals(that.getClient()) : that.getClient() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null client contributes 0, so the hash becomes 31 * 31 + actionId = 961 + actionId.
      result = 31 * result + (getClient() != null ? getClient().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToRegistrationFragment(actionId=" + getActionId() + "){"
          + "KEYCLIENT=" + getClient()
          + "}";
    }
  }
}
