/*
 * Binds news items into topic list rows. Title, summary, comment count and the other count arrive
 * Base64-encoded in NewsListModel and are decoded on every bind, and the summary is shortened by
 * StringOper before display. A global WutuSetting flag picks the layout. When the flag is off,
 * WutuSetting.getView builds the row; otherwise the adapter inflates item_zhuanti with a
 * ViewHolder and hides each count that reads "0" together with its icon. Image loads share one
 * listener whose static URI list allows a single fade-in per URI.
 */
package com.evnedor.dianbochizhou.adapter.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.StringOper;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AdapterZhuantiList extends BaseAdapter {

	private Context context;

	private List<NewsListModel> list;

	/**
	 * The listener is created here even though its field is declared further down. Every row's
	 * image load reuses this one instance.
	 */
	public AdapterZhuantiList(Context _context, List<NewsListModel> _list) {
		context = _context;
		list = _list;
		mImageLoadingListenerImpl = new ImageLoadingListenerImpl();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Decoding runs before the branch because both row styles use the same decoded strings.
		// getCommentNum and getGetGoodPoint are trimmed first, so a null from either throws here.
		String detail = DecodeStringUtil
				.DecodeBase64ToUTF8(list.get(position).getSummary());
		String title = DecodeStringUtil.DecodeBase64ToUTF8(list.get(position)
				.getTitle());
		String tempDetail = StringOper.CutStringWithDot(15, detail);
		String hufu = DecodeStringUtil.DecodeBase64ToUTF8(list.get(position)
				.getCommentNum().trim());
		String ding = DecodeStringUtil.DecodeBase64ToUTF8(list.get(position)
				.getGetGoodPoint().trim());
		if (!WutuSetting.getIsImg()) {
			convertView = WutuSetting.getView(context, convertView, title,
					tempDetail, "2", hufu, ding);
		} else {
			ViewHolder holder;
			// A null convertView makes getTag throw, and a tag that is not a ViewHolder makes the
			// cast throw. Either way, the catch inflates a fresh row and tags it, and this is how
			// the first bind, with no view to reuse, builds its row.
			try {
				holder = (ViewHolder) convertView.getTag();
			} catch (Exception e) {
				 holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_zhuanti, null);
				holder.tvtitle = (TextView) convertView
						.findViewById(R.id.tvtitle);
				holder.tvdetail = (TextView) convertView
						.findViewById(R.id.tvdetail);
				holder.tvhuifu = (TextView) convertView
						.findViewById(R.id.tvhuifu);
				holder.tvding = (TextView) convertView.findViewById(R.id.tvding);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.ivping = (ImageView) convertView.findViewById(R.id.ivping);
				holder.ivding = (ImageView) convertView.findViewById(R.id.ivding);
				convertView.setTag(holder);
			}
			String imgurl = "";
			String dingtemp = StringOper.getNumString(ding, "");
			String hufutemp = StringOper.getNumString(hufu, "");
			holder.tvtitle.setText(title);
			holder.tvdetail.setText(tempDetail);
			// A count of "0" hides both the number and its icon; any other shows them.
			if(hufutemp.equals("0")){
				holder.tvhuifu.setVisibility(View.GONE);
				holder.ivping.setVisibility(View.GONE);
			}else{
			holder.tvhuifu.setText(hufutemp);
			holder.tvhuifu.setVisibility(View.VISIBLE);
			holder.ivping.setVisibility(View.VISIBLE);
			}
			if(dingtemp.equals("0")){
				holder.tvding.setVisibility(View.GONE);
				holder.ivding.setVisibility(View.GONE);
			}else{
			holder.tvding.setText(dingtemp);
			holder.tvding.setVisibility(View.VISIBLE);
			holder.ivding.setVisibility(View.VISIBLE);
			}
			// No display options are passed, so the loader's configured defaults apply to this
			// image.
			ImageLoader.getInstance().displayImage(imgurl, holder.img,
					mImageLoadingListenerImpl);

		}
		return convertView;
	}

	private class ViewHolder {

		ImageView img;
		TextView tvtitle;
		TextView tvdetail;
		TextView tvding;
		TextView tvhuifu;
		ImageView ivping;
		ImageView ivding;
	}

	private ImageLoadingListenerImpl mImageLoadingListenerImpl;

	public static class ImageLoadingListenerImpl extends
			SimpleImageLoadingListener {

		/**
		 * Static, and separate from the list in the live channel adapter's listener, so a URI
		 * already faded in there can still fade in once here. Nothing here removes entries.
		 */
		public static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first successful load of a URI animates for 500 ms and records the
				// URI. Any later load of it, from any instance, appears at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
					System.out.println("===> loading " + imageUri);

				}
			}
		}
	}

}
