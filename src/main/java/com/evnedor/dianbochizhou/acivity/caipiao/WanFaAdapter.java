/*
 * Adapts a shared list of news entries to list rows. getItemViewType turns each entry's
 * ResourceCSS and the lengths of its title, summary and small-picture address into a type from 1
 * to 10. getView reads the entry's fields before building the row. The list is held by reference,
 * so the owning screen edits it and calls notifyDataSetChanged. destroyItem and setFragments
 * remove fragments through transactions, using the position map and, in setFragments, fm.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.index.viewholder.NewsViewHolder4;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.evnedor.dianbochizhou.util.StringOper;
import com.evnedor.dianbochizhou.util.WutuHolder;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.evnedor.widget.BaseTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * With images enabled, every row gets the title and summary layout. With images off, WutuSetting
 * builds every row.
 */
public class WanFaAdapter extends BaseAdapter {

    private Context context;
    private List<NewsListModel> list;

    private DisplayImageOptions option;
    private int screen_width;
    private int screen_heigth;
    WindowManager windowManager;

    private ImageLoadingListenerImpl mImageLoadingListenerImpl;

    private HashMap<Integer, Fragment> mPageReferenceMap;
    private FragmentManager fm;

    private int maxEms = 0;//最长的字数

    @SuppressWarnings("deprecation")
    public WanFaAdapter(Context context, List<NewsListModel> list,
                        FragmentManager fm) {
        this.context = context;
        this.list = list;
        mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
        this.fm = fm;
        mPageReferenceMap = new HashMap<Integer, Fragment>();

        // Screen size is read through the deprecated Display getters, which the suppression on the
        // constructor covers.
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screen_heigth = display.getHeight();
        screen_width = display.getWidth();
        option = MyImageLoader.option();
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

    /**
     * 根据资源css样式和标题对位置加以样式的列表
     */
    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to the BaseAdapter default type 0.
        if (list != null && position < list.size()) {
            String title = list.get(position).getTitle();
            String subTitle = list.get(position).getSummary();
            String smallImg = list.get(position).getSmallPicUrl();

            // ResourceCSS defaults to 1: a value of 0, or one that is not an integer, maps to
            // style 1.
            int ResourceCSS = 1;
            try {
                ResourceCSS = Integer.parseInt(list.get(position)
                        .getResourceCSS());
                if (ResourceCSS == 0) {
                    ResourceCSS = 1;
                }
            } catch (Exception e) {
            }
            switch (ResourceCSS) {
                case 1:
                    // Each length test needs at least two characters. A title of 10 characters, an
                    // empty summary and a 20-character picture address give 2. With a
                    // one-character summary, neither > 1 nor < 1 holds, the third test fails too,
                    // and the result is 4.
                    if (title.length() > 1 && subTitle.length() > 1
                            && smallImg.length() > 1) {
                        return 1;
                    } else if (title.length() > 1 && smallImg.length() > 1
                            && subTitle.length() < 1) {
                        return 2;
                    } else if (title.length() > 1 && subTitle.length() > 1) {
                        return 3;
                    } else {
                        return 4;
                    }
                case 2:
                    // Styles 2, 3 and 4 each yield a pair of types. The lower one is used when
                    // title and summary both have two or more characters, otherwise the higher
                    // one; style 3 with an empty summary gives 8.
                    return title.length() > 1 && subTitle.length() > 1 ? 5 : 6;
                case 3:
                    return title.length() > 1 && subTitle.length() > 1 ? 7 : 8;
                case 4:
                    return title.length() > 1 && subTitle.length() > 1 ? 9 : 10;
                // Style 5 and any unlisted style use type 1 regardless of the texts.
                case 5:
                    return 1;
                default:
                    return 1;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Removes the given fragment through its own manager's transaction, allowing state loss so it
     * can run after state is saved, then forgets the position in the map.
     */
    public void destroyItem(View container, int position, Object object) {
        FragmentTransaction trans = ((Fragment) object).getFragmentManager()
                .beginTransaction();
        if (trans != null) {
            trans.remove((Fragment) object);
            trans.commitAllowingStateLoss();
        }
        if (mPageReferenceMap != null
                && mPageReferenceMap.containsKey(position)) {
            mPageReferenceMap.remove(position);
        }
    }

    /**
     * Removes every fragment stored under keys 0 to size-1 in one transaction and commits only if
     * one was opened. It then runs pending transactions so the removals take effect at once.
     */
    public void setFragments() {
        FragmentTransaction trans = null;
        if (mPageReferenceMap != null && mPageReferenceMap.size() > 0) {
            trans = fm.beginTransaction();
        }
        for (int i = 0; i < mPageReferenceMap.size(); i++) {
            Fragment ToBeRemove = mPageReferenceMap.get(i);
            if (ToBeRemove != null) {
                trans.remove(ToBeRemove);
            }
        }
        // 没有可移除的页面时不开启事务
        if (trans != null) {
            trans.commitAllowingStateLoss();
        }
        fm.executePendingTransactions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String title = "";
        String subTitle = "";
        String imgUrl = "";
        String uploadPic = "";
        String getGoodPoint = "";
        String fakeReadNo = "";
        String createTime = "";
        String channelName = "";
        int CSSType = 0;
        String type = "";
        // Field reads are wrapped, so a failure leaves the fields not yet read at their
        // empty-string or 0 defaults.
        try {

            title = list.get(position).getTitle();
            subTitle = list.get(position).getSummary();
            imgUrl = list.get(position).getSmallPicUrl();
            uploadPic = list.get(position).getUploadPicNames();
            getGoodPoint = list.get(position).getGetGoodPoint();
            getGoodPoint = StringOper.getNumString(getGoodPoint, "");
            fakeReadNo = list.get(position).getFakeReadNo();
            fakeReadNo = StringOper.getNumString(fakeReadNo, "");
            createTime = list.get(position).getCreateTime();
            CSSType = getItemViewType(position);
            type = list.get(position).getResourceFlag();
        } catch (Exception e) {
        }
        View convertViews;
        // With images off, WutuSetting builds the row from the raw counts, not the getNumString
        // results above.
        if (!WutuSetting.getIsImg()) {
            convertViews = WutuSetting.getView(context, convertView, title,
                    subTitle, type, list.get(position).getFakeReadNo(), list
                            .get(position).getGetGoodPoint());
        } else {
            WutuHolder holder = null;
            try {
                // Decides whether the recycled view is reused. A null view throws and stays null.
                // A view whose tag is a WutuHolder, or has no tag, passes the cast and is dropped,
                // so a fresh row is inflated. Any other tag, such as a NewsViewHolder4, fails the
                // cast and the view is kept.
                holder = (WutuHolder) convertView.getTag();
                convertView = null;
            } catch (Exception e) {
            }
            try {
                channelName = list.get(position).getChannelName();
            } catch (Exception e) {
            }
            // Every view type builds the title and summary row here.
            switch (CSSType) {
                default:
                    NewsViewHolder4 holder4;
                    // Inflates and tags a new row only when no reusable view remains; otherwise
                    // the saved NewsViewHolder4 supplies the two text views.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.wanfaadapter, null);
                        holder4 = new NewsViewHolder4();
                        holder4.setTxtNewsTitleStyle4((BaseTextView) convertView
                                .findViewById(R.id.txtNewsTitleStyle4));
                        holder4.setTxtNewsSummaryStyle4((BaseTextView) convertView
                                .findViewById(R.id.txtNewsSummaryStyle4));
                        convertView.setTag(holder4);
                    } else {
                        holder4 = (NewsViewHolder4) convertView.getTag();
                    }
                    holder4.getTxtNewsTitleStyle4().setText(title);
                    holder4.getTxtNewsSummaryStyle4().setText(subTitle);

                    break;
            }
            convertViews = convertView;
        }
        return convertViews;
    }


    /**
     * Listener that fades each successfully loaded image in over 500 ms and records its address.
     */
    public static class ImageLoadingListenerImpl extends
            SimpleImageLoadingListener {
        /**
         * Static and wrapped with Collections.synchronizedList, so every listener instance adds to
         * one list and each add is synchronized.
         */
        public static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped, so only completed loads are animated and recorded. The
            // view must be an ImageView for the cast.
            if (loadedImage != null) {
                FadeInBitmapDisplayer.animate((ImageView) view, 500);
                displayedImages.add(imageUri);
                System.out.println("===> loading " + imageUri);
            }
        }
    }
}
