/*
 * Binds a channel category bean to an insert-or-replace into ChannelsDataResultTable, storing code
 * and name as text and the item list as JSON.
 */
package com.galmebex.econdailyplus.room;

import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.GsonInstance;

import java.util.List;

public final class ChannelCategoryInsertAdapter extends androidx.room.EntityInsertAdapter {

    @Override
    public final void bind(final androidx.sqlite.SQLiteStatement statement, final Object entity) {
        // Bind positions 1 to 3 must follow the column order in createQuery: code, name, item.
        final ChannelsDataResult.CategoryBean value = (ChannelsDataResult.CategoryBean) entity;
        if (value.getCode() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, value.getCode());
        }
        if (value.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, value.getName());
        }

        final List<ChannelsDataResult.CategoryBean.ItemBean> tmpItem = value.getItem();
        // Gson writes a null list as the text null, so column 3 receives that text rather than SQL
        // NULL.
        final String _tmp = GsonInstance.getInstance().getGson().toJson(tmpItem);

        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, _tmp);
        }
    }

    @Override
    public final String createQuery() {
        // item is this table's primary key, so a row with the same item JSON replaces the existing
        // one.
        return "INSERT OR REPLACE INTO `ChannelsDataResultTable` (`code`,`name`,`item`) VALUES (?,?,?)";
    }
}
