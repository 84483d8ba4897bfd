/*
 * Shows a list of lottery types in a fragment. When the view is created it checks connectivity,
 * shows a frame-animated spinner, and requests the list through a Messenger that wraps mHandler.
 * mHandler appends the reply to list, hides the spinner container and refreshes the
 * CaiPiaoListAdapter that wraps the same list. Tapping a row opens GongGaoDetailActivity with that
 * type's code, name and picture. Without a connection no request is made and no adapter is
 * attached.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import android.content.Intent;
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
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 彩票首页
 */
public class GongGaoActivity extends BaseFragment {

    /**
     * Backing list shared with the adapter, so the handler appends in place and only needs
     * notifyDataSetChanged.
     */
    private List<GongGaoBean> list = new ArrayList<GongGaoBean>();
    private ListView mListView;
    private CaiPiaoListAdapter adapter;
    private View mMainView;
    private ViewGroup rela_anren;
    private View item;
    private ImageView reload;
    private AnimationDrawable animationDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.gonggao, null);
        init();
        return mMainView;
    }

    /**
     * 获取数据
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A reply can arrive after the fragment is detached. getActivity() is then null and
            // the Toast below could not be built, so the message is dropped.
            if (getActivity() == null) {
                return;
            }

            switch (msg.what) {
                case 111:
                    Bundle data = msg.getData();
                    // The bundle's "list" entry is a parcelable list whose first element is itself
                    // the list of beans. Those beans are appended rather than swapped in, so a
                    // repeated reply adds its rows again.
                    GongGaoActivity.this.list.addAll((List) data.getParcelableArrayList("list").get(0));
                    // Hiding the container also hides the spinner view that startLoading added to
                    // it.
                    rela_anren.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    break;
                case 404:
                    Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
                    rela_anren.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Description:初始化布局
     */
    private void init() {
        rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);
        mListView = (ListView) mMainView.findViewById(R.id.gonggao_list);
        if (!Assistant.IsContectInterNet2(getActivity())) {
            if (list.size() == 0) {
                startLoading();
                rela_anren.setVisibility(View.GONE);
            } else {
                rela_anren.setVisibility(View.GONE);
            }
            Toast.makeText(getActivity(), "未开启数据流量", Toast.LENGTH_SHORT).show();
        } else {

            startLoading();
            getData();

            adapter = new CaiPiaoListAdapter(getActivity(), list);
            mListView.setAdapter(adapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // The clicked bean comes from the adapter. Its three values go under the extra
                    // keys "caizhong", "name" and "pic", which are the keys GongGaoDetailActivity
                    // reads back.
                    GongGaoBean bean = (GongGaoBean) parent.getItemAtPosition(position);// 获取数据对象

                    Intent intent = new Intent(getActivity(),
                            GongGaoDetailActivity.class);
                    intent.putExtra("caizhong", bean.getCaizhong());
                    intent.putExtra("name", bean.getCaizhongName());
                    intent.putExtra("pic", bean.getCaizhongPic());

                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Inflates the reload layout, sizes it to fill its parent with centred gravity, sets the
     * progress drawable and starts it. The cast holds only while progress_round is a
     * frame-animation drawable, and each call adds one more view to rela_anren.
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
     * Description:获取彩票中心所有彩票
     */
    private void getData() {
        String url = "http://portal.example:8081/Interface/LotteryAPI.ashx?action=GetLotteryList";

        // The Messenger carries replies back to mHandler, where codes 111 and 404 are handled.
        get_all_caipiao_list(getActivity(), url, new Messenger(mHandler));
    }

}
