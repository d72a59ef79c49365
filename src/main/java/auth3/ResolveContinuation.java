/*
 * Holds the resumable state for ClientResolver.resolve: invokeSuspend stores the resume value in
 * result, sets the sign bit of label and re-enters the static resolve with the stored resolver and
 * itself.
 */
package auth3;

import clients.Client;

import resolvers.ClientResolver;

public final class ResolveContinuation extends cp.c_2 {
    public final ClientResolver resolver;
    public Client client;

    public Object result;
    public int label;

    public ResolveContinuation(ClientResolver resolver, cp.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ClientResolver.resolve(resolver, null, this);
    }
}
