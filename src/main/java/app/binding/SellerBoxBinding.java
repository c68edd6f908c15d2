/*
 * Binds every view of the seller box: text views for company, region, city, website, email, phones
 * and trader, Groups for the region, website, email, phone, alternative phone and trader rows, a
 * plain seller content view and a ComposeView. inflate creates the layout and passes it to bind.
 * bind finds each child by id and either returns a binding that holds all seventeen or throws,
 * naming the first id it couldn't find. Callers set text and toggle the groups through the public
 * fields, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oblera.hasznaltauto.R;

/**
 * View binding of layout_ad_view_seller_box: the ad view's seller box (company, address, contacts, trader link, business hours).
 */
public final class SellerBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind only checks that it exists, whatever widget it is.
   */
  @NonNull
  public final View sellerContent;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView regionText;

  /**
   * A visibility set on a ConstraintLayout Group is applied to every view it references, so one
   * call shows or hides them together; the texts are bound separately so they can be filled.
   */
  @NonNull
  public final Group regionGroup;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView websiteText;

  /**
   * Same kind of Group for the website; the email, phone, alternative phone and trader groups
   * below work alike.
   */
  @NonNull
  public final Group websiteGroup;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final Group emailGroup;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final TextView phoneAlternativeText;

  @NonNull
  public final Group phoneAlternativeGroup;

  @NonNull
  public final Group traderGroup;

  @NonNull
  public final TextView traderText;

  /**
   * Hosts Compose content inside this view layout; it stays empty until setContent is called on
   * it.
   */
  @NonNull
  public final ComposeView composeContainer;

  private SellerBoxBinding(@NonNull ConstraintLayout rootView, @NonNull View sellerContent, @NonNull TextView companyLabel, @NonNull TextView companyNameText, @NonNull TextView regionText, @NonNull Group regionGroup, @NonNull TextView cityText, @NonNull TextView websiteText, @NonNull Group websiteGroup, @NonNull TextView emailText, @NonNull Group emailGroup, @NonNull TextView phoneText, @NonNull Group phoneGroup, @NonNull TextView phoneAlternativeText, @NonNull Group phoneAlternativeGroup, @NonNull Group traderGroup, @NonNull TextView traderText, @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.sellerContent = sellerContent;
    this.companyLabel = companyLabel;
    this.companyNameText = companyNameText;
    this.regionText = regionText;
    this.regionGroup = regionGroup;
    this.cityText = cityText;
    this.websiteText = websiteText;
    this.websiteGroup = websiteGroup;
    this.emailText = emailText;
    this.emailGroup = emailGroup;
    this.phoneText = phoneText;
    this.phoneGroup = phoneGroup;
    this.phoneAlternativeText = phoneAlternativeText;
    this.phoneAlternativeGroup = phoneAlternativeGroup;
    this.traderGroup = traderGroup;
    this.traderText = traderText;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the view only when asked;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ad_view_seller_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerBoxBinding bind(@NonNull View rootView) {
    // Holds the id being searched; each break leaves it at the one that failed, which the throw
    // below names.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself. The
      // lookups run in field order and stop at the first miss. For example, a layout lacking both
      // region_text and trader_text reports only region_text.
      id = R.id.seller_content;
      View sellerContent = ViewBindings.findChildViewById(rootView, id);
      if (sellerContent == null) {
        break missingId;
      }
      id = R.id.company_label;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }
      id = R.id.company_name_text;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }
      id = R.id.region_text;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }
      id = R.id.region_group;
      Group regionGroup = ViewBindings.findChildViewById(rootView, id);
      if (regionGroup == null) {
        break missingId;
      }
      id = R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }
      id = R.id.website_text;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }
      id = R.id.website_group;
      Group websiteGroup = ViewBindings.findChildViewById(rootView, id);
      if (websiteGroup == null) {
        break missingId;
      }
      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }
      id = R.id.email_group;
      Group emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }
      // Field and id names differ here: phoneText comes from phone_text_seller, and
      // phoneAlternativeText below from phone_alternative_text_seller. Renaming those layout ids
      // means changing these lines too.
      id = R.id.phone_text_seller;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }
      id = R.id.phone_group;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }
      id = R.id.phone_alternative_text_seller;
      TextView phoneAlternativeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneAlternativeText == null) {
        break missingId;
      }
      id = R.id.phone_alternative_group;
      Group phoneAlternativeGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneAlternativeGroup == null) {
        break missingId;
      }
      id = R.id.trader_group;
      Group traderGroup = ViewBindings.findChildViewById(rootView, id);
      if (traderGroup == null) {
        break missingId;
      }
      id = R.id.trader_text;
      TextView traderText = ViewBindings.findChildViewById(rootView, id);
      if (traderText == null) {
        break missingId;
      }
      id = R.id.compose_container;
      // A view with this id that isn't a ComposeView fails the assignment with ClassCastException
      // rather than producing the missing-view error.
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }
      // Needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SellerBoxBinding((ConstraintLayout) rootView, sellerContent, companyLabel, companyNameText, regionText, regionGroup, cityText, websiteText, websiteGroup, emailText, emailGroup, phoneText, phoneGroup, phoneAlternativeText, phoneAlternativeGroup, traderGroup, traderText, composeContainer);
    }
    // getResourceName returns the full resource name, so a missing trader_group gives a message
    // ending in id/trader_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
