/*
 * Names two share channels, email and qrCode, with no attached logic.
 */
package app.types;

public enum ShareChannel {
  email,
  qrCode,
}
