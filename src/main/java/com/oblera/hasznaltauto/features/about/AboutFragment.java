/*
 * Builds the about screen from a contact-style layout, sets its subtitle to a fixed string and
 * records an analytics page view each time the fragment resumes. The toolbar is hidden, and the
 * fragment takes no arguments.
 */
package com.oblera.hasznaltauto.features.about;

import app.binding.ContactBindingBase;
import app.session.SessionManager2;
import app.tracking.AnalyticsTrackModel;
import app.tracking.GlobalTracker;
import app.tracking.PageTrackType;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;

public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {

        // An empty Bundle is set so the fragment has an arguments object even though none are
        // read.
        Bundle args = new Bundle();

        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ContactBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        binding.contactView.setSubTitle("1.17.0");
        return binding.getRoot();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        showError(R.string.about);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The session manager supplies the account id attached to the page view; because this runs
        // in onResume, returning to the screen tracks it again.
        SessionManager2 sessionManager = SessionManager2.init(getContext());
        GlobalTracker.INSTANCE.onTrack(new AnalyticsTrackModel()
                .trackView("about", "custom_support", new PageTrackType("about_page", sessionManager.getAccountId())));
    }
}
