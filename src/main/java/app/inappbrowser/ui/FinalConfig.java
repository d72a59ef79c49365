/*
 * Leaf of the config hierarchy, adding no members; BrowserState declares three fields of this
 * type.
 */
package app.inappbrowser.ui;

public final class FinalConfig extends ExtendedConfig {
    private static final long serialVersionUID = 1672773955539150436L;
}
