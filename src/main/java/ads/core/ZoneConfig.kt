/*
 * Holds zone settings, built directly or through a fluent Builder whose setters return the same
 * builder for chaining before build.
 */
package ads.core

class ZoneConfig(
    val zoneId: String,
    val formatId: Int,
    val customTarget: String,
    val slotId: Int,
) {
    class Builder {
        /**
         * Unset fields default to an empty string or zero, so build() succeeds even when no setter
         * was called.
         */
        private var zoneId = ""
        private var formatId = 0
        private var customTarget = ""
        private var slotId = 0

        fun setZoneId(zoneId: String): Builder {
            this.zoneId = zoneId
            return this
        }

        fun setFormatId(formatId: Int): Builder {
            this.formatId = formatId
            return this
        }

        fun setCustomTarget(customTarget: String): Builder {
            this.customTarget = customTarget
            return this
        }

        fun setSlotId(slotId: Int): Builder {
            this.slotId = slotId
            return this
        }

        fun build(): ZoneConfig {
            return ZoneConfig(this.zoneId, this.formatId, this.customTarget, this.slotId)
        }
    }
}
