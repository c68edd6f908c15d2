package com.oblera.hasznaltauto.features.common.gallery.gallery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.databinding.FragmentImageBinding;
import com.oblera.hasznaltauto.event.ImageDialogHelper;
import com.squareup.picasso.t;

/**
 * Car image details fragment.
 */

public class ImageFragment extends Fragment {
    /**
     * Method for creating car image details fragment.
     *
     * @param imageUrl of the car
     * @param isDT     whether taps are handled by the photo tap listener
     * @return created image fragment
     */
    public static ImageFragment newInstance(String imageUrl, boolean isDT) {
        // Images created this way are never treated as video thumbnails.
        return newInstance(imageUrl, isDT, false);
    }

    /**
     * Method for creating car image details fragment.
     *
     * @param imageUrl of the car
     * @param isDT     whether taps are handled by the photo tap listener
     * @param isVideo  if the image is a video thumbnail
     * @return created image fragment
     */
    public static ImageFragment newInstance(String imageUrl, boolean isDT, boolean isVideo) {

        // These keys are read back in onCreateView, so the names must match on both sides.
        Bundle bundle = new Bundle();
        bundle.putString("kep", imageUrl);
        bundle.putBoolean("dt", isDT);
        bundle.putBoolean("video", isVideo);

        ImageFragment fragment = new ImageFragment();
        fragment.g(bundle);

        return fragment;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        c(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentImageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);

        boolean isVideo = s().getBoolean("video");
        binding.videoIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // With "dt", every photo tap opens the dialog. Otherwise only a confirmed single tap does,
        // and double taps are not consumed here and are left to the view's own handling.
        if (s().getBoolean("dt")) {
            binding.photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(isVideo, view, x, y));
        } else {
            binding.photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    ImageDialogHelper.show(y(), isVideo);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });
        }

        // An empty or missing URL shows the placeholder directly, without starting a Picasso
        // request.
        if (!TextUtils.isEmpty(s().getString("kep"))) {
            t.b().a(s().getString("kep"))
                    .a(R.drawable.placeholder_szemelyauto).a().e().a(binding.photoView);
        } else {
            binding.photoView.setImageResource(R.drawable.placeholder_szemelyauto);
        }
        return binding.getRoot();
    }

    private void onPhotoTap(boolean isVideo, ImageView view, float x, float y) {
        ImageDialogHelper.show(y(), isVideo);
    }
}
