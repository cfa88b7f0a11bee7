/*
 * Holds four free-text extra field values as one mutable data class.
 */
package org.mitetix.stockscan.data.repository.model

data class ExtraFieldsState(
    var extra_1: String,
    var extra_2: String,
    var extra_3: String,
    var extra_4: String
)
