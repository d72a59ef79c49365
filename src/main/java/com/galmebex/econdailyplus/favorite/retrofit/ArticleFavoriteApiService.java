/*
 * Declares the Retrofit endpoints for favorite articles. Each one returns an RxJava Observable
 * that emits the whole HTTP Response, so callers can read the status code as well as the body. The
 * relative path is an encoded @Path, so a value containing slashes goes into the URL unescaped.
 */
package com.galmebex.econdailyplus.favorite.retrofit;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface ArticleFavoriteApiService {
  @GET("{path}")
  Observable<Response<List<ArticleFavoriteNewResponse>>> getArticleFavoriteNewResponse(
          @Path(value = "path", encoded = true) String path,
          @Query("count") int count,
          @Query("page") int page);

  @GET("{path}")
  Observable<Response<com.google.gson.JsonElement>> getFavoriteNewCount(@Path(value = "path", encoded = true) String path);

  /**
   * Parameters go in the query string even on POST; no request body is sent.
   */
  @POST("{path}")
  Observable<Response<com.google.gson.JsonElement>> insertFavoriteNews(
          @Path(value = "path", encoded = true) String path,
          @Query("articles") String articles,
          @Query("from") String from);

  @POST("{path}")
  Observable<Response<com.google.gson.JsonElement>> deleteFavoriteNews(
          @Path(value = "path", encoded = true) String path,
          @Query("articles") String articles);
}
