/*
 * Puts each value into a map under the key the mapper computes from it. As a function, it zips the
 * given list of sources through the mapper using the stream library's default buffer size.
 */
package app.functions;

import callbacks.FavoriteRecordScreen;

import java.util.List;
import java.util.Map;

public final class MapPutConsumer implements callbacks.AppType, FavoriteRecordScreen {
    public final FavoriteRecordScreen mapper;

    public MapPutConsumer(FavoriteRecordScreen favoriteRecordScreen) {
        this.mapper = favoriteRecordScreen;
    }

    /**
     * A later value with the same computed key replaces the earlier one.
     */
    public void accept(Object map, Object value) {
        ((Map) map).put(mapper.apply(value), value);
    }

    @Override
    public Object apply(Object v) {
        List list = (List) v;
        int bufferSize = streams.FavoriteRecordScreen.bufferSize();
        return streams.FavoriteRecordScreen.zipIterable(list, mapper, false, bufferSize);
    }

}
