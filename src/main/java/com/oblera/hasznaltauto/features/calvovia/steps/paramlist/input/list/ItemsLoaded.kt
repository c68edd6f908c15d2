/*
 * A state holding a loaded or filtered list with no selection.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

import calvovia.form.CalvoViaOption

internal class ItemsLoaded(val newItems: List<CalvoViaOption>) : ListInputState()
