package com.oblera.hasznaltauto.data.advertisement;

import com.oblera.hasznaltauto.data.Image;
import com.oblera.hasznaltauto.data.LabelValue;
import com.oblera.hasznaltauto.enums.ContactType;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Class represent an advertisement (full)
 */
@Deprecated
public class Ad {

    /**
     * Transient, so it is never read from or written to JSON; it starts at 0 and is filled lazily
     * by getAdCode.
     */
    @SerializedName("adCode")
    private transient long adCode;

    @SerializedName("adatok")
    private AdvertData data;

    @SerializedName("elerhetosegek")
    public AdvertContact contact;

    @SerializedName("felszereltseg")
    private AdvertFacility facility;

    @SerializedName("dokumentumok")
    private Documents documents;

    @SerializedName("leiras")
    public LabelValue description;

    @SerializedName("egyebinformacio")
    public LabelValues otherInfo;

    @SerializedName("slideshow")
    private Slideshow slideshow;

    @SerializedName("kepek")
    private AdvertPhoto photo;

    @SerializedName("kiajanlo")
    public AdvertSuggestion suggestion;

    @SerializedName("garancia")
    private Warranty warranty;

    @SerializedName("meta")
    private AdvertMeta meta;


    /**
     * Getter for the advertisement unique code
     *
     * @return code
     */
    public long getAdCode() {
        // Zero means "not yet resolved"; a real code of 0 would make this lookup run again on
        // every call.
        if (adCode == 0) {
            // Throws NullPointerException if contact or its field list is missing.
            for (AdvertField field : getContact().getFields()) {
                if (ContactType.advCode.equals(field.getType())) {
                    // Parsed as int and widened to long, so a code above Integer.MAX_VALUE or a
                    // non-numeric value throws NumberFormatException. If no advCode field exists
                    // the result stays 0.
                    adCode = Integer.parseInt(field.getValue());
                    break;
                }
            }
        }
        return adCode;
    }

    /**
     * Getter for the advertisement contact data
     *
     * @return contact
     */
    public AdvertContact getContact() {
        return contact;
    }

    /**
     * Getter for the advertisement additional data
     *
     * @return data
     */
    public AdvertData getData() {
        return data;
    }

    /**
     * Getter for the advertisement description
     *
     * @return description
     */
    public LabelValue getDescription() {
        return description;
    }

    /**
     * Getter for the advertisement documents data
     *
     * @return documents
     */
    public Documents getDocuments() {
        return documents;
    }

    /**
     * Getter for the advertisement facilities data
     *
     * @return facility
     */
    public AdvertFacility getFacility() {
        return facility;
    }

    /**
     * Getter for the advertisement meta data
     *
     * @return meta
     */
    public AdvertMeta getMeta() {
        return meta;
    }

    /**
     * Getter for the advertisement other info data
     *
     * @return otherInfo
     */
    public LabelValues getOtherInfo() {
        return otherInfo;
    }

    /**
     * Getter for the advertisement photo data
     *
     * @return photo
     */
    public ArrayList<Image> getPhoto() {
        // Throws NullPointerException when the photo block is absent; hasDocuments-style null
        // checks are not done here.
        return photo.getImages();
    }

    /**
     * Getter for the advertisement slideshow data
     *
     * @return slideshow
     */
    public Slideshow getSlideshow() {
        return slideshow;
    }

    /**
     * Getter for the advertisement suggestion
     *
     * @return suggestion
     */
    public AdvertSuggestion getSuggestion() {
        return suggestion;
    }

    /**
     * Getter for the advertisement warranty data
     *
     * @return warranty
     */
    public Warranty getWarranty() {
        return warranty;
    }

    /**
     * Check the necessity of showing document container
     *
     * @return has documents
     */
    public boolean hasDocuments() {
        return documents != null;
    }

    /**
     * Check the necessity of "hd" label
     *
     * @return has hd
     */
    public boolean hasHd() {
        // Each level may be missing, so every link is checked before asking for the HD flag.
        return meta != null && meta.getFields() != null && meta.getFields().hasHd();
    }
}
