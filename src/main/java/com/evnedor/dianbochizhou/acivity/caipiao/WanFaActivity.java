/*
 * Shows a news-style list for one channel in a fragment. When the view is created it checks
 * connectivity, shows a frame-animated spinner and requests one page through a Messenger that
 * wraps handler. The handler stages the reply in tem_listdate, copies it into listdate (which
 * WanFaAdapter shares), then refreshes the view. Tapping a row hands its entry to
 * ChooseLanmu.toLanmu.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.ChooseLanmu;

import java.util.ArrayList;
import java.util.List;

public class WanFaActivity extends BaseFragment {

    private View mMainView;

    private ListView mListView;

    /**
     * listdate backs the adapter. tem_listdate is a staging list, so an empty reply can be
     * detected before listdate is touched.
     */
    private List<NewsListModel> listdate;
    private List<NewsListModel> tem_listdate;
    private WanFaAdapter adapter;
    private List<NewsListModel> picdate = new ArrayList<NewsListModel>();
    private ArrayList<NewsListModel> temp_list1;

    private ViewGroup rela_anren;
    private View item;
    private ImageView reload;
    private AnimationDrawable animationDrawable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.wanfa, null);
        init();
        return mMainView;
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1111:
                    // Staging is cleared first, so each reply is judged on its own rows.
                    tem_listdate.clear();
                    Bundle data = msg.getData();
                    // The first element of the parcelled "list" is the row list itself.
                    ArrayList<NewsListModel> temp_list = (ArrayList) data.getParcelableArrayList("list").get(0);
                    rela_anren.setVisibility(View.GONE);
                    tem_listdate.addAll(temp_list);

                    // Only a non-empty reply replaces the shown rows. With zero rows the previous
                    // content stays, and the spinner is hidden either way.
                    if (tem_listdate.size() > 0) {
                        listdate.clear();
                        listdate.addAll(tem_listdate);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }

        }

    };

    /**
     * Description:初始化布局
     */
    private void init() {
        rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);
        // Both lists are created fresh on every init, so listdate is empty when the connectivity
        // check below runs.
        tem_listdate = new ArrayList<NewsListModel>();
        listdate = new ArrayList<NewsListModel>();

        mListView = (ListView) mMainView.findViewById(R.id.wanfa_list);

        if (!Assistant.IsContectInterNet2(getActivity())) {

            // With no connection the spinner is added but its container is hidden straight away.
            // Only the Toast appears, and no adapter or click listener is set.
            if (listdate.size() == 0) {
                startLoading();
                rela_anren.setVisibility(View.GONE);
            } else {
                rela_anren.setVisibility(View.GONE);
            }

            Toast.makeText(getActivity(), "未开启数据流量", Toast.LENGTH_SHORT).show();
        } else {

            startLoading();
            getData();

            adapter = new WanFaAdapter(getActivity(), listdate, getFragmentManager());
            mListView.setAdapter(adapter);


            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Reads from listdate, the same list the adapter shows, so the position
                    // matches the tapped row.
                    ChooseLanmu.toLanmu(getActivity(), listdate.get(position));
                }
            });
        }
    }

    /**
     * Adds a full-size, centred spinner to rela_anren and starts its frame animation.
     * progress_round must be an animation-list drawable for the cast to succeed.
     */
    private void startLoading() {
        item = getActivity().getLayoutInflater().inflate(
                R.layout.onclick_reload, null);
        reload = (ImageView) item.findViewById(R.id.reload_btn);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        item.setLayoutParams(lp);

        reload.setImageResource(R.drawable.progress_round);
        animationDrawable = (AnimationDrawable) reload.getDrawable();
        animationDrawable.start(); // 开始播放帧动画
        rela_anren.addView(item);
    }

    /**
     * Description:获取数据
     */
    private void getData() {
        //wanfa url地址
        String url = "http://portal.example:8081/interface/NewsChildAPI.ashx?action=GetNewsChildDownList";
        //每页的新闻条数
        String num = "8";
        //频道id
        String chid = "264";
        //页数
        String sign = "1";
        //源id
        String attr = "";
        String ZhuantiID = "";//专题id


        // The Messenger delivers replies to handler, which acts only on code 1111.
        get_new_list(getActivity(), url, num, chid, sign, attr, ZhuantiID,
                new Messenger(handler));
    }
}
