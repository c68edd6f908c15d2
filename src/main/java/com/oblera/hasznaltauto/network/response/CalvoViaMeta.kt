/*
 * Pairs optional meta fields with an optional account id, both null by default.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaMeta(val fields: CalvoViaMetaFields? = null, val accountId: Long? = null)
