/*
 * Row model carrying only the text shown in a section header.
 */
package app.calvovia

class HeaderRow(val headerText: String) : ListRow()
