/*
 * ScreenView value identified only by a non-null channel name, which drives equals and hashCode.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class NewsChannelIndex extends ScreenView {
    public final String channelName;

    /**
     * Returns the channel name's String hash directly, e.g. 97 for "a", or 0 if the field is null.
     */
    public int hashCode() {
        String str = this.channelName;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    /**
     * Identity returns true; otherwise the other object must be this class with an equal channel
     * name.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof NewsChannelIndex) && Intrinsics.areEqual(this.channelName, ((NewsChannelIndex) other).channelName);
        }
        return true;
    }

    public String toString() {
        return "newsChannelIndex(channelName=" + this.channelName + ")";
    }

    public NewsChannelIndex(String channelName2) {
        super();
        // Throws before assignment if the channel name is null.
        Intrinsics.checkNotNullParameter(channelName2, "channelName");
        this.channelName = channelName2;
    }
}
