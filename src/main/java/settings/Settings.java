/*
 * Immutable settings value that copies the mode and two flags from a SettingsBuilder at
 * construction. Equality requires the same class and equal mode, hidden and enabled values.
 * hashCode mixes the class with the same three values, so equal objects hash alike.
 */
package settings;

import common.ObjectUtils;

import java.util.Arrays;

public final class Settings {

    public final int mode;

    public final boolean enabled;

    public final boolean hidden;

    /**
     * The fields are primitives copied here, so later changes to the builder do not affect this
     * object.
     */
    public Settings(SettingsBuilder obj) {
        mode = obj.mode;
        enabled = obj.enabled;
        hidden = obj.hidden;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        boolean matches;
        if (obj != this) {
            if ((obj instanceof Settings) && this.getClass().equals(((Settings) obj).getClass())) {
                if (((Settings) obj).mode == mode) {
                    if (((Settings) obj).hidden == hidden) {
                        if (((Settings) obj).enabled == enabled) {
                            matches = ObjectUtils.equal(null, null);
                        } else matches = false;
                    } else matches = false;
                } else {
                    matches = false;
                }
                if (matches) {
                    return true;
                }
                return false;
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The values go into a fixed five-slot array so Arrays.hashCode combines them in a set
        // order. Reordering the slots changes every hash.
        Object[] values = new Object[0x5];
        values[0x0] = this.getClass();
        values[0x1] = mode;
        values[0x2] = hidden;
        values[0x3] = enabled;
        values[0x4] = null;
        return Arrays.hashCode(values);
    }

}
