package com.evnedor.dianbochizhou.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.CommonSubscriptMethod;
import com.evnedor.dianbochizhou.index.IndexType;
import com.evnedor.dianbochizhou.setting.SettingActivity;

/**
 * The reading mode: with images (图文), text only (文本) or smart (智能, images on Wi-Fi only).
 * Lists build their rows with getView when getIsImg is false.
 */
public class WutuSetting {

	private static int type = 0;
	/** Images only on Wi-Fi, whatever the mode. */
	private static boolean isWifi = false;

	/**
	 * @param imgType 0 图文, 1 文本, 2 智能
	 */
	public static void setImgType(int imgType) {
		type = imgType;
	}

	public static int getType() {
		return type;
	}

	public static void setIsWifi(boolean wifi) {
		isWifi = wifi;
	}

	/**
	 * Whether lists show images now. Wi-Fi is judged by SettingActivity.NETSTATE ("1").
	 */
	public static boolean getIsImg() {
		if (type == 1) {
			return false;
		}
		if (type == 2 || isWifi) {
			return "1".equals(SettingActivity.NETSTATE);
		}
		return true;
	}

	/**
	 * A text-only row: title, summary, the badge of resourceFlag and the two counts.
	 */
	public static View getView(Context context, View convertView, String title,
			String summary, String resourceFlag, String readNum, String goodNum) {
		WutuHolder holder;
		if (convertView != null && convertView.getTag() instanceof WutuHolder) {
			holder = (WutuHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wutu, null);
			holder = new WutuHolder();
			holder.title = (TextView) convertView.findViewById(R.id.wutu_title);
			holder.summary = (TextView) convertView.findViewById(R.id.wutu_summary);
			holder.subscript = (TextView) convertView.findViewById(R.id.wutu_subscript);
			holder.readNum = (TextView) convertView.findViewById(R.id.wutu_read_num);
			holder.goodNum = (TextView) convertView.findViewById(R.id.wutu_good_num);
			convertView.setTag(holder);
		}
		holder.title.setText(title);
		holder.summary.setText(summary);
		IndexType sub = CommonSubscriptMethod.setNewsSubscript(resourceFlag, context);
		if (sub != null) {
			holder.subscript.setText(sub.getType());
			holder.subscript.setTextColor(Color.parseColor(sub.getColorString()));
		} else {
			holder.subscript.setText("");
		}
		holder.readNum.setText(StringOper.getNumString(readNum, ""));
		holder.goodNum.setText(StringOper.getNumString(goodNum, ""));
		return convertView;
	}
}
