package annotations

/**
 * Marks a model property kept for older payloads (AdListItem.price next to its priceList); it has
 * no effect at run time.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyMarker
