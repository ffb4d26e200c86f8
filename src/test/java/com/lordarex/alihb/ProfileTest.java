/*
 * Checks the account-detail screen's editing, saving and logout against the in-process backend.
 * `newUser` creates a backend user and stores a matching `LoginPlatform` in `AccountManager`, so
 * the screen opens already logged in. `dialog` finds the screen's current `MartianDialog` by tag
 * after idling the main looper, which lets tests drive the nickname, gender and save prompts.
 * Saved values are checked in three places: the backend `User`, the stored session and a freshly
 * opened screen.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.dialog.MartianDialog;
import com.lordarex.redpaper.activity.AccountDetailActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen saves nickname and gender at the backend; logout empties the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTestBase {

  private static User newUser() {
    // The second argument to `create` is passed as null.
    User user = server.users().create("原昵称", null);
    LoginPlatform platform = new LoginPlatform();
    platform.setUid(user.uid);
    platform.setToken(user.token);
    platform.setNickname(user.nickname);
    // The gender is stored as `'O'`; the screen shows it as 保密.
    platform.setGender('O');
    // Storing the platform is what makes the screen treat the user as logged in.
    AccountManager.getInstance().saveLoginPlatform(platform);
    return user;
  }

  private static AlertDialog dialog(AccountDetailActivity activity) {
    // Idling lets a pending fragment transaction show the dialog before it is looked up by tag.
    // Each call returns whichever dialog is current at that moment.
    ShadowLooper.idleMainLooper();
    MartianDialog fragment = (MartianDialog) activity.getSupportFragmentManager()
        .findFragmentByTag("martian_dialog");
    // `getDialog` exposes the fragment's underlying `AlertDialog`, so its buttons and list can be
    // clicked.
    return (AlertDialog) fragment.getDialog();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void nicknameAndGenderAreSavedWhenLeaving() throws Exception {
    User user = newUser();
    AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
    assertEquals("原昵称", text(activity, R.id.nickname_account));
    assertEquals("保密", text(activity, R.id.sex_account));
    assertEquals(String.valueOf(user.uid), text(activity, R.id.uid));

    // The handlers are called directly with null views.
    activity.onNicknameClick(null);
    AlertDialog input = dialog(activity);
    ((EditText) input.findViewById(R.id.et_dialog_content)).setText("新昵称");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    activity.onGenderClick(null);
    // Item 1 is the second choice, 女, which the backend stores as `"F"`.
    shadowOf(dialog(activity)).clickOnItem(1);
    assertEquals("女", text(activity, R.id.sex_account));

    // Leaving asks to save; saving reaches the backend and closes the screen.
    activity.finish();
    dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(activity::isFinishing);
    assertEquals("新昵称", user.nickname);
    assertEquals("F", user.gender);
    LoginPlatform saved = AccountManager.getInstance().getUser();
    assertEquals("新昵称", saved.getNickname());
    // Saving keeps the same token in the stored session.
    assertEquals(user.token, saved.getToken());
    // A new screen shows the saved values, which proves they persisted beyond the first activity.
    AccountDetailActivity reopened = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
    assertEquals("新昵称", text(reopened, R.id.nickname_account));
    assertEquals("女", text(reopened, R.id.sex_account));
  }

  @Test
  public void aUserWithoutGenderChoosesAmongAllThree() {
    newUser();
    // With no gender set, the chooser lists three entries.
    AccountManager.getInstance().getUser().setGender(null);
    AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
    activity.onGenderClick(null);
    assertEquals(3, dialog(activity).getListView().getCount());
  }

  @Test
  public void wrongTokenReachesTheErrorHookAndKeepsTheScreen() throws Exception {
    User user = newUser();
    // The stored token no longer matches the backend's, so the save is rejected.
    AccountManager.getInstance().getUser().setToken("wrong");
    AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
    // Called directly, which skips the leave prompt.
    activity.saveAccountInfo();
    await(() -> "信息修改失败！".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(activity.isFinishing());
    // The backend user keeps the nickname it was created with.
    assertEquals("原昵称", user.nickname);
  }

  @Test
  public void logoutSheetEmptiesTheSession() {
    newUser();
    // An account is set so the logout can be seen clearing it.
    AccountManager.getInstance().setAccount(new com.lordarex.rpaccount.account.response.RPAccount());
    AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
    // The uid label serves as the anchor view for the settings popup.
    activity.onAccountSettingClick(activity.findViewById(R.id.uid));
    // The popup is found through the application shadow's record of the latest `PopupWindow`.
    PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
    popup.getContentView().findViewById(R.id.acp_logout).performClick();
    assertTrue(activity.isFinishing());
    // The screen returns `RESULT_OK` to its caller on logout.
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertNull(AccountManager.getInstance().getUser());
    assertNull(AccountManager.getInstance().getAccount());
    assertFalse(AccountManager.getInstance().isLoggedIn());
  }
}
