/*
 * Binds the dialog_write_product_name layout: a LinearLayout root plus an ImageView, a
 * MyPaintView_2, a RecyclerView and a nested LinearLayout. Each child is found once by id and kept
 * in a public final field. inflate creates the tree and passes its root to bind. bind checks the
 * four ids in order and either builds the binding or throws, naming the first id it cannot find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public final class DialogWriteProductNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogWriteProductImgNextDiscern;

  @NonNull
  public final MyPaintView_2 dialogWriteProductNamePaintView;

  @NonNull
  public final RecyclerView dialogWriteProductNameRecyclerDiscern;

  /**
   * Typed as LinearLayout, the same class as the root, but a separate child found by its own id.
   */
  @NonNull
  public final LinearLayout dialogWriteProductNameWriteData;

  private DialogWriteProductNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogWriteProductImgNextDiscern,
      @NonNull MyPaintView_2 dialogWriteProductNamePaintView,
      @NonNull RecyclerView dialogWriteProductNameRecyclerDiscern,
      @NonNull LinearLayout dialogWriteProductNameWriteData) {
    this.rootView = rootView;
    this.dialogWriteProductImgNextDiscern = dialogWriteProductImgNextDiscern;
    this.dialogWriteProductNamePaintView = dialogWriteProductNamePaintView;
    this.dialogWriteProductNameRecyclerDiscern = dialogWriteProductNameRecyclerDiscern;
    this.dialogWriteProductNameWriteData = dialogWriteProductNameWriteData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller must add getRoot to a window or container.
   */
  @NonNull
  public static DialogWriteProductNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteProductNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, so bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.dialog_write_product_name, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteProductNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.dialog_write_product_img_nextDiscern;
      ImageView dialogWriteProductImgNextDiscern = rootView.findViewById(id);
      if (dialogWriteProductImgNextDiscern == null) {
        break missingId;
      }

      id = R.id.dialog_write_product_name_paintView;
      MyPaintView_2 dialogWriteProductNamePaintView = rootView.findViewById(id);
      if (dialogWriteProductNamePaintView == null) {
        break missingId;
      }

      // Example: if the paint view exists but this recycler id does not, id is left at
      // R.id.dialog_write_product_name_recycler_discern. The throw names that resource, and
      // writeData is never looked up.
      id = R.id.dialog_write_product_name_recycler_discern;
      RecyclerView dialogWriteProductNameRecyclerDiscern = rootView.findViewById(id);
      if (dialogWriteProductNameRecyclerDiscern == null) {
        break missingId;
      }

      id = R.id.dialog_write_product_name_writeData;
      LinearLayout dialogWriteProductNameWriteData = rootView.findViewById(id);
      if (dialogWriteProductNameWriteData == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A different root class fails with
      // ClassCastException instead of the missing-view message.
      return new DialogWriteProductNameBinding((LinearLayout) rootView,
          dialogWriteProductImgNextDiscern, dialogWriteProductNamePaintView,
          dialogWriteProductNameRecyclerDiscern, dialogWriteProductNameWriteData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
