/*
 * Lets the user pick a weather city from two grids or by typed name, and returns the chosen city's
 * code as the activity result. The three city lists are static fields of WeatherActivity, read at
 * create time and on each tap, so they must be filled before this screen opens. Each way of
 * choosing ends in back, which sets RESULT_OK and finishes.
 */
package com.evnedor.dianbochizhou.activity.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * 切换城市：点选安徽城市或省会城市，或按城市名在全部城市中查找。选定后把天气城市代码放在
 * 结果 Intent 的 "code" 中返回给 WeatherActivity。城市列表是 WeatherActivity 从 assets 读入的。
 */
public class WeatherAllCityActivity extends BaseActivity {
	private EditText et_city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather_all_city);
		((TextView) findViewById(R.id.title_bar_center)).setText("切换城市");
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
		findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_city = (EditText) findViewById(R.id.et_city_name);
		findViewById(R.id.btn_city_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Matching is exact after trimming the ends, so a partial name finds nothing, and
				// the first equal name in cityBeans wins.
				String name = et_city.getText().toString().trim();
				for (CityBean bean : WeatherActivity.cityBeans) {
					if (name.equals(bean.getName())) {
						back(bean.getId());
						return;
					}
				}
				// Reached only when no name in cityBeans matched.
				Toast.makeText(getApplicationContext(), "未找到该城市", Toast.LENGTH_SHORT).show();
			}
		});

		ArrayAdapter<String> anhui = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (AnhuiBean bean : WeatherActivity.anhuiBeans) {
			// Names are added in list order, so a grid position is also the index into anhuiBeans
			// that the tap handler uses.
			anhui.add(bean.getName());
		}
		GridView gv_anhui = (GridView) findViewById(R.id.gv_anhui);
		gv_anhui.setAdapter(anhui);
		gv_anhui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				back(WeatherActivity.anhuiBeans.get(position).getId());
			}
		});

		ArrayAdapter<String> shenghui = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (ShengFengBean bean : WeatherActivity.shengFengBeans) {
			shenghui.add(bean.getName());
		}
		GridView gv_shenghui = (GridView) findViewById(R.id.gv_shenghui);
		gv_shenghui.setAdapter(shenghui);
		gv_shenghui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight to shengFengBeans because the adapter was filled from
				// it in the same order.
				back(WeatherActivity.shengFengBeans.get(position).getId());
			}
		});
	}

	/**
	 * The result intent carries only the code, which the caller reads from the "code" extra.
	 */
	private void back(String code) {
		Intent data = new Intent();
		data.putExtra("code", code);
		setResult(RESULT_OK, data);
		finish();
	}
}
