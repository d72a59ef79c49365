/*
 * Serializable config subclass that adds no members to BaseConfig; FinalConfig extends it.
 */
package app.inappbrowser.ui;

public class ExtendedConfig extends BaseConfig {
    private static final long serialVersionUID = 5345724920103114956L;
}
