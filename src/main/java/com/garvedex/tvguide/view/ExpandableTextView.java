/*
 * Switches between three ellipsized lines and no line limit on each tap, keeping the state in
 * expanded. It goes back to collapsed whenever the text changes.
 */
package com.garvedex.tvguide.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows at most COLLAPSED_LINES lines, ending in "…", and shows the whole text
 * when tapped; a second tap collapses it again. Setting new text collapses it, so a recycled row
 * starts collapsed.
 */
public class ExpandableTextView extends TextView {

	private static final int COLLAPSED_LINES = 3;

	private boolean expanded = false;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
		setMaxLines(COLLAPSED_LINES);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expanded = !expanded;
				// Integer.MAX_VALUE lines is no limit in practice, so the whole text shows.
				setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
			}
		});
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Every setText overload of TextView ends up in this one, so all new text passes through
		// the reset below.
		super.setText(text, type);
		// During TextView's constructor expanded is still false, so nothing changes there.
		if (expanded) {
			expanded = false;
			setMaxLines(COLLAPSED_LINES);
		}
	}
}
