package com.galmebex.econdailyplus.room;

/**
 * Declares no methods; CategoryDao_Impl adds loadCategory itself.
 */
public interface CategoryDao {
}
