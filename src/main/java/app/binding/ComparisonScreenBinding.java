/*
 * Gives typed access to the main comparison screen layout: a title, a fast-scroll list and a plain
 * list, an included toolbar header, a switch, a progress bar, an action button, a constraint Group
 * and a divider. inflate creates the layout detached, optionally adds it to a parent, and calls
 * bind. bind looks up each view by id in a fixed order, wraps the include in its own
 * ToolbarContainerBinding, and throws with the resource name of the first view not found. The
 * constructor takes its arguments in lookup order, which differs from the order the fields are
 * declared in.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComparisonScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton action;

  /**
   * A ConstraintLayout Group, found by id like the other children.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ToolbarContainerBinding includedHeader;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FastScrollRecyclerView fastScrollList;

  /**
   * Typed as a plain View, so any view class in the layout matches.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the lookup order in bind, not the declaration order of the fields; adding a
   * view means changing both places in step.
   */
  private ComparisonScreenBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull FastScrollRecyclerView fastScrollList, @NonNull ToolbarContainerBinding includedHeader,
      @NonNull RecyclerView list, @NonNull SwitchCompat toggle,
      @NonNull ContentLoadingProgressBar progress, @NonNull MaterialButton action,
      @NonNull Group group, @NonNull View divider) {
    this.root = root;
    this.title = title;
    this.fastScrollList = fastScrollList;
    this.includedHeader = includedHeader;
    this.list = list;
    this.toggle = toggle;
    this.progress = progress;
    this.action = action;
    this.group = group;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComparisonScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and stays detached.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(2131493042, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonScreenBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the id of exactly the missing view
      // for the message after the block.
      id = 2131296412;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = 2131296739;
      FastScrollRecyclerView fastScrollList = ViewBindings.findChildViewById(view, id);
      if (fastScrollList == null) {
        break missingId;
      }

      id = 2131296863;
      // The include is located by its include id, then wrapped before the next lookup.
      View includedHeader = ViewBindings.findChildViewById(view, id);
      if (includedHeader == null) {
        break missingId;
      }
      ToolbarContainerBinding bindingIncludedHeader = ToolbarContainerBinding.bind(includedHeader);

      id = 2131296911;
      // Both a FastScrollRecyclerView and a plain RecyclerView are required; a missing one stops
      // binding like any other view.
      RecyclerView list = ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = 2131296914;
      SwitchCompat toggle = ViewBindings.findChildViewById(view, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131297170;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(view, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131297220;
      MaterialButton action = ViewBindings.findChildViewById(view, id);
      if (action == null) {
        break missingId;
      }

      id = 2131297362;
      // The Group is checked for presence like any other child.
      Group group = ViewBindings.findChildViewById(view, id);
      if (group == null) {
        break missingId;
      }

      id = 2131297363;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ComparisonScreenBinding((ConstraintLayout) view, title, fastScrollList, bindingIncludedHeader,
          list, toggle, progress, action, group, divider);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
