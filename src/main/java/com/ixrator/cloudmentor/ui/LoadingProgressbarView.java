/*
 * Compound view that inflates the loading progress layout into itself and sets its text from the
 * loadingText XML attribute.
 */
package com.ixrator.cloudmentor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrator.cloudmentor.R;

public class LoadingProgressbarView extends RelativeLayout {
	private RelativeLayout rootView;
	private TextView messageView;
	
	public LoadingProgressbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout to this view and returns this view,
		// so rootView is this.
		rootView = (RelativeLayout) View.inflate(context, R.layout.progressbar_loading, this);
		
		messageView = (TextView) rootView.findViewById(R.id.progressbar_loading_textview);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingProgressbarView);
		// The text is null when the attribute is absent.
		messageView.setText(a.getString(R.styleable.LoadingProgressbarView_loadingText));
	}
}
