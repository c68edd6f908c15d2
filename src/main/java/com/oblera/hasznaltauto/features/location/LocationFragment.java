/*
 * Shows the location prompt from the fragment_location layout. Its button asks for fine and coarse
 * location together through the Activity Result API, and its secondary label just closes the
 * prompt. Both the permission answer and the label end in close, which pops the parent fragment
 * manager's back stack. The prompt is therefore removed the same way whatever the user chose.
 */
package com.oblera.hasznaltauto.features.location;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.ListingButtonsBinding;

import com.oblera.hasznaltauto.R;

import java.util.Map;

/**
 * Prompt shown once over the result list (AdListActivity): allowing the location asks for the
 * location permission, so the list can be ordered by distance; "not now" closes the prompt.
 */
public class LocationFragment extends Fragment {

    /**
     * Registered in a field initialiser, so it is in place before the fragment is created, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    public static LocationFragment newInstance() {
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListingButtonsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location, container, false);
        binding.button.setOnClickListener(v -> permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}));
        binding.secondaryLabel.setOnClickListener(v -> close());
        return binding.getRoot();
    }

    private void onPermissionResult(Map<String, Boolean> granted) {
        // Either answer ends the prompt; the list reads the permission when it loads.
        close();
    }

    private void close() {
        // The permission answer may arrive after the fragment was detached. There is then no
        // parent manager to pop, so the pop is skipped.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
