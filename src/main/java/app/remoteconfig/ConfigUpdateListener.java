package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import javax.annotation.Nonnull;

/**
 * Callbacks for config changes: onUpdate receives each update, and onError receives failures,
 * whose error argument is annotated non-null.
 */
public interface ConfigUpdateListener {

  /**
   * Receives a config update.
   *
   * @param configUpdate The {@link ConfigUpdate} that was received.
   */
  void onUpdate(ConfigUpdate configUpdate);

  /**
   * Receives a Remote Config error.
   *
   * @param error A {@link FirebaseRemoteConfigException} describing the error.
   */
  void onError(@Nonnull FirebaseRemoteConfigException error);
}
