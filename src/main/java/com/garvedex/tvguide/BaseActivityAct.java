/*
 * Gives form screens a shared progress dialog, OK-only error dialogs, keyboard helpers, a
 * camera-or-gallery picture picker and a banner ad builder. The progress dialog is created in
 * onCreate, so the progress methods work only after super.onCreate has run. The picker starts
 * another activity, and its result returns through onActivityResult. That method turns either
 * source into a file under the cache directory and hands it to onImageFile. cameraFile is the
 * state shared between the picker's click and that later result. Almost every UI call sits in a
 * try block whose exception is dropped, so failures stay silent.
 */
package com.garvedex.tvguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for the full-screen forms without the sliding menus (login, register, forgot password,
 * edit profile, search, tag results). It gives them the same dialogs as BaseSlidingAct and a
 * picture picker whose result arrives in onImageFile. Subclasses set their own content view.
 */
public class BaseActivityAct extends Activity {

	/**
	 * Request codes of the picture picker. They differ from Facebook's, which shares
	 * onActivityResult in the login and register screens.
	 */
	private static final int REQUEST_CAMERA = 1001;
	private static final int REQUEST_GALLERY = 1002;

	/**
	 * Null until onCreate runs; if a subclass calls showProgressDialog before that, the
	 * NullPointerException is swallowed by its try block and nothing appears.
	 */
	protected ProgressDialog mDialog;
	/**
	 * The activity itself, for use inside anonymous listeners where this would mean the listener.
	 */
	protected final Activity mContext = this;

	/**
	 * Where the camera writes the photo; kept until its result arrives.
	 */
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One dialog for the activity's whole life; each showProgressDialog call reuses it with a
		// new message.
		mDialog = new ProgressDialog(this);
	}

	/**
	 * Showing and dismissing happen inside try, so a failing call is ignored instead of crashing
	 * the caller.
	 */
	public void showProgressDialog(String message) {
		try {
			// Calling show on a dialog that is already showing opens no second one, so two calls
			// in a row leave one dialog with the latest message.
			mDialog.setMessage(message);
			mDialog.show();
		} catch (Exception e) {
		}
	}

	public void closeProgressDialog() {
		try {
			mDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * The listener, which may be null, runs when OK is pressed.
	 */
	public void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		// A negative button gives the dialog a single OK choice; with a null listener the click
		// just closes it.
		builder.setNegativeButton("OK", listener);

		try {
			// show throws when the activity's window is no longer usable; the error is dropped and
			// no dialog appears.
			builder.show();
		} catch (Exception e) {
		}
	}

	/**
	 * getCurrentFocus returns null when no view has focus. The resulting exception is swallowed,
	 * so the call then does nothing.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager)
					getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the keyboard for the focused view. Called from onCreate the window has no focus yet,
	 * so the window is also asked to show it when it appears.
	 */
	public void showKeyboard() {
		// Set before the try, so it still applies when showSoftInput below throws because no view
		// has focus yet.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		try {
			InputMethodManager inputManager = (InputMethodManager)
					getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_IMPLICIT is a request the system may ignore; the window mode set above is the
			// fallback.
			inputManager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
		}
	}

	/**
	 * Lets the user take a photo or pick one from the gallery. The chosen image comes back as a
	 * file through onImageFile; cancelling either step calls nothing.
	 */
	public void showPicturePickerDialog() {
		// Position 0 opens the camera and every other position opens the gallery, because the
		// click handler only tests which == 0.
		String[] items = new String[] { "Kamera", "Galeri" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Pilih Foto");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					if (which == 0) {
						// Each camera pick gets a fresh name and overwrites the field, so only the
						// file of the latest camera request is delivered.
						cameraFile = newImageFile();
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// EXTRA_OUTPUT makes the camera write the full image into cameraFile
						// instead of returning data in the result Intent, which is why
						// onActivityResult reads the file and ignores data for this request.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
						startActivityForResult(intent, REQUEST_CAMERA);
					} else {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						// Any image type is accepted; the pick comes back as a Uri that is read
						// through the content resolver.
						intent.setType("image/*");
						startActivityForResult(intent, REQUEST_GALLERY);
					}
				} catch (Exception e) {
					// no camera or gallery app
				}
			}
		});
		builder.setNegativeButton("Batal", null);

		try {
			builder.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Called with the picked or photographed image file. Subclasses override it to show and keep
	 * the file; this one does nothing.
	 */
	public void onImageFile(File f) {
	}

	/**
	 * Handles the picture picker's results. A gallery pick is copied into a private file first, so
	 * onImageFile always gets a plain file whatever the picking app returned.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pickers stop here, so onImageFile is never called for them.
		if (resultCode != RESULT_OK) return;

		// The null check covers a camera result that arrives while this instance has no file
		// recorded; no image is delivered then.
		if (requestCode == REQUEST_CAMERA && cameraFile != null) {
			onImageFile(cameraFile);
		} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			try {
				// The copy gets its own timestamped file, so it does not overwrite an earlier pick
				// unless both picks fall in the same millisecond.
				File f = newImageFile();
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(f);
				try {
					// Copies in 8 KB chunks until read returns -1, writing only the n bytes
					// actually read; a last chunk of 3000 bytes is written as exactly 3000.
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					// The finally block closes both streams even when the copy throws; that
					// exception still reaches the outer catch, so onImageFile is skipped.
					in.close();
					out.close();
				}
				onImageFile(f);
			} catch (Exception e) {
				// unreadable pick: nothing is handed back
			}
		}
	}

	/**
	 * A new file for one picked image. External storage is used when there is some, because the
	 * camera app has to be able to write there.
	 */
	private File newImageFile() {
		File dir = getExternalCacheDir();
		if (dir == null) dir = getCacheDir();
		// The name is avatar_ followed by the current milliseconds and .jpg, for both camera and
		// gallery images.
		return new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
	}

	/**
	 * As BaseSlidingAct.adsView: the returned view has no ad yet, because the request is posted
	 * 100 ms later. Call this on the main thread. Top and bottom margins are 5 dp each.
	 */
	public AdView adsView(String adUnitId, AdSize adsize) {
		final AdView adv = new AdView(this);
		// Resources.getSystem gives the device's display metrics, so the margin follows screen
		// density: at density 2.0, 5 dp is 10 px, and at 1.5 the int cast cuts 7.5 down to 7 px.
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int margin = (int) (5 * displayMetrics.density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, margin, 0, margin);
		adv.setLayoutParams(params);
		adv.setAdUnitId(adUnitId);
		adv.setAdSize(adsize);

		// new Handler() binds to the calling thread's looper, which is why this must run on the
		// main thread; on a thread without a looper this constructor throws.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				adv.loadAd(adRequest);
			}
		}, 100);

		return adv;
	}
}
