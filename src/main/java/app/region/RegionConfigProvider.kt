/*
 * Picks a region lookup by switchIndex: 0 fetches from an ArticleListener using the AppConfig key,
 * while any other value reads the region entry from a DataSource load.
 */
package app.region

import f8.ArticleListener

import hh.DataSource

import q6.RegionSource

import x4.AppConfig

class RegionConfigProvider(
    private val switchIndex: Int,
    private val source: Any,
) : RegionSource {

    override suspend fun provide(): Any? =
        when (switchIndex) {
            0 -> (source as ArticleListener).fetch(
                AppConfig.instance.key,
            )
            else -> (source as DataSource).load()["region", null]
        }
}
