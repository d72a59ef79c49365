package com.galmebex.econdailyplus.room;

import com.galmebex.econdailyplus.result.NewHomeDataResult;

/**
 * The feed cache's DAO: the home category stored under a code. CategoryDao_Impl runs the query.
 */
public interface CategoryDao {
    NewHomeDataResult.CategoryBean loadCategory(int code);
}
