/*
 * Sealed parent of row models, so type checks over rows are exhaustive.
 */
package app.calvovia

sealed class ListRow
