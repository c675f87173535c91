/*
 * Navigation action toward the signpost screen carrying one flag, show_dont_want_register. The
 * factory boxes the flag into an argument map, and getArguments copies it into a Bundle under the
 * same key. equals and hashCode depend on the flag and the action id.
 */
package cz.pelvalin.mobile.rossmann.fragments;

import android.os.Bundle;

import cz.pelvalin.mobile.rossmann.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class SignpostDirections {
  public static ActionDontRegisterToSignpost actionDontRegisterToSignpost(
      boolean showDontWantRegister) {
    return new ActionDontRegisterToSignpost(showDontWantRegister);
  }

  /**
   * Navigation action carrying one boolean. getActionId() gives the action id and getArguments() builds the argument
   * bundle.
   */
  public static class ActionDontRegisterToSignpost implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDontRegisterToSignpost(boolean showDontWantRegister) {
      // The boolean is autoboxed into the map, and the later reads unbox it.
      this.arguments.put("show_dont_want_register", showDontWantRegister);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("show_dont_want_register")) {
        // The key is always set in the constructor, so this unboxing always finds a value.
        boolean showDontWantRegister = (boolean) this.arguments.get("show_dont_want_register");
        __outBundle.putBoolean("show_dont_want_register", showDontWantRegister);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_dont_register_to_signpost;
    }

    public boolean getShowDontWantRegister() {
      // Unboxes the stored value. This is safe here only because the constructor always puts the
      // key.
      return (boolean) this.arguments.get("show_dont_want_register");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDontRegisterToSignpost that = (ActionDontRegisterToSignpost) object;
      if (this.arguments.containsKey("show_dont_want_register") != that.arguments.containsKey("show_dont_want_register")) {
        return false;
      }
      if (getShowDontWantRegister() != that.getShowDontWantRegister()) {
        return false;
      }
      // getActionId() returns a constant, so this check never separates two instances of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: with true the hash becomes (31 + 1) * 31 + actionId = 992 + actionId, and
      // with false it becomes 961 + actionId.
      result = 31 * result + (getShowDontWantRegister() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDontRegisterToSignpost(actionId=" + getActionId() + "){"
          + "showDontWantRegister=" + getShowDontWantRegister()
          + "}";
    }
  }
}
