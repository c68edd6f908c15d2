/*
 * Fills the details tab of TraderDetailActivity. The trader id in the "extra.traders" argument is
 * passed to TraderDetailPresenterImpl, and loadTrader runs in every onStart. The presenter answers
 * through TraderDetailView. showTrader fills the data-binding layout and pushes the name and logo
 * up to the host activity; showBusinessHours reveals a Compose view; onEmpty hides the root. Rows
 * for the trader's other ads open a new TraderDetailActivity.
 */
package com.oblera.hasznaltauto.features.trader.detail.view;

import app.textutil.ImageLoader;
import app.textutil.ViewFinder;

import app.tracking.GlobalTracker;
import app.tracking.AnalyticsTrackModel;
import app.tracking.PageTrackType;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.ComposeDetailsBinding;
import business.hours.BusinessHours;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.data.LabelValue;
import com.oblera.hasznaltauto.data.UserDeclaration;
import com.oblera.hasznaltauto.data.trader.CompanyPhoto;
import com.oblera.hasznaltauto.data.trader.NamePhoto;
import com.oblera.hasznaltauto.data.trader.Trader;
import com.oblera.hasznaltauto.data.trader.TraderAnyData;
import com.oblera.hasznaltauto.data.trader.TraderContactInfo;
import com.oblera.hasznaltauto.data.trader.TraderImage;
import com.oblera.hasznaltauto.data.trader.TraderListItem;
import com.oblera.hasznaltauto.data.trader.TraderMeta;
import com.oblera.hasznaltauto.data.trader.TraderOtherAds;
import com.oblera.hasznaltauto.enums.ContactType;
import com.oblera.hasznaltauto.view.ContactView;
import com.oblera.hasznaltauto.view.RoundedImageView;

import composeui.BusinessHoursContent;

import java.util.List;
import java.util.Map;

import traderdetail.TraderDetailPresenter;
import traderdetail.TraderDetailPresenterImpl;
import traderdetail.TraderDetailView;

public class TraderDetailFragment extends BaseFragment<TraderDetailPresenter> implements TraderDetailView {

    /**
     * TraderDetailActivity passes a single trader id here, stored under "extra.traders".
     */
    public static TraderDetailFragment newInstance(String traderIds) {
        final Bundle args = new Bundle();

        final TraderDetailFragment fragment = new TraderDetailFragment();
        args.putString("extra.traders", traderIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponents() {
        // Depends on newInstance having set the arguments; the presenter is constructed here but
        // not stored.
        new TraderDetailPresenterImpl(getActivity(), this, getArguments().getString("extra.traders"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the presenter's callbacks, which arrive from
        // onStart onward, write into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trader_detail, container, false);
        return binding.getRoot();
    }

    /**
     * Reloads on every start; showTrader empties labelRow, valueRow and footerRow before refilling
     * them, so repeated loads do not stack views.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((TraderDetailPresenter) presenter).loadTrader();
    }

    @Override
    public void onResume() {
        super.onResume();

        final PageTrackType trackType = new PageTrackType("trader_detail_page", tracker.getAccountId());
        final AnalyticsTrackModel model = new AnalyticsTrackModel().trackView("trader_detail", "trader_detail", trackType);
        GlobalTracker.INSTANCE.onTrack(model);
    }

    ComposeDetailsBinding binding;

    @Override
    public void showTrader(Trader trader) {
        binding.infoRow.setVisibility(View.VISIBLE);

        // Null when the fragment is detached; the name and logo updates are then skipped.
        TraderDetailActivity activity = (TraderDetailActivity) getActivity();

        if (activity != null && trader.meta != null) {
            // A null displayName keeps the title that came from the intent.
            if (trader.meta.displayName != null)
                activity.setTraderName(trader.meta.displayName);
            // Only the first photo field is used; an empty field list falls back to no logo.
            if (trader.meta.pics != null && trader.meta.pics.companyPhoto != null && !trader.meta.pics.companyPhoto.fields.isEmpty() && trader.meta.pics.companyPhoto.fields.get(0) != null) {
                activity.loadLogo(trader.meta.pics.companyPhoto.fields.get(0).getValue());
            } else {
                activity.loadLogo(null);
            }
        }

        // The else clause belongs to the inner if. A null declaration leaves the label unchanged,
        // while a declaration whose flag is null or false shows individual.
        if (trader.userDeclaration != null)
            if (Boolean.TRUE.equals(trader.userDeclaration.getHasDeclaredAsCompany())) {
                binding.labelText.setText(R.string.trader_company);
            } else {
                binding.labelText.setText(R.string.trader_individual);
            }

        // Only the fields map is checked for null here; trader.data itself is dereferenced
        // directly.
        if (trader.data.fields != null) {

            binding.labelRow.removeAllViews();

            // Mapping per entry: a null type puts the label in the title and the value in the
            // subtitle; any type other than time becomes a link with the value as title; a time
            // entry still adds a ContactView with nothing set on it.
            for (Map.Entry<String, LabelValue> entry : trader.data.fields.entrySet()) {
                if (getActivity() != null) {
                    ContactView view = new ContactView(getActivity());
                    if (entry.getValue().getType() == null) {
                        view.setTitle(entry.getValue().getLabel());
                        view.setSubTitle(entry.getValue().getValue());
                    } else if (entry.getValue().getType() != ContactType.time) {
                        view.setLinking(entry.getValue().getType());
                        view.setTitle(entry.getValue().getValue());
                    }

                    binding.labelRow.addView(view);
                }
            }
        } else binding.labelRow.setVisibility(View.GONE);

        // Inflates one person row per contact field. The photo is optional, but the name is read
        // without a null check.
        if (trader.otherData != null && trader.otherData.contactInfo != null) {
            binding.valueText.setText(trader.otherData.contactInfo.label);

            binding.valueRow.removeAllViews();

            for (NamePhoto photos : trader.otherData.contactInfo.fields) {
                View view = getLayoutInflater().inflate(R.layout.item_trader_person, binding.valueRow, false);
                RoundedImageView image = (RoundedImageView) ViewFinder.findInView(view, R.id.imageview);
                if (photos.photo != null) ImageLoader.loadImage(image, photos.photo.getValue());

                TextView title = (TextView) ViewFinder.findInView(view, R.id.name_view);
                title.setText(photos.name.getValue());

                binding.valueRow.addView(view);
            }
        } else {
            // Without contact info, only actionRow is hidden; valueText and valueRow are left as
            // they were.
            binding.actionRow.setVisibility(View.GONE);
        }

        // The footer is cleared before adding so a repeated load does not duplicate these blocks.
        if (trader.otherData != null && trader.otherData.otherAds != null) {
            binding.footerRow.removeAllViews();

            // Each group adds a title, a divider, then a row and divider per ad. For example, one
            // group with two ads adds six views.
            for (TraderOtherAds otherAd : trader.otherData.otherAds) {
                View blockTitle = getLayoutInflater().inflate(R.layout.item_trader_block_separator, binding.footerRow, false);
                TextView title = (TextView) ViewFinder.findInView(blockTitle, R.id.list_separator_title);

                title.setText(otherAd.label);

                binding.footerRow.addView(blockTitle);
                binding.footerRow.addView(getLayoutInflater().inflate(R.layout.item_separator, binding.footerRow, false));

                for (final LabelValue ad : otherAd.fields) {
                    View view = getLayoutInflater().inflate(R.layout.item_trader_detail, binding.footerRow, false);
                    TextView ad_title = (TextView) ViewFinder.findInView(view, android.R.id.text1);
                    ad_title.setText(ad.getLabel());

                    // The activity captured at the top of showTrader is passed on to build the
                    // intent.
                    view.setOnClickListener(v -> TraderDetailFragment.this.openTraderDetail(activity, ad, v));

                    binding.footerRow.addView(view);
                    binding.footerRow.addView(getLayoutInflater().inflate(R.layout.item_separator, binding.footerRow, false));
                }

            }
        }
    }

    private void openTraderDetail(TraderDetailActivity activity, LabelValue ad, View v) {
        // The ad's value and label become the new TraderListItem, whose id and name go into the
        // intent.
        startActivity(TraderDetailActivity.createIntent(activity, new TraderListItem(ad.getValue(), ad.getLabel())));
    }

    @Override
    public void onEmpty() {
        // INVISIBLE hides the content but keeps its layout space.
        binding.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showItems(List<?> list) {

    }

    @Override
    public void showBusinessHours(BusinessHours businessHours, kotlinx.coroutines.flow.Flow<Boolean> visibilityEvent) {
        // The Compose view and its separator become visible only here, when business hours arrive.
        binding.composeView.setVisibility(View.VISIBLE);
        binding.separatorView.setVisibility(View.VISIBLE);
        // The visibility flow is passed through to the Compose content along with the hours.
        BusinessHoursContent.setContent(binding.composeView, businessHours, visibilityEvent);
    }

}
