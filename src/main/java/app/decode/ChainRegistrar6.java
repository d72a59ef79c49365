/*
 * Registers a three-step StoryInfo chain with StringConcats once, at class initialization. Accept
 * on the shared INSTANCE never returns normally.
 */
package app.decode;

import ek.StringConcats;
import tg.Acceptor;
import tg.Target;

public final class ChainRegistrar6
implements Acceptor {
    public static final ChainRegistrar6 INSTANCE = new ChainRegistrar6();

    static {
        Class<StoryInfo> storyInfoClass = StoryInfo.class;
        // Inside out, the step around ChainRoot(1) takes order 2 and its wrapper takes order 3.
        // The outermost step is registered without an order.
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
