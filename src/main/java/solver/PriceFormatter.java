package solver;

/**
 * Starts the text builders that the bindings append their price and unit texts to.
 */
public final class PriceFormatter {

    private PriceFormatter() {}

    public static StringBuilder format(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }
}
