package calvovia.form

/**
 * A value chosen for a form field: the text shown on its row and the value sent
 * (a key, a number, a Boolean, or a list of chosen options for multi-select fields).
 * The list and phone steps also call it AdInsertionOption.
 */
data class CalvoViaOption(
    val label: String,
    val value: Any,
    val isChild: Boolean = false,
    val description: String? = null,
) {
    /** The text the summary row shows. */
    val text: String get() = label

    /** The option's key in its list (the value it was built with). */
    val key: Any get() = value
}
