/*
 * Binds a list of MediaList items to grid cells, each showing the item's name, a cover image
 * fetched asynchronously by the image loader, and a collect icon. The icon's state comes from the
 * UserCollects table, filtered by the current user's GUID. The constructor copies the given items
 * into its own list, so later changes to the caller's list only show in a new adapter. Tapping the
 * collect icon changes no data here; it posts a message carrying the item's ID2 to the supplied
 * Handler, which acts on it. Cells are recycled through a HandView holder kept as the view tag.
 */
package com.evnedor.dianbochizhou.adapter.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.video.MediaList;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class video_search_adapter extends BaseAdapter {
	private List<MediaList> list = new ArrayList<MediaList>();
	private Context context;
	private RuntimeExceptionDao<UserCollects,String> collects;
	WindowManager windowManager;
	private int screen_heigth;
	private int screen_width;

	private UserInfoModel user;
	
	private Handler handler;
	
	/**
	 * Screen size is read inside a try; if the display can't be read, screen_heigth and
	 * screen_width stay 0.
	 */
	public video_search_adapter(Context context, List<MediaList> listdata,RuntimeExceptionDao<UserCollects,String> collects,UserInfoModel user,Handler handler) {
		this.context = context;
		list.addAll(listdata);
		this.collects = collects;
		this.user = user;
		this.handler = handler;
		try {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			screen_heigth = display.getHeight();
			screen_width = display.getWidth();
		} catch (Exception e) {
		}
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		HandView hand;
		// A cell is inflated and its views looked up once; recycled cells reuse the HandView
		// stored as the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.vedio_gridview_item, null);
			hand = new HandView();
			hand.video_collec = (ImageView) view.findViewById(R.id.video_collec);
			hand.video_image = (ImageView) view.findViewById(R.id.video_image);
			hand.video_main_title = (TextView) view.findViewById(R.id.video_main_title);
			view.setTag(hand);
		} else {
			hand = (HandView) view.getTag();
		}

		hand.getVideo_main_title().setText(list.get(i).getName());

		// Images are cached in memory and on disc and decoded as RGB_565, which takes half the
		// memory of ARGB_8888. The same placeholder appears while loading, for an empty URI and on
		// failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.dt_standard_index_news_bg)
		.showImageForEmptyUri(R.drawable.dt_standard_index_news_bg)
		.showImageOnFail(R.drawable.dt_standard_index_news_bg)
		.build();
		
		ImageLoader mImageLoader = ImageLoader.getInstance();
		final HandView view1 = hand;
		// A recycled ImageView can be rebound to another position before an earlier load finishes.
		// Each bind tags the view with a fresh token, and the callbacks drop any result whose
		// token is no longer the view's tag, so an old image can't overwrite the current one.
		final Object loadToken = new Object();
		view1.video_image.setTag(loadToken);
		// loadImage does not attach the bitmap to a view itself, so the listener sets it on the
		// cell's ImageView.
		mImageLoader.loadImage(list.get(i).getImageUrl(), options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						if (view1.video_image.getTag() != loadToken) {
							return;
						}
						
						view1.video_image.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
						if (view1.video_image.getTag() != loadToken) {
							return;
						}
						
						// On failure the placeholder is shown scaled with FIT_CENTER.
						view1.getVideo_image().setScaleType(ImageView.ScaleType.FIT_CENTER);
						view1.video_image.setImageResource(R.drawable.dt_standard_index_news_bg);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						super.onLoadingCancelled(imageUri, view);
					}
				});

		// The collect query runs on every bind. The first UserCollects row whose CollectID equals
		// the item's ID2 selects rating1, and the loop stops there. No match, a missing table or
		// no user gives rating2.
		boolean f = false;
		if (collects.isTableExists() && user != null) {
			List<UserCollects> forEq = collects.queryForEq("UserGUID",
					user.getUserGUID());
			for (UserCollects u : forEq) {
				if (u.getCollectID().equals(list.get(i).getID2())) {
					hand.video_collec
							.setImageResource(R.drawable.dt_standard_goods_goodsorderlist_rating1);
					f = true;
					break;
				}
			}
			if (!f) {
				hand.video_collec
						.setImageResource(R.drawable.dt_standard_goods_goodsorderlist_rating2);
			}
		} else {
			hand.video_collec
					.setImageResource(R.drawable.dt_standard_goods_goodsorderlist_rating2);
		}

		// A new listener replaces the old one on each bind. It captures the final position i, so
		// the message carries the ID2 of the item bound last to this cell, with what set to 195.
		hand.video_collec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Message message = handler.obtainMessage();
				message.obj=list.get(i).getID2();
				message.what = 195;
				handler.sendMessage(message);
			}
		});
		return view;
	}

	/**
	 * Holds the views found in one inflated cell so recycling skips findViewById.
	 */
	private class HandView {
		private ImageView video_image;
		private ImageView video_collec;
		private TextView video_main_title;
		private TextView video_two_title;

		public ImageView getVideo_image() {
			return video_image;
		}

		public void setVideo_image(ImageView video_image) {
			this.video_image = video_image;
		}

		public ImageView getVideo_collec() {
			return video_collec;
		}

		public void setVideo_collec(ImageView video_collec) {
			this.video_collec = video_collec;
		}

		public TextView getVideo_main_title() {
			return video_main_title;
		}

		public void setVideo_main_title(TextView video_main_title) {
			this.video_main_title = video_main_title;
		}

		public TextView getVideo_two_title() {
			return video_two_title;
		}

		public void setVideo_two_title(TextView video_two_title) {
			this.video_two_title = video_two_title;
		}

	}

}
