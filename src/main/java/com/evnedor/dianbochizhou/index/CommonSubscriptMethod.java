/*
 * Puts a coloured label badge on list and banner items according to a numeric resource flag.
 * getNewsSubscript identifies the view holder by its simple class name, casts it, and asks
 * setNewsSubscript for an IndexType that holds the label text, a colour string and a background
 * drawable. When a badge exists, the holder's badge text view gets all three values. When there is
 * no badge, its text is cleared and its background is set to colour 0. setNewsSubscript turns the
 * flag into that badge, or returns null for flags it does not cover.
 */
package com.evnedor.dianbochizhou.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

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

/**
 *  根据ResourceFlag不同显示不同颜色、文字、图标的下标
 *
 */
public class CommonSubscriptMethod {
	Object object = null;

	/**
	 * 设置资讯列表角标
	 * @param cls 不同结构的ViewHolder
	 */
	public static void getNewsSubscript(Object cls, String ResourceFlag,
			Context context) {
		// Dispatch uses the exact simple class name, so a subclass of a holder, or a holder under
		// another name, matches no branch and its badge is left as it was. A null cls throws
		// NullPointerException here.
		String clsName = cls.getClass().getSimpleName();
		if (clsName.equals("NewsViewHolder1")) {
			// If a class in another package shared the simple name NewsViewHolder1, this cast
			// would throw ClassCastException, because only the simple name was checked.
			NewsViewHolder1 viewholder = (NewsViewHolder1) cls;
			// The flag is resolved separately in every branch. A given string always yields the
			// same label and colour, but each call builds a fresh IndexType and looks up the
			// drawable again.
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtNewsSubscriptStyle1().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtNewsSubscriptStyle1().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtNewsSubscriptStyle1().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				// With no badge, clearing the text and setting background colour 0 (fully
				// transparent) stops a reused holder from showing the badge of an earlier item.
				// The text colour is left unchanged, which does not show while the text is empty.
				viewholder.getTxtNewsSubscriptStyle1().setText("");
				viewholder.getTxtNewsSubscriptStyle1().setBackgroundColor(0);
			}
		} else if (clsName.equals("NewsViewHolder2")) {
			// NewsViewHolder2 to 4 repeat the same steps through their own numbered badge getter.
			NewsViewHolder2 viewholder = (NewsViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtNewsSubscriptStyle2().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtNewsSubscriptStyle2().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtNewsSubscriptStyle2().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtNewsSubscriptStyle2().setText("");
				viewholder.getTxtNewsSubscriptStyle2().setBackgroundColor(0);
			}
		} else if (clsName.equals("NewsViewHolder3")) {
			NewsViewHolder3 viewholder = (NewsViewHolder3) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtNewsSubscriptStyle3().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtNewsSubscriptStyle3().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtNewsSubscriptStyle3().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtNewsSubscriptStyle3().setText("");
				viewholder.getTxtNewsSubscriptStyle3().setBackgroundColor(0);
			}
		} else if (clsName.equals("NewsViewHolder4")) {
			NewsViewHolder4 viewholder = (NewsViewHolder4) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtNewsSubscriptStyle4().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtNewsSubscriptStyle4().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtNewsSubscriptStyle4().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtNewsSubscriptStyle4().setText("");
				viewholder.getTxtNewsSubscriptStyle4().setBackgroundColor(0);
			}
		} else if (clsName.equals("PictureViewHolder1")) {
			// Picture holders follow the same pattern through getTxtPictureSubscriptStyle1 to 4.
			PictureViewHolder1 viewholder = (PictureViewHolder1) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtPictureSubscriptStyle1().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtPictureSubscriptStyle1().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtPictureSubscriptStyle1().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtPictureSubscriptStyle1().setText("");
				viewholder.getTxtPictureSubscriptStyle1().setBackgroundColor(0);
			}
		} else if (clsName.equals("PictureViewHolder2")) {
			PictureViewHolder2 viewholder = (PictureViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtPictureSubscriptStyle2().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtPictureSubscriptStyle2().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtPictureSubscriptStyle2().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtPictureSubscriptStyle2().setText("");
				viewholder.getTxtPictureSubscriptStyle2().setBackgroundColor(0);
			}
		} else if (clsName.equals("PictureViewHolder3")) {
			PictureViewHolder3 viewholder = (PictureViewHolder3) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
									viewholder.getTxtPictureSubscriptStyle3().setText(strSub.getType());
									// 设置字体颜色
									viewholder.getTxtPictureSubscriptStyle3().setTextColor(Color.parseColor(strSub.getColorString()));
									// 设置背景
									viewholder.getTxtPictureSubscriptStyle3().setBackgroundDrawable(
											strSub.getDraw());
			} else {
				viewholder.getTxtPictureSubscriptStyle3().setText("");
				viewholder.getTxtPictureSubscriptStyle3().setBackgroundColor(0);
			}
		} else if (clsName.equals("PictureViewHolder4")) {
			PictureViewHolder4 viewholder = (PictureViewHolder4) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
									viewholder.getTxtPictureSubscriptStyle4().setText(strSub.getType());
									// 设置字体颜色
									viewholder.getTxtPictureSubscriptStyle4().setTextColor(Color.parseColor(strSub.getColorString()));
									// 设置背景
									viewholder.getTxtPictureSubscriptStyle4().setBackgroundDrawable(
											strSub.getDraw());
			} else {
				viewholder.getTxtPictureSubscriptStyle4().setText("");
				viewholder.getTxtPictureSubscriptStyle4().setBackgroundColor(0);
			}
		} else if (clsName.equals("ADViewHolder1")) {
			// ADViewHolder1 and ADViewHolder2 use the big-style badge getters, numbered 1 and 2.
			ADViewHolder1 viewholder = (ADViewHolder1) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtADBigSubscriptStyle1().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtADBigSubscriptStyle1().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtADBigSubscriptStyle1().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtADBigSubscriptStyle1().setText("");
				viewholder.getTxtADBigSubscriptStyle1().setBackgroundColor(0);
			}
		} else if (clsName.equals("ADViewHolder2")) {
			ADViewHolder2 viewholder = (ADViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtADBigSubscriptStyle2().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtADBigSubscriptStyle2().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtADBigSubscriptStyle2().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtADBigSubscriptStyle2().setText("");
				viewholder.getTxtADBigSubscriptStyle2().setBackgroundColor(0);
			}
		} else if (clsName.equals("ADViewHolder3")) {
			// ADViewHolder3 maps to getTxtADSmallSubscriptStyle1 and ADViewHolder4 maps to Style2,
			// so the holder number and the getter number differ here.
			ADViewHolder3 viewholder = (ADViewHolder3) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtADSmallSubscriptStyle1().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtADSmallSubscriptStyle1().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtADSmallSubscriptStyle1().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtADSmallSubscriptStyle1().setText("");
				viewholder.getTxtADSmallSubscriptStyle1().setBackgroundColor(0);
			}
		} else if (clsName.equals("ADViewHolder4")) {
			ADViewHolder4 viewholder = (ADViewHolder4) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTxtADSmallSubscriptStyle2().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTxtADSmallSubscriptStyle2().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTxtADSmallSubscriptStyle2().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtADSmallSubscriptStyle2().setText("");
				viewholder.getTxtADSmallSubscriptStyle2().setBackgroundColor(0);
			}
		}else if (clsName.equals("BannerViewHolder1")) {
			// Both banner holders reach their badge through the same getter name, getTvSubscript.
			BannerViewHolder1 viewholder = (BannerViewHolder1) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTvSubscript().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTvSubscript().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTvSubscript().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTvSubscript().setText("");
				viewholder.getTvSubscript().setBackgroundColor(0);
			}
		}else if (clsName.equals("BannerViewHolder2")) {
			// This is the last branch; any other class name falls through without touching a view.
			BannerViewHolder2 viewholder = (BannerViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				// 设置文字
				viewholder.getTvSubscript().setText(strSub.getType());
				// 设置字体颜色
				viewholder.getTvSubscript().setTextColor(Color.parseColor(strSub.getColorString()));
				// 设置背景
				viewholder.getTvSubscript().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTvSubscript().setText("");
				viewholder.getTvSubscript().setBackgroundColor(0);
			}
		}
	}

	/**
	 * Returns null in these cases: a null or non-numeric flag, 0, anything above 12, and, through
	 * the default case, negative values, 10 and 11. Only 1 to 9 and 12 give a badge. For example,
	 * "3" passes both checks and reaches case 3, giving the label 视频, the colour #007d0f and the
	 * news_shiping drawable. " 3" with a space fails Integer.parseInt and returns null.
	 */
	public static IndexType setNewsSubscript(String ResourceFlag,
			Context context) {
		// strSub holds the label at index 0 and the colour string at index 1 before they are
		// copied into type. type is built up front and simply dropped on every null return.
		String[] strSub = new String[3];
		IndexType type = new IndexType();
		// Catching Exception covers the NumberFormatException that Integer.parseInt throws for
		// null or non-digit text.
		try {
			if (Integer.parseInt(ResourceFlag) == 0) {
				return null;
			} else if (Integer.parseInt(ResourceFlag) > 12) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}

		Drawable bit;
		// This second parse cannot throw, because the same string already parsed in the try block.
		switch (Integer.parseInt(ResourceFlag)) {
		case 1:
			strSub[0] = "图集";
			strSub[1] = "#1c9029";
			strSub[2] = "2130837917";
			// Every colour string is a fixed #rrggbb value, which Color.parseColor in
			// getNewsSubscript accepts.
			type.setColorString(strSub[1]);
			
			// The drawable is loaded from the resources of the given context, so a null context
			// throws NullPointerException for any flag that has a case.
			bit = context.getResources().getDrawable(R.drawable.news_tuji);
			type.setDraw(bit);
			type.setType(strSub[0]);
			return type;
		case 2:
			strSub[0] = "专题";
			strSub[1] = "#f7781a";
			strSub[2] = "2130837917";
			type.setColorString(strSub[1]);
			
			bit = context.getResources().getDrawable(R.drawable.news_zhuangti);
			type.setDraw(bit);
			type.setType(strSub[0]);
			return type;
		case 3:
			strSub[0] = "视频";
			strSub[1] = "#007d0f";
			strSub[2] = "2130837912";
			
			bit = context.getResources().getDrawable(R.drawable.news_shiping);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		case 4:
			strSub[0] = "推广";
			strSub[1] = "#01bce4";
			strSub[2] = "2130837913";
			
			bit = context.getResources().getDrawable(R.drawable.news_tuiguang);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		case 5:
			strSub[0] = "直播";
			strSub[1] = "#e93030";
			strSub[2] = "2130837916";
			
			bit = context.getResources().getDrawable(R.drawable.news_zhibo);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		case 6:
			strSub[0] = "本地";
			strSub[1] = "#20aacc";
			strSub[2] = "2130837906";
			
			bit = context.getResources().getDrawable(R.drawable.news_bendi);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		case 7:
			strSub[0] = "热点";
			strSub[1] = "#bd0413";
			strSub[2] = "2130837911";
			
			bit = context.getResources().getDrawable(R.drawable.news_redian);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		case 8:
			strSub[0] = "独家";
			strSub[1] = "#2b61c0";
			strSub[2] = "2130837909";
			
			bit = context.getResources().getDrawable(R.drawable.news_dujia);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		case 9:
			strSub[0] = "问卷";
			strSub[1] = "#b09a08";
			strSub[2] = "2130837915";
		
			bit = context.getResources().getDrawable(R.drawable.news_wenjuan);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		// Flag 12 reuses the colour and drawable of flag 9 but has its own label, 深读.
		case 12:
			strSub[0] = "深读";
			strSub[1] = "#b09a08";
			strSub[2] = "2130837915";
		
			bit = context.getResources().getDrawable(R.drawable.news_wenjuan);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			return type;
		// Reached by negative flags and by 10 and 11, which pass the range checks but have no case
		// of their own.
		default:
			return null;
		}
	}
}
