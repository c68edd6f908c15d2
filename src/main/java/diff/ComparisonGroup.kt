package diff

/**
 * A named group of compared rows; fields keep their insertion order, keyed by field name.
 */
data class ComparisonGroup(
    val key: String,
    val name: String,
    val fields: Map<String, DiffItem>
)
