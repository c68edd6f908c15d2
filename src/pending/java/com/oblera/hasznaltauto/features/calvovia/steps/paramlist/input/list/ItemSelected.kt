package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

import data.AdInsertionOption

/**
 * Gives the list to show together with the option the user picked.
 */
internal class ItemSelected(
    val newItems: List<AdInsertionOption>,
    val selectedItem: AdInsertionOption
) : ListInputState()
