/*
 * Gson-mapped model of one ad in a result list; the subclasses ProgressBarItem and
 * VeldanorListItem reuse it as other kinds of rows. Getters put fallbacks over nullable JSON data
 * (distance 0, empty info text, empty tag list) and pick drawable resources from the hd and
 * parking flags. inflateTags turns the tags into TagView children of a FlexboxLayout. The setters
 * change only status, parking and parkingComment, which lets the local copy follow user actions.
 */
package com.oblera.hasznaltauto.data.adlist;

import storage.DataStore;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.Image;
import com.oblera.hasznaltauto.data.UserDeclaration;
import com.oblera.hasznaltauto.data.ad.Price;

import widget.TagView;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class AdListItem {

    @SerializedName("hirkod")
    private long adCode;

    @SerializedName("telepulesTavolsag")
    @Nullable
    private AdDistance distance;

    @SerializedName("statusz")
    private AdStatus status;

    @Deprecated
    @Nullable
    @SerializedName(value = "vetelar")
    private String price;

    @Deprecated
    @Nullable
    @SerializedName(value = "talalatiVetelarInfok")
    private String priceAddition;

    /**
     * Structured prices under the JSON key price, read next to the deprecated vetelar and
     * talalatiVetelarInfok strings; any of the three may be null.
     */
    @Nullable
    @SerializedName(value = "price")
    private List<Price> priceList;

    @SerializedName("talalatiInfoSor")
    @Nullable
    private List<String> info;

    @SerializedName("megtekintve")
    private int viewed;

    @SerializedName("kep")
    private Image image;

    @SerializedName("kepekDb")
    private int imageCount;

    @SerializedName("docsDb")
    private int documentsCount;

    @SerializedName("torolt")
    private boolean deleted;

    @SerializedName("tagek")
    private List<AdListTag> tags;

    @SerializedName("eloreRendezett")
    private boolean isPrioritized;

    @SerializedName("hdKepekAktiv")
    private boolean hd;

    @SerializedName("hdNagyitoAktiv")
    private boolean hd2;

    @SerializedName("keretes")
    private boolean frame;

    @SerializedName("parkoloban")
    private boolean parking;

    @Nullable
    @SerializedName("parkoloMegjegyzes")
    private String parkingComment;

    @Nullable
    @SerializedName("talalatiLogo")
    private String logo;

    @SerializedName("seoH1")
    private String seoH1;

    @Nullable
    @SerializedName("userDeclaration")
    private UserDeclaration userDeclaration;

    public long getAdCode() {
        return adCode;
    }

    public int getDistance() {
        // A missing telepulesTavolsag object reads as 0, so callers cannot tell a missing distance
        // from 0 km.
        return distance == null ? 0 : distance.getDistance();
    }

    public int getDocumentsCount() {
        return documentsCount;
    }

    /**
     * Concatenate all info label on the given list
     *
     * @return joined info label
     */
    public String getFormattedInfo() {
        // A null info list gives an empty string; ["2015", "Diesel"] gives "2015\nDiesel", one
        // line per entry.
        return info == null ? "" : TextUtils.join("\n", info);
    }

    @Nullable
    public Image getImage() {
        return image;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * Get the camera icon matching the hd state
     *
     * @return camera icon resource id
     */
    public int getImageSrc() {
        // The hd flag (hdKepekAktiv) alone picks the icon: the HD camera when true, the light
        // camera otherwise.
        return hd ? R.drawable.ic_camera_hd_24dp : R.drawable.ic_camera_light_24dp;
    }

    /**
     * Get the image url depending on what type is available
     *
     * @return image url
     */
    @Nullable
    public String getImageUrl() {
        // With no image the result is null; otherwise the normal rendition's URL is used, and the
        // small one only when normal is null.
        if (image == null) return null;

        return image.getNormal() != null ? image.getNormal().getUrl() : image.getSmall().getUrl();
    }

    @Nullable
    public List<String> getInfo() {
        return info;
    }

    public boolean getIsPrioritized() {
        return isPrioritized;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * @return parking comment
     */
    @Nullable
    public String getParkingComment() {
        return parkingComment;
    }

    /**
     * @return get the compatible icon resource id
     */
    public int getParkingSrc() {
        return parking ? R.drawable.ic_car_white_24dp : R.drawable.ic_car_white_outline_24dp;
    }

    @Nullable
    public String getPrice() {
        return price;
    }

    @Nullable
    public String getPriceAddition() {
        return priceAddition;
    }

    @Nullable
    public List<Price> getPriceList() {
        return priceList;
    }

    public String getSeoH1() {
        return seoH1;
    }

    public AdStatus getStatus() {
        return status;
    }

    public List<AdListTag> getTags() {
        // Callers such as inflateTags can iterate without a null check, because a missing tagek
        // list comes back as an immutable empty list.
        if (this.tags == null) {
            return Collections.emptyList();
        } else {
            return this.tags;
        }
    }

    @Nullable
    public UserDeclaration getUserDeclaration() {
        return userDeclaration;
    }

    /**
     * @return > 0 when viewed at least once
     */
    public int getViewed() {
        return viewed;
    }

    /**
     * @return if document available for the ad
     */
    public boolean hasDocuments() {
        // True when docsDb is at least 1.
        return documentsCount > 0;
    }

    /**
     * Load tags to the item dynamically
     *
     * @param linearLayout  the parent layout of tags
     * @param tagColorCache not used
     */
    public void inflateTags(FlexboxLayout linearLayout, DataStore tagColorCache) {
        // Clearing first means that binding the same layout again replaces the tags instead of
        // appending a second set.
        linearLayout.removeAllViews();
        // add dynamic tag's to the layout
        for (AdListTag tag : getTags()) {
            TagView tagView = new TagView(linearLayout.getContext());
            // The tag's colors are resource ids, resolved through the layout's context before they
            // go to the view.
            @ColorInt int color = ContextCompat.getColor(linearLayout.getContext(), tag.getTagColor());
            tagView.setColor(color);
            tagView.setLabel(tag.getLabel());
            @ColorInt int color2 = ContextCompat.getColor(linearLayout.getContext(), tag.getLabelColor());
            tagView.setLabelColor(color2);
            // Slideshow tags get an extra style on top of the shared color and label setup.
            if (tag.getType() == AdListTagEnum.slideshow) {
                tagView.applySlideshowStyle();
            }
            linearLayout.addView(tagView);
        }
    }

    public boolean isActive() {
        // The constant is on the left, so a null status reads as inactive and does not throw.
        return AdStatus.active.equals(status);
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * @return framed (keretes) is enabled
     */
    public boolean isFrame() {
        return frame;
    }

    /**
     * @return true if hd is enabled
     */
    public boolean isHd() {
        return hd;
    }

    /**
     * @return true if the ad parked
     */
    public boolean isParking() {
        return parking;
    }

    public void setActive(boolean active) {
        // Maps the flag to the two AdStatus values, so isActive reflects it straight away.
        this.status = active ? AdStatus.active : AdStatus.inactive;
    }

    /**
     * Set parking status
     *
     * @param parking true parked
     */
    public void setParking(boolean parking) {
        this.parking = parking;
    }

    /**
     * Set parking comment
     *
     * @param parkingComment comment string
     */
    public void setParkingComment(@Nullable String parkingComment) {
        this.parkingComment = parkingComment;
    }

}
