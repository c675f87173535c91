/*
 * Holds the single navigation argument show_dont_want_register and exposes it as a boolean, read
 * from a Bundle by fromBundle. Instances exist only through fromBundle, which stores the key on
 * both branches. equals, hashCode and toString all read the value through getShowDontWantRegister.
 */
package app.loginprompt;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class OnboardingFragmentArgs implements NavArgs {
	/**
	 * Raw map from argument key to boxed value; fromBundle is the only code that writes to it.
	 */
	private final HashMap values = new HashMap();

	private OnboardingFragmentArgs() {}

	@SuppressWarnings("unchecked")
	public static OnboardingFragmentArgs fromBundle(Bundle bundle) {
		OnboardingFragmentArgs result = new OnboardingFragmentArgs();
		bundle.setClassLoader(OnboardingFragmentArgs.class.getClassLoader());
		if(bundle.containsKey("show_dont_want_register")) {
			boolean showDontWantRegister = bundle.getBoolean("show_dont_want_register");
			result.values.put("show_dont_want_register", Boolean.valueOf(showDontWantRegister));
		} else {
			// Defaults to true when the argument is absent
			result.values.put("show_dont_want_register", Boolean.TRUE);
		}

		return result;
	}

	public boolean getShowDontWantRegister() {
		// The unboxing cannot meet null, because fromBundle always stores a Boolean under this
		// key.
		return ((Boolean) values.get("show_dont_want_register")).booleanValue();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(o != null && getClass() == o.getClass()) {
			OnboardingFragmentArgs that = (OnboardingFragmentArgs) o;
			if(values.containsKey("show_dont_want_register")
					!= that.values.containsKey("show_dont_want_register"))
				return false;
			return getShowDontWantRegister() == that.getShowDontWantRegister();
		} else
			return false;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Yields 32 when the flag is true (31 * 1 + 1) and 31 when it is false.
		result = (31 * result)
				+ ((getShowDontWantRegister() == true) ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return (new StringBuilder("OnboardingFragmentArgs{"))
				.append("showDontWantRegister=").append(getShowDontWantRegister())
				.append("}").toString();
	}
}
