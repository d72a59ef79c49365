package app.api2;

/**
 * What an open-limit entry of the campaign API restricts, by its open_range code (1 restricts
 * everything): the newspaper, paid articles and the morning record.
 */
public enum PermissionType {
    PAPER(2),
    PAY_ARTICLE(3),
    MORNING_RECORD(4);

    public final int openRange;

    PermissionType(int openRange) {
        this.openRange = openRange;
    }
}
