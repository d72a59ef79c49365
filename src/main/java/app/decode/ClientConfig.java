/*
 * Copies the endpoint, retry policy and credential provider from a ClientBuilder into final
 * fields, casting each one. A builder value of another type makes the constructor throw
 * ClassCastException.
 */
package app.decode;

import xc.ClientBuilder;

public final class ClientConfig {
    public final CredentialProvider credentialProvider;
    public final ProfileSettings endpoint;
    public final RetryPolicy retryPolicy;

    public ClientConfig(ClientBuilder clientBuilder) {
        this.endpoint = (ProfileSettings)clientBuilder.endpoint;
        this.retryPolicy = (RetryPolicy)clientBuilder.retryPolicy;
        this.credentialProvider = (CredentialProvider)clientBuilder.credentialProvider;
    }
}
