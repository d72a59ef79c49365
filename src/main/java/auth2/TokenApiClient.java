/*
 * Exposes product-sales lookups that run only when an access token can be read from the token
 * store. Both lookups wrap their request in a TokenCallback and pass it to withAccessToken. That
 * method supplies the stored token to the callback, or returns an error result without calling it.
 */
package auth2;

import api.ApiClient;
import api.ApiConfig;

import callbacks.StockCheckCallback;

import com.linecorp.linesdk.LineApiError;

import connection.FetchRequest;

import fetch.FetchResult;
import fetch.LineApiErrorCode;

import iab.TaskDispatcher;
import iab.source.ProductSource;

import screen.ScreenDetail;

import token.AccessTokenInfo;

/**
 * The API client which runs its requests with the stored access token.
 */
public final class TokenApiClient implements ProductSource {

    public final String channelId;

    public final ApiConfig config;
    public final ApiClient apiClient;
    public final ScreenDetail tokenStore;

    /**
     * Shared by every call that finds no stored token, so all such results are this same instance.
     */
    public static final FetchResult<?> noTokenResult =
            FetchResult.ofError(LineApiErrorCode.INTERNAL_ERROR, new LineApiError("access token is null"));



    public TokenApiClient(final String channelId,
                          final ApiConfig config,
                          final ApiClient apiClient,
                          final ScreenDetail tokenStore) {
        this.channelId = channelId;
        this.config = config;
        this.apiClient = apiClient;
        this.tokenStore = tokenStore;
    }


    @Override
    public FetchResult getProductSales(final FetchRequest fetchRequest) {
        return withAccessToken(new StockCheckCallback(this, 5, fetchRequest));
    }

    @Override
    public FetchResult getDefaultSales() {
        return withAccessToken(new TaskDispatcher(1, this));
    }

    /**
     * If reading the store throws, the result is an INTERNAL_ERROR carrying the exception message.
     * A null token returns noTokenResult, and only a present token reaches execute2.
     */
    public FetchResult withAccessToken(final TokenCallback tokenCallback) {
        AccessTokenInfo accessTokenInfo;
        try {
            accessTokenInfo = tokenStore.getAccessTokenInfo();
        } catch (Exception e) {
            return FetchResult.ofError(LineApiErrorCode.INTERNAL_ERROR,
                    new LineApiError("get access token fail:" + e.getMessage()));
        }

        if (accessTokenInfo == null) {
            return noTokenResult;
        }

        return tokenCallback.execute2(accessTokenInfo);
    }
}
