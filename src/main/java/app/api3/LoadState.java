package app.api3;

/** How a paper feed load ended. */
public enum LoadState {
    DONE, ERROR
}
