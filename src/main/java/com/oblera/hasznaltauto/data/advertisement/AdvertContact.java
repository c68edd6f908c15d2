package com.oblera.hasznaltauto.data.advertisement;

import com.oblera.hasznaltauto.enums.ContactType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement contact data
 */
public class AdvertContact {

    @SerializedName("label")
    private String label;

    @SerializedName("fields")
    private List<AdvertField> fields;

    /**
     * Transient cache built from fields on first use; never deserialized.
     */
    private transient List<String> phones;


    /**
     * Getter for the advertisement contact data
     *
     * @return contact field (list)
     */
    public List<AdvertField> getFields() {
        return fields;
    }

    /**
     * Getter for the contact box title
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Getter for the phone numbers
     *
     * @return phone numbers (list)
     */
    public List<String> getPhones() {
        // Built once; later changes to fields are not reflected in the cached list.
        if (phones == null) {
            phones = new ArrayList<>();
            // Throws NullPointerException if fields is null. Order follows the field list, and
            // duplicate numbers are kept.
            for (AdvertField field : fields) {
                if (ContactType.phone.equals(field.getType())) {
                    phones.add(field.getValue());
                }
            }
        }
        return phones;
    }
}
