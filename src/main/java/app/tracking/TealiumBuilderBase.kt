/*
 * Sealed builder base; TrackingManager creates a tracker only for TealiumBuilder.
 */
package app.tracking

sealed class TealiumBuilderBase
