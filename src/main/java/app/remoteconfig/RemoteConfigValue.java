package app.remoteconfig;

/**
 * Represents a parameter value that can be read as several types.
 */
public interface RemoteConfigValue {
  /**
   * Gets the parameter value as a String.
   *
   * @return The string value of the parameter.
   */
  String asString();

  /**
   * Gets the parameter value as a boolean.
   *
   * @return The boolean value of the parameter.
   */
  boolean asBoolean();

  /**
   * Gets the parameter value as a long.
   *
   * @return The long value of the parameter.
   */
  long asLong();

  /**
   * Gets the parameter value as an integer.
   *
   * @return The integer value of the parameter.
   */
  int asInt();

  /**
   * Gets the parameter value as a double.
   *
   * @return The double value of the parameter.
   */
  double asDouble();
}
