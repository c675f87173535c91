/*
 * Wraps one navigation argument for a fragment, the nullable string "articleUrl". fromBundle
 * copies it from a Bundle into a private map, and getArticleUrl, equals, hashCode and toString all
 * read it back out of that map.
 */
package app.ui.args;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class InspirationFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private InspirationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static InspirationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InspirationFragmentArgs __result = new InspirationFragmentArgs();
    // The class loader is set before any read so the Bundle unparcels its values with this app's
    // loader.
    bundle.setClassLoader(InspirationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("articleUrl")) {
      java.lang.String articleUrl;
      articleUrl = bundle.getString("articleUrl");
      __result.arguments.put("articleUrl", articleUrl);
    } else {
      // An absent key is stored as null, so every instance built here holds the key and the
      // key-presence check in equals always agrees for any two of them.
      __result.arguments.put("articleUrl", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public java.lang.String getArticleUrl() {
    return (java.lang.String) arguments.get("articleUrl");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(@androidx.annotation.Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InspirationFragmentArgs that = (InspirationFragmentArgs) object;
    if (arguments.containsKey("articleUrl") != that.arguments.containsKey("articleUrl")) {
      return false;
    }
    if (getArticleUrl() != null ? !getArticleUrl().equals(that.getArticleUrl()) : that.getArticleUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null URL contributes 0, so it hashes to 31 * 1 + 0 = 31.
    result = 31 * result + (getArticleUrl() != null ? getArticleUrl().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "InspirationFragmentArgs{"
        + "articleUrl=" + getArticleUrl()
        + "}";
  }
}
