package config;

/**
 * The quick-message (speed news) row of the channel lists: one flag under the names the list
 * code reads it by (ChannelFlags, QuickMessageConfig, GAContext.speedNewsEnabled).
 */
public final class ChannelFlags {
    public static boolean enabled = true;
}
