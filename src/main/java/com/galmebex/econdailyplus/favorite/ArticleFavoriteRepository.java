/*
 * Keeps a user's favorite articles in step across three stores: a remote service reached through
 * the model's observables, a Room table reached through the DAO, and a SharedPreferences string
 * set of "categoryId::articleId" keys. Each add or delete is sent as a JSON array of SimpleModel
 * id pairs. Only when the server's JSON reply carries status 1001 is the same change applied to
 * Room, then to the key set, and then reported through the CallBack. A page load publishes the
 * server list to one shared LiveData and mirrors it into Room and the key set, or reads Room
 * instead when the request fails. Work runs on RxJava IO or single threads, and every result is
 * delivered on the Android main thread. Key-set updates that drop an id raise a shared change
 * flag, which only setIsDataChange lowers.
 */
package com.galmebex.econdailyplus.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteViewData;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteDao;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteDatabase;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ArticleFavoriteRepository {
    private static final String TAG = "ArticleFavoriteRepo";
    /**
     * Network source whose methods return Retrofit responses wrapped in Observables; every request
     * in this class goes through it.
     */
    private ArticleFavoriteModel model;
    private ArticleFavoriteDao dao;
    /**
     * One LiveData shared by every caller of getArticleFavoriteLiveDatas; each load or database
     * fallback replaces its whole value instead of appending.
     */
    private MutableLiveData<ArticleFavoriteViewData> liveData = new MutableLiveData<>();
    /**
     * Process-wide single instance; the change-flag accessors read and write through it rather
     * than through this.
     */
    private static ArticleFavoriteRepository instance;
    private SharedPreferences sharedPreferences;
    /**
     * Holds only the latest subscription from insertSingleFavoriteRequest or
     * loadArticleFavoriteResponse, because each new one overwrites it; onDestory disposes whatever
     * is held last.
     */
    private Disposable modelDisposable;
    /**
     * Same rule as modelDisposable for the Room chains: the most recent DAO subscription replaces
     * any earlier one.
     */
    private Disposable dbDisposable;
    /**
     * Raised whenever a key-set update finds a stored id that is absent from the new ids; nothing
     * in this class lowers it except setIsDataChange(false).
     */
    private boolean isDataChange = false;

    public static final String ARTICLE_FAVORITE_SIMPLE_SP = "articleFavoriteSimpleSp";
    /**
     * Key of the string set that holds current favorites as "categoryId::articleId".
     */
    public static final String ARTICLE_FAVORITE_ID_SET = "articleFavoriteIdSet";
    /**
     * Key of a second string set in the same format, changed only by the two delete-set helpers
     * and read only by getCidAidsFromSimpleDeleteSP.
     */
    public static final String ARTICLE_FAVORITE_DELETE_ID_SET = "articleFavoriteDeleteIdSet";

    /**
     * The weak reference is dereferenced while the caller's parameter still holds the context
     * strongly, so both get() calls return it.
     */
    private ArticleFavoriteRepository(Context context){
        WeakReference<Context> weakReference = new WeakReference<>(context);
        model = new ArticleFavoriteModel();
        ArticleFavoriteDatabase db = ArticleFavoriteDatabase.getInstance(weakReference.get());
        dao = db.articleFavoriteDao();
        sharedPreferences = weakReference.get().getSharedPreferences(ARTICLE_FAVORITE_SIMPLE_SP, Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance from the given context; every later call returns that
     * same object and ignores its argument.
     */
    public static ArticleFavoriteRepository getInstance(Context context){
        if (instance == null) {
//            synchronized 互斥執行當個thread執行完畢才可執行另一個thread 避免資料被寫到亂序
            synchronized (ArticleFavoriteRepository.class) {
                instance = new ArticleFavoriteRepository(context);
            }
        }
        return instance;
    }

    /**
     * Id pair that Gson writes by field name. A favorite with category 3 and article 42 becomes
     * {"cateId":3,"artId":42} in the request, and "3::42" in the key set.
     */
    public static class SimpleModel {
        private int cateId;
        private int artId;

        public int getCateId() {
            return cateId;
        }

        public int getArtId() {
            return artId;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setArtId(int artId) {
            this.artId = artId;
        }
    }

    /**
     * onComplete gets "" after a local Room change succeeds, or the server status as text when the
     * status is not 1001. onError gets network, mapping or Room failures.
     */
    public interface CallBack {
        void onComplete(String statusCodeStr);
        void onError(Throwable t);
    }

    /**
     * Starts an asynchronous load and returns the shared LiveData at once. The value arrives later
     * on the main thread, and pageSize is passed on as the load's second argument.
     */
    public MutableLiveData<ArticleFavoriteViewData> getArticleFavoriteLiveDatas(int currentPageValue, int pageSize, String uidToken) {

        loadArticleFavoriteResponse(currentPageValue, pageSize, uidToken);
        return liveData;
    }

    /**
     * Same request with no callback, so success or failure is only reflected in Room and the key
     * set.
     */
    public void insertSingleFavoriteRequest(ArticleFavoriteNewEntity articleFavoriteNewEntity, String uidToken) {
        this.insertSingleFavoriteRequest(articleFavoriteNewEntity, uidToken, null);
    }

    /**
     * Sends one add request. On status 1001 it inserts the entity into Room and then merges its
     * key into the set before calling back with "". Any other status is returned as text and
     * leaves local data untouched. JSON parse failures reach onError.
     */
    public void insertSingleFavoriteRequest(ArticleFavoriteNewEntity articleFavoriteNewEntity, String uidToken, CallBack callBack) {
        ArrayList<SimpleModel> simpleModels = new ArrayList<>();
        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setArtId(articleFavoriteNewEntity.getArticleId());
        simpleModel.setCateId(articleFavoriteNewEntity.getCategoryId());
        simpleModels.add(simpleModel);

        // One-element array, for example [{"cateId":3,"artId":42}].
        String cidaidstr = new Gson().toJson(simpleModels);

        // The request and the map step run on an IO thread. observeOnGateway moves onNext and
        // onError to the main thread, so the callback and the Room call start there.
        model.insertFavoriteNewsObe(cidaidstr, "app_money_edn", uidToken)
                .subscribeOn(Schedulers.io())
                .map(
                        new Function<Response<com.google.gson.JsonElement>, String>() {
                            @Override
                            public String apply(Response<com.google.gson.JsonElement> response) throws Exception {
                                int statusCode = response.code();
                                response.body().toString();
                                // Returns the reply's JSON text; onNext parses it again as an
                                // object.
                                return response.body().toString();
                            }
                        }
                )
                .compose(observeOnGateway())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Overwrites any earlier network subscription held in modelDisposable.
                        modelDisposable = disposable;
                    }
                    @Override
                    public void onNext(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // optInt yields 0 when "status" is missing or not a number, so such a
                            // reply is reported to the callback as "0".
                            int status = jsonObject.optInt("status");
                            String desc = jsonObject.optString("desc");
                            // Only status 1001 leads to the local insert; every other value is
                            // handed to the callback unchanged. For example, {"status":2003} calls
                            // onComplete("2003").
                            if (status == 1001){
                                insertDataToDB(callBack, articleFavoriteNewEntity);
                            } else {
                                if (callBack != null){
                                    callBack.onComplete(String.valueOf(status));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("insertSingleFavoriteRequest try error: " + e.getMessage());
                            if (callBack != null) {
                                callBack.onError(e);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        t.getMessage();
                        if (callBack != null) {
                            callBack.onError(t);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void deleteFavoriteRequest(ArticleFavoriteNewEntity condition, String uidToken) {
        this.deleteFavoriteRequest(condition, uidToken, null);
    }

    /**
     * Removes one favorite remotely and, on status 1001, from Room and the key set via the
     * single-entity path of deleteDataToDB. Unlike the insert, a JSON parse failure here is only
     * printed and the callback is not called.
     */
    public void deleteFavoriteRequest(ArticleFavoriteNewEntity condition, String uidToken, CallBack callBack) {
        ArrayList<SimpleModel> simpleModels = new ArrayList<>();
        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setArtId(condition.getArticleId());
        simpleModel.setCateId(condition.getCategoryId());
        simpleModels.add(simpleModel);

        String cidaidstr = new Gson().toJson(simpleModels);
        // This model call takes no tag argument, unlike the insert.
        model.deleteFavoriteNewsObe(cidaidstr, uidToken)
                .subscribeOn(Schedulers.io())
                .map(
                        new Function<Response<com.google.gson.JsonElement>, String>() {
                            @Override
                            public String apply(Response<com.google.gson.JsonElement> response) throws Exception {
                                int statusCode = response.code();
                                return response.body().toString();
                            }
                        }
                )
                .compose(observeOnGateway())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is not stored, so onDestory cannot dispose delete
                        // requests.
                        ;
                    }

                    @Override
                    public void onNext(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.optInt("status");
                            String desc = jsonObject.optString("desc");
                            if (status == 1001){
                                deleteDataToDB(callBack, condition);
                            } else {
                                if (callBack != null){
                                    callBack.onComplete(String.valueOf(status));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.getMessage();
                        if (callBack != null) {
                            callBack.onError(t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Deletes several favorites with one request whose payload lists every id pair in order. A
     * null or empty list returns at once without calling the callback. A list of exactly one
     * entity goes down the single-entity path of deleteDataToDB.
     */
    public void deleteMoreFavoriteRequest(List<ArticleFavoriteNewEntity> articleFavoriteNewEntityList, String uidToken, CallBack callBack){
        if (articleFavoriteNewEntityList == null || articleFavoriteNewEntityList.size() == 0) return;
        ArrayList<SimpleModel> simpleModels = new ArrayList<>();
        // Array copy so the entities can be handed to the varargs deleteDataToDB after the server
        // accepts.
        ArticleFavoriteNewEntity[] articleFavoriteNewEntities = new ArticleFavoriteNewEntity[articleFavoriteNewEntityList.size()];
        for (int i = 0; i < articleFavoriteNewEntityList.size(); i++) {
            ArticleFavoriteNewEntity entity = articleFavoriteNewEntityList.get(i);
            SimpleModel simpleModel = new SimpleModel();
            simpleModel.setArtId(entity.getArticleId());
            simpleModel.setCateId(entity.getCategoryId());
            simpleModels.add(simpleModel);
            ArticleFavoriteNewEntity newEntity = articleFavoriteNewEntityList.get(i);
            articleFavoriteNewEntities[i] = newEntity;
        }
        String cidaidstr = new Gson().toJson(simpleModels);
        // The same delete endpoint as the single delete, fed a longer array.
        model.deleteFavoriteNewsObe(cidaidstr, uidToken)
                .subscribeOn(Schedulers.io())
                .map(
                        new Function<Response<com.google.gson.JsonElement>, String>() {
                            @Override
                            public String apply(Response<com.google.gson.JsonElement> response) throws Exception {
                                return response.body().toString();
                            }
                        }
                )
                .compose(observeOnGateway())
                .subscribe(new Observer<String>() {
                    // This subscription is not stored either, so onDestory cannot reach it.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ;
                    }

                    @Override
                    public void onNext(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.optInt("status");
                            String desc = jsonObject.optString("desc");
                            if (status == 1001){
                                // The whole array is passed, so two or more entities are deleted
                                // by their "cid::aid" keys in one DAO call.
                                deleteDataToDB(callBack, articleFavoriteNewEntities);
                            } else {
                                if (callBack != null){
                                    callBack.onComplete(String.valueOf(status));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.getMessage();
                        if (callBack != null) {
                            callBack.onError(t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Fetches one page of favorites. The branches below test page, the second argument, which
     * getArticleFavoriteLiveDatas fills with its pageSize. Any failure, including a throw inside
     * map, falls back to the Room copy.
     */
    public void loadArticleFavoriteResponse(final int currentPageValue, final int page, String uidToken) {
        model.getArticleFavoriteNewResponseObe(currentPageValue, page, uidToken).subscribeOn(Schedulers.io())
                .map(
                        new Function<Response<List<ArticleFavoriteNewResponse>>, List<ArticleFavoriteNewResponse>>() {
                            @Override
                            public List<ArticleFavoriteNewResponse> apply(Response<List<ArticleFavoriteNewResponse>> response)
                                    throws Exception {
                                int statusCode = response.code();
                                // The list returned here is what onNext wraps and stores.
                                return response.body();
                            }
                        }
                )
                .compose(observeOnGateway())
                .subscribe(new Observer<List<ArticleFavoriteNewResponse>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        modelDisposable = disposable;
                    }
                    @Override
                    public void onNext(List<ArticleFavoriteNewResponse> articleFavoriteNewResponses) {
                        // count is the size of this reply alone, for example 20 for a 20-item
                        // page, not a running total.
                        ArticleFavoriteViewData viewData = new ArticleFavoriteViewData();
                        viewData.setCount(articleFavoriteNewResponses.size());
                        viewData.setResponses(articleFavoriteNewResponses);
                        // Both branches run on the main thread. setValue delivers at once, while
                        // postValue hands the value over on a later main-loop pass.
                        if (page == 1) {
                            liveData.setValue(viewData);
                        } else {
                            liveData.postValue(viewData);
                        }

                        // The first page replaces both the Room table and the id set (isAtOnce
                        // true) with exactly the rows of this response; a later page adds its rows.
                        List<ArticleFavoriteNewEntity> entities = ArticleFavoriteNewResponse.flatResponseToEntity(articleFavoriteNewResponses);
                        if (page == 1) {
                            insertAllDataToDB(entities);
                        } else {
                            insertDataToDB(null, entities.toArray(new ArticleFavoriteNewEntity[0]));
                        }
                        // Keys come from each response's info object. With page 1 they replace the
                        // stored set; otherwise they are merged into it.
                        ArrayList<SimpleModel> simpleModels = new ArrayList<>();

                        for (int i = 0; i < articleFavoriteNewResponses.size(); i++) {
                            ArticleFavoriteNewResponse newResponse = articleFavoriteNewResponses.get(i);
                            SimpleModel simpleModel = new SimpleModel();
                            simpleModel.setCateId(newResponse.getInfo().getCategoryId());
                            simpleModel.setArtId(newResponse.getInfo().getArticleId());
                            simpleModels.add(simpleModel);
                        }
                        // A replacing load raises the change flag if a previously stored id, for
                        // example "5::17", is missing from this page.
                        addCidAidToSimpleSP(simpleModels, page == 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.getMessage();
                        // Fall back to the locally stored favorites
                        getDataFromDB(liveData, page);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Publishes every Room row regardless of the page number, so a fallback shows the full local
     * list. It then rebuilds the key set from those rows in replace mode, so the set mirrors the
     * table. A null liveData skips both steps, and DAO errors are ignored.
     */
    public void getDataFromDB(final MutableLiveData liveData, int currentPageValue){

        dao.getAll().subscribeOn(Schedulers.io()).compose(observeOnGateway())
                .subscribe(new Observer<List<ArticleFavoriteNewEntity>>() {
                               @Override
                               public void onSubscribe(Disposable disposable) {
                                   // Replaces any earlier DAO subscription held in dbDisposable.
                                   dbDisposable = disposable;
                               }

                               @Override
                               public void onNext(List<ArticleFavoriteNewEntity> entities) {
                                   if (liveData != null){
                                       ArticleFavoriteViewData viewData = new ArticleFavoriteViewData();
                                       viewData.setCount(entities.size());
                                       viewData.setResponses(ArticleFavoriteNewResponse.flatEntityToResponse(entities));
                                       if (currentPageValue == 1) {
                                           liveData.setValue(viewData);
                                       } else {
                                           liveData.postValue(viewData);
                                       }
                                       // Converts the entities a second time just to read their
                                       // ids for the key set.
                                       List<ArticleFavoriteNewResponse> responses = ArticleFavoriteNewResponse.flatEntityToResponse(entities);
                                       ArrayList<SimpleModel> simpleModels = new ArrayList<>();
                                       for (int i = 0; i < responses.size(); i++) {
                                           ArticleFavoriteNewResponse newResponse = responses.get(i);
                                           SimpleModel simpleModel = new SimpleModel();
                                           simpleModel.setCateId(newResponse.getInfo().getCategoryId());
                                           simpleModel.setArtId(newResponse.getInfo().getArticleId());
                                           simpleModels.add(simpleModel);
                                       }
                                       addCidAidToSimpleSP(simpleModels, true);
                                   }
                               }

                               @Override
                               public void onError(Throwable errors) {
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }
    /**
     * Observers of the shared LiveData receive null after this and must handle it.
     */
    public void clearArticleFavoriteLiveData() {
        liveData.postValue(null);
    }

    /**
     * Returns null, not an empty set, when nothing is stored. The returned set belongs to
     * SharedPreferences, so the methods below copy it before changing it.
     */
    public Set<String> getCidAidsFromSimpleSP(){
        Set<String> stringSet = sharedPreferences.getStringSet(ARTICLE_FAVORITE_ID_SET, null);
        return stringSet;
    }

    public void clearCidAidFromSimpleSP(){
        // Writing null removes the key, so getCidAidsFromSimpleSP returns null afterwards.
        sharedPreferences.edit().putStringSet(ARTICLE_FAVORITE_ID_SET,null).apply();
    }

    public Set<String> getCidAidsFromSimpleDeleteSP(){
        Set<String> stringSet = sharedPreferences.getStringSet(ARTICLE_FAVORITE_DELETE_ID_SET, null);
        return stringSet;
    }

    public void clearCidAidFromSimpleDeleteSP(){
        // Removes the delete-set key in the same way.
        sharedPreferences.edit().putStringSet(ARTICLE_FAVORITE_DELETE_ID_SET,null).apply();
    }

    // Each entry is stored as "categoryId::articleId"
    public Set<String> formatSimpleCidAidToSet(List<SimpleModel> simpleModels){
        // Duplicate pairs collapse in the set. For example, category 5 with article 17, given
        // twice, yields the single entry {"5::17"}.
        Set<String> stringSet = new HashSet<>();
        if (simpleModels == null || simpleModels.size() == 0){
            // Null or empty input returns null rather than the empty set, and callers test for
            // that.
            return null;
        }
        for (int i = 0; i < simpleModels.size(); i++) {
            SimpleModel model = simpleModels.get(i);
            String resultId = model.getCateId() + "::" + model.getArtId();
            stringSet.add(resultId);
        }
        return stringSet;
    }

    /**
     * Merge mode: adds the new keys and keeps every stored one.
     */
    public void addCidAidToSimpleSP(List<SimpleModel> simpleModels){
        addCidAidToSimpleSP(simpleModels,false);
    }

    /**
     * With isAtOnce true the stored id set is replaced by the given ids, and with false they are
     * merged into it. The change flag is raised when the stored set holds an id missing from the
     * new one. For example, stored {"1::2","1::3"} and new {"1::2"} raise it. Stored {"1::2"} and
     * new {"1::2","1::3"} do not. Null or empty input merges nothing; with isAtOnce true it
     * clears the stored set and raises the flag if that set held any id.
     */
    public void addCidAidToSimpleSP(List<SimpleModel> simpleModels, boolean isAtOnce){
        Set<String> stringSet = formatSimpleCidAidToSet(simpleModels);
        if (stringSet == null || stringSet.size() == 0){
            if (isAtOnce) {
                Set<String> stored = getCidAidsFromSimpleSP();
                if (stored != null && !stored.isEmpty()) {
                    setIsDataChange(true);
                }
                clearCidAidFromSimpleSP();
            }
            return;
        }

        // Copies the stored set, or starts from an empty set when none exists, so the preference
        // instance is never changed in place.
        Set<String> datasFromSimpleSP = new HashSet<>(sharedPreferences.getStringSet(ARTICLE_FAVORITE_ID_SET, new HashSet<String>()));
        // The flag check runs before the replace/merge choice, so it also fires in merge mode even
        // though nothing is removed then.
        boolean containsAll = stringSet.containsAll(datasFromSimpleSP);
        if (!containsAll){
            setIsDataChange(true);
        }
        if (isAtOnce) {
            // Replace mode discards the stored keys after the check, leaving exactly the new keys.
            datasFromSimpleSP = new HashSet<>();
        }
        for (String item : stringSet) {
            datasFromSimpleSP.add(item);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putStringSet(ARTICLE_FAVORITE_ID_SET, datasFromSimpleSP).apply();
    }

    /**
     * Removes the given keys from the stored set. Take stored {"1::2","4::9"} and input [1,2]: the
     * result is {"4::9"} and the flag is raised. With input [7,7] the set is unchanged and no flag
     * is raised. Empty input or no stored set returns without writing.
     */
    public void removeCidAidToSimpleSP(List<SimpleModel> simpleModels){
        Set<String> deleteStringSet = formatSimpleCidAidToSet(simpleModels);

        if (deleteStringSet == null || deleteStringSet.size() == 0){
            return;
        }
        Set<String> datasFromSimpleSP = sharedPreferences.getStringSet(ARTICLE_FAVORITE_ID_SET, null);
        if (datasFromSimpleSP == null){
            return;
        }
        // Builds a fresh set instead of removing from the preference-owned instance.
        Set<String> filteredSet = new HashSet<>();
        int i = 0;
        for (String item : datasFromSimpleSP) {
            if (!deleteStringSet.contains(item)) {
                filteredSet.add(item);
            } else {
                // Counts stored keys that were dropped; any count above zero raises the change
                // flag.
                i += 1;
            }
        }
        if (i > 0){
            setIsDataChange(true);
        }
        sharedPreferences.edit().putStringSet(ARTICLE_FAVORITE_ID_SET, filteredSet).apply();
    }


    /**
     * Takes the ids as text and joins them in the same "cid::aid" form, so "3" and "42" become
     * "3::42". It does not touch the change flag.
     */
    public void addCidAidToSimpleDeleteSP(String cidStr, String aidStr){
        String stringId = cidStr + "::" + aidStr;

        // The copy keeps the stored instance unchanged; a missing set starts empty.
        Set<String> datasFromDeleteSP = new HashSet<>(sharedPreferences.getStringSet(ARTICLE_FAVORITE_DELETE_ID_SET, new HashSet<>()));
        datasFromDeleteSP.add(stringId);

        sharedPreferences.edit().putStringSet(ARTICLE_FAVORITE_DELETE_ID_SET, datasFromDeleteSP).apply();
    }

    /**
     * Does nothing when the delete set is absent or empty; otherwise it rewrites the set minus the
     * one key.
     */
    public void removeCidAidFromSimpleDeleteSP(String cidStr, String aidStr){

        Set<String> datasFromDeleteSP = sharedPreferences.getStringSet(ARTICLE_FAVORITE_DELETE_ID_SET, null);
        if (datasFromDeleteSP != null && datasFromDeleteSP.size() != 0){
            datasFromDeleteSP = new HashSet<>(datasFromDeleteSP);
            String stringId = cidStr + "::" + aidStr;
            datasFromDeleteSP.remove(stringId);

            sharedPreferences.edit().putStringSet(ARTICLE_FAVORITE_DELETE_ID_SET, datasFromDeleteSP).apply();
        }
    }
    /**
     * Moves completion and error signals of a Completable chain to the Android main thread; the
     * Room chains use it so their callbacks can touch UI state.
     */
    private static <T> CompletableTransformer
    completableOnGateway() {
        return new CompletableTransformer() {
            @Override
            public CompletableSource apply(Completable upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    /**
     * Applied after subscribeOn in every Observable chain here, so the work stays on its
     * background scheduler while onNext and onError run on the main thread.
     */
    private static <T> ObservableTransformer<T, T>
    observeOnGateway() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T>
            apply(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Replaces the whole Room table: andThen starts insertAll only after deleteAll completes, so
     * the new rows are never cleared by the delete. It neither touches the key set nor reports to
     * any callback, and failures are only read.
     */
    public void insertAllDataToDB(List<ArticleFavoriteNewEntity> articleFavoriteNewEntities){
        Completable deleteAll = dao.deleteAll();
        Action afterDelete = new Action() {
            @Override
            public void run() throws Exception {
            }
        };
        Completable deleteThenInsert = deleteAll.andThen(Completable.fromAction(afterDelete))
                .andThen(dao.insertAll(articleFavoriteNewEntities));
        Action afterInsert = new Action() {
            @Override
            public void run() throws Exception {
            }
        };
        Completable completable = deleteThenInsert.andThen(Completable.fromAction(afterInsert))
                .compose(completableOnGateway());
        // Subscribing on RxJava's single shared worker thread starts the delete-then-insert there;
        // completion is then observed on the main thread.
        completable.subscribeOn(Schedulers.single()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dbDisposable = disposable;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                t.getMessage();
            }
        });
    }

    /**
     * Inserts the rows; only after Room reports success does it merge their keys into the set and
     * call back with "", so a failed insert leaves the key set as it was. With no entities the key
     * set stays unchanged and the callback still gets "".
     */
    public void insertDataToDB(final CallBack callBack, final ArticleFavoriteNewEntity... articleFavoriteNewEntities){
        Completable insert = dao.insert(articleFavoriteNewEntities);
        insert.subscribeOn(Schedulers.io()).compose(completableOnGateway()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dbDisposable = disposable;
            }

            @Override
            public void onComplete() {
                ArrayList<SimpleModel> simpleModels = new ArrayList<>();
                for (int i = 0; i < articleFavoriteNewEntities.length; i++) {
                    SimpleModel simpleModel = new SimpleModel();
                    simpleModel.setCateId(articleFavoriteNewEntities[i].getCategoryId());
                    simpleModel.setArtId(articleFavoriteNewEntities[i].getArticleId());
                    simpleModels.add(simpleModel);
                }

                // Merge mode, so existing keys are kept. The change flag is still raised if a
                // stored key is not among these rows.
                addCidAidToSimpleSP(simpleModels);
                if (callBack != null){
                    callBack.onComplete("");
                }
            }
            @Override
            public void onError(Throwable t) {
                t.getMessage();
                if (callBack != null) {
                    callBack.onError(t);
                }
            }
        });
    }
    /**
     * Exactly one entity is deleted through dao.delete; any other count goes through the key-based
     * deleteMoreFromCidAids. The key set shrinks only after Room reports success, and then the
     * callback gets "".
     */
    public void deleteDataToDB(final CallBack callBack, final ArticleFavoriteNewEntity... articleFavoriteNewEntities){
        if (articleFavoriteNewEntities.length == 1){
            Completable delete = dao.delete(articleFavoriteNewEntities[0]);
            delete.subscribeOn(Schedulers.io()).compose(completableOnGateway()).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    dbDisposable = disposable;
                }

                @Override
                public void onComplete() {
                    ArrayList<SimpleModel> simpleModels = new ArrayList<>();
                    SimpleModel simpleModel = new SimpleModel();
                    simpleModel.setCateId(articleFavoriteNewEntities[0].getCategoryId());
                    simpleModel.setArtId(articleFavoriteNewEntities[0].getArticleId());
                    simpleModels.add(simpleModel);

                    // Drops this entity's key; the change flag is raised only if the key was
                    // stored.
                    removeCidAidToSimpleSP(simpleModels);
                    if (callBack != null) {
                        callBack.onComplete("");
                    }
                }
                @Override
                public void onError(Throwable t) {
                    t.getMessage();
                    if (callBack != null) {
                        callBack.onError(t);
                    }
                }
            });
        } else {
            List<SimpleModel> simpleModels = new ArrayList<>();
            List<String> cidAidStrArray = new ArrayList<>();
            for (int i = 0; i < articleFavoriteNewEntities.length; i++) {
                SimpleModel simpleModel = new SimpleModel();
                simpleModel.setCateId(articleFavoriteNewEntities[i].getCategoryId());
                simpleModel.setArtId(articleFavoriteNewEntities[i].getArticleId());
                simpleModels.add(simpleModel);
                // The DAO receives keys in the same form as the key set, for example "3::42".
                cidAidStrArray.add(articleFavoriteNewEntities[i].getCategoryId() + "::" + articleFavoriteNewEntities[i].getArticleId());
            }
            Completable deleteMore = dao.deleteMoreFromCidAids(cidAidStrArray);
            deleteMore.subscribeOn(Schedulers.io()).compose(completableOnGateway()).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    dbDisposable = disposable;
                }

                @Override
                public void onComplete() {
                    // An empty varargs array leaves simpleModels empty, so the key-set update is
                    // skipped and only the callback runs.
                    if (simpleModels.size() != 0){
                        removeCidAidToSimpleSP(simpleModels);
                    }
                    if (callBack != null) {
                        callBack.onComplete("");
                    }
                }
                @Override
                public void onError(Throwable t) {
                    t.getMessage();
                    if (callBack != null) {
                        callBack.onError(t);
                    }
                }
            });
        }
    }

    /**
     * Goes through the static instance, which is the object getInstance returns, so every caller
     * sees one shared flag.
     */
    public boolean isIsDataChange() {
        return instance.isDataChange;
    }

    /**
     * The only way the flag is lowered, since every internal caller passes true.
     */
    public void setIsDataChange(boolean isDataChange) {
        instance.isDataChange = isDataChange;
    }

    /**
     * Disposes only the latest network and Room subscriptions held in the two fields. The instance
     * and its LiveData stay alive, so getInstance returns this same object afterwards.
     */
    public void onDestory() {
        if (modelDisposable != null) {
            modelDisposable.dispose();
        }
        if (dbDisposable != null) {
            dbDisposable.dispose();
        }
    }
}
