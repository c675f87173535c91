package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Settings are immutable and come only from RemoteConfigSettingsBuilder.build, which copies the
 * builder's current values, so later builder changes never alter settings already built.
 */
public class RemoteConfigSettings {

  /** Fetch timeout in seconds. By default the time out is 1 minute. */
  private final long fetchTimeoutInSeconds;

  /** Minimum interval between consecutive fetches */
  private final long minimumFetchIntervalInSeconds;

  /** @return Fetch timeout in seconds */
  public long getFetchTimeoutInSeconds() {
    return fetchTimeoutInSeconds;
  }

  /** @return Minimum fetch interval */
  public long getMinimumFetchIntervalInSeconds() {
    return minimumFetchIntervalInSeconds;
  }

  /**
   * Values are copied at build time; the builder has already rejected negative values.
   */
  private RemoteConfigSettings(RemoteConfigSettingsBuilder builder) {
    this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
  }

  public static class RemoteConfigSettingsBuilder {

    /**
     * Default fetch timeout is 60 seconds, used when setFetchTimeoutInSeconds is never called.
     */
    private long fetchTimeoutInSeconds = 60L;
    /**
     * Default interval is taken from ConfigFetchHandler.j unless setMinimumFetchIntervalInSeconds
     * overrides it.
     */
    private long minimumFetchIntervalInSeconds = ConfigFetchHandler.j;

    /**
     * Builds a {@link RemoteConfigSettings} object using the provided values.
     *
     * @return {@link RemoteConfigSettings} built with the provided values for all client settings.
     */
    public RemoteConfigSettings build() {
      return new RemoteConfigSettings(this);
    }

    /**
     * Sets the fetch timeout.
     *
     * @param fetchTimeoutInSeconds the fetch timeout in seconds
     * @return {@link RemoteConfigSettingsBuilder}
     */
    public RemoteConfigSettingsBuilder setFetchTimeoutInSeconds(long fetchTimeoutInSeconds) {

      // Zero is accepted and only negatives throw; a rejected call leaves the previous timeout in
      // place.
      if (fetchTimeoutInSeconds < 0) {
        throw new IllegalArgumentException(
            String.format(
                "Fetch connection timeout has to be a non-negative number. %d is"
                    + " an invalid argument",
                fetchTimeoutInSeconds));
      }

      this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
      return this;
    }

    /**
     * Sets the minimum interval between consecutive fetch requests.
     *
     * @param minimumFetchIntervalInSeconds long to set interval between fetches
     * @return {@link RemoteConfigSettingsBuilder}
     */
    public RemoteConfigSettingsBuilder setMinimumFetchIntervalInSeconds(
        long minimumFetchIntervalInSeconds) {

      // Zero is accepted and only negatives throw; a rejected call leaves the previous interval in
      // place.
      if (minimumFetchIntervalInSeconds < 0) {
        throw new IllegalArgumentException(
            "Minimum interval between fetches has to be a non-negative number. "
                + minimumFetchIntervalInSeconds
                + " is an invalid argument");
      }

      this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
      return this;
    }
  }
}
