package config;

/**
 * What a search request hands back to its page: the fragment (target) and the keyword searched
 * (nrmSeekBar); kind tells the pages apart.
 */
public final class PointConfig {
    public final Object target;
    public final int kind;
    public final Object nrmSeekBar;

    public PointConfig(Object target, int kind, Object keyword) {
        this.target = target;
        this.kind = kind;
        this.nrmSeekBar = keyword;
    }
}
