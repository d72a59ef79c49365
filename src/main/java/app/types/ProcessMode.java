/*
 * Names two processing modes; no behavior is defined in this enum.
 */
package app.types;

public enum ProcessMode {
  normal,
  aggressive,
}
