/*
 * Holds typed references to the views of the ad detail screen, so callers reach them without
 * repeated lookups. Most views arrive as constructor arguments from a subclass after mapBindings
 * has walked the inflated tree. A second set is looked up by id inside the constructor with
 * ViewBindings.findChildViewById, and two included sections are wrapped with their own bind
 * methods. The static inflate methods build the hierarchy through ViewDataBinding.inflateInternal,
 * and a few getters return existing fields under other names. Every field is final and set once
 * during construction, so the set of views cannot change for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.oblera.hasznaltauto.veldanor.view.VeldanorView;
import com.oblera.hasznaltauto.view.GalleryTabBar;

/**
 * Abstract. AdDetailBindingImpl in this package extends it and supplies each constructor argument
 * from its 63-slot bindings array.
 */
public abstract class AdDetailBinding extends ViewDataBinding {

  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout, so
   * changing this one view shows or hides that whole set together.
   */
  @NonNull
  public final Group equipmentGroup;
  @NonNull
  public final RecyclerView equipmentList;
  @NonNull
  public final MaterialCardView equipmentCard;
  @NonNull
  public final TextView equipmentTitle;
  /**
   * Another visibility Group; it works like equipmentGroup for the views it references.
   */
  @NonNull
  public final Group bannerGroup;
  @NonNull
  public final VeldanorView veldanorView;
  /**
   * Filled from bindings slot 5 in AdDetailBindingImpl; getAppBar returns this same instance.
   */
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final ImageView primaryBadgeIcon;
  @NonNull
  public final TextView primaryBadgeText;
  @NonNull
  public final ImageView secondaryBadgeIcon;
  @NonNull
  public final TextView secondaryBadgeText;
  /**
   * Visibility Group for the views it references, as with equipmentGroup.
   */
  @NonNull
  public final Group badgeGroup;
  @NonNull
  public final MaterialCardView primaryBadgeCard;
  @NonNull
  public final MaterialCardView secondaryBadgeCard;
  @NonNull
  public final TextView badgeTitle;
  /**
   * Filled from slot 62; getContactButton returns this same button, so listeners set through
   * either name reach one view.
   */
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final Space badgeSpace;
  /**
   * A ComposeView hosts Compose UI inside this View hierarchy; nothing is drawn in it until
   * content is set on it.
   */
  @NonNull
  public final ComposeView detailsComposeView;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;
  /**
   * Visibility Group for the views it references, as with equipmentGroup.
   */
  @NonNull
  public final Group dealerGroup;
  @NonNull
  public final MaterialCardView dealerCard;
  @NonNull
  public final ImageView dealerLogo;
  @NonNull
  public final TextView dealerAddress;
  @NonNull
  public final TextView dealerTitle;
  @NonNull
  public final TextView dealerName;
  /**
   * A nested binding, not a view. AdDetailBindingImpl takes it from the include placed at slot 3
   * and registers it with setContainedBinding, so its invalidation and pending state travel with
   * this binding.
   */
  @NonNull
  public final AdListItemExtendedBinding contactBox;
  /**
   * Slot 1, the view that hosts the included contact box. getRootLayout returns this view, not the
   * outermost coordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;
  /**
   * Slot 0 of the bindings array: the top of the inflated hierarchy and the host of the included
   * loading layout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final TextView locationAddress;
  /**
   * Visibility Group for the views it references, as with equipmentGroup.
   */
  @NonNull
  public final Group locationGroup;
  @NonNull
  public final MaterialCardView locationCard;
  @NonNull
  public final ImageView locationIcon;
  @NonNull
  public final TextView locationText;
  @NonNull
  public final TextView locationTitle;
  @NonNull
  public final TextView highlightsText;
  /**
   * The only nullable constructor-supplied member. AdDetailBindingImpl builds it only when
   * bindings slot 2 holds a view, so callers must null-check it before use.
   */
  @Nullable
  public final AdHeaderBinding adHeader;
  /**
   * Returned by getPhotoPager under that name.
   */
  @NonNull
  public final ViewPager2 galleryPager;
  @NonNull
  public final GalleryTabBar galleryTabBar;
  @NonNull
  public final View galleryOverlay;
  /**
   * Returned by getCounterText under that name.
   */
  @NonNull
  public final TextView galleryCounter;
  @NonNull
  public final ImageView galleryPlaceholder;
  @NonNull
  public final MaterialCardView headerCard;
  @NonNull
  public final RecyclerView specificationsList;
  @NonNull
  public final MaterialCardView specificationsCard;
  /**
   * Nested binding from the include stored at slot 4. It is exposed by getLoadingBinding and is
   * invalidated and executed together with this binding.
   */
  @NonNull
  public final ShimmerLoadingBinding loadingLayout;
  /**
   * Visibility Group for the views it references, as with equipmentGroup.
   */
  @NonNull
  public final Group similarAdsGroup;
  @NonNull
  public final RecyclerView similarAdsList;
  @NonNull
  public final MaterialCardView similarAdsCard;
  @NonNull
  public final TextView similarAdsTitle;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final RecyclerView optionsList;
  @NonNull
  public final MaterialCardView optionsCard;
  /**
   * A FlexboxLayout wraps its children onto new lines when a line runs out of room.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;
  @NonNull
  public final TextView tagsTitle;
  @NonNull
  public final MaterialCardView reportCard;
  @NonNull
  public final ImageView reportIcon;
  @NonNull
  public final TextView reportText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView toolbarTitle;
  /**
   * Second ComposeView; like detailsComposeView, it stays empty until Compose content is set on
   * it.
   */
  @NonNull
  public final ComposeView footerComposeView;
  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space bottomSpace;
  @NonNull
  public final ImageView headerImage;


  // Views the ad view fragment binds (looked up by id in the base constructor).
  public final View mainCard;
  /**
   * None of these looked-up fields carries a nullability annotation. findChildViewById returns
   * null when no child of _root has the id, so each of them may be null if the inflated layout
   * lacks that id.
   */
  public final TextView titleText;
  public final TextView priceText;
  public final android.widget.LinearLayout priceSubtitle;
  public final ImageView warrantyImage;
  public final View featureCard;
  public final Group featureGroup;
  public final RecyclerView featureList;
  public final ComposeView historyCompose;
  public final Group historyGroup;
  public final RecyclerView parameterList;
  public final View accessoryCard;
  public final RecyclerView accessoryList;
  public final View otherInfoCard;
  public final RecyclerView otherInfoList;
  public final View descriptionCard;
  public final View descriptionCardView;
  public final TextView descriptionText;
  public final ImageView descriptionExpandIcon;
  public final TextView descriptionExpandLabel;
  public final View favoriteCommentCard;
  public final View favoriteCommentButton;
  public final TextView favoriteCommentLabel;
  public final TextView favoriteCommentText;
  public final Group articlesGroup;
  public final View articleCard;
  public final ImageView articleImage;
  public final TextView articleTitle;
  public final View articleCard2;
  public final ImageView articleImage2;
  public final TextView articleTitle2;
  public final TextView askLabel;
  public final View askButton;
  /**
   * Wrapped in its own binding. Unlike the fields above, the lookup uses View.findViewById, which
   * also checks _root itself before its descendants.
   */
  public final SellerBoxBinding sellerBox;
  /**
   * Wrapped the same way as sellerBox, through AdViewErrorBinding.bind on the view found by id.
   */
  public final AdViewErrorBinding errorBinding;

  /**
   * Takes the mapped views in a fixed positional order that AdDetailBindingImpl must match
   * argument for argument. Swapping two arguments of the same type still compiles but wires the
   * wrong views to the fields.
   */
  protected AdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group equipmentGroup, RecyclerView equipmentList, MaterialCardView equipmentCard,
      TextView equipmentTitle, Group bannerGroup, VeldanorView veldanorView,
      AppBarLayout appBarLayout, ImageView primaryBadgeIcon, TextView primaryBadgeText,
      ImageView secondaryBadgeIcon, TextView secondaryBadgeText, Group badgeGroup,
      MaterialCardView primaryBadgeCard, MaterialCardView secondaryBadgeCard, TextView badgeTitle,
      MaterialButton actionButton, Space badgeSpace, ComposeView detailsComposeView,
      CollapsingToolbarLayout collapsingToolbarLayout, Group dealerGroup,
      MaterialCardView dealerCard, ImageView dealerLogo, TextView dealerAddress,
      TextView dealerTitle, TextView dealerName, AdListItemExtendedBinding contactBox,
      ConstraintLayout contentLayout, CoordinatorLayout coordinatorLayout,
      TextView locationAddress, Group locationGroup, MaterialCardView locationCard,
      ImageView locationIcon, TextView locationText, TextView locationTitle,
      TextView highlightsText, AdHeaderBinding adHeader, ViewPager2 galleryPager,
      GalleryTabBar galleryTabBar, View galleryOverlay, TextView galleryCounter,
      ImageView galleryPlaceholder, MaterialCardView headerCard, RecyclerView specificationsList,
      MaterialCardView specificationsCard, ShimmerLoadingBinding loadingLayout,
      Group similarAdsGroup, RecyclerView similarAdsList, MaterialCardView similarAdsCard,
      TextView similarAdsTitle, ConstraintLayout headerLayout, RecyclerView optionsList,
      MaterialCardView optionsCard, FlexboxLayout tagsLayout, TextView tagsTitle,
      MaterialCardView reportCard, ImageView reportIcon, TextView reportText,
      TextView subtitleText, Toolbar toolbar, TextView toolbarTitle,
      ComposeView footerComposeView, Space bottomSpace, ImageView headerImage) {
    // The base class stores the root and the number of observed local fields, which
    // AdDetailBindingImpl passes as 2.
    super(_bindingComponent, _root, _localFieldCount);
    // These id lookups search below _root, so they rely on the full layout already being inflated
    // when the binding is constructed.
    this.mainCard = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.main_card);
    this.titleText = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.ad_title_text);
    this.priceText = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.price_text);
    this.priceSubtitle = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.price_subtitle);
    this.warrantyImage = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.warranty_image);
    this.featureCard = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.feature_card);
    this.featureGroup = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.feature_group);
    this.featureList = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.feature_list);
    this.historyCompose = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.history_compose);
    this.historyGroup = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.history_group);
    this.parameterList = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.parameter_list);
    this.accessoryCard = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.accessory_card);
    this.accessoryList = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.accessory_list);
    this.otherInfoCard = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.other_info_card);
    this.otherInfoList = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.other_info_list);
    this.descriptionCard = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.description_card);
    this.descriptionCardView = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.description_card_view);
    this.descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.description_text);
    this.descriptionExpandIcon = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.description_expand_icon);
    this.descriptionExpandLabel = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.description_expand_label);
    this.favoriteCommentCard = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.favorite_comment_card);
    this.favoriteCommentButton = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.favorite_comment_button);
    this.favoriteCommentLabel = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.favorite_comment_label);
    this.favoriteCommentText = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.favorite_comment_text);
    this.articlesGroup = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.articles_group);
    this.articleCard = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.article_card);
    this.articleImage = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.article_image);
    this.articleTitle = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.article_title);
    this.articleCard2 = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.article_card2);
    this.articleImage2 = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.article_image2);
    this.articleTitle2 = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.article_title2);
    this.askLabel = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.ask_label);
    this.askButton = androidx.viewbinding.ViewBindings.findChildViewById(_root, com.oblera.hasznaltauto.R.id.ask_button);
    // findViewById's result goes straight to SellerBoxBinding.bind, so the seller box must already
    // be part of the inflated tree under _root.
    this.sellerBox = SellerBoxBinding.bind(_root.findViewById(com.oblera.hasznaltauto.R.id.seller_box));
    this.errorBinding = AdViewErrorBinding.bind(_root.findViewById(com.oblera.hasznaltauto.R.id.error_view));
    // Plain assignments of the constructor arguments: no view is checked, copied or changed here.
    this.equipmentGroup = equipmentGroup;
    this.equipmentList = equipmentList;
    this.equipmentCard = equipmentCard;
    this.equipmentTitle = equipmentTitle;
    this.bannerGroup = bannerGroup;
    this.veldanorView = veldanorView;
    this.appBarLayout = appBarLayout;
    this.primaryBadgeIcon = primaryBadgeIcon;
    this.primaryBadgeText = primaryBadgeText;
    this.secondaryBadgeIcon = secondaryBadgeIcon;
    this.secondaryBadgeText = secondaryBadgeText;
    this.badgeGroup = badgeGroup;
    this.primaryBadgeCard = primaryBadgeCard;
    this.secondaryBadgeCard = secondaryBadgeCard;
    this.badgeTitle = badgeTitle;
    this.actionButton = actionButton;
    this.badgeSpace = badgeSpace;
    this.detailsComposeView = detailsComposeView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dealerGroup = dealerGroup;
    this.dealerCard = dealerCard;
    this.dealerLogo = dealerLogo;
    this.dealerAddress = dealerAddress;
    this.dealerTitle = dealerTitle;
    this.dealerName = dealerName;
    this.contactBox = contactBox;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.locationAddress = locationAddress;
    this.locationGroup = locationGroup;
    this.locationCard = locationCard;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.locationTitle = locationTitle;
    this.highlightsText = highlightsText;
    this.adHeader = adHeader;
    this.galleryPager = galleryPager;
    this.galleryTabBar = galleryTabBar;
    this.galleryOverlay = galleryOverlay;
    this.galleryCounter = galleryCounter;
    this.galleryPlaceholder = galleryPlaceholder;
    this.headerCard = headerCard;
    this.specificationsList = specificationsList;
    this.specificationsCard = specificationsCard;
    this.loadingLayout = loadingLayout;
    this.similarAdsGroup = similarAdsGroup;
    this.similarAdsList = similarAdsList;
    this.similarAdsCard = similarAdsCard;
    this.similarAdsTitle = similarAdsTitle;
    this.headerLayout = headerLayout;
    this.optionsList = optionsList;
    this.optionsCard = optionsCard;
    this.tagsLayout = tagsLayout;
    this.tagsTitle = tagsTitle;
    this.reportCard = reportCard;
    this.reportIcon = reportIcon;
    this.reportText = reportText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.footerComposeView = footerComposeView;
    this.bottomSpace = bottomSpace;
    this.headerImage = headerImage;
  }

  // The fragment's names for views the layout already has.
  public AppBarLayout getAppBar() {
    return appBarLayout;
  }

  public ViewPager2 getPhotoPager() {
    return galleryPager;
  }

  public TextView getCounterText() {
    return galleryCounter;
  }

  public ShimmerLoadingBinding getLoadingBinding() {
    return loadingLayout;
  }

  public VeldanorView getVeldanor() {
    return veldanorView;
  }

  /**
   * Returns contentLayout (slot 1), the child that hosts the main content, rather than the
   * inflated top view at slot 0. getRoot() from ViewDataBinding gives that top view.
   */
  public ConstraintLayout getRootLayout() {
    return contentLayout;
  }

  /**
   * Same object as actionButton; this name and that field refer to one button.
   */
  public MaterialButton getContactButton() {
    return actionButton;
  }

  /**
   * Inflates with the default binding component. It forwards to the four-argument overload with
   * that component.
   */
  @NonNull
  public static AdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is fetched and passed on when delegating.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here. inflateInternal inflates the given layout resource, creates its
   * binding with the supplied component, and attaches the result to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static AdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The integer argument is the layout resource to inflate. The type argument fixes the return
    // type, so the layout must be one whose binding is an AdDetailBinding.
    return ViewDataBinding.<AdDetailBinding>inflateInternal(inflater, 2131493036, parent, attachToParent, component);
  }
}
