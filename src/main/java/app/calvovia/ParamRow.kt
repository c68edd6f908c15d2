/*
 * Immutable data for one parameter row; data-class equality lets the diff callback compare whole
 * rows.
 */
package app.calvovia

import com.oblera.hasznaltauto.network.response.CalvoViaItem

data class ParamRow(
    val item: CalvoViaItem,
    val paramName: String,
    val paramTitle: String,
    val paramValue: String,
    val isRequired: Boolean,
    val isEnabled: Boolean,
    val dependsOn: String?,
    val errorMessage: String,
) : ListRow()
