/*
 * Holds the resumable state for a call to CredentialsResolver.resolve: invokeSuspend records the
 * value it is resumed with in result, sets the sign bit of label, and calls resolve again with
 * null as the first argument and itself as the second.
 */
package auth3;

import java.io.Closeable;

import credentials.CredentialsResolver;
import session.Session;

public final class CredentialsContinuation extends cp.c_2 {
    public final CredentialsResolver resolver;
    public Session session;
    public Closeable closeable;
    public long expirationTime;
    public int state;

    public Object result;
    public int label;

    public CredentialsContinuation(CredentialsResolver resolver, cp.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolve(null, this);
    }
}
