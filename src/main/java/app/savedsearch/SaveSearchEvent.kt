/*
 * Closed set of one-shot navigation signals; each is a data object without state, so values
 * compare by type.
 */
package app.savedsearch

/** Where SaveSearchActivity goes next: nowhere, back, or on to the success page. */
sealed class SaveSearchEvent {
    data object Idle : SaveSearchEvent()
    data object NavigateBack : SaveSearchEvent()
    data object NavigateToNext : SaveSearchEvent()
}
