package app.article2;

/**
 * Who asked for a quota check (TaggedCallback's part 11): the article page (extra) and the name of
 * the screen it was asked from (target).
 */
public final class QuotaCheckOwner {
    public final Object extra;
    public final Object target;

    public QuotaCheckOwner(Object extra, Object target) {
        this.extra = extra;
        this.target = target;
    }
}
