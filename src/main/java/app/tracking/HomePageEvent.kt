package app.tracking

/**
 * Page event reported as view_frontpage instead of view_page.
 */
class HomePageEvent(objectId: String, accountId: String?) : PageTrackType(objectId, accountId)
