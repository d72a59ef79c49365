/*
 * Mutable holder of a label with its start and end offsets.
 */
package app.audio.player;

public final class PositionRecord {
    public String label;
    public int startOffset;
    public int endOffset;
}
