package com.galmebex.econdailyplus.favorite.retrofit;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import reactive.AsyncCall;

/**
 * Each call takes its whole relative path as a parameter, so the caller picks the endpoint; paging
 * of the list is sent as the count and page query values.
 */
public interface ArticleFavoriteApiService {
  @GET("{path}")
  AsyncCall<Response<List<ArticleFavoriteNewResponse>>> getArticleFavoriteNewResponse(
          @Path("path") String path,
          @Query("count") int count,
          @Query("page") int page);

  @GET("{path}")
  AsyncCall<Response<com.google.gson.n_2>> getFavoriteNewCount(@Path("path") String path);

  @POST("{path}")
  AsyncCall<Response<com.google.gson.n_2>> insertFavoriteNews(
          @Path("path") String path,
          @Query("articles") String articles,
          @Query("from") String from);

  @POST("{path}")
  AsyncCall<Response<com.google.gson.n_2>> deleteFavoriteNews(
          @Path("path") String path,
          @Query("articles") String articles);
}
