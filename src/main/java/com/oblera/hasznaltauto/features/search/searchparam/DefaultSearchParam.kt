/*
 * Shared SearchUtilityBase singleton; it adds no fields, so identity distinguishes it.
 */
package com.oblera.hasznaltauto.features.search.searchparam

object DefaultSearchParam : SearchUtilityBase()
