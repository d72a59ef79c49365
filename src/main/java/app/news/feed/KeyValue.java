/*
 * Immutable pair of strings. clone makes a shallow copy sharing the same key and value, and
 * ArticleList type 0 joins keys.
 */
package app.news.feed;

    public final class KeyValue implements Cloneable {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
        @Override public final Object clone() throws CloneNotSupportedException {
            return (KeyValue) super.clone();
        }
    }
