package auth2;

import fetch.FetchResult;

import token.AccessTokenInfo;

/**
 * The callback which receives the stored {@link AccessTokenInfo} and returns the
 * {@link FetchResult} of the request made with it.
 */
public interface TokenCallback {

    /**
     * Called only with a non-null token record.
     */
    FetchResult execute2(AccessTokenInfo accessTokenInfo);
}
