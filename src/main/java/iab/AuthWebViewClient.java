/*
 * Answers WebView callbacks in a different way for each integer pageType fixed at construction.
 * Type 1 swallows load errors and type 4 skips the default page-finished handling; every other
 * type defers to WebViewClient for those two callbacks. For HTTP auth challenges, types 0 to 3
 * proceed with fixed credentials. Any other type proceeds only for one fixed host or its
 * subdomains, and cancels the request otherwise.
 */
package iab;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AuthWebViewClient extends WebViewClient {
    // Selects which page behaviour this client applies.
    public final int pageType;

    public AuthWebViewClient(int pageType) {
        super();
        this.pageType = pageType;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only type 1 skips super, so load errors on that page get no default handling.
        switch (pageType) {
            case 1:
                break;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (pageType) {
            case 4:
                break;
            default:
                super.onPageFinished(view, url);
                return;
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        switch (pageType) {
            // Cases 0 and 2 throw through the Kotlin parameter checks if any argument is null,
            // before the handler is touched.
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(handler, "handler");
                Intrinsics.checkNotNullParameter(host, "host");
                Intrinsics.checkNotNullParameter(realm, "realm");
                handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                return;
            case 1:
                // Type 1 tolerates a null handler and simply returns; type 3 below has no such
                // check and throws on a null handler.
                if (handler != null) {
                    handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(handler, "handler");
                Intrinsics.checkNotNullParameter(host, "host");
                Intrinsics.checkNotNullParameter(realm, "realm");
                handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                return;
            case 3:
                handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                return;
            default:
                // A null host fails the host check and leads to cancel; any exception raised here
                // is printed and swallowed.
                try {
                    if (!isTrustedHost(host)) {
                        if (handler != null) {
                            handler.cancel();
                            return;
                        }
                        return;
                    } else {
                        if (handler != null) {
                            handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Exact, case-sensitive match on one host name or a subdomain of it; a name that only shares
     * its trailing letters, without the separating dot, does not match.
     */
    private static boolean isTrustedHost(String host) {
        return host != null
                && (host.equals("preview-host.example") || host.endsWith(".preview-host.example"));
    }
}
