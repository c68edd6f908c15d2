/*
 * Turns a layout resource id into its binding class for the image picker: a static table maps each
 * known id to a case index from 1 to 8, and getDataBinder checks the root view's tag before
 * building that binding. Unknown layouts give null, and collectDependencies adds the base-adapters
 * mapper as a further place to look.
 */
package com.app.imagepickerlibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;

import databinding.ActivityImagePickerBinding;
import databinding.BottomSheetImagePickerOptionsBinding;
import databinding.DialogFragmentFullScreenImageBinding;
import databinding.FragmentFolderBinding;
import databinding.FragmentImageBinding;
import databinding.ListItemFolderBinding;
import databinding.ListItemImageBinding;
import databinding.ToolbarImagePickerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Sized for the eight entries the static block adds; declared before that block, so the array
	 * exists when the block runs.
	 */
	private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(8);

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList result = new ArrayList(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		// SparseIntArray reads a missing key as 0, so layouts absent from the table skip to the
		// null return.
		int localizedLayoutId = LAYOUT_IDS.get(layoutId);
		if (localizedLayoutId > 0) {
			Object tag = view.getTag();
			// A known layout with an untagged root cannot be checked, so this throws instead of
			// returning null.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}

			// The tag must equal the layout name with a "_0" suffix: an id mapped to 4 needs
			// "layout/fragment_folder_0", and any other tag throws IllegalArgumentException
			// showing what was received.
			switch(localizedLayoutId) {
				case 1:
					if (!"layout/activity_image_picker_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
					}
					return new ActivityImagePickerBinding(bindingComponent, view);
				case 2:
					if (!"layout/bottom_sheet_image_picker_options_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for bottom_sheet_image_picker_options is invalid. Received: " + tag);
					}
					return new BottomSheetImagePickerOptionsBinding(bindingComponent, view);
				case 3:
					if (!"layout/dialog_fragment_full_screen_image_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for dialog_fragment_full_screen_image is invalid. Received: " + tag);
					}
					return new DialogFragmentFullScreenImageBinding(bindingComponent, view);
				case 4:
					if (!"layout/fragment_folder_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
					}
					return new FragmentFolderBinding(bindingComponent, view);
				case 5:
					if (!"layout/fragment_image_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
					}
					return new FragmentImageBinding(bindingComponent, view);
				case 6:
					if (!"layout/list_item_folder_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for list_item_folder is invalid. Received: " + tag);
					}
					return new ListItemFolderBinding(bindingComponent, view);
				case 7:
					if (!"layout/list_item_image_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for list_item_image is invalid. Received: " + tag);
					}
					return new ListItemImageBinding(bindingComponent, view);
				case 8:
					if (!"layout/toolbar_image_picker_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for toolbar_image_picker is invalid. Received: " + tag);
					}
					return new ToolbarImagePickerBinding(bindingComponent, view);
			}
		}

		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
		// Only the first view's tag is tested, and calls that do not throw return null, so none of
		// these layouts is bound from a view array.
		if (view != null && view.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && view[0].getTag() == null) {
			throw new RuntimeException("view must have a tag");
		}

		return null;
	}

	static {
		// Each index must match its case label in getDataBinder, or the wrong binding is built or
		// a valid tag is rejected.
		LAYOUT_IDS.put(LayoutIds.activity_image_picker, 1);
		LAYOUT_IDS.put(LayoutIds.bottom_sheet_image_picker_options, 2);
		LAYOUT_IDS.put(LayoutIds.dialog_fragment_full_screen_image, 3);
		LAYOUT_IDS.put(LayoutIds.fragment_folder, 4);
		LAYOUT_IDS.put(LayoutIds.fragment_image, 5);
		LAYOUT_IDS.put(LayoutIds.list_item_folder, 6);
		LAYOUT_IDS.put(LayoutIds.list_item_image, 7);
		LAYOUT_IDS.put(LayoutIds.toolbar_image_picker, 8);
	}
}
