/*
 * Shows the locally stored tags of one object as a row of buttons, with mode as the object type
 * and pdcId as its id. onActivityCreated calls refresh, which queries the tag table and rebuilds
 * lyTag. Tapping a button opens TagResultAct for that tag. No network load happens here.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Tag;
import com.garvedex.tvguide.dao.TagDao;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.search.TagResultAct;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.PredicateLayout;

import java.util.List;

public class TagFragment extends BaseFragment {
	private String pdcId, mode;
	protected LayoutInflater mInflater;

	@InjectView(R.id.lyTag)
	PredicateLayout lyTag;

	public static TagFragment newInstance(String mode, String pdcId) {
		TagFragment f = new TagFragment();
		f.pdcId = pdcId;
		f.mode = mode;
		Bundle args = new Bundle();
		args.putString("mode", mode);
		args.putString("pdcId", pdcId);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getArguments().getString("mode");
		pdcId = getArguments().getString("pdcId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tag, null);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refresh();
	}

	public void refresh() {
		// An empty mode skips the query and leaves lyTag as it is. Otherwise the query matches
		// tags whose Object equals mode and whose ObjectId equals pdcId. refresh can be called
		// again once the views exist to rebuild the buttons.
		if (mode.length() != 0) {
			List<Tag> listTags = getSessionDao().getTagDao().queryBuilder().where(TagDao.Properties.Object.eq(mode), TagDao.Properties.ObjectId.eq(pdcId)).build().list();
			bindData(listTags);
		}
	}

	private void bindData(List<Tag> listData) {
		// Clearing first stops repeated refresh calls from stacking duplicate buttons; an empty
		// result leaves lyTag empty.
		lyTag.removeAllViews();
		for (int i = 0; i < listData.size(); i++) {
			final Tag tag = listData.get(i);
			Logger.log(Log.INFO, "Tag name : " + tag.getTagTitle());
			View view = mInflater.inflate(R.layout.item_tag_posting, null);

			Button btn = (Button) view.findViewById(R.id.btnItemTag);
			btn.setText(tag.getTagTitle());

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, TagResultAct.class);
					// The whole Tag goes into the intent extra under "tags", so Tag must be
					// Parcelable or Serializable for putExtra to accept it.
					i.putExtra("tags", tag);
					mContext.startActivity(i);
				}
			});

			FontFactory.applyCustomFont(btn, FontFactory.RobotoCondensed(mContext));
			lyTag.addView(view);
		}
	}
}
