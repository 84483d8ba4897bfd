/*
 * Hosts a two-page pager, with a shake page and a prize page, under a pair of tab labels, and a
 * sliding menu that has a primary and a secondary side. onCreate must build the menu before inite
 * looks up views inside it, and inite must set the tab colors before selectTab paints them; the
 * pager and its fragments are set up last. Tab clicks, page swipes and onResume all keep shake
 * detection running only while page 0 is showing. onResume also recreates the activity when night
 * mode or font type has changed, and fills the menu header with the stored user's name and icon.
 */
package com.evnedor.dianbochizhou.activity.tvyaoyaole;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class ShakeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tv_shake, tv_exchange;
    /**
     * Tab palette: color1 and backColor1 paint the selected tab, and color2 and backColor2 paint
     * the other one. The second pair depends on the night mode that was read at creation.
     */
    private int backColor1, backColor2, color1, color2;
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList;
    private FragmentShake fragmentShake;

    private FragmentPrize fragmentPrize;

    /**
     * isToNight and fontType are snapshots taken in inite, and onResume compares them with the
     * current settings to decide whether to recreate. isRight comes from the "right" intent extra
     * and selects the prize page.
     */
    private boolean isToNight, isRight;
    private int fontType;
    private SlidingMenu slidingMenu;
    private TextView txtRightPhotoBG;
    private CircularImage user_icon;

    @Override
    protected void onCreate(Bundle paramBundle) {

        super.onCreate(paramBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shake);

        // The order is needed: inite finds views through slidingMenu, so the menu must exist
        // first, and intieFragment uses the mViewPager that inite looks up.
        initSlidingMenu();
        inite();
        initListener();
        intieFragment();
    }

    private void inite() {

        tv_shake = (TextView) findViewById(R.id.tv_shake);
        tv_exchange = (TextView) findViewById(R.id.tv_exchange);

        TextView tv_title = (TextView) findViewById(R.id.title_bar_center);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // These views belong to the sliding menu's layout rather than the activity content, so
        // they are found through slidingMenu.
        txtRightPhotoBG = (BaseTextView) slidingMenu.findViewById(R.id.txtRightPhotoBG);
        user_icon = (CircularImage) slidingMenu.findViewById(R.id.user_icon);

        tv_title.setText("TV摇摇乐");
        isToNight = SettingActivityNew.IS_NIGHT;
        fontType = MyApplication.FONTTYPE;
        color1 = Color.parseColor("#FFFFFF");
        backColor1 = Color.parseColor("#4fd68a");
        if (isToNight) {
            backColor2 = Color.parseColor("#4d4d4d");
            color2 = Color.parseColor("#999999");
        } else {
            backColor2 = Color.parseColor("#FFFFFF");
            color2 = Color.parseColor("#333333");
        }

        // This only paints the tabs, because the pager has no adapter yet; the page itself is
        // switched in intieFragment.
        isRight = getIntent().getBooleanExtra("right", false);
        if (isRight) {
            selectTab(1);
        } else {
            selectTab(0);
        }
    }

    private void intieFragment() {

        fragmentList = new ArrayList<Fragment>();
        fragmentShake = new FragmentShake();
        fragmentList.add(fragmentShake);
        fragmentPrize = new FragmentPrize();
        fragmentList.add(fragmentPrize);

        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // A limit equal to the page count (2) keeps both pages alive, so fragmentShake and
        // fragmentPrize stay usable for the start, stop and refresh calls made from elsewhere.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        if (isRight) {
            mViewPager.setCurrentItem(1);
        }

        // 页面监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {

                // Swiping to page 0 resumes shake detection. Swiping to page 1 refreshes the
                // prizes and stops shake detection, so shakes are not handled on the prize page.
                selectTab(arg0);
                if (arg0 == 0) {
                    fragmentShake.start();
                } else {
                    fragmentPrize.refresh();
                    fragmentShake.stop();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * onCreate calls this first, and inite, onClick and onKeyDown all rely on slidingMenu being
     * set here.
     */
    protected void initSlidingMenu() {

        slidingMenu = new DrawerView(ShakeActivity.this).initSlidingMenu();
    }

    private void initListener() {

        tv_shake.setOnClickListener(this);
        tv_exchange.setOnClickListener(this);

        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.title_bar_right_img).setOnClickListener(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        // This re-applies the shake on/off rule for the visible page on every resume, since the
        // page listener does not fire here.
        if (mViewPager.getCurrentItem() == 0) {
            fragmentShake.start();
        } else {
            fragmentShake.stop();
        }

        // If night mode or font type changed while the activity was away, it launches a fresh
        // instance on the same page, passing "right" as true when page 1 is showing. It then
        // finishes so that colors and fonts are rebuilt.
        if ((isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE)) {
            startActivity(new Intent(ShakeActivity.this, ShakeActivity.class).putExtra("right", mViewPager.getCurrentItem() == 1));
            finish();
        }

        // Any exception while reading the user or filling the header is swallowed, leaving the
        // header as it was.
        try {
            UserInfoModel user = Assistant.getUserInfoByOrm(ShakeActivity.this);

            if (user != null) {

                if (txtRightPhotoBG != null) {
                    if (user.getUserNickName() == null || "".equals(user.getUserNickName())) {
                        // Without a nickname, the user name loses its last three characters, which
                        // are replaced by "****". An 11-character name keeps its first 8. Names
                        // shorter than three characters become "****".
                        txtRightPhotoBG.setText(user.getUserName().substring(0, Math.max(0, user.getUserName().length() - 3)) + "****");
                    } else {
                        txtRightPhotoBG.setText(user.getUserNickName());
                    }

                    String src = user.getUserIcon();
                    if (src.indexOf("http") != src.lastIndexOf("http")) {
                        src = src.substring(src.lastIndexOf("http"));
                    } else if (src.indexOf("http") == -1) {
                        src = "http://app.example:8081/" + src;
                    }

                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                            .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
                            .showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo).showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();

                    // The image is decoded at about 90x90. On success the bitmap goes straight
                    // into user_icon, and on failure the default photo is shown centered.
                    ImageSize mImageSize = new ImageSize(90, 90);
                    ImageLoader.getInstance().loadImage(src, mImageSize, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            super.onLoadingComplete(imageUri, view, loadedImage);
                            user_icon.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            super.onLoadingFailed(imageUri, view, failReason);
                            user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                            super.onLoadingCancelled(imageUri, view);
                        }
                    });

                } else {
                    txtRightPhotoBG.setText(user.getUserName());
                }
            } else {
                // When there is no stored user, the header shows the default photo and a login
                // prompt.
                user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
                txtRightPhotoBG.setText("请先登录");
            }

        } catch (Exception e) {
        }
    }

    /**
     * Holds the time of the last back press that showed the exit toast; because it starts at 0,
     * the first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean retvalue = false;
        // Back always opens the menu and consumes the event. A second back within 2000 ms of the
        // toast exits through ExitApplication, while a later press shows the toast again and
        // restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            slidingMenu.showMenu();
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ExitApplication.getInstance().exit();
            }
            retvalue = true;
        } else {
            retvalue = super.onKeyDown(keyCode, event);
        }
        return retvalue;
    }

    @Override
    public void onClick(View arg0) {

        switch (arg0.getId()) {

            // The two title-bar buttons toggle the primary menu and the secondary menu; pressing
            // again while that menu is showing returns to the content.
            case R.id.title_bar_back:
                if (slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    slidingMenu.showMenu();
                }

                break;
            case R.id.title_bar_right_img:
                if (slidingMenu.isSecondaryMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    slidingMenu.showSecondaryMenu();
                }


                break;

            case R.id.tv_shake:

                fragmentShake.start();
                mViewPager.setCurrentItem(0);

                selectTab(0);
                break;
            // Exchange stops shake detection and starts a prize refresh before switching pages.
            // When the page actually changes, setCurrentItem also fires onPageSelected.
            case R.id.tv_exchange:

                fragmentShake.stop();
                selectTab(1);

                fragmentPrize.startRefresh();

                mViewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    /**
     * Highlights one tab by giving it the selected pair and the other tab the unselected pair; a
     * value other than 0 or 1 leaves both tabs unchanged.
     */
    private void selectTab(int tab) {

        switch (tab) {
            case 0:

                tv_shake.setTextColor(color1);
                tv_shake.setBackgroundColor(backColor1);

                tv_exchange.setTextColor(color2);
                tv_exchange.setBackgroundColor(backColor2);

                break;
            case 1:

                tv_shake.setTextColor(color2);
                tv_shake.setBackgroundColor(backColor2);

                tv_exchange.setTextColor(color1);
                tv_exchange.setBackgroundColor(backColor1);

                break;
        }
    }

    /**
     * Serves the fragments in fragmentList by position, and its count is that list's size (2).
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {

            return (Fragment) fragmentList.get(arg0);
        }

        @Override
        public int getCount() {

            return fragmentList.size();
        }
    }
}
