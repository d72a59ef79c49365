/*
 * Sits between callers and a TokenApiClient as a reflective invocation handler, forwarding each
 * call and retrying it once after a token refresh. When the called method carries NeedsToken and
 * its FetchResult reports HTTP 401, the handler reads the stored refresh token and posts a
 * refresh_token grant to the OAuth token endpoint. It then saves the new tokens into the store's
 * SharedPreferences and calls the method again. Annotation lookups are cached per Method in a
 * concurrent map, so repeated calls skip reflection.
 */
package auth2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import api.ApiConfig;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;

import fetch.FetchResult;
import fetch.LineApiErrorCode;

import http.HttpClient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import screen.ScreenDetail;

import token.AccessTokenInfo;
import token.TokenResponse;

import util.RequestUtils;

/**
 * A handler which refreshes the access token and calls the API method again when a method
 * annotated by @{@link NeedsToken} returns an HTTP 401 result.
 *
 * <p>The annotation is looked up on {@link TokenApiClient} and its superclasses.
 */
public final class TokenRefreshHandler implements InvocationHandler {
    // A cache that stores whether or not a specific method needs to do token refresh.
    public final ConcurrentHashMap<Method, Boolean> annotatedMethods;

    /**
     * Every proxied call is forwarded to this instance, and its token store and config supply what
     * the refresh needs.
     */
    public final TokenApiClient lineApiClient;

    public TokenRefreshHandler(TokenApiClient lineApiClient) {
        this.lineApiClient = lineApiClient;
        annotatedMethods = new ConcurrentHashMap<>(0);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object originalInvokeResult;

        try {
            // InvocationTargetException is unwrapped so callers see the exception the client
            // itself threw rather than a reflection wrapper.
            originalInvokeResult = method.invoke(lineApiClient, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        if (!isNeedsTokenAnnotated(method)) {
            return originalInvokeResult;
        }

        // Results that are not a FetchResult, or whose error code is anything other than 401, pass
        // through unchanged.
        if (!(originalInvokeResult instanceof FetchResult)
                || ((FetchResult<?>) originalInvokeResult).error.getHttpResponseCode() != 401) {
            return originalInvokeResult;
        }

        FetchResult<LineAccessToken> refreshTokenResult
                = refreshAccessToken(lineApiClient);

        // A network failure during refresh is returned so the caller sees a network error; any
        // other refresh failure returns the original 401 result.
        if (!refreshTokenResult.isSuccess()) {
            if (LineApiErrorCode.NETWORK_ERROR.equals(refreshTokenResult.errorCode)) {
                return refreshTokenResult;
            } else {
                return originalInvokeResult;
            }
        }

        // Refresh token success, try to call API again.
        try {
            // The retry happens only once; if it gets 401 again, that result is returned without
            // another refresh.
            originalInvokeResult = method.invoke(lineApiClient, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return originalInvokeResult;
    }

    private FetchResult<LineAccessToken> refreshAccessToken(TokenApiClient lineApiClient) {
        ScreenDetail tokenStore = lineApiClient.tokenStore;

        AccessTokenInfo accessTokenInfo = null;
        try {
            accessTokenInfo = tokenStore.getAccessTokenInfo();
        } catch (Exception e) {
            Exception exception = e;
            return FetchResult.ofError(LineApiErrorCode.INTERNAL_ERROR,
                    new LineApiError("get access token fail:" + exception.getMessage()));
        }

        String refreshToken;
        // The refresh needs a non-empty refresh token; missing token info or an empty refresh
        // token ends here with INTERNAL_ERROR and no request is sent.
        if (accessTokenInfo == null || TextUtils.isEmpty(refreshToken = accessTokenInfo.refreshToken)) {
            return FetchResult.ofError(LineApiErrorCode.INTERNAL_ERROR,
                    new LineApiError("access token or refresh token is not found."));
        }

        ApiConfig config = lineApiClient.config;
        String channelId = lineApiClient.channelId;
        // Builds the token URI from apiBaseUri with the path segments oauth2/v2.1 and token.
        Uri tokenUri = RequestUtils.buildUri(config.apiBaseUri, "oauth2/v2.1", "token");
        // Form parameters for a refresh-token grant, which identify the app by its channel id.
        LinkedHashMap<String, String> params = RequestUtils.toParameterMap(
                "grant_type", "refresh_token",
                "refresh_token", accessTokenInfo.refreshToken,
                "client_id", channelId);
        HttpClient httpClient = config.httpClient;
        Map<String, String> emptyHeaders = Collections.emptyMap();
        FetchResult<TokenResponse> refreshResult =
                httpClient.post(tokenUri, params, ApiConfig.TOKEN_RESPONSE_PARSER);

        FetchResult<LineAccessToken> saveResult
                = saveRefreshedAccessToken(tokenStore, refreshResult, refreshToken);
        return saveResult;
    }

    private FetchResult<LineAccessToken> saveRefreshedAccessToken(
            ScreenDetail tokenStore,
            FetchResult<TokenResponse> tokenResponseResult,
            String refreshToken) {
        // A failed token request keeps its own error code and error, so a NETWORK_ERROR here
        // reaches the network check in invoke.
        if (!tokenResponseResult.isSuccess()) {
            return FetchResult.ofError(tokenResponseResult.errorCode,
                    tokenResponseResult.error);
        }

        TokenResponse tokenResponse = tokenResponseResult.getData();

        // Check whether there is a refresh token in TokenResponse.
        // If not, use the original refresh token.
        if (!TextUtils.isEmpty(tokenResponse.refreshToken)) {
            refreshToken = tokenResponse.refreshToken;
        }

        String accessToken = tokenResponse.accessToken;
        long expiresIn = tokenResponse.expiresIn;
        // Taken from the device clock in milliseconds after the response arrives, and stored
        // alongside expiresIn as the new token's issue time.
        long issuedClientTime = System.currentTimeMillis();
        // The four values are encoded through the store and written in one editor. Mode 0 is
        // Context.MODE_PRIVATE, and apply updates the in-memory preferences at once while writing
        // to disk in the background.
        try {
            ((Context) tokenStore.context).getSharedPreferences((String) tokenStore.preferenceName, 0).edit()
                    .putString("accessToken", tokenStore.encodeString(accessToken))
                    .putString("expiresIn", tokenStore.encodeLong(expiresIn))
                    .putString("issuedClientTime", tokenStore.encodeLong(issuedClientTime))
                    .putString("refreshToken", tokenStore.encodeString(refreshToken))
                    .apply();
        } catch (Exception e) {
            Exception exception = e;
            return FetchResult.ofError(LineApiErrorCode.INTERNAL_ERROR,
                    new LineApiError("save access token fail:" + exception.getMessage()));
        }

        // The returned token carries the same access token, expiry and issue time that were just
        // saved.
        return FetchResult.ofSuccess(new LineAccessToken(
                accessToken,
                expiresIn,
                issuedClientTime));
    }

    /**
     * Test whether or not the given method is annotated by {@link NeedsToken}
     */
    private boolean isNeedsTokenAnnotated(Method method) {
        // Both true and false results are cached, so each Method is resolved by reflection once;
        // two threads racing only repeat the same lookup.
        Boolean isAnnotated = annotatedMethods.get(method);
        if (isAnnotated != null) {
            return isAnnotated;
        }

        // The Method handed to invoke belongs to the proxied interface, so the annotation is
        // looked for on methods with the same name and parameter types in the client class.
        String methodName = method.getName();
        Class<?>[] parameterTypes = method.getParameterTypes();

        // Check the client class method first, then its super classes.
        Class<?> clazz = TokenApiClient.class;
        while (clazz != null) {
            try {
                // getDeclaredMethod also finds non-public methods, but only those declared in
                // clazz itself, hence the walk up the superclasses. A match without the annotation
                // lets the search continue upward.
                Method m = clazz.getDeclaredMethod(methodName, parameterTypes);
                if (m.getAnnotation(NeedsToken.class) != null) {
                    // The method is annotated, store its info and return.
                    annotatedMethods.put(method, true);
                    return true;
                }
            } catch (NoSuchMethodException ignored) {
                // Method cannot be found in this class, check the super class's method.
            }
            clazz = clazz.getSuperclass();
        }

        // If no annotation found in this hierarchy, store the negative result and return.
        annotatedMethods.put(method, false);
        return false;
    }

}
