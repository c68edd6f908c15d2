/*
 * Global store of search params, with one SearchContainer per category name. A category is created
 * on first use and gets its defaults, its own name under "kategoriaNev" and the session location.
 * Reads, writes, removals and resets each emit a SearchUtilityBase marker on relay. registerBricks
 * walks the brick trees from the form config and records field dependencies and defaults. After
 * that, putParam clears the dependents of any key it sets. The location param is shared by all
 * categories that exist at the time it is set.
 */
package com.oblera.hasznaltauto.features.search.searchparam

import app.textutil.boolToInt
import app.textutil.isOne
import app.textutil.toLocation
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.data.Location
import com.oblera.hasznaltauto.data.search.Brick
import com.oblera.hasznaltauto.data.search.Field
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Type

object SearchParams {
    private val relay = PublishSubject.create<SearchUtilityBase>()
    private val events: Observable<SearchUtilityBase> = relay.hide()

    /**
     * The session's current location (SessionManager2.getLocation), set by the session when the
     * app starts; every category's "tartozkodasi_hely" follows it.
     */
    @JvmStatic
    var sessionLocation: () -> android.location.Location? = { null }

    /**
     * Insertion-ordered, so iteration visits categories in the order they were created.
     */
    private val categories = LinkedHashMap<String, SearchContainer>()

    interface SearchParamsObserver {
        fun onParamsChanged(vararg entries: SearchParamEntry)
        fun onParamChanged(key: String, value: Any?)
    }

    fun putLabel(category: String, key: String, value: String?) {
        // Has no ensureCategory call, so the category must already exist; otherwise !! throws
        // NullPointerException.
        categories[category]!!.putLabel(key, value)
    }

    fun getLabel(category: String, key: String): String? {
        return categories[category]!!.labelFor(key)
    }

    /**
     * Affects only categories created so far; a category created later picks up the location in
     * applyCategoryDefaults.
     */
    fun setLocation(location: Location?) {
        if (location == null) {
            categories.values.forEach { entry ->
                entry.removeParam("tartozkodasi_hely")
            }
            relay.onNext(DefaultSearchParam)
        } else {
            categories.values.forEach { entry ->
                entry.putParam("tartozkodasi_hely", location)
            }
            relay.onNext(ClearSearchParam)
        }
    }

    fun clearLocation() {
        setLocation(null)
    }

    private fun ensureCategory(category: String) {
        if (categories.containsKey(category)) return
        // The container must be in the map before defaults are applied, because putParam calls
        // ensureCategory again and returns early only when the key is present.
        categories[category] = SearchContainer()
        applyCategoryDefaults(category)
    }

    private fun applyCategoryDefaults(category: String) {
        // On first creation both default maps are still empty; they matter after clearCategory,
        // once applyFieldDefaults has filled them.
        categories[category]?.defaultParams?.forEach { putParam(category, it.key, it.value) }
        categories[category]?.defaultLabels?.forEach { putLabel(category, it.key, it.value.toString()) }

        putParam(category, "kategoriaNev", category)
        // Sets the location on every existing category, not only this one.
        setLocation(sessionLocation().toLocation())
    }

    fun getParam(category: String, key: String): Any? {
        ensureCategory(category)
        // A read also emits an event.
        relay.onNext(EmptySearchParam)
        return categories[category]?.paramFor(key)
    }

    fun getParams(category: String): Map<String, Any> {
        ensureCategory(category)
        relay.onNext(EmptySearchParam)
        return categories[category]!!.copyParams()
    }

    fun putParam(category: String, key: String, value: Any) {
        ensureCategory(category)
        relay.onNext(ClearSearchParam)

        categories[category]?.putParam(key, value)
        // Setting a key wipes the params of fields that depend on it. For example, if field "y"
        // declared depends "x", putting "x" removes "y" and its label.
        clearDependents(category, key)
    }

    private fun clearDependents(category: String, key: String) {
        val store = categories[category]
        if (store != null && store.hasDependencies(key)) {
            store.dependenciesFor(key).forEach { depKey ->
                store.removeParam(depKey.toString())
            }
        }
    }

    /**
     * Does not create the category; an unknown category only produces the event.
     */
    fun removeParam(category: String, key: String) {
        relay.onNext(DefaultSearchParam)
        categories[category]?.removeParam(key)
    }

    fun clearCategory(category: String) {
        relay.onNext(ResetSearchParam)
        // clear keeps the stored defaults, so applying them again restores the registered starting
        // state.
        categories[category]?.clear()
        applyCategoryDefaults(category)
    }

    fun createSearchParamsFromJson(jsonElement: JsonElement?): Map<String, Any?> {
        val typeToken: Type = object : TypeToken<Map<String?, Any?>?>() {}.type
        val params = Gson().fromJson<Map<String, Any?>>(jsonElement, typeToken)

        val result = params.toMutableMap()
        // The session location replaces any location that was stored in the JSON.
        result["tartozkodasi_hely"] = sessionLocation().toLocation()

        return result.toMap()
    }

    /**
     * The request map of a saved search: its params as JSON text (null gives an empty map), with the
     * session location, as createSearchParamsFromJson makes it.
     */
    fun toParamMap(json: String?): Map<String, Any?> {
        // An empty string also yields an empty map.
        if (json.isNullOrEmpty()) return emptyMap()
        return createSearchParamsFromJson(JsonParser.parseString(json))
    }

    fun putExtra(category: String, key: String, value: Any) {
        categories[category]?.putExtra(key, value)
    }

    fun getExtra(category: String, key: String): Any? {
        return categories[category]?.extraFor(key)
    }

    private fun addDependency(category: String, key: String, dependency: String) {
        ensureCategory(category)
        categories[category]?.addDependency(key, dependency)
    }

    /**
     * A field with defaults always has them recorded for later resets. In expanded mode they are
     * not applied now and take effect only after clearCategory.
     */
    private fun applyFieldDefaults(category: String, field: Field, expanded: Boolean) {
        ensureCategory(category)
        if (field.defaults.isNotEmpty()) {
            categories[category]?.defaultParams?.put(field.name, field.defaultKeys)
            categories[category]?.defaultLabels?.put(field.name, field.defaultString)

            if (expanded) return

            putParam(category, field.name, field.defaultKeys)
            putLabel(category, field.name, field.defaultString)
            return
        }

        // A checked field is applied and recorded only in simple mode, and no label is stored for
        // it.
        if (field.isChecked().isOne() && !expanded) {
            putParam(category, field.name, field.isChecked())
            categories[category]?.defaultParams?.put(field.name, field.isChecked())
            return
        }
    }


    fun setExpanded(category: String, expanded: Boolean) {
        if (expanded) {
            // Expanded mode is sent as the param produced by boolToInt; simple mode drops the
            // param entirely.
            putParam(category, "bovitett", expanded.boolToInt())
        } else {
            removeParam(category, "bovitett")
        }
    }

    /**
     * Walks the tree depth-first, each brick's fields before its children. A field's dependency is
     * stored under the key it depends on and points back to the field's own name.
     */
    fun registerBricks(category: String, bricks: List<Brick>, expanded: Boolean) {
        for (brick in bricks) {
            for (field in brick.fields) {
                val dependencyKey = field.depends
                if (!dependencyKey.isNullOrEmpty()) {
                    addDependency(category, dependencyKey, field.name)
                }
                applyFieldDefaults(category, field, expanded)
            }

            brick.children?.let { childBricks ->
                registerBricks(category, childBricks, expanded)
            }
        }
    }
}
