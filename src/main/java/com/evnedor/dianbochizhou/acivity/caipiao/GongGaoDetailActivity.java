/*
 * Shows the draw results for one lottery type. The type code, name and picture arrive as Intent
 * extras. getData sends the code plus a row count through a Messenger, and mHandler appends the
 * reply to list and ends the pull-to-refresh animation. Both pull directions clear list and fetch
 * again from the start; pulling up also raises the count by ten, so more rows come back in one
 * request. The inner adapter reads list directly and shows the screen-wide name and picture on
 * every row.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class GongGaoDetailActivity extends BaseActivity {

    private PullToRefreshScrollView mPullRefreshScrollView;
    private NoScrollListView mListView;
    private GongGaoDetailAdapter adapter;
    /**
     * Number of rows requested. It starts at 10 and only grows, by 10 per pull-up: 10, 20, 30.
     */
    private int number = 10;
    private List<GonggaoDetail> list = new ArrayList<GonggaoDetail>();

    private TextView title;
    private ImageView left;
    private ImageView right;

    private String caizhong;
    private String name;
    private String pic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gonggao_detail);
        init();

    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Code 222 carries rows and 404 carries none; each of the two closes the pull
            // indicator.
            switch (msg.what) {
                case 222:
                    Bundle data = msg.getData();
                    // The first element of the parcelled "list" is the row list itself. Rows are
                    // appended, so list must be cleared before each repeat fetch.
                    GongGaoDetailActivity.this.list.addAll((List) data.getParcelableArrayList("list").get(0));
                    adapter.notifyDataSetChanged();

                    mPullRefreshScrollView.onRefreshComplete();
                    break;
                case 404:
                    mPullRefreshScrollView.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Description:初始化界面
     */
    private void init() {
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.baoliao_detail_scrollview);

        title = (TextView) findViewById(R.id.title_bar_center);
        title.setText("彩票");
        left = (ImageView) findViewById(R.id.title_bar_back);
        left.setImageDrawable(getResources().getDrawable(
                R.drawable.dt_standard_index_nav_back));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // These three extra keys match what GongGaoActivity puts on its Intent; a missing key
        // gives null.
        caizhong = intent.getStringExtra("caizhong");
        name = intent.getStringExtra("name");
        pic = intent.getStringExtra("pic");
        right = (ImageView) findViewById(R.id.title_bar_right_img);
        right.setVisibility(View.GONE);

        mListView = (NoScrollListView) findViewById(R.id.gonggaodetail_list);

        // Without a connection neither the refresh listener nor the adapter is set up, so the
        // screen stays empty.
        if (!Assistant.IsContectInterNet2(getApplicationContext())) {

            Toast.makeText(getApplicationContext(), "未开启数据流量", Toast.LENGTH_SHORT).show();
        } else {

            getData();

            mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {

                    // Clearing first and notifying the adapter before the request keeps the old
                    // rows from staying on screen and from being duplicated when the reply is
                    // appended.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                    list.clear();
                    adapter.notifyDataSetChanged();
                    // Growing the count and refetching into an empty list asks for all number rows
                    // in one reply, for example 20 after the first pull-up, rather than a separate
                    // page.
                    number = number + 10;
                    getData();

                }
            });

            adapter = new GongGaoDetailAdapter(GongGaoDetailActivity.this);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * Description:获取彩票详情
     */
    private void getData() {
        // The count goes out as a string, so 10 becomes "10"; the Messenger routes the reply to
        // mHandler.
        getALLcaipiao_Bycaizhong(getApplicationContext(), "http://portal.example:8081/Interface/LotteryAPI.ashx?action=GetLottery", caizhong, number + "", new Messenger(mHandler));
    }


    class GongGaoDetailAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;

        private DisplayImageOptions options;

        public GongGaoDetailAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            // Images are cached in memory and on disc, downsampled by powers of two and decoded as
            // RGB_565, which uses two bytes per pixel. The launcher icon stands in while loading,
            // on failure and for an empty address, and corners are rounded by 1 pixel.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .displayer(new RoundedBitmapDisplayer(1))
                    .build();
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            GongGaoDetailAdapter.ViewHolder holder = null;// 声明一个内部的辅助类，用于快速定位
            // Rows are recycled. A new layout is inflated only when there is no view to reuse, and
            // its holder is kept in the tag so later calls skip the lookups.
            if (convertView == null) {
                // 加载类布局
                holder = new GongGaoDetailAdapter.ViewHolder();
                convertView = mInflater.inflate(R.layout.gonggaodetial_item, null);
                // 找到convertView里面的控件
                holder.img = (ImageView) convertView.findViewById(R.id.caipiao_img);
                holder.Name = (TextView) convertView.findViewById(R.id.caipiao_name);
                holder.qishu = (TextView) convertView.findViewById(R.id.caipiao_qishu);
                holder.time = (TextView) convertView.findViewById(R.id.caipiao_time);
                holder.code = (TextView) convertView.findViewById(R.id.caipiao_code);
                holder.caizhong = (TextView) convertView.findViewById(R.id.caipiao_caizhong);

                convertView.setTag(holder);
            } else {
                // 复用已有的控件
                holder = (GongGaoDetailAdapter.ViewHolder) convertView.getTag();
            }

            GonggaoDetail gongGaoBean = list.get(position);

            // Type code, name and picture are the same for every row; only the issue number, time
            // and code come from the row's own entry.
            holder.caizhong.setText(caizhong);
            holder.Name.setText(name);
            // Wraps the issue number, so "15" shows as "第15期".
            holder.qishu.setText("第" + gongGaoBean.getQishu() + "期");
            holder.time.setText(gongGaoBean.getTime());
            holder.code.setText(gongGaoBean.getCoid());

            ImageLoader.getInstance().displayImage(pic, holder.img, options);

            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView Name;
            TextView qishu;
            TextView time;
            TextView code;
            TextView caizhong;
            LinearLayout layout;
        }

    }
}
