/*
 * Home page event that passes pageValue as object id and gaPageType as account id.
 */
package app.tracking

class HomePageEvent(pageValue: String, gaPageType: String?) : PageTrackType(pageValue, gaPageType)
