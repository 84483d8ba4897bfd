/*
 * Sends the trimmed search text to NewsHttpService with a Messenger wrapping this activity's
 * handler, and shows the reply as a plain list of titles. The news field holds the rows behind
 * that list, so a tap at a position opens the matching row through ChooseLanmu. Each successful
 * reply replaces both the rows and the adapter.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.NewsAPI;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.util.ChooseLanmu;

import java.util.ArrayList;
import java.util.List;

/**
 * 检索: news whose text holds the typed words, from NewsHttpService api 705. Reply 1 carries the
 * news in "list"; 0 an error text. A tap opens the news.
 */
public class ActivitySearch extends BaseActivity implements OnClickListener {

	private EditText text;
	private ListView list;
	/**
	 * Kept in step with the adapter's titles by position; it is empty until the first reply.
	 */
	private List<NewsListModel> news = new ArrayList<NewsListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		((TextView) findViewById(R.id.command_title)).setText("检索");
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		text = (EditText) findViewById(R.id.search_text);
		list = (ListView) findViewById(R.id.search_list);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChooseLanmu.toLanmu(ActivitySearch.this, news.get(position));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.search_btn:
			// An empty text is still sent as a search.
			search(text.getText().toString().trim());
			break;
		}
	}

	// 搜索新闻
	private void search(String words) {
		Intent intent = new Intent(this, NewsHttpService.class);
		intent.putExtra("api", NewsAPI.SEARCH_LIST_API);
		// This Messenger is how the service posts its reply back to handler on the main thread.
		intent.putExtra(NewsAPI.SEARCH_LIST_MESSAGE, new Messenger(handler));
		intent.putExtra("url", NewsAPI.SEARCH_API_XIALA);
		intent.putExtra("Search", words);
		intent.putExtra("top", "20");
		startService(intent);
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The rows arrive as the first element of the parcelable list stored under "list".
				news = (List<NewsListModel>) msg.getData().getParcelableArrayList("list").get(0);
				ArrayList<String> titles = new ArrayList<String>();
				for (NewsListModel model : news) {
					titles.add(model.getTitle());
				}
				list.setAdapter(new ArrayAdapter<String>(ActivitySearch.this,
						android.R.layout.simple_list_item_1, titles));
			} else if (msg.obj != null) {
				Toast.makeText(ActivitySearch.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
}
