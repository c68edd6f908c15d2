/*
 * Open page event base; instances not matched by earlier branches are tagged view_page.
 */
package app.tracking

open class PageTrackType(objectId: String, accountId: String?) : ObjectTrackType(objectId, accountId)
