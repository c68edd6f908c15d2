/*
 * Property delegate for ExpandableBrickGroup that stores its value in SearchParams under a
 * category and a key. A missing or null entry reads back as defaultValue. A value rejected by
 * validator is dropped without notice.
 */
package com.oblera.hasznaltauto.features.search.searchparam

import com.oblera.hasznaltauto.view.searchformtype.ExpandableBrickGroup
import kotlin.reflect.KProperty

class SearchParamDelegate<T : Any>(
    private val category: String = "internal",
    private val keyProvider: () -> String,
    private val defaultValue: T,
    private val validator: (T) -> Boolean = { true }
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(viewTypeExpandable: ExpandableBrickGroup, property: KProperty<*>): T {
        // keyProvider is called on every access, so the key can change between reads.
        return SearchParams.getParam(category, keyProvider()) as T? ?: defaultValue
    }

    operator fun setValue(viewTypeExpandable: ExpandableBrickGroup, property: KProperty<*>, any: T) {
        if (validator(any)) {
            SearchParams.putParam(category, keyProvider(), any)
        }
    }
}
