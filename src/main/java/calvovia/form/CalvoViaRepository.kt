/*
 * Holds the state of one ad-insertion form and the network calls behind it. Form definitions
 * (components, then sections, items and fields), makes, option arrays and user data are fetched
 * through AdApi and kept in memory, so repeat calls return the stored copy. User answers go into
 * fieldValues, keyed by field name; per-item server errors go into itemErrors; photos live in a
 * StateFlow. loadCategoryInfo must succeed before loadComponents for the declaration step to be
 * added. submitAd must succeed before uploadPendingImages and sendAccountEvent can do anything,
 * because both need adResponse.
 */
package calvovia.form

import android.content.Context
import app.pulse.track.AdCreatedTrackModel
import app.textutil.ExifImageLoader
import app.textutil.defaultName
import app.tracking.AdCreatedEvent
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import com.oblera.hasznaltauto.data.user.UserData
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadDTO
import com.oblera.hasznaltauto.network.response.AccessoryGroup
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.network.response.CalvoViaComponent
import com.oblera.hasznaltauto.network.response.CalvoViaField
import com.oblera.hasznaltauto.network.response.CalvoViaItem
import com.oblera.hasznaltauto.network.response.CalvoViaResponse
import com.oblera.hasznaltauto.network.response.CalvoViaSection
import com.oblera.hasznaltauto.network.response.CalvoViaTypeListResponse
import com.oblera.hasznaltauto.network.response.CalvoViaValidation
import com.oblera.hasznaltauto.network.response.FieldValue
import com.oblera.hasznaltauto.network.response.ImageRequirements
import com.oblera.hasznaltauto.network.response.UploadAllowedResponse
import images.ImageItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import api.AdApi

/**
 * One instance carries the whole flow. reset clears answers, errors, photos and the ad, but not
 * the cached components, makes, arrays or user data.
 */
class CalvoViaRepository(
    private val api: AdApi,
    private val settingsManager: LocalSettings,
    private val applicationContext: Context
) {

    /**
     * Set only when submitAd gets a reply with no errors, and cleared by reset.
     */
    var adResponse: CalvoViaResponse? = null
    /**
     * Stays null until loadCategoryInfo succeeds. Only an exact false adds the declaration step
     * and the isTrader entry; null does neither.
     */
    var hasDeclared: Boolean? = null
    var turboServiceDescription: String? = null
    /**
     * Copied from the first loaded component, or null when the list is empty.
     */
    var imageRequirements: ImageRequirements? = null

    private var userData: UserData? = null
    /**
     * Only this class writes the list; callers observe it through pendingImages.
     */
    private val selectedImages = MutableStateFlow<List<ImageItem>>(emptyList())
    val pendingImages: StateFlow<List<ImageItem>> = selectedImages.asStateFlow()

    private val components = mutableListOf<CalvoViaComponent>()
    /**
     * Always written under the field's name. getValueByKey reads the same map by field.key.
     */
    private val fieldValues = HashMap<String, CalvoViaOption>()
    /**
     * Keyed by item name. The message is the first string the server returned for any field of
     * that item.
     */
    private val itemErrors = HashMap<String, String>()
    /**
     * loadArray and loadArrayValues share this cache, so whichever one loads a name first decides
     * the cached list for both.
     */
    private val arrayCache = HashMap<String, List<FieldValue>>()
    private val makes = mutableListOf<AccessoryGroup>()

    // Resets every field that depends on the item owning the given required field
    private fun clearDependentFields(itemName: String) {
        // Looks for the first item that has a required field called itemName. Returns early if the
        // field is optional or unknown. Example: a required field "make" inside item "vehicle"
        // leads to a reset of every field whose depends entries name "vehicle".
        val omitting = buildAllItemsFlow()
            .filter { it.fields.filter { it.required }.map { it.name }.contains(itemName) }
            .firstOrNull()?.name ?: return

        // Each reset goes through resetField, which repeats this step for the reset field, so
        // dependencies clear in a chain.
        buildItemFieldsFlow()
            .filter { it.depends.orEmpty().any { it.itemName == omitting } }
            .forEach { resetField(it.name) }
    }

    // Company details step, appended when the user has not declared yet
    private fun buildDeclarationComponent(): CalvoViaComponent {
        // The validation accepts five or more digits, letters or hyphens. The brace-wrapped texts
        // are kept as they stand.
        val taxNumberField = listOf(
            CalvoViaField(
                "taxNumber", "text", "{taxNumber}", false, false, false, null,
                listOf(
                    CalvoViaValidation(
                        "^[\\da-zA-Z\\-]{5,}$",
                        "{taxRegexError}"
                    )
                ),
                null, null, null, null, null, null, null, false, false, 0, 0, 5, null
            )
        )
        val items = listOf(
            CalvoViaItem(
                "companyName",
                "{companyName}",
                "text",
                "companyName",
                listOf(
                    CalvoViaField(
                        "companyName", "text", "{companyName}", false, false, false, null, null,
                        null, null, null, null, null, null, null, false, false, 0, 0, 2, null
                    )
                )
            ),
            CalvoViaItem("taxNumber", "{taxNumber}", "text", "taxNumber", taxNumberField)
        )
        // The section title is empty; the step consists only of the two items.
        return CalvoViaComponent("declaration", sections = listOf(CalvoViaSection("", items)))
    }

    fun loadMakes(): Single<List<AccessoryGroup>> {
        // Returns the cached list itself, not a copy.
        if (makes.isNotEmpty()) return Single.just(makes)

        return api.getMakes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it["szemelyauto"]!!.values.toList() }
            .doOnSuccess {
                makes.clear()
                makes.addAll(it)
            }
    }

    fun getComponents(): List<CalvoViaComponent> = components

    fun loadComponents(): Single<List<CalvoViaComponent>> {
        if (components.isNotEmpty()) return Single.just(components)

        return api.getComponents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.components.passengerCar }
            .doOnSuccess {
                imageRequirements = it.firstOrNull()?.imageRequirements
                components.clear()
                components.addAll(it)
                // The check runs at success time, so hasDeclared has to be set before this load
                // finishes.
                if (hasDeclared == false) {
                    components.add(buildDeclarationComponent())
                }
            }
    }

    fun loadArray(arrayName: String, valueSelector: String? = null): Single<List<FieldValue>> {
        // Keeps the text after the last "="; "make=12" gives "12", and a selector with no "=" is
        // sent whole.
        val value = valueSelector?.split("=")?.last()
        // The cache is keyed only by arrayName, so a later call with a different selector still
        // gets the first list.
        if (arrayCache.containsKey(arrayName)) return Single.just(arrayCache[arrayName]!!)

        return api.getArray(arrayName, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it[arrayName]!! }
            .doOnSuccess { arrayCache[arrayName] = it }
    }

    /**
     * Lazy, and rebuilt from the current components on every call.
     */
    private fun buildItemFieldsFlow(): Sequence<CalvoViaField> {
        return buildAllItemsFlow()
            .map { it.fields }
            .flatten()
    }

    /**
     * Yields items in component, section, item order; the first-match lookups in this class depend
     * on that order.
     */
    fun buildAllItemsFlow(): Sequence<CalvoViaItem> {
        return components
            .asSequence()
            .map { it.sections }
            .flatten()
            .map { it.items }
            .flatten()
    }

    fun loadArrayValues(arrayName: String): Single<List<FieldValue>> {
        if (arrayCache.containsKey(arrayName)) return Single.just(arrayCache[arrayName]!!)

        return api.getArrayValues(arrayName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it[arrayName]!! }
            .map { cities -> cities.map { FieldValue(it.id.toString(), "${it.name} (${it.zipCode})") } }
            .doOnSuccess { arrayCache[arrayName] = it }
    }

    /**
     * A field counts as filled once any value is stored under its name, whatever that value holds.
     */
    fun getMissingRequiredFields(): Sequence<String> {
        return getRequiredItems()
            .map { it.fields }
            .flatten()
            .filter { it.required }
            .map { it.name }
            .filter { it !in fieldValues.keys }
    }

    /**
     * Falls back to String.defaultName() when the item has no error.
     */
    fun getItemError(name: String): String {
        return itemErrors[name] ?: String.defaultName()
    }

    /**
     * The single-field types read only the first field; an item with no fields throws
     * NoSuchElementException.
     */
    fun formatItemValue(item: CalvoViaItem): String {
        return when (item.type) {
            "text", "multiLineText", "select", "multiLevelSelect", "number", "accessorySelect", "location", "transmissionField" ->
                fieldValues[item.fields.first().name]?.text.orEmpty()

            "doubleSpinner" -> {
                item.fields
                    .mapNotNull { fieldValues[it.name] }
                    .let {
                        // Fields without a value are dropped first, so one filled field out of two
                        // shows alone.
                        when (it.size) {
                            0 -> ""
                            1 -> it[0].text
                            // Values "2020" and "05" give "2020. 05.".
                            2 -> it.joinToString(" ") { "${it.text}." }
                            else -> throw IllegalArgumentException(
                                "Item ${item.name} contains irregular (${it.size}) number of fields"
                            )
                        }
                    }
            }

            "phone" -> {
                // Needs at least three fields, or the index access throws. Parts without a value
                // are skipped before joining.
                listOf(
                    fieldValues[item.fields[0].name],
                    fieldValues[item.fields[1].name],
                    fieldValues[item.fields[2].name]
                )
                    .mapNotNull { it?.text }
                    .joinToString(" ")
            }

            else -> ""
        }
    }

    fun getRequiredItems(): Sequence<CalvoViaItem> {
        return buildAllItemsFlow()
            .filter { it.fields.any { it.required } }
    }

    fun loadModelDetails(modelId: String, year: String): Single<List<CalvoViaTypeListResponse>> {
        return api.getModelDetails(modelId, year)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadUserData(): Single<UserData> {
        userData?.let { return Single.just(it) }

        return api.getUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { userData = it }
    }

    fun getValueByKey(field: CalvoViaField): CalvoViaOption? {
        return fieldValues[field.key]
    }

    fun getValueByName(field: CalvoViaField): CalvoViaOption? {
        return fieldValues[field.name]
    }

    fun getValueByFieldName(fieldName: String): CalvoViaOption? {
        return fieldValues[fieldName]
    }

    fun isSettingsEnabled(): Boolean = settingsManager.isFirstAiFlow()

    /**
     * Returns false for an unknown item name. An item with no required fields counts as complete.
     */
    fun isItemComplete(itemName: String): Boolean {
        return buildAllItemsFlow()
            .firstOrNull { it.name == itemName }
            ?.let { item ->
                item.fields
                    .filter { it.required }
                    .all { fieldValues.containsKey(it.name) }
            } ?: false
    }

    fun hasFieldValue(fieldName: String): Boolean =
        fieldValues.containsKey(fieldName)

    /**
     * toPosition applies to the list after removal: [A,B,C] moved from 0 to 2 gives [B,C,A].
     * Either index out of range throws.
     */
    fun moveImage(fromPosition: Int, toPosition: Int) {
        val updated = selectedImages.value.toMutableList()
        val moved = updated.removeAt(fromPosition)
        updated.add(toPosition, moved)
        selectedImages.value = updated
    }

    fun submitAd(): Single<Pair<Boolean, String?>> {
        // A list of options becomes a map of option value to true; options 3 and 7 give {"3":
        // true, "7": true}. After mapping, entries equal to Boolean false are dropped.
        val form = fieldValues.mapValues { entry ->
            when {
                // Only the part after the last "_" is sent for this field
                entry.key == "okmany_ervenyes" -> entry.value.value.toString().split("_").last()
                entry.value.value is List<*> -> (entry.value.value as List<*>)
                    .filterIsInstance<CalvoViaOption>()
                    .associate { it.value.toString() to true }

                else -> entry.value.value
            }
        }.filterValues { it != false }
            .toMutableMap()

        // Added after filtering, so they replace any answers stored under the same names.
        form += Pair("kategoriaNev", "szemelyauto")
        form += Pair("aszf", true)

        if (hasDeclared == false) {
            // True when the declaration's companyName answer is present.
            form += Pair("isTrader", form.containsKey("companyName"))
        }

        return api.submitAd(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Each error key is a field name and is matched to the first item holding that
                // field; keys with no match are ignored. A clean reply leaves old itemErrors in
                // place.
                if (!it.error.isNullOrEmpty()) {
                    itemErrors.clear()
                    it.error.forEach { error ->
                        buildAllItemsFlow()
                            .firstOrNull { it.fields.any { it.name == error.key } }?.let { item ->
                                itemErrors += Pair(item.name, error.value.first())
                            }
                    }
                } else {
                    adResponse = it
                }
            }
            .map { it.error.isNullOrEmpty() to it.warning }
    }

    fun areAllImagesUploaded(): Boolean {
        // Removes images that already have an uploadedUrl, so the return is true only when every
        // image had one.
        selectedImages.update {
            it.filter { it.uploadedUrl == null }
        }
        return pendingImages.value.isEmpty()
    }

    fun addImage(image: ImageItem) {
        // The list is replaced, not changed in place, so the StateFlow emits.
        selectedImages.value += image
    }

    /**
     * Keeps only unselected images, so the selected ones are removed; the result is true only when
     * every image was selected.
     */
    fun allImagesFinished(): Boolean {
        selectedImages.update {
            it.filter { !it.selected }
        }
        return pendingImages.value.isEmpty()
    }

    fun sendAccountEvent(accountId: String?) {
        // Does nothing until submitAd has stored a response.
        val ad = adResponse ?: return
        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackViewWithParams(
                "calvovia",
                "account",
                AdCreatedEvent(
                    accountId,
                    AdCreatedTrackModel(
                        adId = ad.adId,
                        adType = ad.meta?.fields?.subject?.value,
                        category = ad.meta?.fields?.category?.value.toString(),
                        actionType = "sell",
                        region = ad.meta?.fields?.region?.value.toString(),
                        city = ad.meta?.fields?.city?.value.toString(),
                        postalCode = ad.meta?.fields?.zipCode?.value.toString(),
                        price = ad.price,
                        platformType = ad.publisherType,
                        customerId = ad.meta?.accountId?.toString()
                    )
                )
            )
        )
    }

    fun clearSettingsFlag() {
        settingsManager.setFirstAiFlow(false)
    }

    fun setFieldValue(field: CalvoViaField, value: CalvoViaOption) {
        // Clears the error of the first item holding this field, then resets fields that depend on
        // it.
        fieldValues += Pair(field.name, value)
        buildAllItemsFlow()
            .firstOrNull { it.fields.any { it.name == field.name } }?.let {
                itemErrors.remove(it.name)
            }
        clearDependentFields(field.name)
    }

    fun toggleImageSelected(selectedImage: ImageItem) {
        selectedImages.update {
            val updated = it.toMutableList()
            val i = it.indexOf(selectedImage)
            // Matched by equals. An image that is not found leaves the contents unchanged, but a
            // new list is still emitted.
            if (i != -1) updated[i] = updated[i].copy(selected = !updated[i].selected)
            updated
        }
    }

    fun removeImage(image: ImageItem) {
        // Removes the first equal element and emits a new list.
        selectedImages.value -= image
    }

    fun loadCategoryInfo(category: String): Single<UploadAllowedResponse> {
        // No schedulers are set here, so it runs on the subscriber's thread.
        return api.getCategoryInfo(category)
            .doOnSuccess { response ->
                hasDeclared = response.hasDeclared ?: false
                turboServiceDescription = response.turboServiceDescription
            }
    }

    /** Forgets the finished insertion (values, errors, photos, the new ad) so a new one starts empty. */
    fun reset() {
        fieldValues.clear()
        itemErrors.clear()
        selectedImages.value = emptyList()
        adResponse = null
    }

    fun resetField(fieldName: String) {
        // Clearing dependents after removal keeps later answers from resting on a value that is
        // gone.
        fieldValues -= fieldName
        clearDependentFields(fieldName)
    }

    fun uploadPendingImages(): Single<Boolean> {
        val adId = adResponse?.adId
        val images = pendingImages.value.filter { it.uploadedUrl == null }

        // The ad check comes first, so before a submit this returns false even with no photos.
        if (adId == null) {
            return Single.just(false)
        }

        if (images.isEmpty()) {
            return Single.just(true)
        }

        // Each image is read with its EXIF rotation applied when its upload is subscribed, on the
        // caller's scheduler. A failed upload maps to false instead of an error, so the zip always
        // emits.
        val uploads = images.map {
            Single.defer {
                api.uploadImage(
                    adId.toLong(), ExifImageLoader.loadRotatedImage(
                        applicationContext,
                        it.uri,
                    ), 1
                )
            }.map { true }
                .onErrorReturn { false }
                .toObservable()
        }

        // zip emits once, after every upload has emitted; the result is true only if all uploads
        // succeeded.
        return Observable.zip(uploads.toMutableList()) { results -> results.all { it == true } }
            .firstOrError()
    }
}
