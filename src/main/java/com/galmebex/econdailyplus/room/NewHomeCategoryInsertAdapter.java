package com.galmebex.econdailyplus.room;

import com.galmebex.econdailyplus.result.GsonInstance;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

import java.util.List;

/**
 * Binds a NewHomeDataResult category to the insert. Parameter order must follow name, code, item
 * as listed in createQuery.
 */
public final class NewHomeCategoryInsertAdapter extends androidx.room.d_2 {

    @Override
    public final void bind(final o2.c_2 statement, final Object entity) {
        final NewHomeDataResult.CategoryBean value = (NewHomeDataResult.CategoryBean) entity;
        if (value.getName() == null) {
            statement.o(1);
        } else {
            statement.d0(1, value.getName());
        }
        if (value.getCode() == null) {
            statement.o(2);
        } else {
            statement.d0(2, value.getCode());
        }

        final List<NewHomeDataResult.CategoryBean.ItemBean> tmpItem = value.getItem();
        // The item list is turned into one string for column 3; a null string binds SQL NULL.
        final String _tmp = GsonInstance.getInstance().getGson().h(tmpItem);

        if (_tmp == null) {
            statement.o(3);
        } else {
            statement.d0(3, _tmp);
        }
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE overwrites any row that has the same code, the primary key.
        return "INSERT OR REPLACE INTO `NewHomeDataResultTable` (`name`,`code`,`item`) VALUES (?,?,?)";
    }
}
