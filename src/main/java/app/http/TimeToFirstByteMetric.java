package app.http;

/** Attribute key for the time to first byte. */
public abstract class TimeToFirstByteMetric {
    /**
     * This is a single shared key, and lookups depend on this exact name string.
     */
    public static final r6.a_2 TIME_TO_FIRST_BYTE = new r6.a_2("aws.smithy.kotlin#TimeToFirstByte");
}
