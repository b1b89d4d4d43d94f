/*
 * Shows one photo with pinch zoom by loading a smaller image first and then a larger one into the
 * same view. newInstance stores the Foto as a Serializable argument, and onCreate reads it back.
 * onCreateView attaches a PhotoViewAttacher to the image. onActivityCreated then starts both loads
 * through the shared Universal Image Loader instance. The progress bar is shown while each load
 * runs and hidden when it completes, fails or is cancelled.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FotoPreviewFragment extends BaseFragment{
	
	@InjectView(R.id.normal_image)
	ImageView img;
	
	@InjectView(R.id.progress)
	ProgressBar pb;
	
	PhotoViewAttacher mAttacher;
	
	private ImageLoader mImageLoader;
	
	private Foto foto;
	
	protected Activity mContext;
	protected LayoutInflater mInflater ;
	
	public static FotoPreviewFragment newInstance(Foto foto){
		
		FotoPreviewFragment fragment=new FotoPreviewFragment();
		// The Foto is set directly and also through the arguments, so onCreate can restore it
		// after the framework recreates the fragment.
		fragment.foto = foto;
		Bundle args = new Bundle();
		args.putSerializable("foto", foto);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	 @Override
    public void onAttach(Activity activity) {
		 mContext = activity;
        mInflater =LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		foto = (Foto) getArguments().getSerializable("foto");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v=inflater.inflate(R.layout.gallery_item, null);
		
		ButterKnife.inject(this, v);
		FontFactory.applyCustomFont((ViewGroup)v, FontFactory.RobotoCondensed(mContext));
		
		// Zoom and pan are capped at five times the original scale. The attacher has to exist
		// before onActivityCreated, because the load callbacks call update on it.
		mAttacher = new PhotoViewAttacher(img);
		
		mAttacher.setMaxScale(5.0f);
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		try{
		mImageLoader = ImageLoader.getInstance();
		// The first request loads getThumb315. Only its success callback requests getThumb630, so
		// the larger image replaces the smaller one, and a failed first load means no second
		// request is made.
		mImageLoader.displayImage(foto.getThumb315(), img,new ImageLoadingListener() {
		
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				pb.setVisibility(View.VISIBLE);
			}
		
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				pb.setVisibility(View.GONE);
			}
		
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				pb.setVisibility(View.GONE);
				// update makes the attacher re-read the size of the new drawable so that zoom and
				// position fit it. It is called again after the larger image arrives.
				mAttacher.update();
				
				mImageLoader.displayImage(foto.getThumb630(), img,new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						pb.setVisibility(View.VISIBLE);
					}
				
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						pb.setVisibility(View.GONE);
					}
				
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						
						mAttacher.update();
						pb.setVisibility(View.GONE);
					}
				
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						pb.setVisibility(View.GONE);
					}
				});
			}
		
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				pb.setVisibility(View.GONE);
			}
		});
		// Runs as soon as the first request has been issued, without waiting for its callbacks.
		// Any exception in this block, such as one caused by a null foto, is swallowed and the
		// image stays empty.
		mAttacher.update();
		}catch(Exception err){}
	}
}
