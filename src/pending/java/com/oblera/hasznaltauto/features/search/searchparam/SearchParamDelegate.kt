package com.oblera.hasznaltauto.features.search.searchparam

import com.oblera.hasznaltauto.view.searchformtype.ExpandableBrickGroup
import kotlin.reflect.KProperty

/**
 * Property delegate backed by SearchParams. The key is a lambda, so it is read on every access.
 * Values rejected by the predicate are silently dropped.
 */
class SearchParamDelegate(
    private val category: String = "internal",
    private val key: () -> String,
    private val defaultValue: Any?,
    private val predicate: (Any) -> Boolean = { true }
) {
    operator fun getValue(viewTypeExpandable: ExpandableBrickGroup, property: KProperty<*>): Any? {
        // A stored null or an absent key falls back to defaultValue. Reading also creates the
        // category.
        return SearchParams.getParam(category, key()) ?: defaultValue
    }

    operator fun setValue(viewTypeExpandable: ExpandableBrickGroup, property: KProperty<*>, any: Any) {
        if (predicate(any)) {
            SearchParams.putParam(category, key(), any)
        }
    }
}
