package app.api2;

/**
 * The kinds of content that the server's open limits (OpenLimitData.Data.openRange) govern; range
 * 1 in a limit covers them all.
 */
public enum PermissionType {
    PAY_ARTICLE(2),
    PAPER(3),
    MORNING_RECORD(4);

    public final int openRange;

    PermissionType(int openRange) {
        this.openRange = openRange;
    }
}
