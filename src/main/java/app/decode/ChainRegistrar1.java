/*
 * Registers a five-step StoryInfo chain with StringConcats during class initialization. Accept on
 * the shared INSTANCE throws on every input.
 */
package app.decode;

import ek.StringConcats;
import tg.Acceptor;
import tg.Target;

public final class ChainRegistrar1
implements Acceptor {
    public static final ChainRegistrar1 INSTANCE = new ChainRegistrar1();

    static {
        Class<StoryInfo> storyInfoClass = StoryInfo.class;
        // Orders 2 through 5 are applied inside out, starting from the step that wraps
        // ChainRoot(1). The registered outermost step has no order of its own.
        StringConcats.register(StringConcats.newStep(StoryInfo.class,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass, new ChainRoot(1)),
                2)), 3)), 4)), 5)));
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
