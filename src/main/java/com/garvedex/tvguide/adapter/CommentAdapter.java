/*
 * Turns a list of comments into list rows and, outside profile mode, appends a footer button that
 * calls back into the given CommentListFragment's showKomentar. getCount and getView must agree:
 * positions below the comment count are comment rows, and later positions are the message or
 * button rows.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Comment;
import com.garvedex.tvguide.fragment.CommentFragment;
import com.garvedex.tvguide.fragment.CommentListFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommentAdapter extends BaseListAdapter<Comment> {
	SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
	SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	CommentListFragment fragment;
	private ImageLoader loader = ImageLoader.getInstance();
	public CommentAdapter(final Activity context, CommentListFragment fragment) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		int size;
		// Profile mode shows only comments. Otherwise one button row is added, plus a message row
		// when the list is empty: 0 comments give 2 rows, 3 comments give 4.
		if(fragment.isProfile()) {
			size = mListData.size();
		} else {
			if (mListData.size() == 0) size = 1; else size = mListData.size();
			size++;
		}
		return size;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (position < mListData.size()) {
			// Inflated fresh on each call and convertView is ignored, because rows with different
			// layouts share this list.
			view = mInflater.inflate(R.layout.list_item_komentar, null);
			CommentFragment.CommentViewHolder holder = new CommentFragment.CommentViewHolder(view);
			view.setTag(holder);
			
			Comment comment = mListData.get(position);
			
			holder.txtTitle.setText(comment.getMemberName());
			holder.txtContent.setText(comment.getContent());
			loader.displayImage(comment.getMemberImage(), holder.imgAvatar);
			try {
				holder.txtTime.setText(sdf.format(sdfFrom.parse(comment.getDate())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// With no comments, position 0 is the message row and position 1 is the button.
			if (mListData.size() == 0 && position == 0) {
				view = mInflater.inflate(R.layout.text, null);
				TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
				txtTitle.setText("Jadilah orang pertama yang memberikan komentar pada berita ini");
			} else {
				view = mInflater.inflate(R.layout.button, null);
				View btn = view.findViewById(R.id.btn);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment.showKomentar();
					}
				});
			}
		}
		
		return view;
	}

	

}
