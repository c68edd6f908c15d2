package com.oblera.hasznaltauto.data.ad

/**
 * Holds the account ID and the metadata fields of an ad
 */
data class Meta(
        val accountId: Long, //Account ID
        val fields : MetaField //Metadata
)
