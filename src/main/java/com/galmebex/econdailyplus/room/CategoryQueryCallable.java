/*
 * Runs one category lookup on a SQLite connection that Room passes in, picks the table by
 * queryType, and turns the first matching row into a bean. The name and code columns are copied as
 * text. The item column holds a JSON list that Gson turns back into item beans through a TypeToken
 * subclass. The statement is closed in every case, and no matching row gives null.
 */
package com.galmebex.econdailyplus.room;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.GsonInstance;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

import java.lang.reflect.Type;
import java.util.List;

public final class CategoryQueryCallable implements kotlin.jvm.functions.Function1 {
    // 0 reads NewHomeDataResultTable, any other value reads ChannelsDataResultTable
    public final int queryType;

    public final int code;

    public CategoryQueryCallable(CategoryDao_Impl dao, int code, int queryType) {
        this.queryType = queryType;
        this.code = code;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (queryType) {
            case 0: {
                // code is a TEXT column and the bound parameter has no affinity, so SQLite
                // compares them as text: code 12 matches a row whose code is "12".
                final SQLiteStatement _stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM NewHomeDataResultTable WHERE code =?");
                NewHomeDataResult.CategoryBean _result = null;
                try {
                    _stmt.bindLong(1, this.code);

                    // Columns are found by name, not by position, because SELECT * follows the
                    // table's column order. A missing column throws instead of reading the wrong
                    // one.
                    final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
                    final int _cursorIndexOfItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item");

                    // Only the first row is read. code is this table's primary key, so at most one
                    // row matches.
                    if (_stmt.step()) {
                        final NewHomeDataResult.CategoryBean categoryBean = new NewHomeDataResult.CategoryBean();
                        categoryBean.setName(_stmt.isNull(_cursorIndexOfName) ? null : _stmt.getText(_cursorIndexOfName));
                        categoryBean.setCode(_stmt.isNull(_cursorIndexOfCode) ? null : _stmt.getText(_cursorIndexOfCode));

                        String _tmp = null;
                        if (!_stmt.isNull(_cursorIndexOfItem)) {
                            _tmp = _stmt.getText(_cursorIndexOfItem);
                        }

                        // The TypeToken subclass keeps the element type that erasure would lose,
                        // so Gson builds ItemBean objects instead of maps. A null item column
                        // makes fromJson return null, which leaves the list null.
                        final Type listType = new NewHomeDataResultConverter$1().getType();
                        categoryBean.setItem((List) GsonInstance.getInstance().getGson().fromJson(_tmp, listType));
                        _result = categoryBean;
                    }
                } finally {
                    // Closing in finally releases the statement even when a column lookup or the
                    // JSON parse throws.
                    _stmt.close();
                }
                return _result;
            }

            default: {
                final SQLiteStatement _stmt_2 = ((SQLiteConnection) connection).prepare("SELECT * FROM ChannelsDataResultTable WHERE code =?");
                ChannelsDataResult.CategoryBean _result_1 = null;
                try {
                    _stmt_2.bindLong(1, this.code);

                    final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "code");
                    final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "name");
                    final int _cursorIndexOfItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "item");

                    // Here code is not the primary key, so several rows may share it, and only the
                    // first row SQLite returns is used.
                    if (_stmt_2.step()) {
                        final ChannelsDataResult.CategoryBean categoryBean = new ChannelsDataResult.CategoryBean();
                        categoryBean.setCode(_stmt_2.isNull(_cursorIndexOfCode) ? null : _stmt_2.getText(_cursorIndexOfCode));
                        categoryBean.setName(_stmt_2.isNull(_cursorIndexOfName) ? null : _stmt_2.getText(_cursorIndexOfName));

                        String _tmp = null;
                        if (!_stmt_2.isNull(_cursorIndexOfItem)) {
                            _tmp = _stmt_2.getText(_cursorIndexOfItem);
                        }

                        final Type listType_1 = new ChannelsDataResultConverter$1().getType();
                        categoryBean.setItem((List) GsonInstance.getInstance().getGson().fromJson(_tmp, listType_1));
                        _result_1 = categoryBean;
                    }
                } finally {
                    _stmt_2.close();
                }
                return _result_1;
            }
        }
    }
}
