package com.oblera.hasznaltauto.data.search;

import json.JsonField;

public enum FieldType {
    /**
     * Parcels store ordinals, so keep the declaration order stable.
     */
    @JsonField("array")
    array,
    @JsonField("range")
    range,
}
