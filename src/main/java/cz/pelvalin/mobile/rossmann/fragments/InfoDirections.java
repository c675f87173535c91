/*
 * Navigation actions leaving the info screen. toInfoPage wraps a required page-type string in a
 * ToInfoPage, which stores it in a map and copies it into a Bundle when the navigation component
 * asks for arguments. toAboutApp needs no arguments and uses a plain action id.
 */
package cz.pelvalin.mobile.rossmann.fragments;

import android.os.Bundle;

import cz.pelvalin.mobile.rossmann.R;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class InfoDirections {
  public static ToInfoPage toInfoPage(String KEY_INFO_PAGE_TYPE) {
    return new ToInfoPage(KEY_INFO_PAGE_TYPE);
  }

  public static NavDirections toAboutApp() {
    return new ActionOnlyNavDirections(R.id.to_about_app);
  }

  public static class ToInfoPage implements NavDirections {
    /**
     * Holds the arguments under the same key later written to the Bundle, and equals checks
     * whether that key is present.
     */
    private final HashMap arguments = new HashMap();

    private ToInfoPage(String KEY_INFO_PAGE_TYPE) {
      // The argument is required, so a null value fails here at construction instead of reaching
      // the destination screen.
      if (KEY_INFO_PAGE_TYPE == null) {
        throw new IllegalArgumentException("Argument \"KEY_INFO_PAGE_TYPE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KEY_INFO_PAGE_TYPE", KEY_INFO_PAGE_TYPE);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always puts this key, so the Bundle always receives the page type.
      if (this.arguments.containsKey("KEY_INFO_PAGE_TYPE")) {
        String KEY_INFO_PAGE_TYPE = (String) this.arguments.get("KEY_INFO_PAGE_TYPE");
        __outBundle.putString("KEY_INFO_PAGE_TYPE", KEY_INFO_PAGE_TYPE);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_info_page;
    }

    public String getKeyInfoPageType() {
      return (String) this.arguments.get("KEY_INFO_PAGE_TYPE");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToInfoPage that = (ToInfoPage) object;
      if (this.arguments.containsKey("KEY_INFO_PAGE_TYPE") != that.arguments.containsKey("KEY_INFO_PAGE_TYPE")) {
        return false;
      }
      if (getKeyInfoPageType() != null ? !getKeyInfoPageType().equals(that.getKeyInfoPageType()) : that.getKeyInfoPageType() != null) {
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
      // Worked example: with a page type whose hash is h, the result is (31 + h) * 31 + actionId;
      // with a null value it would be 961 + actionId.
      result = 31 * result + (getKeyInfoPageType() != null ? getKeyInfoPageType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToInfoPage(actionId=" + getActionId() + "){"
          + "KEYINFOPAGETYPE=" + getKeyInfoPageType()
          + "}";
    }
  }
}
