package iab;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bs.k_2;
import mp.m_2;

public final class AuthWebViewClient extends WebViewClient {
    // Selects which page behaviour this client applies.
    public final int pageType;

    public AuthWebViewClient(int pageType) {
        super();
        this.pageType = pageType;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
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
            case 0:
                m_2.f(view, "view");
                m_2.f(handler, "handler");
                m_2.f(host, "host");
                m_2.f(realm, "realm");
                handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                return;
            case 1:
                if (handler != null) {
                    handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                    return;
                }
                return;
            case 2:
                m_2.f(view, "view");
                m_2.f(handler, "handler");
                m_2.f(host, "host");
                m_2.f(realm, "realm");
                handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                return;
            case 3:
                handler.proceed("AUTH_USER", "AUTH_PASSWORD");
                return;
            default:
                try {
                    if (host == null || !k_2.t(host, "preview-host.example", false)) {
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
}
