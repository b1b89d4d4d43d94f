/*
 * Loads Roboto typefaces from the app's assets and pushes one typeface down a view tree. Five of
 * the loaders build a new Typeface on every call, while the condensed one is built once and kept
 * in a static field. applyCustomFont walks a ViewGroup depth-first. It recurses into nested groups
 * and sets the typeface on text-bearing leaves.
 */
package com.garvedex.tvguide.factory;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class FontFactory {
	/**
	 * Null until RobotoCondensed first runs, then shared by every caller.
	 */
	private static Typeface robotoCondensed;

	public final static Typeface RobotoLight(Context ctx) {
		return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Light.ttf");
	}

	public final static Typeface RobotoBlack(Context ctx) {
		return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Black.ttf");
	}

	public final static Typeface RobotoBold(Context ctx) {
		return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Bold.ttf");
	}

	/**
	 * Only the first call reads the asset; later calls return the cached instance and ignore ctx.
	 */
	public final static Typeface RobotoCondensed(Context ctx) {
		if(robotoCondensed==null){
			robotoCondensed = Typeface.createFromAsset(ctx.getAssets(), "Roboto-Condensed.ttf");
		}
		return robotoCondensed;
	}

	public final static Typeface RobotoMedium(Context ctx) {
		return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Medium.ttf");
	}

	public final static Typeface RobotoThin(Context ctx) {
		return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Thin.otf");
	}
	
	/**
	 * Because it recurses through every nesting level, passing a root such as the content view
	 * reaches all descendants; views of other types are left unchanged.
	 */
	public static void applyCustomFont(ViewGroup group, Typeface customTypeface){
	    for(int i=0 ; i < group.getChildCount() ; i++){
	        View view = group.getChildAt(i);
	        if(view instanceof ViewGroup){
	            applyCustomFont((ViewGroup)view, customTypeface);    
	        } else if(view instanceof TextView) {
	            ((TextView)view).setTypeface(customTypeface);
	        } else if(view instanceof Button){
	        	((Button)view).setTypeface(customTypeface);
	        } else if(view instanceof RadioButton){
	        	((RadioButton)view).setTypeface(customTypeface);
	        } else if(view instanceof EditText){
	        	((EditText)view).setTypeface(customTypeface);
	        }
	    }
	}

	/**
	 * Single-view entry point: a group is handed to the recursive overload, and a leaf gets the
	 * font directly.
	 */
	public static void applyCustomFont(View v, Typeface font){
		if(v instanceof ViewGroup){
			applyCustomFont((ViewGroup)v, font);    
		} else if(v instanceof TextView) {
			((TextView)v).setTypeface(font);
		} else if(v instanceof Button){
			((Button)v).setTypeface(font);
		} else if(v instanceof RadioButton){
			((RadioButton)v).setTypeface(font);
		} else if(v instanceof EditText){
			((EditText)v).setTypeface(font);
		}
	}
}
