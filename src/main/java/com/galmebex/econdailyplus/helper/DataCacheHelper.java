/*
 * Keeps the three most recent result and article-id pairs in one shared list. add appends pairs
 * until three are held; after that it drops the oldest and puts the new pair last, so
 * getResultList is ordered oldest first. The singleton hands out the live list directly, so
 * callers see every later change.
 */
package com.galmebex.econdailyplus.helper;

import java.util.ArrayList;

public class DataCacheHelper {

    private static DataCacheHelper INSTANCE;

    /**
     * Holds at most three entries as long as it is filled only through add.
     */
    ArrayList<MyData> resultList = new ArrayList<>();

    private DataCacheHelper(){

    }

    public static DataCacheHelper getInstance(){

        if (INSTANCE == null) {
            synchronized (DataCacheHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataCacheHelper();
                }
            }
        }
        return INSTANCE;
    }

    public void add(String result, String articleId) {

        if (INSTANCE.resultList != null) {
            MyData myData = new MyData();
            myData.setResult(result);
            myData.setArticleId(articleId);

            // Once the list holds three entries, the window slides instead of growing.
            if (INSTANCE.resultList.size() == 3) {

                ArrayList<MyData> tempList = new ArrayList<>();

                // Copies entries 1 and 2 into slots 0 and 1 and puts the new pair in slot 2. For
                // example, [A,B,C] plus D gives [B,C,D].
                for (int i = 0; i < INSTANCE.resultList.size(); i++) {
                    if (i == INSTANCE.resultList.size() - 1) {
                        tempList.add(myData);
                    } else {
                        tempList.add(INSTANCE.resultList.get(i + 1));
                    }
                }

                // Replaces the contents rather than the list object, so a list reference taken
                // from getResultList stays current.
                INSTANCE.resultList.clear();
                INSTANCE.resultList.addAll(tempList);

            } else {
                INSTANCE.resultList.add(myData);
            }
        }
    }

    public void clear() {
        INSTANCE.resultList.clear();
    }

    public ArrayList<MyData> getResultList() {
        // Returns the live list, not a copy.
        return INSTANCE.resultList;
    }

    /**
     * Plain holder for one cached result string and its article id.
     */
    public static class MyData {
        String result;
        String articleId;

        public String getArticleId() {
            return articleId;
        }

        public String getResult() {
            return result;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
