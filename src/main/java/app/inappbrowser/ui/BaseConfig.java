/*
 * Empty serializable root of the three-level config hierarchy that BrowserState uses.
 */
package app.inappbrowser.ui;

import java.io.Serializable;

public class BaseConfig implements Serializable {
    private static final long serialVersionUID = 7730226582879297282L;
}
