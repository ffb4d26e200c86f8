package com.lordarex.alihb.analytics;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Wrappers over AlertDialog.Builder. Each dialog is shown at once, and button clicks close it by
 * the platform default.
 */
public class DialogHelper {

  public static interface ConfirmCallback {

    public void onConfirm();
  }

  public static interface SingleChoiceCallback {

    public void onChoiceSelected(int choiceIndex);
  }

  public static interface ItemsCallback {

    public void onItemSelected(int choiceIndex);
  }

  public static interface NegativeCallback {

    public void onNegative();
  }

  public static interface NeutralCallback {

    public void onNeutral();
  }

  /**
   * Cancel has no listener, so it only closes the dialog. callback must not be null, because the
   * click listener calls it unchecked.
   */
  public static void showConfirmDialog(FragmentActivity context, String title, String message, String confirmStr,
                                       final ConfirmCallback callback) {
    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context)
        .setTitle(title).setMessage(message)
        .setNegativeButton("取消", null)
        .setPositiveButton(confirmStr, new ConfirmClickListener(callback));
    confirmDialog.show();
  }

  /**
   * The neutral button always carries the fixed cancel label. All three callbacks must be
   * non-null, since their listeners call them without a check.
   */
  public static void showThreeButtonDialog(FragmentActivity context, String title, String message, String positive,
                                           String negative, ConfirmCallback confirmCallback,
                                           NegativeCallback negCallback, NeutralCallback neutralCallback) {
    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context).setTitle(title)
                                                                        .setMessage(message)
                                                                        .setPositiveButton(positive, new ThreeButtonPositiveListener(confirmCallback))
                                                                        .setNegativeButton(negative, new NegativeClickListener(negCallback))
                                                                        .setNeutralButton("取消", new NeutralClickListener(neutralCallback));
    confirmDialog.show();
  }

  /**
   * Only one button. Back still dismisses by default without calling the callback.
   */
  public static void showSingleButtonDialog(FragmentActivity context, String title, String message, String confirmStr,
                                            final ConfirmCallback callback) {
    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context)
        .setTitle(title).setMessage(message)
        .setPositiveButton(confirmStr, new SingleButtonListener(callback));
    confirmDialog.show();
  }

  /**
   * selectedItem is the index checked at first, -1 for none. Picking an item closes the dialog and
   * reports its index.
   */
  public static void showSingleChoiceDialog(FragmentActivity context, String title, String[] items,
                                            int selectedItem, final SingleChoiceCallback callback) {
    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context)
        .setTitle(title).setSingleChoiceItems(items, selectedItem, new SingleChoiceClickListener(callback));
    confirmDialog.show();
  }

  /**
   * Picking an item closes the dialog and passes its index.
   */
  public static void showItemsDialog(FragmentActivity context, String title, String[] items,
                                     final ItemsCallback callback) {
    AlertDialog.Builder itemDialog = new AlertDialog.Builder(context)
        .setTitle(title).setItems(items, new ItemClickListener(callback));
    itemDialog.show();
  }
}
