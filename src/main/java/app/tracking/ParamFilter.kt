/*
 * Removes a configured list of keys from a model's params in place; keys missing from the map or
 * listed twice cause no error.
 */
package app.tracking

class ParamFilter {

    val keys = mutableListOf<String>()

    fun removeKeysFrom(model: AnalyticsTrackModel) {
        val keysToRemove = mutableListOf<String>()
        for ( key in keys ) {
            if ( model.params.containsKey(key) ) {
                keysToRemove.add(key)
            }
        }
        for ( key in keysToRemove ) {
            model.params.remove(key)
        }
    }

}
