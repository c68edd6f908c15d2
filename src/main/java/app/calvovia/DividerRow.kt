package app.calvovia

/** The line between two sections of the parameter list (view type 1). */
object DividerRow : ListRow()
