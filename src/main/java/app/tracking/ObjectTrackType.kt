/*
 * Base for events with an object id and optional account id, both written to params.
 */
package app.tracking

abstract class ObjectTrackType(val objectId: String, val accountId: String?) : TrackType()
