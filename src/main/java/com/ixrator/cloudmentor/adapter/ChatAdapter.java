/*
 * Turns a list of Item objects into chat rows for a list view. The Item's rank picks an outgoing
 * or incoming bubble layout, and its level picks whether the body is plain text or an image.
 * Images load through the two loaders, with the host string resource put in front of each path.
 * Each getView call inflates a new row and does not reuse convertView.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.model.Item;
import com.ixrator.cloudmentor.ui.RoundAngleImageView;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageLoader;
import com.ixrator.cloudmentor.util.ImageViewLoader;

import java.util.List;

public final class ChatAdapter extends BaseAdapter {
	/**
	 * Raw list that must hold only Item objects, because getView casts each element.
	 */
	private List items;
	private ImageLoader avatarLoader;
	private ImageViewLoader chatImageLoader;
	private LayoutInflater inflater;
	private String host;
	Context context;

	public ChatAdapter(Context context, List list) {
		items = list;
		avatarLoader = new ImageLoader();
		chatImageLoader = new ImageViewLoader();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The base address joined to every avatar and image path. For example, imgUrl "/a.png" is
		// loaded from host + "/a.png".
		host = context.getResources().getString(R.string.host);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = (Item) items.get(position);
		int rank = item.getRank();
		int level = item.getLevel();
		String name = item.getLabel();
		String code = item.getCode();
		String remark = item.getRemark();
		String imgUrl = item.getImageUrl();
		View view = null;
		// Only ranks 0 and 1 pick a layout. Any other rank leaves view null, so the findViewById
		// calls below would throw.
		switch (rank) {
		case 0:
			view = inflater.inflate(R.layout.chat_text_to, null);
			break;
		case 1:
			view = inflater.inflate(R.layout.chat_text_from, null);
			break;
		}

		RoundAngleImageView imageView = (RoundAngleImageView) view
				.findViewById(R.id.chat_text_headimg);
		TextView chat_text_name = (TextView) view
				.findViewById(R.id.chat_text_name);
		TextView chat_text_time = (TextView) view
				.findViewById(R.id.chat_text_time);
		TextView chat_text_content = (TextView) view
				.findViewById(R.id.chat_text_content);
		DebugLog.info("ChatNoSendAdapter", "chat_text_headimg:" + imgUrl);
		avatarLoader.displayImage(host+imgUrl, imageView);
		// The remark fills the name slot and the label fills the time slot; the code follows these
		// slots and not the getter names.
		chat_text_name.setText(remark);
		chat_text_time.setText(name);

		// Level 0 shows code as text. Level 1 treats code as an image path and makes the content
		// view open it on click. Other levels leave the content empty.
		switch (level) {
		case 0:
			chat_text_content.setText(code);
			break;

		case 1:
			chatImageLoader.display(host + code, chat_text_content);
			chat_text_content.setOnClickListener(new ChatNoSendPicClickListener(
					this, code));
			break;

		}
		return view;
	}
}
