/*
 * A Callable that returns a constant chosen by index: 0 gives null, 1 to 3 give the DefaultSource,
 * AppType and EventType singletons, and any other index gives StoryInfo.
 */
package app.functions;

import java.util.concurrent.Callable;

public final class SingletonSupplier implements Callable {
    public final int index;

    public SingletonSupplier(int index) {
        this.index = index;
    }

    public final Object call() {
        switch (index) {
            case 0:
                return null;
            case 1:
                return values.DefaultSource.INSTANCE;
            case 2:
                return values.AppType.INSTANCE;
            case 3:
                return values.EventType.INSTANCE;
            default:
                return values.StoryInfo.INSTANCE;
        }
    }
}
