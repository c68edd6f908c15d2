package advertisement.ui

import com.oblera.hasznaltauto.data.Image
import com.oblera.hasznaltauto.data.ad.Article
import com.oblera.hasznaltauto.data.ad.Price
import com.oblera.hasznaltauto.features.adview.view.AdDetailItem
import com.oblera.hasznaltauto.features.adview.view.ParameterItem

// The ad view shows these parts of an ad as the API gives them.

/** A photo of the ad (normal and HD sizes). */
typealias AdImage = Image

/** A document page of the ad (service book, invoice...), shown in HD. */
typealias Document = Image

/** A related article (title, link, thumbnail). */
typealias AdArticle = Article

/** A price of the ad with its kind. */
typealias PricesFieldUiModel = Price

/** A row of the parameter list (group title, label/value, divider). */
typealias ParameterGroup = ParameterItem

/** A row of the accessory list (group title, accessory, spacer). */
typealias AccessoryGroup = AdDetailItem
