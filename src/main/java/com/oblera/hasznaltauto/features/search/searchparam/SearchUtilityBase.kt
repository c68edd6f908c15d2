/*
 * Sealed base type for the event markers SearchParams emits on its relay.
 */
package com.oblera.hasznaltauto.features.search.searchparam

sealed class SearchUtilityBase
