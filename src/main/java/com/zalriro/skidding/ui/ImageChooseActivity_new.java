/*
 * Queries the media store for image file paths, newest first, and shows them in a grid. The paths
 * are kept in a list that stays index-aligned with the grid's items. A tap returns the path at the
 * tapped position, and back closes the screen with no result set.
 */
package com.zalriro.skidding.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageItem;
import unnamed.ImageItemAdapter;

/**
 * Lists the device's images, newest first. A tap returns result 88 with the image's path in
 * "pictureURI".
 */
public class ImageChooseActivity_new extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	@ViewInject(R.id.image_grid)
	private GridView imageGrid;

	/**
	 * Same order and length as the adapter's items, so a grid position indexes both.
	 */
	private final List<String> paths = new ArrayList<String>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_image_choose);
		ViewUtils.inject(this);
		titleText.setText(R.string.image_choose);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		List<ImageItem> items = new ArrayList<ImageItem>();
		// Only the file-path column is read, sorted by DATE_ADDED descending.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves paths and items empty, so the grid shows nothing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				paths.add(path);
				// The grid gets a file Uri string and a placeholder, while paths keeps the raw
				// path that is returned.
				items.add(new ImageItem(Uri.fromFile(new File(path)).toString(), R.drawable.image_placeholder));
			}
			cursor.close();
		}
		imageGrid.setAdapter(new ImageItemAdapter(this, items));
		imageGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Relies on paths matching the adapter's order. For example, position 0 returns the newest
		// image.
		setResult(88, new Intent().putExtra("pictureURI", paths.get(position)));
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
