/*
 * A ScreenView keyed by a channel name. Instances are equal when the names match, and toString
 * uses the vipChannelIndex label.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class VipChannelType extends ScreenView {

    public final String channelName;

    public VipChannelType(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof VipChannelType) && Intrinsics.areEqual(this.channelName, ((VipChannelType) other).channelName);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null channelName. equals accepts null, but this direct call does not.
        return this.channelName.hashCode();
    }

    @Override
    public final String toString() {
        return "vipChannelIndex(channelName=" + this.channelName + ")";
    }
}
