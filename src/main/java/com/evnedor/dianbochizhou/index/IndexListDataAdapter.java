/*
 * Turns the home list's IndexListModel items into ListView rows. getItemViewType reads each item's
 * CSSType, and getView uses that type to pick one of fourteen layouts. A recycled row is reused
 * only when its tag holds the matching view holder; otherwise a fresh layout is inflated. Text
 * goes straight into the holder, images go through showImage, which applies the wifi-only setting,
 * and the static listener fades each URL in the first time it completes. In no-image mode,
 * WutuSetting builds every row instead.
 */
package com.evnedor.dianbochizhou.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.viewholder.ADViewHolder1;
import com.evnedor.dianbochizhou.index.viewholder.ADViewHolder2;
import com.evnedor.dianbochizhou.index.viewholder.ADViewHolder3;
import com.evnedor.dianbochizhou.index.viewholder.ADViewHolder4;
import com.evnedor.dianbochizhou.index.viewholder.BannerViewHolder1;
import com.evnedor.dianbochizhou.index.viewholder.BannerViewHolder2;
import com.evnedor.dianbochizhou.index.viewholder.NewsViewHolder1;
import com.evnedor.dianbochizhou.index.viewholder.NewsViewHolder2;
import com.evnedor.dianbochizhou.index.viewholder.NewsViewHolder3;
import com.evnedor.dianbochizhou.index.viewholder.NewsViewHolder4;
import com.evnedor.dianbochizhou.index.viewholder.PictureViewHolder1;
import com.evnedor.dianbochizhou.index.viewholder.PictureViewHolder2;
import com.evnedor.dianbochizhou.index.viewholder.PictureViewHolder3;
import com.evnedor.dianbochizhou.index.viewholder.PictureViewHolder4;
import com.evnedor.dianbochizhou.setting.SettingActivity;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页列表。行样式由 CSSType 决定：1-4 资讯，5-8 图片，9-10 横幅，11-14 推广(11、12 大图，13、14 小图)，
 * 其他值按资讯样式1。无图模式下由 WutuSetting 生成文字行。
 */
public class IndexListDataAdapter extends BaseAdapter {
	private Context context;
	private List<IndexListModel> list;
	/**
	 * When "1", pictures load only while SettingActivity.NETSTATE is also "1"; any other value,
	 * null included, lets every picture load.
	 */
	private String wifiFlag;
	private DisplayImageOptions option;
	/**
	 * One listener instance serves every row; its record of already-faded URLs is a static list,
	 * so it is shared across adapters too.
	 */
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;

	public IndexListDataAdapter(Context context, List<IndexListModel> list,
			FragmentManager fm, String wifiFlag) {
		this.context = context;
		this.list = list;
		this.wifiFlag = wifiFlag;
		option = MyImageLoader.option();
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
	public int getViewTypeCount() {
		// Must exceed every value getItemViewType returns (0 to 13), because ListView keeps its
		// recycled rows in one pool per type index.
		return 14;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts at 1, so a null or non-numeric CSSType, for which parseInt throws into the empty
		// catch, ends up as type 0, the default news layout.
		int css = 1;
		try {
			css = Integer.parseInt(list.get(position).getCSSType());
		} catch (Exception e) {
		}
		// CSSType 1 to 14 maps to types 0 to 13, and anything else maps to 0. For example, "6"
		// gives 5 (PictureViewHolder2), while "0" or "15" give 0 (NewsViewHolder1).
		return css < 1 || css > 14 ? 0 : css - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexListModel m = list.get(position);
		String flag = m.getResourceFlag();
		// In no-image mode WutuSetting.getView builds the row from title, summary and
		// ResourceFlag, with the last two arguments empty. The holder and image logic below is
		// skipped.
		if (!WutuSetting.getIsImg()) {
			return WutuSetting.getView(context, convertView, m.getAppIndexTitle(),
					m.getAppIndexSummary(), flag, "", "");
		}
		// A recycled row's tag is the holder it was built with. Each case reuses the row only when
		// the tag is its own holder class, and inflates anew for a null view or any other tag,
		// such as a row of another style.
		Object tag = convertView == null ? null : convertView.getTag();
		// Case numbers are CSSType minus one, so case 1 is CSSType 2. Each case sets every text
		// and image on each call, because a reused row still shows the previous item's content
		// until overwritten.
		switch (getItemViewType(position)) {
		case 1: {
			NewsViewHolder2 h;
			if (tag instanceof NewsViewHolder2) {
				h = (NewsViewHolder2) tag;
			} else {
				convertView = inflate(R.layout.index_news_style2);
				h = new NewsViewHolder2();
				h.setImgNewsStyle2((ImageView) convertView.findViewById(R.id.imgNewsStyle2));
				h.setTxtNewsTitleStyle2((TextView) convertView.findViewById(R.id.txtNewsTitleStyle2));
				h.setTxtNewsSubscriptStyle2((TextView) convertView.findViewById(R.id.txtNewsSubscriptStyle2));
				convertView.setTag(h);
			}
			h.getTxtNewsTitleStyle2().setText(m.getAppIndexTitle());
			// News styles 1 and 2 and both small promotions use SmallPicUrl. Picture styles 2 and
			// 3 and both big promotions use PicUrl, and banners use BannerPicUrl.
			showImage(h.getImgNewsStyle2(), m.getSmallPicUrl());
			// Every case passes its holder and ResourceFlag to CommonSubscriptMethod in the same
			// way for the holder's subscript view.
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 2: {
			NewsViewHolder3 h;
			if (tag instanceof NewsViewHolder3) {
				h = (NewsViewHolder3) tag;
			} else {
				convertView = inflate(R.layout.index_news_style3);
				h = new NewsViewHolder3();
				h.setTxtNewsTitleStyle3((TextView) convertView.findViewById(R.id.txtNewsTitleStyle3));
				h.setTxtNewsSubscriptStyle3((TextView) convertView.findViewById(R.id.txtNewsSubscriptStyle3));
				convertView.setTag(h);
			}
			// News styles 3 and 4 have no image view, so only text is set.
			h.getTxtNewsTitleStyle3().setText(m.getAppIndexTitle());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 3: {
			NewsViewHolder4 h;
			if (tag instanceof NewsViewHolder4) {
				h = (NewsViewHolder4) tag;
			} else {
				convertView = inflate(R.layout.index_news_style4);
				h = new NewsViewHolder4();
				h.setTxtNewsTitleStyle4((TextView) convertView.findViewById(R.id.txtNewsTitleStyle4));
				h.setTxtNewsSummaryStyle4((TextView) convertView.findViewById(R.id.txtNewsSummaryStyle4));
				h.setTxtNewsSubscriptStyle4((TextView) convertView.findViewById(R.id.txtNewsSubscriptStyle4));
				convertView.setTag(h);
			}
			h.getTxtNewsTitleStyle4().setText(m.getAppIndexTitle());
			h.getTxtNewsSummaryStyle4().setText(m.getAppIndexSummary());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 4: {
			PictureViewHolder1 h;
			if (tag instanceof PictureViewHolder1) {
				h = (PictureViewHolder1) tag;
			} else {
				convertView = inflate(R.layout.index_picture_style1);
				h = new PictureViewHolder1();
				h.setTxtPictureTitleStyle1((TextView) convertView.findViewById(R.id.txtPictureTitleStyle1));
				h.setImgPictureStyle1(new ImageView[] {
						(ImageView) convertView.findViewById(R.id.imgPicture1Style1),
						(ImageView) convertView.findViewById(R.id.imgPicture2Style1),
						(ImageView) convertView.findViewById(R.id.imgPicture3Style1) });
				h.setTxtPictureSubscriptStyle1((TextView) convertView.findViewById(R.id.txtPictureSubscriptStyle1));
				convertView.setTag(h);
			}
			h.getTxtPictureTitleStyle1().setText(m.getAppIndexTitle());
			// Picture style 1 fills three image slots from the comma-separated Pictures field, one
			// URL per slot.
			showImages(h.getImgPictureStyle1(), m.getPictures());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 5: {
			PictureViewHolder2 h;
			if (tag instanceof PictureViewHolder2) {
				h = (PictureViewHolder2) tag;
			} else {
				convertView = inflate(R.layout.index_picture_style2);
				h = new PictureViewHolder2();
				h.setImgPictureStyle2((ImageView) convertView.findViewById(R.id.imgPictureStyle2));
				h.setTxtPictureTitleStyle2((TextView) convertView.findViewById(R.id.txtPictureTitleStyle2));
				h.setTxtPictureSubscriptStyle2((TextView) convertView.findViewById(R.id.txtPictureSubscriptStyle2));
				convertView.setTag(h);
			}
			h.getTxtPictureTitleStyle2().setText(m.getAppIndexTitle());
			showImage(h.getImgPictureStyle2(), m.getPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 6: {
			PictureViewHolder3 h;
			if (tag instanceof PictureViewHolder3) {
				h = (PictureViewHolder3) tag;
			} else {
				convertView = inflate(R.layout.index_picture_style3);
				h = new PictureViewHolder3();
				h.setImgPictureStyle3((ImageView) convertView.findViewById(R.id.imgPictureStyle3));
				h.setTxtPictureNumStyle3((TextView) convertView.findViewById(R.id.txtPictureNumStyle3));
				h.setTxtPictureTitleStyle3((TextView) convertView.findViewById(R.id.txtPictureTitleStyle3));
				h.setTxtPictureSubscriptStyle3((TextView) convertView.findViewById(R.id.txtPictureSubscriptStyle3));
				convertView.setTag(h);
			}
			h.getTxtPictureTitleStyle3().setText(m.getAppIndexTitle());
			// Shows RPNum followed by 图: RPNum "8" shows "8图". A null RPNum shows "null图", since
			// string concatenation writes null as text.
			h.getTxtPictureNumStyle3().setText(m.getRPNum() + "图");
			showImage(h.getImgPictureStyle3(), m.getPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 7: {
			PictureViewHolder4 h;
			if (tag instanceof PictureViewHolder4) {
				h = (PictureViewHolder4) tag;
			} else {
				convertView = inflate(R.layout.index_picture_style4);
				h = new PictureViewHolder4();
				h.setTxtPictureTitleStyle4((TextView) convertView.findViewById(R.id.txtPictureTitleStyle4));
				h.setImgPictureStyle4(new ImageView[] {
						(ImageView) convertView.findViewById(R.id.imgPicture1Style4),
						(ImageView) convertView.findViewById(R.id.imgPicture2Style4) });
				h.setTxtPictureSubscriptStyle4((TextView) convertView.findViewById(R.id.txtPictureSubscriptStyle4));
				convertView.setTag(h);
			}
			h.getTxtPictureTitleStyle4().setText(m.getAppIndexTitle());
			// Only the first two URLs in Pictures are shown here; any further ones are ignored.
			showImages(h.getImgPictureStyle4(), m.getPictures());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 8: {
			BannerViewHolder1 h;
			if (tag instanceof BannerViewHolder1) {
				h = (BannerViewHolder1) tag;
			} else {
				convertView = inflate(R.layout.index_banner_style1);
				h = new BannerViewHolder1();
				h.setImgBanner((ImageView) convertView.findViewById(R.id.imgBanner));
				h.setTvTitle((TextView) convertView.findViewById(R.id.tvTitle));
				h.setTvSubscript((TextView) convertView.findViewById(R.id.tvSubscript));
				convertView.setTag(h);
			}
			h.getTvTitle().setText(m.getAppIndexTitle());
			showImage(h.getImgBanner(), m.getBannerPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 9: {
			BannerViewHolder2 h;
			if (tag instanceof BannerViewHolder2) {
				h = (BannerViewHolder2) tag;
			} else {
				convertView = inflate(R.layout.index_banner_style2);
				h = new BannerViewHolder2();
				h.setImgBanner((ImageView) convertView.findViewById(R.id.imgBanner));
				h.setTvSubscript((TextView) convertView.findViewById(R.id.tvSubscript));
				convertView.setTag(h);
			}
			// Banner style 2 has no title view, so only the picture and subscript are set; big
			// promotion style 2 below works the same way.
			showImage(h.getImgBanner(), m.getBannerPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 10: {
			ADViewHolder1 h;
			if (tag instanceof ADViewHolder1) {
				h = (ADViewHolder1) tag;
			} else {
				convertView = inflate(R.layout.index_ad_big_style1);
				h = new ADViewHolder1();
				h.setImgADBigStyle1((ImageView) convertView.findViewById(R.id.imgADBigStyle1));
				h.setTxtADBigTitleStyle1((TextView) convertView.findViewById(R.id.txtADBigTitleStyle1));
				h.setTxtADBigSubscriptStyle1((TextView) convertView.findViewById(R.id.txtADBigSubscriptStyle1));
				convertView.setTag(h);
			}
			h.getTxtADBigTitleStyle1().setText(m.getAppIndexTitle());
			showImage(h.getImgADBigStyle1(), m.getPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 11: {
			ADViewHolder2 h;
			if (tag instanceof ADViewHolder2) {
				h = (ADViewHolder2) tag;
			} else {
				convertView = inflate(R.layout.index_ad_big_style2);
				h = new ADViewHolder2();
				h.setImgADBigStyle2((ImageView) convertView.findViewById(R.id.imgADBigStyle2));
				h.setTxtADBigSubscriptStyle2((TextView) convertView.findViewById(R.id.txtADBigSubscriptStyle2));
				convertView.setTag(h);
			}
			showImage(h.getImgADBigStyle2(), m.getPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 12: {
			ADViewHolder3 h;
			if (tag instanceof ADViewHolder3) {
				h = (ADViewHolder3) tag;
			} else {
				convertView = inflate(R.layout.index_ad_small_style1);
				h = new ADViewHolder3();
				h.setImgADSmallStyle1((ImageView) convertView.findViewById(R.id.imgADSmallStyle1));
				h.setTxtADSmallTitleStyle1((TextView) convertView.findViewById(R.id.txtADSmallTitleStyle1));
				h.setTxtADSmallSummaryStyle1((TextView) convertView.findViewById(R.id.txtADSmallSummaryStyle1));
				h.setTxtADSmallSubscriptStyle1((TextView) convertView.findViewById(R.id.txtADSmallSubscriptStyle1));
				convertView.setTag(h);
			}
			h.getTxtADSmallTitleStyle1().setText(m.getAppIndexTitle());
			h.getTxtADSmallSummaryStyle1().setText(m.getAppIndexSummary());
			showImage(h.getImgADSmallStyle1(), m.getSmallPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		case 13: {
			ADViewHolder4 h;
			if (tag instanceof ADViewHolder4) {
				h = (ADViewHolder4) tag;
			} else {
				convertView = inflate(R.layout.index_ad_small_style2);
				h = new ADViewHolder4();
				h.setImgADSmallStyle2((ImageView) convertView.findViewById(R.id.imgADSmallStyle2));
				h.setTxtADSmallTitleStyle2((TextView) convertView.findViewById(R.id.txtADSmallTitleStyle2));
				h.setTxtADSmallSubscriptStyle2((TextView) convertView.findViewById(R.id.txtADSmallSubscriptStyle2));
				convertView.setTag(h);
			}
			h.getTxtADSmallTitleStyle2().setText(m.getAppIndexTitle());
			showImage(h.getImgADSmallStyle2(), m.getSmallPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		// Type 0 covers CSSType 1 and every unparsable or out-of-range value, so this layout is
		// the fallback for unknown styles.
		default: {
			NewsViewHolder1 h;
			if (tag instanceof NewsViewHolder1) {
				h = (NewsViewHolder1) tag;
			} else {
				convertView = inflate(R.layout.index_news_style1);
				h = new NewsViewHolder1();
				h.setImgNewsStyle1((ImageView) convertView.findViewById(R.id.imgNewsStyle1));
				h.setTxtNewsTitleStyle1((TextView) convertView.findViewById(R.id.txtNewsTitleStyle1));
				h.setTxtNewsSummaryStyle1((TextView) convertView.findViewById(R.id.txtNewsSummaryStyle1));
				h.setTxtNewsSubscriptStyle1((TextView) convertView.findViewById(R.id.txtNewsSubscriptStyle1));
				convertView.setTag(h);
			}
			h.getTxtNewsTitleStyle1().setText(m.getAppIndexTitle());
			h.getTxtNewsSummaryStyle1().setText(m.getAppIndexSummary());
			showImage(h.getImgNewsStyle1(), m.getSmallPicUrl());
			CommonSubscriptMethod.getNewsSubscript(h, flag, context);
			break;
		}
		}
		return convertView;
	}

	private View inflate(int layout) {
		// Inflated with no parent view; the ListView attaches the returned row itself.
		return LayoutInflater.from(context).inflate(layout, null);
	}

	/**
	 * WifiFlag "1"：只在 wifi 下加载图片
	 */
	private void showImage(ImageView img, String url) {
		// Loads unless wifiFlag is "1" and NETSTATE is not. WifiFlag "0" always loads, wifiFlag
		// "1" with NETSTATE "1" loads, and wifiFlag "1" with NETSTATE "0" takes the else branch.
		// Both values are read on each call, so a NETSTATE change affects rows drawn afterwards.
		if (!"1".equals(wifiFlag) || "1".equals(SettingActivity.NETSTATE)) {
			ImageLoader.getInstance().displayImage(url, img, option,
					mImageLoadingListenerImpl);
		} else {
			// A reused ImageView may still have a pending load for the previous row's URL.
			// Cancelling it stops that picture from arriving later, and clearing the drawable
			// removes the one already shown.
			ImageLoader.getInstance().cancelDisplayTask(img);
			img.setImageDrawable(null);
		}
	}

	/**
	 * 多图：Pictures 以逗号分隔，依次放入各图片位
	 */
	private void showImages(ImageView[] imgs, String pictures) {
		// A null Pictures yields no URLs. String.split drops trailing empty pieces, so "a,b,"
		// gives two URLs, while "a,,b" keeps an empty one in the middle.
		String[] urls = pictures == null ? new String[0] : pictures.split(",");
		for (int i = 0; i < imgs.length; i++) {
			// Every slot is set even when URLs run out, so a reused row never keeps an old
			// picture. With three slots and "a,b", the slots get a, b and null.
			showImage(imgs[i], i < urls.length ? urls[i] : null);
		}
	}

	/**
	 * 图片第一次显示时淡入
	 */
	public static class ImageLoadingListenerImpl extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so one list of URLs is shared by all listeners and guarded if
		 * callbacks arrive on different threads. This class only adds entries, so each URL fades
		 * in only once while the process lives.
		 */
		public static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is skipped and not recorded, so a later load of the same URL can still
			// fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// The check-then-add pair runs the fade once per URL; a later completion for the
				// same URL shows without animation.
				if (!displayedImages.contains(imageUri)) {
					// Fades the displayed bitmap in over 500 milliseconds.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
