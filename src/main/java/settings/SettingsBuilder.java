/*
 * Mutable holder for the mode and two flags, read by the Settings constructor. Fields left unset
 * keep the Java defaults of 0 and false.
 */
package settings;

public final class SettingsBuilder {

    public int mode;

    public boolean enabled;

    public boolean hidden;

}
