/*
 * Turns one API Ad into the ad view's AdUiModel. The category field mapper returns the highlight
 * rows together with their keys. The group filter drops those keys from the parameter groups, and
 * the parameter list mapper then turns the groups into rows. Every collaborator defaults to a new
 * instance and can be replaced through the constructor.
 */
package advertisement.domain

import advertisement.ui.AdUiModel
import app.adview.mapper.AccessoryListMapper
import app.adview.mapper.CategoryFieldMapper
import app.adview.mapper.GroupFilter
import app.adview.mapper.ParameterListMapper
import app.adview.mapper.VehicleHistoryMapper
import business.hours.BusinessHoursMapper
import com.oblera.hasznaltauto.data.ad.Ad
import com.oblera.hasznaltauto.features.adview.view.AdDetailItem
import com.oblera.hasznaltauto.features.adview.view.ParameterItem

/**
 * Builds what the ad view shows from the API's ad: the highlighted fields of the category, the
 * parameter groups without the highlighted fields and the VIN, the accessories, the seller's
 * contacts, business hours, related articles and vehicle-history services.
 */
class AdUiMapper(
    private val categoryFieldMapper: CategoryFieldMapper = CategoryFieldMapper(),
    private val groupFilter: GroupFilter = GroupFilter(),
    private val parameterListMapper: ParameterListMapper = ParameterListMapper(),
    private val accessoryListMapper: AccessoryListMapper = AccessoryListMapper(),
    private val vehicleHistoryMapper: VehicleHistoryMapper = VehicleHistoryMapper(),
) {
    /** [requestedId] is used when the ad carries no code of its own. */
    fun map(ad: Ad, requestedId: Long): AdUiModel {
        val fields = ad.meta.fields
        // These keys must reach filterGroups below; without them, highlighted fields would show
        // twice, once as highlights and once in the parameter groups.
        val (highlights, highlightedKeys) = categoryFieldMapper.mapCategoryFields(ad)
        // A missing or non-numeric ad id, such as "abc", falls back to requestedId; this id also
        // keys the parameter rows and, in GetAdUseCase, the cache entry.
        val id = ad.id?.toLongOrNull() ?: requestedId
        // Flags default to false when their field is absent (discount, isFavourited). Warranty
        // prefers the ad's own block over the meta field, and an empty url becomes null. Phone is
        // the value of the first phone-type contact, or empty. filterIsInstance keeps only the row
        // types the model holds.
        return AdUiModel(
            id = id,
            publisherId = ad.meta.accountId,
            traderId = ad.traderId?.toLongOrNull(),
            vin = ad.vin,
            images = ad.images?.fields,
            documents = ad.documents?.fields,
            slideshow = ad.slideshow,
            hasHd = ad.hasHd,
            warranty = ad.warranty?.fields ?: fields.warranty,
            title = ad.title,
            prices = ad.prices,
            zipCode = ad.zipCode,
            region = ad.region,
            city = ad.city,
            isPrivate = ad.isPrivate,
            isDiscounted = fields.discount?.value ?: false,
            highlights = highlights,
            parameterGroups = parameterListMapper
                .toParameterItems(id, groupFilter.filterGroups(ad, highlightedKeys))
                .filterIsInstance<ParameterItem>(),
            accessoryGroups = ad.accessories?.groups
                ?.let { accessoryListMapper.toAccessoryItems(it).filterIsInstance<AdDetailItem>() },
            description = ad.description?.value,
            otherInfo = ad.otherInfo?.values,
            distanceFromAd = ad.distanceFromAd,
            address = ad.address,
            companyName = ad.companyName,
            businessHours = BusinessHoursMapper.map(ad.businessHours),
            phone = ad.contact?.fields?.firstOrNull { it.type == com.oblera.hasznaltauto.enums.ContactType.phone }?.value.orEmpty(),
            phoneAlternative = ad.phoneAlternative,
            email = ad.email,
            website = ad.website,
            category = ad.category,
            customTarget = ad.customTarget,
            url = ad.url.ifEmpty { null },
            articles = ad.recommendation?.articleRecommendation?.articles,
            userDeclaration = ad.userDeclaration,
            isFavourited = fields.isFavourited?.value ?: false,
            note = fields.note?.value,
            vehicleHistoryServices = ad.vehicleHistoryServices?.mapNotNull {
                // A vehicle-history service that the mapper throws on is dropped rather than
                // failing the whole ad; mapNotNull removes the resulting nulls.
                runCatching { vehicleHistoryMapper.toVehicleHistory(it) }.getOrNull()
            },
        )
    }
}
