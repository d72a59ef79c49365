package config;

/**
 * What a search request hands back to its page: the fragment (target) and the keyword searched
 * (nrmSeekBar); kind tells the pages apart. The quick-message request (PickerDataLoader) is the
 * target of its own, with the holder of its running call.
 */
public final class PointConfig implements results.ResultData {
    public final Object target;
    public final int kind;
    public final Object nrmSeekBar;
    public Object callHolder;

    public PointConfig(Object target, int kind, Object keyword) {
        this.target = target;
        this.kind = kind;
        this.nrmSeekBar = keyword;
    }
}
