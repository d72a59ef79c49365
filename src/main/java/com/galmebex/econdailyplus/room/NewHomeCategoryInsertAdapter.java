/*
 * Binds a home category bean to an insert-or-replace into NewHomeDataResultTable, storing name and
 * code as text and the item list as JSON.
 */
package com.galmebex.econdailyplus.room;

import com.galmebex.econdailyplus.result.GsonInstance;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

import java.util.List;

public final class NewHomeCategoryInsertAdapter extends androidx.room.EntityInsertAdapter {

    @Override
    public final void bind(final androidx.sqlite.SQLiteStatement statement, final Object entity) {
        // Positions follow createQuery: name, code, item. code must not be null, because the
        // table's key column is NOT NULL.
        final NewHomeDataResult.CategoryBean value = (NewHomeDataResult.CategoryBean) entity;
        if (value.getName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, value.getName());
        }
        if (value.getCode() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, value.getCode());
        }

        final List<NewHomeDataResult.CategoryBean.ItemBean> tmpItem = value.getItem();
        // A null list becomes the text null, which the query callable reads back as a null list.
        final String _tmp = GsonInstance.getInstance().getGson().toJson(tmpItem);

        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, _tmp);
        }
    }

    @Override
    public final String createQuery() {
        // code is the primary key, so saving a category with an existing code replaces its row.
        return "INSERT OR REPLACE INTO `NewHomeDataResultTable` (`name`,`code`,`item`) VALUES (?,?,?)";
    }
}
