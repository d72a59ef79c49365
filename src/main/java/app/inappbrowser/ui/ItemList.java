/*
 * Serializable, raw-typed ArrayList subtype that declares no members of its own.
 */
package app.inappbrowser.ui;

import java.util.ArrayList;

public final class ItemList extends ArrayList {
    private static final long serialVersionUID = -5555638285464390698L;
}
