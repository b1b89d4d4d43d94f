/*
 * Builds a home-screen section header with an icon, a title and two buttons. The constructor
 * inflates the item layout into this view, binds the children and applies a condensed font.
 * Callers then set the title, icon, colours, click listeners and visibility through setters, and
 * each setter forwards to a single child.
 */
package com.garvedex.tvguide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.factory.FontFactory;

public class SectionHome extends LinearLayout {

	@InjectView(R.id.imgSection)
	ImageView imgSection;
	@InjectView(R.id.btnMore)
	Button btnMore;
	@InjectView(R.id.lyBackground)
	LinearLayout lyBackground;
	@InjectView(R.id.btnCategory)
	Button btnCategory;
	@InjectView(R.id.txtTitle)
	TextView txtTitle;

	public SectionHome(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Binding must follow inflation, because the ids only resolve once the layout's views are
		// attached to this view.
		inflater.inflate(R.layout.list_item_section_home, this, true);
		
		ButterKnife.inject(this);
		FontFactory.applyCustomFont(this, FontFactory.RobotoCondensed(context));
	}

	@Override
	public void setBackgroundColor(int color) {
		lyBackground.setBackgroundColor(color);
	}

	public void setTitle(String title) {
		txtTitle.setText(title);
	}

	public void setMoreListener(OnClickListener clickListener) {
		btnMore.setOnClickListener(clickListener);
	}

	public void setCategoryListener(OnClickListener clickListener) {
		btnCategory.setOnClickListener(clickListener);
	}

	public void setMoreTitle(String title) {
		btnMore.setText(title);
	}

	public void setMoreVisibilty(int visibility) {
		btnMore.setVisibility(visibility);
	}

	public void setCategoryVisibilty(int visibility) {
		btnCategory.setVisibility(visibility);
	}

	public void setIconVisibilty(int visibility) {
		imgSection.setVisibility(visibility);
	}
	
	/**
	 * id is a drawable resource id resolved through this view's resources, and an unknown id
	 * throws Resources.NotFoundException.
	 */
	public void setIcon(int id) {
		imgSection.setImageDrawable(this.getResources().getDrawable(id));
	}

	public interface SectionHomeListener {
		public void onMoreListener();
	}
}
