/*
 * Shows photos full screen: a zoomable main image sits above a sliding drawer that holds a
 * description and a thumbnail grid. onCreate reads the source type, an id and a starting index
 * from the intent extras and wires up the drawer and grid listeners. It then asks a FotoLoader for
 * the photos of a PDC, a news item or a celebrity. When the photos arrive they go into the grid
 * adapter and the one at the starting index is shown. Tapping a thumbnail shows that photo,
 * tapping the main image closes the drawer, and the menu key slides the drawer and the description
 * out of view or back.
 */
package com.garvedex.tvguide.selebriti;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.FotoAdapter;
import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.loader.FotoLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.WrappingSlidingDrawer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("NewApi")
public class PreviewGalleryAct extends FragmentActivity {
    /**
     * Source of the photos: "pdc", "news" or "selebrity", taken from the "type" extra.
     */
    private String mode;
    /**
     * Passed to whichever loader call mode selects, not only the PDC one.
     */
    private String pdcId;
    /**
     * Position in the loaded list to show first, read from the "object_id" extra.
     */
    private int index;
    private FotoLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_preview_gallery);
        ButterKnife.inject(this);

        // A failure while reading the extras, such as a missing bundle, is swallowed. The
        // remaining fields keep their defaults (mode null, index 0), and a null mode loads
        // nothing.
        try {
            mode = getIntent().getExtras().getString("type");
            pdcId = getIntent().getExtras().getString("pdc");
            index = getIntent().getExtras().getInt("object_id");
        } catch (Exception e) {
        }

        imageLoader = ImageLoader.getInstance();

        // Adds pinch and double-tap zoom to the main image, up to five times its size.
        mAttacher = new PhotoViewAttacher(mNormalImage);
        mAttacher.setMaxScale(5.0f);
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                wrap.close();
            }
        });

        // Fade the description text while the drawer is being dragged
        wrap.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Ties the text fade to the drag position. With the handle 150 px from the top
                    // the texts show at alpha 0.5, and they reach 1 at 300 px. Returning false
                    // lets the drawer still receive the drag.
                    float alpha = handle.getTop() / 300.0f;
                    try {
                        txtTitleDesc.setAlpha(alpha);
                        txtDesc.setAlpha(alpha);
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });

        wrap.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                // Once the drawer settles, the alpha is pinned whatever the last drag value was:
                // fully shown when the drawer is closed, hidden when it is open.
                txtTitleDesc.setAlpha(1);
                txtDesc.setAlpha(1);
            }
        });

        wrap.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
                txtTitleDesc.setAlpha(0);
                txtDesc.setAlpha(0);
            }
        });

        adapter = new FotoAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                loadImage(position);
            }
        });
        // When the photos load, they fill the grid and the photo at the starting index from the
        // extras is shown first.
        loader = new FotoLoader(this) {
            @Override
            protected void onLoadSucces(List<Foto> listData) {
                super.onLoadSucces(listData);
                adapter.pushData(listData);
                loadImage(index);
            }
        };
        // Any other mode, or none, loads nothing.
        if ("pdc".equals(mode)) {
            loader.loadFotoByPDC(pdcId);
        } else if ("news".equals(mode)) {
            loader.loadFotoByNews(pdcId);
        } else if ("selebrity".equals(mode)) {
            loader.loadFotoBySelebrity(pdcId);
        }
    }

    @InjectView(R.id.txtTitleDesc)
    TextView txtTitleDesc;

    @InjectView(R.id.handle)
    RelativeLayout handle;

    @InjectView(R.id.txtDesc)
    TextView txtDesc;

    @InjectView(R.id.wrap)
    WrappingSlidingDrawer wrap;

    @InjectView(R.id.imgArrow)
    ImageView imgArrow;

    @InjectView(R.id.progress)
    ProgressBar progress;

    @InjectView(R.id.lyDesc)
    LinearLayout lyDesc;

    @InjectView(R.id.txtCaption)
    TextView txtCaption;

    @InjectView(R.id.normal_image)
    ImageView mNormalImage;

    @InjectView(R.id.grid)
    GridView grid;

    private boolean first = true;
    private ImageLoader imageLoader;
    /**
     * Kept so that loadImage can call update after the drawable changes, which recomputes the zoom
     * for the new image size.
     */
    PhotoViewAttacher mAttacher;
    private FotoAdapter adapter;

    /**
     * Shows the photo at pos in the adapter's list by its getThumb630 URL. The progress bar
     * appears when loading starts and is hidden on completion, failure or cancel. update is called
     * before the request, after it and on completion, so the zoom matches whichever drawable the
     * view holds at each of those moments.
     */
    private void loadImage(int pos) {
        progress.setVisibility(View.GONE);
        mAttacher.update();
        imageLoader.displayImage(adapter.getItem(pos).getThumb630(),
                mNormalImage, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mAttacher.update();
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progress.setVisibility(View.GONE);
                    }
                });
        mAttacher.update();
    }

    /**
     * True while the drawer and the description are on screen, so the next menu press slides them
     * down by their own heights.
     */
    private boolean toggleInformation = true;

    /**
     * Moves wrap and lyDesc together by their own heights over 200 ms. With wrap at translationY 0
     * and height 400, the first call animates down to 400 and sets translationY to 400 when the
     * animation ends; the next call goes from 400 back to 0.
     */
    public void toggleInformation() {
        Logger.log(Log.INFO, "toggleInformation");
        float endWrapY;
        float endDescY;
        Animation anim;
        if (toggleInformation) {
            endWrapY = wrap.getTranslationY() + wrap.getHeight();
            endDescY = lyDesc.getTranslationY() + lyDesc.getHeight();
            anim = new TranslateAnimation(wrap.getTranslationX(), wrap.getTranslationX(), wrap.getTranslationY(), endWrapY);
        } else {
            endWrapY = wrap.getTranslationY() - wrap.getHeight();
            endDescY = lyDesc.getTranslationY() - lyDesc.getHeight();
            anim = new TranslateAnimation(wrap.getTranslationX(), wrap.getTranslationX(), endWrapY, wrap.getTranslationY());
        }
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // Copied into a final local so the end listener can read it.
        final float wrapTranslationY = endWrapY;
        Animation wrapAnim = new TranslateAnimation(wrap.getTranslationX(), wrap.getTranslationX(), wrap.getTranslationY(), endWrapY);
        wrapAnim.setDuration(200);
        wrapAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation only moves the drawing, and the view snaps back to its real
                // position when it ends. Setting the translation here makes the end position
                // stick.
                wrap.setTranslationY(wrapTranslationY);
                // anim is never started, so the direction flips here.
                toggleInformation = !toggleInformation;
            }
        });
        wrap.startAnimation(wrapAnim);

        final float descTranslationY = endDescY;
        // The description layout moves in step with the drawer and uses the same duration. It has
        // no flag of its own and follows toggleInformation.
        Animation descAnim = new TranslateAnimation(lyDesc.getTranslationX(), lyDesc.getTranslationX(), lyDesc.getTranslationY(), endDescY);
        descAnim.setDuration(200);
        descAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lyDesc.setTranslationY(descTranslationY);
            }
        });
        lyDesc.startAnimation(descAnim);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                toggleInformation();
                break;
            default:
                handled = super.onKeyUp(keyCode, event);
                break;
        }
        return handled;
    }
}
