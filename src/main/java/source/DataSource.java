package source;

/** The activity whose pages a page opens (the course list's rows open the course page in it). */
public final class DataSource {
    public final Object activity;

    public DataSource(Object activity) {
        this.activity = activity;
    }
}
