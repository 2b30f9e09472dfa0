/*
 * onCreate builds a ListView whose rows are the filter words' names in the list's order, so a
 * clicked row's position picks its FilterWord straight out of mList. The click callback is
 * optional and the dialog closes on any click either way; the lambda reads the field when the
 * click comes, so the callback may be set before or after show.
 */
package com.galralix.ane.tt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom dislike dialog: lists the ad's filter words, and a click on one hands it to
 * OnDislikeItemClick and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
	private final List<FilterWord> mList;
	private OnDislikeItemClick mOnDislikeItemClick;

	public DislikeDialog(Activity activity, List<FilterWord> list) {
		super(activity);
		// The list is kept as given, not copied, and is read both when the dialog is created and
		// on each click, so it must not shrink in between.
		mList = list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<>();
		for (FilterWord word : mList) {
			names.add(word.getName());
		}
		ListView listView = new ListView(getContext());
		listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener((parent, view, position, id) -> {
			if (mOnDislikeItemClick != null) {
				mOnDislikeItemClick.onItemClick(mList.get(position));
			}
			dismiss();
		});
		setContentView(listView);
	}

	public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
		mOnDislikeItemClick = onDislikeItemClick;
	}

	public interface OnDislikeItemClick {
		void onItemClick(FilterWord filterWord);
	}
}
