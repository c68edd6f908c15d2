/*
 * Builds the data-binding object for an inflated layout. The static block gives each R.layout id a
 * small code in layoutIdToCode. Both getDataBinder overloads turn a layout id into that code,
 * check the root view's tag against the expected "layout/<name>_0" string and construct the
 * matching binding class. getLayoutId works the other way, from a root tag to a layout id, through
 * the InnerLayoutIdLookup map; convertBrIdToString names BR ids through InnerBrLookup. The codes
 * put in the static block and the case labels in the switch must stay in step, since a positive
 * code with no case yields null.
 */
package com.oblera.hasznaltauto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AppBarCoordinatorBinding;
import app.binding.ListingFiltersBinding;
import app.binding.SwitchItemBinding;
import app.binding.ProgressListBinding;
import app.binding.ComparisonItemBinding;
import app.binding.IconTextBinding;
import app.binding.AdListItemBinding;
import app.binding.FavouritesFragmentBinding;
import app.binding.EmptyCardBinding;
import app.binding.GalleryBindingImpl;
import app.binding.FavouriteAdBindingImpl;
import app.binding.GalleryAltBindingImpl;
import app.binding.ListingButtonsBindingImpl;
import app.binding.VeldanorBindingImpl;
import app.binding.AdFormBinding;
import app.binding.RecyclerProgressBinding;
import app.binding.SwipeRefreshButtonBinding;
import app.binding.ProgressWebViewLayoutBinding;
import app.binding.ComposeDetailsScrollBinding;
import app.binding.TextOnlyConstraintBinding;
import app.binding.CardItemBinding;
import app.binding.TabbedMainBinding;
import app.binding.DetailTextBinding;
import app.binding.TabbedFramedBinding;
import app.binding.ProgressFrameBinding;
import app.binding.AdListSummaryBinding;
import app.binding.ScrollFormBinding;
import app.binding.AvatarRowBinding;
import app.binding.AdListCountsBinding;
import app.binding.ContactLayoutBinding;
import app.binding.AdDetailBindingImpl;
import app.binding.AdInfoBindingImpl;
import app.binding.ShimmerLoadingBindingImpl;
import app.binding.PhotoItemBindingImpl;
import app.binding.PhotoViewerBindingImpl;
import app.binding.ImageBadgeBinding;
import app.binding.ImageLoadingBindingImpl;
import app.binding.AdViewTextBinding;
import app.binding.AdListItemContentBinding;
import app.binding.ComparisonItemBinding3;
import app.binding.ComparisonSummaryBinding;
import app.binding.ComparisonDetailBinding;
import app.binding.ComparisonRowBinding2;
import app.binding.ComparisonHeaderBinding;
import app.binding.ComparisonFooterBinding;
import app.binding.LinearTextBinding;
import app.binding.AdViewModelTextBinding;
import app.binding.FieldValueBinding;
import app.binding.ListingFragmentBinding;
import app.binding.AdListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static tables below, so any instance
 * gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to its dispatch code and is filled by the static block. SparseIntArray.get
     * answers 0 for a missing key, which is why callers treat code <= 0 as a layout this mapper
     * does not know. The codes run from 1 to 49 with 36 unassigned, 48 entries in all.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(49);

    @Override
    public List collectDependencies() {
        // Only the base-adapters mapper is listed, so the one-element list is sized exactly. For
        // layouts missing from layoutIdToCode, this mapper itself returns null.
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Builds the binding for one root view, in this order. An unknown layout id returns null
     * before the tag is read, so an untagged view of another layout does not throw. A known layout
     * with a null tag throws RuntimeException. A tag that does not match the layout's expected
     * string throws IllegalArgumentException naming the layout and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_gallery gives 11, while an id never put in the static
        // block gives 0 and returns null on the next line.
        int code = layoutIdToCode.get(layoutId);
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            // Each case accepts only the exact tag strings its layout's root can carry. Both the
            // folder prefix and the "_0" suffix take part in the compare, so "layout/row_ad_1" or
            // "layout-land/row_ad_0" fails for code 24.
            switch (code) {
                // Case 1 shows the pattern each case follows: compare the tag with the expected
                // string, then either construct the binding or throw with the layout's name.
                case 1:
                    if ("layout/activity_basic_0".equals(tag)) {
                        return new AppBarCoordinatorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_basic is invalid. Received: " + tag);
                case 2:
                    if ("layout/ad_details_0".equals(tag)) {
                        return new AdListSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_details is invalid. Received: " + tag);
                case 3:
                    if ("layout/ad_documents_0".equals(tag)) {
                        return new AdListCountsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_documents is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new ContactLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_ad_view_0".equals(tag)) {
                        return new AdDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ad_view is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_ad_view_loading_0".equals(tag)) {
                        return new ShimmerLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ad_view_loading is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_base_list_0".equals(tag)) {
                        return new ListingFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_comparison_0".equals(tag)) {
                        return new ProgressListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comparison is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_empty_view_0".equals(tag)) {
                        return new IconTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_empty_view is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_favourite_list_0".equals(tag)) {
                        return new FavouritesFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favourite_list is invalid. Received: " + tag);
                case 11:
                    // Two resource folders share fragment_gallery. A root tagged from layout-land
                    // gets GalleryAltBindingImpl, and one from layout gets GalleryBindingImpl. The
                    // land tag is tested first, but the two strings cannot both match, so the
                    // order does not change the result.
                    if ("layout-land/fragment_gallery_0".equals(tag)) {
                        return new GalleryAltBindingImpl(component, view);
                    }
                    if ("layout/fragment_gallery_0".equals(tag)) {
                        return new GalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_location_0".equals(tag)) {
                        return new ListingButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_registration_0".equals(tag)) {
                        return new AdFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_search_form_list_0".equals(tag)) {
                        return new RecyclerProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_form_list is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_selection_0".equals(tag)) {
                        return new SwipeRefreshButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_selection is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_slideshow_0".equals(tag)) {
                        return new ProgressWebViewLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_slideshow is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_trader_detail_0".equals(tag)) {
                        return new ComposeDetailsScrollBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trader_detail is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_view_pager_0".equals(tag)) {
                        return new TabbedMainBinding(component, view);
                    }
                    // The layout-night variant of fragment_view_pager gets its own class,
                    // TabbedFramedBinding. The plain layout tag, tested first, gets
                    // TabbedMainBinding.
                    if ("layout-night/fragment_view_pager_0".equals(tag)) {
                        return new TabbedFramedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
                case 19:
                    if ("layout/hza_dialog_text_input_0".equals(tag)) {
                        return new ScrollFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hza_dialog_text_input is invalid. Received: " + tag);
                case 20:
                    if ("layout/layout_ad_view_contact_box_0".equals(tag)) {
                        // CardItemBinding takes a View array, so the single root is wrapped in a
                        // one-element array. The View[] overload below builds the same class from
                        // the caller's array.
                        return new CardItemBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_view_contact_box is invalid. Received: " + tag);
                case 21:
                    if ("layout/priority_ads_item_0".equals(tag)) {
                        return new PhotoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for priority_ads_item is invalid. Received: " + tag);
                case 22:
                    if ("layout/row_accessory_group_header_0".equals(tag)) {
                        return new AdInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_accessory_group_header is invalid. Received: " + tag);
                case 23:
                    if ("layout/row_accessory_group_value_0".equals(tag)) {
                        return new AdViewTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_accessory_group_value is invalid. Received: " + tag);
                case 24:
                    if ("layout/row_ad_0".equals(tag)) {
                        return new AdListItemContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad is invalid. Received: " + tag);
                case 25:
                    if ("layout/row_ad_comparison_feature_0".equals(tag)) {
                        return new ComparisonItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_comparison_feature is invalid. Received: " + tag);
                case 26:
                    if ("layout/row_ad_comparison_header_0".equals(tag)) {
                        return new ComparisonSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_comparison_header is invalid. Received: " + tag);
                case 27:
                    if ("layout/row_ad_comparison_image_0".equals(tag)) {
                        return new ComparisonDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_comparison_image is invalid. Received: " + tag);
                case 28:
                    if ("layout/row_ad_comparison_price_0".equals(tag)) {
                        return new ListingFiltersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_comparison_price is invalid. Received: " + tag);
                case 29:
                    if ("layout/row_ad_comparison_switch_0".equals(tag)) {
                        return new SwitchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_comparison_switch is invalid. Received: " + tag);
                case 30:
                    if ("layout/row_ad_comparison_text_0".equals(tag)) {
                        return new ComparisonItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_comparison_text is invalid. Received: " + tag);
                case 31:
                    if ("layout/row_ad_favourite_0".equals(tag)) {
                        return new AdListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_favourite is invalid. Received: " + tag);
                case 32:
                    if ("layout/row_ad_favourite_deleted_0".equals(tag)) {
                        return new EmptyCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_favourite_deleted is invalid. Received: " + tag);
                case 33:
                    if ("layout/row_ad_selection_0".equals(tag)) {
                        return new FavouriteAdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_selection is invalid. Received: " + tag);
                case 34:
                    if ("layout/row_ad_sms_prior_0".equals(tag)) {
                        return new AdListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ad_sms_prior is invalid. Received: " + tag);
                case 35:
                    if ("layout/row_veldanor_0".equals(tag)) {
                        return new VeldanorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_veldanor is invalid. Received: " + tag);
                case 37:
                    if ("layout/row_other_info_item_0".equals(tag)) {
                        return new LinearTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_other_info_item is invalid. Received: " + tag);
                case 38:
                    if ("layout/row_parameter_group_header_0".equals(tag)) {
                        return new AdViewModelTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_parameter_group_header is invalid. Received: " + tag);
                case 39:
                    if ("layout/row_parameter_group_identifier_0".equals(tag)) {
                        return new TextOnlyConstraintBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_parameter_group_identifier is invalid. Received: " + tag);
                case 40:
                    if ("layout/row_parameter_group_value_0".equals(tag)) {
                        return new DetailTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_parameter_group_value is invalid. Received: " + tag);
                case 41:
                    if ("layout/row_progressbar_0".equals(tag)) {
                        return new ProgressFrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_progressbar is invalid. Received: " + tag);
                case 42:
                    if ("layout/row_single_text_avatar_0".equals(tag)) {
                        return new AvatarRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_single_text_avatar is invalid. Received: " + tag);
                case 43:
                    if ("layout/view_call_dialog_0".equals(tag)) {
                        return new ImageBadgeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_call_dialog is invalid. Received: " + tag);
                case 44:
                    if ("layout/view_fullscreen_gallery_item_0".equals(tag)) {
                        return new PhotoViewerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_fullscreen_gallery_item is invalid. Received: " + tag);
                case 45:
                    if ("layout/view_gallery_item_0".equals(tag)) {
                        return new ImageLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_gallery_item is invalid. Received: " + tag);
                case 46:
                    if ("layout/view_highlight_item_0".equals(tag)) {
                        return new FieldValueBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_highlight_item is invalid. Received: " + tag);
                case 47:
                    if ("layout/view_list_empty_0".equals(tag)) {
                        return new ComparisonRowBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_list_empty is invalid. Received: " + tag);
                case 48:
                    if ("layout/view_list_loading_0".equals(tag)) {
                        return new ComparisonHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_list_loading is invalid. Received: " + tag);
                case 49:
                    if ("layout/view_list_no_network_0".equals(tag)) {
                        return new ComparisonFooterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_list_no_network is invalid. Received: " + tag);
            }
        } else {
            // Reached only for a known layout whose root has no tag, since every case above needs
            // the tag string to pick or check the binding class.
            throw new RuntimeException("view must have a tag");
        }
        // Reached when the code is positive but has no case in the switch. With the current table
        // every assigned code has a case, so this runs only if the static block gains a code that
        // the switch does not handle.
        return null;
    }

    /**
     * Builds a binding for a layout inflated into several root views, reading the tag from
     * views[0] only. Only code 20, layout_ad_view_contact_box, is handled here; any other known
     * layout returns null. That return comes after the tag check, so an untagged first view throws
     * even for those layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so no
        // ArrayIndexOutOfBoundsException can arise.
        if (views == null || views.length == 0) {
            return null;
        }
        int code = layoutIdToCode.get(layoutId);
        if (code <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (code != 20) {
            return null;
        } else {
            // The whole array, not just views[0], is passed to CardItemBinding.
            if ("layout/layout_ad_view_contact_box_0".equals(tag)) {
                return new CardItemBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_ad_view_contact_box is invalid. Received: " + tag);
        }
    }

    static {
        // Runs once at class initialization, before any getDataBinder call can read the table.
        // Each put must use a code that has a case in the one-view switch, and code 20 is also
        // written into the View[] overload, so renumbering means editing all three places. A
        // second put for the same layout id would replace the earlier code.
        SparseIntArray sparseIntArray = layoutIdToCode;
        sparseIntArray.put(R.layout.activity_basic, 1);
        sparseIntArray.put(R.layout.ad_details, 2);
        sparseIntArray.put(R.layout.ad_documents, 3);
        sparseIntArray.put(R.layout.fragment_about, 4);
        sparseIntArray.put(R.layout.fragment_ad_view, 5);
        sparseIntArray.put(R.layout.fragment_ad_view_loading, 6);
        sparseIntArray.put(R.layout.fragment_base_list, 7);
        sparseIntArray.put(R.layout.fragment_comparison, 8);
        sparseIntArray.put(R.layout.fragment_empty_view, 9);
        sparseIntArray.put(R.layout.fragment_favourite_list, 10);
        sparseIntArray.put(R.layout.fragment_gallery, 11);
        sparseIntArray.put(R.layout.fragment_location, 12);
        sparseIntArray.put(R.layout.fragment_registration, 13);
        sparseIntArray.put(R.layout.fragment_search_form_list, 14);
        sparseIntArray.put(R.layout.fragment_selection, 15);
        sparseIntArray.put(R.layout.fragment_slideshow, 16);
        sparseIntArray.put(R.layout.fragment_trader_detail, 17);
        sparseIntArray.put(R.layout.fragment_view_pager, 18);
        sparseIntArray.put(R.layout.hza_dialog_text_input, 19);
        // Code 20 is the only one the View[] overload accepts.
        sparseIntArray.put(R.layout.layout_ad_view_contact_box, 20);
        sparseIntArray.put(R.layout.priority_ads_item, 21);
        sparseIntArray.put(R.layout.row_accessory_group_header, 22);
        sparseIntArray.put(R.layout.row_accessory_group_value, 23);
        sparseIntArray.put(R.layout.row_ad, 24);
        sparseIntArray.put(R.layout.row_ad_comparison_feature, 25);
        sparseIntArray.put(R.layout.row_ad_comparison_header, 26);
        sparseIntArray.put(R.layout.row_ad_comparison_image, 27);
        sparseIntArray.put(R.layout.row_ad_comparison_price, 28);
        sparseIntArray.put(R.layout.row_ad_comparison_switch, 29);
        sparseIntArray.put(R.layout.row_ad_comparison_text, 30);
        sparseIntArray.put(R.layout.row_ad_favourite, 31);
        sparseIntArray.put(R.layout.row_ad_favourite_deleted, 32);
        sparseIntArray.put(R.layout.row_ad_selection, 33);
        sparseIntArray.put(R.layout.row_ad_sms_prior, 34);
        sparseIntArray.put(R.layout.row_veldanor, 35);
        // Code 36 is skipped: row_veldanor takes 35 and row_other_info_item takes 37. The switch
        // has no case 36 either, so no layout reaches that code.
        sparseIntArray.put(R.layout.row_other_info_item, 37);
        sparseIntArray.put(R.layout.row_parameter_group_header, 38);
        sparseIntArray.put(R.layout.row_parameter_group_identifier, 39);
        sparseIntArray.put(R.layout.row_parameter_group_value, 40);
        sparseIntArray.put(R.layout.row_progressbar, 41);
        sparseIntArray.put(R.layout.row_single_text_avatar, 42);
        sparseIntArray.put(R.layout.view_call_dialog, 43);
        sparseIntArray.put(R.layout.view_fullscreen_gallery_item, 44);
        sparseIntArray.put(R.layout.view_gallery_item, 45);
        sparseIntArray.put(R.layout.view_highlight_item, 46);
        sparseIntArray.put(R.layout.view_list_empty, 47);
        sparseIntArray.put(R.layout.view_list_loading, 48);
        sparseIntArray.put(R.layout.view_list_no_network, 49);
    }

    /**
     * Looks up the R.layout id for a root view's tag string. A null tag returns 0 before the map
     * is touched. A tag missing from the map also returns 0, because HashMap.get gives null and
     * the ternary turns that into 0. Example: "layout-night/fragment_view_pager_0" and
     * "layout/fragment_view_pager_0" both give R.layout.fragment_view_pager.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup runs its static block. The tag map is therefore
        // built on the first getLayoutId call with a non-null tag, not when this class loads.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null test; unboxing a null Integer directly would
        // throw NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Returns the name registered for a BR id, or null for any id missing from InnerBrLookup,
     * since SparseArray.get returns null for a missing key. Only BR._all and BR.model have names
     * here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /** BR ids by name, as in BR. */
    private static class InnerBrLookup {
        /**
         * Holds two entries and, like the layout map, is filled the first time convertBrIdToString
         * touches this class.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            // BR._all is registered alongside BR.model, so it converts to "_all" rather than null.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.model, "model");
        }
    }

    /** Layout ids by root tag ("layout/<name>_0", also the -land and -night variants). */
    private static class InnerLayoutIdLookup {
        /**
         * Holds 50 tags for 48 layouts. fragment_gallery and fragment_view_pager each have a
         * second tag from another resource folder, and both tags of a pair map to the same layout
         * id. The keys must match the strings the one-view switch compares against, or getLayoutId
         * and getDataBinder will disagree about a tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(51);

        static {
            sKeys.put("layout/activity_basic_0", R.layout.activity_basic);
            sKeys.put("layout/ad_details_0", R.layout.ad_details);
            sKeys.put("layout/ad_documents_0", R.layout.ad_documents);
            sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
            sKeys.put("layout/fragment_ad_view_0", R.layout.fragment_ad_view);
            sKeys.put("layout/fragment_ad_view_loading_0", R.layout.fragment_ad_view_loading);
            sKeys.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
            sKeys.put("layout/fragment_comparison_0", R.layout.fragment_comparison);
            sKeys.put("layout/fragment_empty_view_0", R.layout.fragment_empty_view);
            sKeys.put("layout/fragment_favourite_list_0", R.layout.fragment_favourite_list);
            // Both gallery tags resolve to R.layout.fragment_gallery. The folder difference
            // matters only in getDataBinder, where it picks GalleryAltBindingImpl or
            // GalleryBindingImpl.
            sKeys.put("layout-land/fragment_gallery_0", R.layout.fragment_gallery);
            sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
            sKeys.put("layout/fragment_location_0", R.layout.fragment_location);
            sKeys.put("layout/fragment_registration_0", R.layout.fragment_registration);
            sKeys.put("layout/fragment_search_form_list_0", R.layout.fragment_search_form_list);
            sKeys.put("layout/fragment_selection_0", R.layout.fragment_selection);
            sKeys.put("layout/fragment_slideshow_0", R.layout.fragment_slideshow);
            sKeys.put("layout/fragment_trader_detail_0", R.layout.fragment_trader_detail);
            sKeys.put("layout/fragment_view_pager_0", R.layout.fragment_view_pager);
            // As with the gallery, the night-mode tag shares the layout id of the plain one.
            sKeys.put("layout-night/fragment_view_pager_0", R.layout.fragment_view_pager);
            sKeys.put("layout/hza_dialog_text_input_0", R.layout.hza_dialog_text_input);
            sKeys.put("layout/layout_ad_view_contact_box_0", R.layout.layout_ad_view_contact_box);
            sKeys.put("layout/priority_ads_item_0", R.layout.priority_ads_item);
            sKeys.put("layout/row_accessory_group_header_0", R.layout.row_accessory_group_header);
            sKeys.put("layout/row_accessory_group_value_0", R.layout.row_accessory_group_value);
            sKeys.put("layout/row_ad_0", R.layout.row_ad);
            sKeys.put("layout/row_ad_comparison_feature_0", R.layout.row_ad_comparison_feature);
            sKeys.put("layout/row_ad_comparison_header_0", R.layout.row_ad_comparison_header);
            sKeys.put("layout/row_ad_comparison_image_0", R.layout.row_ad_comparison_image);
            sKeys.put("layout/row_ad_comparison_price_0", R.layout.row_ad_comparison_price);
            sKeys.put("layout/row_ad_comparison_switch_0", R.layout.row_ad_comparison_switch);
            sKeys.put("layout/row_ad_comparison_text_0", R.layout.row_ad_comparison_text);
            sKeys.put("layout/row_ad_favourite_0", R.layout.row_ad_favourite);
            sKeys.put("layout/row_ad_favourite_deleted_0", R.layout.row_ad_favourite_deleted);
            sKeys.put("layout/row_ad_selection_0", R.layout.row_ad_selection);
            sKeys.put("layout/row_ad_sms_prior_0", R.layout.row_ad_sms_prior);
            sKeys.put("layout/row_veldanor_0", R.layout.row_veldanor);
            sKeys.put("layout/row_other_info_item_0", R.layout.row_other_info_item);
            sKeys.put("layout/row_parameter_group_header_0", R.layout.row_parameter_group_header);
            sKeys.put("layout/row_parameter_group_identifier_0", R.layout.row_parameter_group_identifier);
            sKeys.put("layout/row_parameter_group_value_0", R.layout.row_parameter_group_value);
            sKeys.put("layout/row_progressbar_0", R.layout.row_progressbar);
            sKeys.put("layout/row_single_text_avatar_0", R.layout.row_single_text_avatar);
            sKeys.put("layout/view_call_dialog_0", R.layout.view_call_dialog);
            sKeys.put("layout/view_fullscreen_gallery_item_0", R.layout.view_fullscreen_gallery_item);
            sKeys.put("layout/view_gallery_item_0", R.layout.view_gallery_item);
            sKeys.put("layout/view_highlight_item_0", R.layout.view_highlight_item);
            sKeys.put("layout/view_list_empty_0", R.layout.view_list_empty);
            sKeys.put("layout/view_list_loading_0", R.layout.view_list_loading);
            sKeys.put("layout/view_list_no_network_0", R.layout.view_list_no_network);
        }
    }
}
