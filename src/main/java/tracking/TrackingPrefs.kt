package tracking

/**
 * The tag tracking page's preferences: the file name under which it keeps its state, such as the
 * red dot of its tab ("velneZoShowRedTab").
 */
class TrackingPrefs {
    companion object {
        const val TAG = "velneZoData"
    }
}
