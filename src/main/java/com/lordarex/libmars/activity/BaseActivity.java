package com.lordarex.libmars.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarex.alihb.R;

import java.io.File;
import java.io.IOException;

/**
 * Base of every screen: the short toast, the title bar drawn inside the layout
 * ({@code R.id.action_bar} with the back view {@code R.id.actionbar_back} and the title
 * {@code R.id.tv_reading_title}), and picking an image from the album or the camera.
 */
public class BaseActivity extends AppCompatActivity {

  /** Receives the image picked by {@link #pickImageFromAlbum()} or {@link #takePhoto}. */
  public interface ActivityResultCallback {
    void onImageSelected(Uri uri, String photoPath);

    void onCancelled();
  }

  private static final int REQUEST_PICK_IMAGE = 0x7101;
  private static final int REQUEST_TAKE_PHOTO = 0x7102;

  private boolean backButtonShown;
  private ActivityResultCallback activityResultCallback;
  private File photoFile;
  private Uri photoUri;

  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Shows or hides the title bar's back view, which finishes the activity. It may be called
   * before setContentView: the layout set later gets the same state.
   */
  public void showBackButton(boolean show) {
    backButtonShown = show;
    View back = findViewById(R.id.actionbar_back);
    if (back != null) {
      back.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    View back = findViewById(R.id.actionbar_back);
    if (back != null) {
      back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
      back.setVisibility(backButtonShown ? View.VISIBLE : View.GONE);
    }
  }

  /** Puts the activity's label into the title bar. */
  public void setupActionBar() {
    setTitleText(getTitle().toString());
  }

  public void setTitleText(String title) {
    TextView titleView = (TextView) findViewById(R.id.tv_reading_title);
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  public void setActivityResultCallback(ActivityResultCallback callback) {
    this.activityResultCallback = callback;
  }

  public void pickImageFromAlbum() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    startActivityForResult(intent, REQUEST_PICK_IMAGE);
  }

  /** Lets the camera write a new file named prefix...suffix in directory. */
  public void takePhoto(String prefix, String suffix, File directory) {
    try {
      directory.mkdirs();
      photoFile = File.createTempFile(prefix, suffix, directory);
    } catch (IOException e) {
      showMessage("无法创建照片文件");
      activityResultCallback.onCancelled();
      return;
    }
    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
  }

  /** Hands the picked image, or the cancel, to the callback set before the pick. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_PICK_IMAGE && requestCode != REQUEST_TAKE_PHOTO
        || activityResultCallback == null) {
      return;
    }
    if (resultCode != RESULT_OK) {
      activityResultCallback.onCancelled();
    } else if (requestCode == REQUEST_TAKE_PHOTO) {
      activityResultCallback.onImageSelected(photoUri, photoFile.getAbsolutePath());
    } else if (data != null && data.getData() != null) {
      activityResultCallback.onImageSelected(data.getData(), null);
    } else {
      activityResultCallback.onCancelled();
    }
    activityResultCallback = null;
  }
}
