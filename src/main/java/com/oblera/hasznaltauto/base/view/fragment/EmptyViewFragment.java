/*
 * Shows an icon and a text taken from the arguments, with an optional retry listener on the icon.
 * It reports an empty_view screen view to the global tracker on each resume.
 */
package com.oblera.hasznaltauto.base.view.fragment;

import app.tracking.GlobalTracker;
import app.tracking.AnalyticsTrackModel;
import app.tracking.AnalyticsConstants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.AbstractIconTextBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblera.hasznaltauto.R;

/**
 * Empty state fragment
 */

public class EmptyViewFragment extends Fragment {

    AbstractIconTextBinding binding;
    /**
     * Held only in a field, not in the arguments. It must be set before the view is created, and a
     * fragment rebuilt by the system starts without it.
     */
    View.OnClickListener retryListener;

    public static EmptyViewFragment newInstance(@DrawableRes int pic, String text) {
        final Bundle args = new Bundle();
        final EmptyViewFragment emptyViewFragment = new EmptyViewFragment();
        // The icon and text travel in the arguments bundle, so they survive recreation of the
        // fragment.
        args.putInt("extra.pic", pic);
        args.putString("extra.text", text);
        emptyViewFragment.setArguments(args);
        return emptyViewFragment;
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_empty_view, container, false);
        binding.textView.setText(getArguments().getString("extra.text"));

        // A pic of 0, which is also the default when the key is missing, means no icon. The retry
        // listener is attached only when there is an icon.
        if (getArguments().getInt("extra.pic") != 0) {
            binding.iconView.setImageResource(getArguments().getInt("extra.pic"));

            if (retryListener != null) {
                binding.iconView.setOnClickListener(retryListener);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen is tracked again.
        GlobalTracker.INSTANCE.onTrack(new AnalyticsTrackModel().trackView("empty_view",
                "other", AnalyticsConstants.TRACK_TYPE_VIEW));
    }
}
