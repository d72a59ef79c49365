/*
 * Key type used for CallContextElement.KEY. INSTANCE holds a shared DefaultProxySelector.
 */
package app.http;

import ap.j;

public final class ProxySelectorKey implements j {
    public static final DefaultProxySelector INSTANCE = new DefaultProxySelector();
}
