/*
 * Registers a seven-step StoryInfo chain with StringConcats once, when the class initializes. It
 * also exposes a shared INSTANCE whose accept never returns normally.
 */
package app.decode;

import ek.StringConcats;
import tg.Acceptor;
import tg.Target;

public final class ChainRegistrar0
implements Acceptor {
    public static final ChainRegistrar0 INSTANCE = new ChainRegistrar0();

    static {
        Class<StoryInfo> storyInfoClass = StoryInfo.class;
        // The chain is built inside out. The innermost step wraps ChainRoot(1) and gets order 2,
        // and each enclosing step gets the next order, up to 7. The outermost step has no order
        // and is the one registered.
        StringConcats.register(StringConcats.newStep(StoryInfo.class,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass, new ChainRoot(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object value, Object output) {
        if (value == null) {
            // The cast runs first. So a null value with a non-Target output throws
            // ClassCastException rather than the NullPointerException from throw null.
            Target target = (Target)output;
            throw null;
        }
        throw new ClassCastException();
    }
}
