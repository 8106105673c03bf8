/*
 * Feeds a list of mode entries to a list view, showing each entry's mode name in one TextView
 * inflated from item_recyleview and kept in a ViewHolder.
 */
package com.jalridor.storganiserpro.main.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalridor.storganiserpro.R;
import com.jalridor.storganiserpro.main.login.entity.EmptyResponse;

import java.util.List;

public class ModeDialogListViewAdapter extends BaseAdapter {

	private List<EmptyResponse.ModelEntity> list;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * The list is stored by reference, not copied; a null list reports zero rows.
	 */
	public ModeDialogListViewAdapter(Context ctx ,List<EmptyResponse.ModelEntity> list) {
		this.list = list;
		this.context = ctx;

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public EmptyResponse.ModelEntity getItem(int position) {
		// The position must lie between 0 and getCount() - 1; the item id is simply the position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Recycled rows reuse the ViewHolder stored as the view's tag, so findViewById runs only
		// when a row is first inflated.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_recyleview, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_version = convertView.findViewById(R.id.tv_version);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		EmptyResponse.ModelEntity model = getItem(position);
		
		viewHolder.tv_version.setText(model.getModename());

		return convertView;
	}

	public class ViewHolder {
		TextView tv_version;
	}
}
