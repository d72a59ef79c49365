/*
 * Immutable set of thirteen optional event parameters, mostly strings, with duration and
 * audio_duration held as Integer; no argument is ever checked for null. Three constructors all end
 * in the thirteen-argument one: the twelve-argument form leaves share_channel null, and the mask
 * form nulls chosen arguments by bit as well. equals and hashCode cover all thirteen fields in
 * constructor order, so two instances are equal exactly when each field matches, nulls included.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialEventParameters {
    public final String action;
    public final Integer audio_duration;
    public final String audio_value;
    /**
     * Boxed so it may be null; it is the tenth constructor argument and is cleared by mask bit
     * 512.
     */
    public final Integer duration;
    public final String font_size;
    public final String method;
    public final String origin;
    public final String position;
    public final String search_term;
    public final String share_channel;
    public final String status;
    public final String story_list;
    public final String term;

    /**
     * Assigns every argument as given; this is the only constructor that can set share_channel to
     * a non-null value.
     */
    public SpecialEventParameters(String story_list2, String term2, String search_term2, String action2, String font_size2, String position2, String origin2, String method2, String status2, Integer duration2, String audio_value2, Integer audio_duration2, String share_channel2) {
        this.story_list = story_list2;
        this.term = term2;
        this.search_term = search_term2;
        this.action = action2;
        this.font_size = font_size2;
        this.position = position2;
        this.origin = origin2;
        this.method = method2;
        this.status = status2;
        this.duration = duration2;
        this.audio_value = audio_value2;
        this.audio_duration = audio_duration2;
        this.share_channel = share_channel2;
    }

    // Each set bit of mask replaces the matching argument with null; share_channel is always null.
    public SpecialEventParameters(String story_list2, String term2, String search_term2, String action2, String font_size2, String position2, String origin2, String method2, String status2, Integer duration2, String audio_value2, Integer audio_duration2, int mask) {
        // Bit values follow argument order, 1 for story_list up to 2048 for audio_duration; e.g.
        // mask 5 sets bits 1 and 4, so story_list and search_term become null and the other ten
        // pass through. Bits above 2048 change nothing.
        this((mask & 1) != 0 ? null : story_list2, (mask & 2) != 0 ? null : term2, (mask & 4) != 0 ? null : search_term2, (mask & 8) != 0 ? null : action2, (mask & 16) != 0 ? null : font_size2, (mask & 32) != 0 ? null : position2, (mask & 64) != 0 ? null : origin2, (mask & 128) != 0 ? null : method2, (mask & 256) != 0 ? null : status2, (mask & 512) != 0 ? null : duration2, (mask & 1024) != 0 ? null : audio_value2, (mask & 2048) != 0 ? null : audio_duration2, null);
    }

    public SpecialEventParameters(String story_list2, String term2, String search_term2, String action2, String font_size2, String position2, String origin2, String method2, String status2, Integer duration2, String audio_value2, Integer audio_duration2) {
        // The trailing null can bind only to the String share_channel overload, since an int mask
        // cannot be null, so share_channel ends up null.
        this(story_list2, term2, search_term2, action2, font_size2, position2, origin2, method2, status2, duration2, audio_value2, audio_duration2, null);
    }

    public String toString() {
        // Prefixes the output with "FASpecialEventParameters" and prints each field under its own
        // name; null fields appear as "null".
        return "FASpecialEventParameters(story_list=" + this.story_list + ", term=" + this.term + ", search_term=" + this.search_term + ", action=" + this.action + ", font_size=" + this.font_size + ", position=" + this.position + ", origin=" + this.origin + ", method=" + this.method + ", status=" + this.status + ", duration=" + this.duration + ", audio_value=" + this.audio_value + ", audio_duration=" + this.audio_duration + ", share_channel=" + this.share_channel + ")";
    }

    /**
     * Same 31-multiplier fold over fields from story_list to share_channel, using 0 for each null;
     * e.g. only audio_duration 2 and share_channel "b" set give 2*31+98 = 160. Sums wrap around in
     * int arithmetic.
     */
    public int hashCode() {
        String str = this.story_list;
        int result = ((str == null ? 0 : str.hashCode()) * 31) + (this.term == null ? 0 : this.term.hashCode());
        String str2 = this.search_term;
        int result2 = ((((((((((((((((((((result * 31) + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.action == null ? 0 : this.action.hashCode())) * 31) + (this.font_size == null ? 0 : this.font_size.hashCode())) * 31) + (this.position == null ? 0 : this.position.hashCode())) * 31) + (this.origin == null ? 0 : this.origin.hashCode())) * 31) + (this.method == null ? 0 : this.method.hashCode())) * 31) + (this.status == null ? 0 : this.status.hashCode())) * 31) + (this.duration == null ? 0 : this.duration.hashCode())) * 31) + (this.audio_value == null ? 0 : this.audio_value.hashCode())) * 31) + (this.audio_duration == null ? 0 : this.audio_duration.hashCode())) * 31;
        String str3 = this.share_channel;
        return result2 + (str3 != null ? str3.hashCode() : 0);
    }

    /**
     * Requires the same class, then compares all thirteen fields with Intrinsics.areEqual, where
     * null equals null; the first mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpecialEventParameters)) {
            return false;
        }
        SpecialEventParameters specialEventParameters = (SpecialEventParameters) other;
        if (!Intrinsics.areEqual(this.story_list, specialEventParameters.story_list) || !Intrinsics.areEqual(this.term, specialEventParameters.term) || !Intrinsics.areEqual(this.search_term, specialEventParameters.search_term) || !Intrinsics.areEqual(this.action, specialEventParameters.action) || !Intrinsics.areEqual(this.font_size, specialEventParameters.font_size) || !Intrinsics.areEqual(this.position, specialEventParameters.position) || !Intrinsics.areEqual(this.origin, specialEventParameters.origin) || !Intrinsics.areEqual(this.method, specialEventParameters.method) || !Intrinsics.areEqual(this.status, specialEventParameters.status) || !Intrinsics.areEqual(this.duration, specialEventParameters.duration) || !Intrinsics.areEqual(this.audio_value, specialEventParameters.audio_value) || !Intrinsics.areEqual(this.audio_duration, specialEventParameters.audio_duration) || !Intrinsics.areEqual(this.share_channel, specialEventParameters.share_channel)) {
            return false;
        }
        return true;
    }
}
