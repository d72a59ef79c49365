/*
 * Registers a two-step StoryInfo chain with StringConcats at class initialization. It exposes a
 * shared INSTANCE whose accept always throws.
 */
package app.decode;

import ek.StringConcats;
import tg.Acceptor;
import tg.Target;

public final class ChainRegistrar11
implements Acceptor {
    public static final ChainRegistrar11 INSTANCE = new ChainRegistrar11();

    static {
        Class<StoryInfo> storyInfoClass = StoryInfo.class;
        // The inner step wraps ChainRoot(1) and receives order 2. The outer step wraps that result
        // and is the one registered.
        StringConcats.register(StringConcats.newStep(StoryInfo.class,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass, new ChainRoot(1)),
                2)));
    }

    @Override
    public final void accept(Object value, Object output) {
        if (value == null) {
            Target target = (Target)output;
            throw null;
        }
        throw new ClassCastException();
    }
}
