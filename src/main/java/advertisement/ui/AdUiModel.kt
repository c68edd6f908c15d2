/*
 * Bundles everything one advertisement view needs into a single immutable data class. It combines
 * this package's types, such as AdImage, PricesFieldUiModel and ParameterGroup, with data-layer
 * types such as WarrantyFields, Slideshow and UserDeclaration.
 */
package advertisement.ui

import business.hours.BusinessHours
import com.oblera.hasznaltauto.data.UserDeclaration
import com.oblera.hasznaltauto.data.ad.WarrantyFields
import com.oblera.hasznaltauto.data.advertisement.Slideshow

/**
 * Data-class equality and copy() cover every field, so changing one value such as isFavourited
 * means copying the whole model. Only the ids, title, location, phone, category, parameterGroups
 * and Boolean flags are non-null; consumers must handle every other field being absent.
 */
data class AdUiModel(
    val id: Long,
    val publisherId: Long,
    val traderId: Long?,
    val vin: String?,
    val images: List<AdImage>?,
    val documents: List<Document>?,
    val slideshow: Slideshow?,
    val hasHd: Boolean,
    val warranty: WarrantyFields?,
    val title: String,
    val prices: List<PricesFieldUiModel>?,
    val zipCode: String,
    val region: String,
    val city: String,
    val isPrivate: Boolean,
    val isDiscounted: Boolean,
    val highlights: List<HighlightedParameter>?,
    val parameterGroups: List<ParameterGroup>,
    val accessoryGroups: List<AccessoryGroup>?,
    val description: String?,
    val otherInfo: List<String>?,
    val distanceFromAd: String?,
    val address: String?,
    val companyName: String?,
    val businessHours: BusinessHours?,
    val phone: String,
    val phoneAlternative: String?,
    val email: String?,
    val website: String?,
    val category: String,
    val customTarget: String?,
    val url: String?,
    val articles: List<AdArticle>?,
    val userDeclaration: UserDeclaration?,
    val isFavourited: Boolean,
    val note: String?,
    val vehicleHistoryServices: List<VehicleHistoryService>?,
)
