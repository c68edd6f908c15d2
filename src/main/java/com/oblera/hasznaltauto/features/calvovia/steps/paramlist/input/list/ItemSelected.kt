/*
 * A state holding the list to show and the chosen option.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

import calvovia.form.CalvoViaOption

internal class ItemSelected(
    val newItems: List<CalvoViaOption>,
    val selectedItem: CalvoViaOption
) : ListInputState()
