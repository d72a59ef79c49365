/*
 * Serializable holder of one browser session's settings: the page URL, an optional toolbar title,
 * feature and button flags that default to true, an optional menu index, and one config object for
 * each toolbar action.
 */
package app.inappbrowser.ui;

import java.io.Serializable;

public final class BrowserState implements Serializable {
    private static final long serialVersionUID = 6047025147824750903L;

    public String url;

    /** The toolbar's title; null shows the page's own. */
    public String title;
    public boolean fontSizeEnabled = true;
    public boolean bookmarkEnabled = true;

    /**
     * Boxed so it stays null until setMenuIndex stores a value.
     */
    public Integer menuIndex;

    public final void setMenuIndex(int index) {
        this.menuIndex = index;
    }

    public boolean showBackButton = true;
    public boolean showForwardButton = true;
    public boolean showRefreshButton = true;
    public boolean showShareButton = true;

    /**
     * Created along with the state and serialized with it; each field's declared type fixes its
     * depth in the BaseConfig hierarchy.
     */
    public final ExtendedConfig closeConfig = new ExtendedConfig();
    public final BaseConfig copyUrlConfig = new BaseConfig();
    public final ExtendedConfig shareConfig = new ExtendedConfig();
    public final FinalConfig nextConfig = new FinalConfig();
    public final BaseConfig openConfig = new BaseConfig();
    public final FinalConfig backConfig = new FinalConfig();
    public final BaseConfig refreshConfig = new BaseConfig();
    public final FinalConfig moreConfig = new FinalConfig();
}
