/*
 * Maps text to an EndpointMode, ignoring case under the root locale, so "IPv4" and "ipv6" both
 * match; any other text throws IllegalArgumentException quoting the input unchanged.
 */
package app.client;

import util.StringFormatter;

import java.util.Locale;

public final class EndpointModeParser
{
    public static final EndpointModeParser instance = new EndpointModeParser();

    public static EndpointMode parseEndpointMode(String text) {
        String lowercase = text.toLowerCase(Locale.ROOT);
        if (lowercase.equals("ipv4")) {
            return EndpointMode.IPv4;
        } else {
            if (lowercase.equals("ipv6")) {
                return EndpointMode.IPv6;
            } else
                throw new IllegalArgumentException(StringFormatter.concat('`', "invalid EndpointMode: `", text));
        }
    }
}
