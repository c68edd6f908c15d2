/*
 * Sealed root of event types; only ObjectTrackType instances add params in AnalyticsTrackModel.
 */
package app.tracking

sealed class TrackType
