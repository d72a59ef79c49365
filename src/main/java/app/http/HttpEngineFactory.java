package app.http;

/** Creates the default engine, configured by the given block when there is one. */
public abstract class HttpEngineFactory {

    public static final b7.p_2 create(lp.b_2 block) {
        // Without a block, the shared default configuration b7.r_2.l is used unchanged.
        if (block != null) {
            b7.q_2 builder = new b7.q_2();
            // The block must fill the builder before the configuration is built from it.
            block.invoke(builder);
            b7.r_2 config = new b7.r_2(builder);
            return new b7.p_2(config);
        }
        return new b7.p_2(b7.r_2.l);
    }
}
