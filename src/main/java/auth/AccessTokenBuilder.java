/*
 * Mutable holder filled before constructing AccessToken2, which rejects any field left null.
 */
package auth;

public final class AccessTokenBuilder {
    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
}
