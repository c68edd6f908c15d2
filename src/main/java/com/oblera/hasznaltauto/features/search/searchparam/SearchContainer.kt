/*
 * Holds one category's search state: param values, display labels, dependency links, extras, and
 * the defaults to apply again after a reset. Every map is a LinkedHashMap, so copyParams returns
 * params in the order they were first put. clear empties only params and labels, so dependencies,
 * extras and defaults survive a reset.
 */
package com.oblera.hasznaltauto.features.search.searchparam

data class SearchContainer(
    private val params: MutableMap<String, Any> = LinkedHashMap(),
    private val labels: MutableMap<String, String?> = LinkedHashMap(),
    private val dependencies: MutableMap<String, MutableList<Any>> = LinkedHashMap(),
    private val extras: MutableMap<String, Any> = LinkedHashMap(),
    internal val defaultParams: MutableMap<String, Any> = LinkedHashMap(),
    internal val defaultLabels: MutableMap<String, Any> = LinkedHashMap()
) {
    fun putParam(key: String, value: Any) {
        params[key] = value
    }
    fun paramFor(key: String): Any? = params[key]

    fun putLabel(key: String, label: String?) {
        labels[key] = label
    }
    fun labelFor(key: String): String? = labels[key]

    /**
     * Keeps each key's dependent list free of duplicates; the first dependency creates the list.
     */
    fun addDependency(key: String, dependency: Any) {
        val existing = dependencies[key]
        if (existing == null) dependencies[key] = mutableListOf(dependency)
        else if (!existing.contains(dependency)) existing.add(dependency)
    }

    fun hasDependencies(key: String): Boolean = dependencies.containsKey(key)
    fun dependenciesFor(key: String): List<Any> = dependencies[key] ?: emptyList()

    fun putExtra(key: String, value: Any) {
        extras[key] = value
    }
    fun extraFor(key: String): Any? = extras[key]

    fun removeParam(key: String) {
        params.remove(key)
        labels.remove(key)
        // Removal cascades: if "x" lists "y" and "y" lists "z", removing "x" also removes "y" and
        // "z" together with their labels.
        dependencies[key]?.forEach { removeParam(it.toString()) }
    }

    /**
     * Returns a snapshot, so later puts do not change a map that was already handed out.
     */
    fun copyParams(): Map<String, Any> = params.toMap()

    fun clear() {
        params.clear()
        labels.clear()
    }
}
