/*
 * Builds argument-free navigation directions for three account screens. Each static factory wraps
 * one action id in a new ActionOnlyNavDirections and returns it.
 */
package app.account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.pelvalin.mobile.rossmann.R;

public class AccountActions {

    public static NavDirections toRemoveClient() {
        return new ActionOnlyNavDirections(R.id.to_remove_client) ;
    }

    public static NavDirections toChangeEmail() {
        return new ActionOnlyNavDirections(R.id.to_change_email) ;
    }

    public static NavDirections toChangePassword() {
        return new ActionOnlyNavDirections(R.id.to_change_password) ;
    }

}
