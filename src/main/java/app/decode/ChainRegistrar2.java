/*
 * Registers a ten-step StoryInfo chain, the longest of these registrars, with StringConcats during
 * class initialization. It exposes a shared INSTANCE whose accept never returns normally.
 */
package app.decode;

import ek.StringConcats;
import tg.Acceptor;
import tg.Target;

public final class ChainRegistrar2
implements Acceptor {
    /**
     * Created before register runs, because static field initializers and static blocks execute in
     * textual order.
     */
    public static final ChainRegistrar2 INSTANCE = new ChainRegistrar2();

    static {
        Class<StoryInfo> storyInfoClass = StoryInfo.class;
        // The chain is built inside out. The step around ChainRoot(1) gets order 2, each enclosing
        // step gets one more up to 10, and the tenth, outermost step is registered.
        StringConcats.register(StringConcats.newStep(StoryInfo.class,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass,
                StringConcats.withOrder(StringConcats.newStep(storyInfoClass, new ChainRoot(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public final void accept(Object value, Object output) {
        if (value == null) {
            // The output cast runs first, so a null value paired with a non-Target output throws
            // ClassCastException instead of NullPointerException.
            Target target = (Target)output;
            throw null;
        }
        throw new ClassCastException();
    }
}
