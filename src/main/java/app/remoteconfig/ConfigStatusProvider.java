/*
 * Supplies one int status through getStatus; no status values are defined here.
 */
package app.remoteconfig;

public interface ConfigStatusProvider {

  int getStatus();
}
