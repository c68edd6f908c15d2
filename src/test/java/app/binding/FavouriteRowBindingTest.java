/*
 * Inflates row_ad_favourite, binds a FavouriteAd through BR.model and reads the views back from
 * AdListItemBinding. Rows without and with a note are compared: comment visibility and text, the
 * add or edit string on the primary button, and the second AdListItem value in subtitleText.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.oblera.hasznaltauto.BR;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.advertisement.AdListItem;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: a favourite row shows its note only when there is one, and names its note button after it. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteRowBindingTest {

    /**
     * Material widgets need a Material theme to inflate, hence the wrapper.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    /**
     * Every AdListItem value but the note is fixed, so the two rows differ only there.
     */
    private AdListItemBinding bind(String note) {
        View root = LayoutInflater.from(context).inflate(R.layout.row_ad_favourite, null, false);
        AdListItemBinding binding = new AdListItemBinding(null, root);
        AdListItem ad = new AdListItem(7, "Opel Astra", "1 000 000 Ft", null, null, note, null, null);
        binding.setVariable(BR.model, new FavouriteAd(ad, false, false));
        // Data binding applies changes later; this applies them now so the views can be read at
        // once.
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void noteAndItsButtonFollowTheParkingComment() {
        AdListItemBinding without = bind(null);
        // With no note the comment view is GONE and the button offers to add one.
        assertEquals(View.GONE, without.commentText.getVisibility());
        assertEquals(context.getString(R.string.parking_comment_add), without.primaryButton.getText().toString());
        assertEquals("Opel Astra", without.subtitleText.getText().toString());

        AdListItemBinding with = bind("Jövő héten megnézni");
        assertEquals(View.VISIBLE, with.commentText.getVisibility());
        assertEquals("Jövő héten megnézni", with.commentText.getText().toString());
        assertEquals(context.getString(R.string.parking_comment_edit), with.primaryButton.getText().toString());
    }
}
