/*
 * Registers one StoryInfo step wrapping ChainRoot(1) with StringConcats when the class
 * initializes. No withOrder is applied, and the shared INSTANCE's accept throws on every input.
 */
package app.decode;

import ek.StringConcats;
import tg.Acceptor;
import tg.Target;

public final class ChainRegistrar7
implements Acceptor {
    public static final ChainRegistrar7 INSTANCE = new ChainRegistrar7();

    static {
        StringConcats.register(StringConcats.newStep(StoryInfo.class, new ChainRoot(1)));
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
