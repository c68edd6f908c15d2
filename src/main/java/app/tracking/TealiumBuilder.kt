/*
 * Tealium configuration; data-class equality compares filter by reference, since ParamFilter
 * defines no equals.
 */
package app.tracking

data class TealiumBuilder(
    val account: String,
    val profile: String,
    val env: String,
    val production: Boolean = true,
    val logcat: Boolean = false,
    val filter: ParamFilter = ParamFilter()
) : TealiumBuilderBase()
