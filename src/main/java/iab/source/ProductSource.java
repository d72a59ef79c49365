/*
 * Two lookups returning FetchResult: one from a FetchRequest, one without arguments.
 */
package iab.source;

import connection.FetchRequest;

import fetch.FetchResult;

public interface ProductSource {
    FetchResult getProductSales(FetchRequest request);
    FetchResult getDefaultSales();
}
