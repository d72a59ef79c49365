/*
 * Registers a three-step StoryInfo chain with StringConcats when the class initializes. The shared
 * INSTANCE's accept always throws.
 */
package app.decode;

import ek.StringConcats;
import tg.Acceptor;
import tg.Target;

public final class ChainRegistrar4
implements Acceptor {
    public static final ChainRegistrar4 INSTANCE = new ChainRegistrar4();

    static {
        Class<StoryInfo> storyInfoClass = StoryInfo.class;
        // The step wrapping ChainRoot(1) gets order 2 and the next gets order 3. The outermost,
        // unordered step is registered.
        StringConcats.register(StringConcats.newStep(StoryInfo.class,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass, new ChainRoot(1)),
                2)), 3)));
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
