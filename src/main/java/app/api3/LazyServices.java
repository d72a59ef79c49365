package app.api3;

import app.decode.n8_2;
import providers.ServiceProvider;
import wo.k_2;

public abstract class LazyServices {
    public static final k_2 feedServiceLazy;
    public static final k_2 paperServiceLazy;

    static {
        // Both fields are assigned once, when this class is first initialized.
        feedServiceLazy = n8_2.b(new ServiceProvider(6));
        paperServiceLazy = n8_2.b(new ServiceProvider(7));
    }
}
