/*
 * Shows a bottom sheet with one row that offers to follow or unfollow, chosen by the followed flag
 * passed in. The constructor stores the flag and the optional listener, then buildDialog inflates
 * the layout, binds the row, styles the sheet container and fills in the row. initClick wires the
 * row so that a tap reports the opposite flag and dismisses the dialog. When the dialog is shown,
 * the sheet is padded to clear the system bars or keyboard, then expanded.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class RowFollowedStatusBottomDialog extends BottomSheetDialog {
  public interface OnFollowedStatusChangeListener {
    void onFollowedStatusChange(boolean followed);
  }

  /**
   * Fixed at construction, so a tap always reports the opposite of this value.
   */
  private final boolean mFollowed;

  @Nullable
  private final OnFollowedStatusChangeListener mOnFollowedStatusChangeListener;

  @BindView(R.id.item_follow_status)
  ItemRowFollowView mItemFollowStatus;

  public RowFollowedStatusBottomDialog(@NonNull Context context,
      boolean followed,
      @Nullable OnFollowedStatusChangeListener onFollowedStatusChangeListener) {
    super(context);
    mFollowed = followed;
    mOnFollowedStatusChangeListener = onFollowedStatusChangeListener;
    // Must run after both fields are assigned, because buildDialog and the click handler it
    // installs read them.
    buildDialog(context);
  }

  private void buildDialog(Context context) {
    View view = getLayoutInflater().inflate(R.layout.dialog_change_row_followed_status, null);
    setContentView(view);
    // Binding must come after setContentView, because the row has to be in the dialog's view tree
    // before it can be found.
    ButterKnife.bind(this, this);
    setCanceledOnTouchOutside(true);
    // design_bottom_sheet is the Material bottom sheet container. Its parent is made transparent
    // so that only the rounded shape shows.
    View parent1 = findViewById(R.id.design_bottom_sheet);
    if (parent1 != null && parent1.getParent() instanceof View) {
      View parentView = (View) parent1.getParent();
      parentView.setBackgroundColor(Color.TRANSPARENT);
    }
    if (parent1 != null) {
      parent1.setBackgroundResource(R.drawable.shape_top_left_right_round);
    }
    // The inflated view's parent is the sheet container, which BottomSheetBehavior.from requires
    // to be a CoordinatorLayout child.
    View parent = (View) view.getParent();
    BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
    view.measure(0, 0);

    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
    parent.setLayoutParams(layoutParams);
    if (mFollowed) {
      mItemFollowStatus.showData(ResUtil.getStringRes(R.string.comment_follwed),
          ResUtil.getStringRes(R.string.comment_follwed_desc), R.drawable.ic_row_followed, true);
    } else {
      mItemFollowStatus.showData(ResUtil.getStringRes(R.string.follow_comment),
          ResUtil.getStringRes(R.string.follow_comment_desc), R.drawable.ic_row_cancel_follow, false);
    }
    // Each dismissal puts the sheet back to the collapsed state.
    setOnDismissListener(dialog -> behavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
    initClick();

    setOnShowListener(dialogInterface -> {
      View bottomSheet = findViewById(R.id.design_bottom_sheet);
      if (bottomSheet == null) return;

      bottomSheet.setBackgroundResource(R.drawable.shape_top_left_right_round);
      ViewCompat.setBackgroundTintList(bottomSheet, null);

      // Bottom padding follows the larger of the system bar and keyboard insets. Example: a 48 px
      // navigation bar with a 300 px keyboard open gives 300; with the keyboard closed it gives
      // 48.
      ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, (v, insets) -> {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

        int bottomInset = Math.max(systemBars.bottom, imeInsets.bottom);

        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);
        return insets;
      });
      BottomSheetBehavior bottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);
      bottomSheetBehavior1.setFitToContents(true);
      // With skipCollapsed set, the sheet moves between expanded and hidden without stopping at
      // collapsed.
      bottomSheetBehavior1.setSkipCollapsed(true);

      // Posted so the state change runs after the sheet has been laid out.
      bottomSheet.post(() -> {
        bottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
      });
    });
  }


  private void initClick() {
    RxViewUtil.clicks(mItemFollowStatus).subscribe(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        // The listener is optional; the dialog dismisses whether or not one is set.
        if (mOnFollowedStatusChangeListener != null) {
          mOnFollowedStatusChangeListener.onFollowedStatusChange(!mFollowed);
        }
        dismiss();
      }
    });
  }
}
