package com.galmebex.econdailyplus.result

/**
 * One course of the audio school (course/{projectID}.json): product price, name and store id, the
 * intro summaries and the lesson list. isChangeMusic and isPause are the page's own play state of
 * a lesson; the server never sends them.
 */
data class SolnoTecContentResult(
    val product_originalprice: Int,
    val project_name: String,
    val store_id: String,
    val summaries: List<Summary>,
    val arts: List<Art>
) {
    data class Summary(val title: String, val desc: String)

    data class Art(val art_id: Int, val art_title: String, val art_url: String, val is_audition: Int) {
        var isChangeMusic: Boolean = false
        var isPause: Boolean = false
    }
}
