package com.oblera.hasznaltauto.data.adlist

import android.content.Context

import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.UserDeclaration

/**
 * Returns declared name and company name by user.
 */
fun AdListItem.getUserDeclaredName(context: Context): String? = this.userDeclaration?.let {
    // A null hasDeclaredAsCompany counts as private, since only an explicit true picks the dealer
    // text.
    if (it.hasDeclaredAsCompany == true) {
        // declaredCompanyName may be null here and is still passed into the format string.
        context.getString(R.string.ad_call_center_declared_by_dealer, it.declaredCompanyName)
    } else {
        // The whole result is null only when userDeclaration itself is null.
        context.getString(R.string.ad_call_center_declared_by_privat)
    }
}

/**
 * Returns whether the item should be positioned.
 */
fun AdListItem.hasPositionalHighlight(): Boolean =
    isPrioritized || tags?.any { it.type == AdListTagEnum.guaranteed } == true
