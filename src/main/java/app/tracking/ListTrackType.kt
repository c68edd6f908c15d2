/*
 * List event base adding an optional listId, written as acmh_list_id when non-null.
 */
package app.tracking

sealed class ListTrackType(objectId: String, val listId: String?, accountId: String?) : ObjectTrackType(objectId, accountId)
