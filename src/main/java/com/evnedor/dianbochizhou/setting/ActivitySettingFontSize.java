/*
 * Lets the user pick one of three font-size options, marking the chosen row with the select icon
 * and the other two with no_select. initView seeds mType with the sentinel 100, then calls
 * setChoice with the static SettingActivityNew.FONTSIZE, so the current size is drawn unless that
 * static itself holds 100. Each later tap goes from onClick to setChoice, which updates the icons,
 * that static and the "FONTSIZE" key of the "SETTING" preferences together.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * 功能描述：设置页面
 */
public class ActivitySettingFontSize extends BaseActivity implements View.OnClickListener
{

    private ImageView left, right;
    private ImageView img1, img2, img3;
    private SharedPreferences mSp;//偏好设置
    /**
     * Index of the option currently drawn, 0 to 2 after any tap, or 100 before the first
     * setChoice.
     */
    private int mType;//类型

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_font_size);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_bar_center)).setText("字号设置");
        left = (ImageView) findViewById(R.id.title_bar_back);
        left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
        left.setOnClickListener(this);
        right = (ImageView) findViewById(R.id.title_bar_right_img);
        right.setVisibility(View.GONE);
        findViewById(R.id.font_size_xiao).setOnClickListener(this);
        findViewById(R.id.font_size_zhong).setOnClickListener(this);
        findViewById(R.id.font_size_da).setOnClickListener(this);
        img1 = (ImageView) findViewById(R.id.font_size_img1);
        img2 = (ImageView) findViewById(R.id.font_size_img2);
        img3 = (ImageView) findViewById(R.id.font_size_img3);
        // The same "SETTING" file also holds "FONT_TYPE" and "READTYPE", written by the two other
        // settings screens.
        mSp = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        // 100 lies outside the option range, so the stored size always differs from it and the
        // first setChoice redraws; for example, FONTSIZE 1 gives 1 != 100, and img2 gets the
        // select icon.
        mType = 100;
        //获取存储的信息
        setChoice(SettingActivityNew.FONTSIZE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.font_size_xiao:
                setChoice(0);
                break;
            case R.id.font_size_zhong:
                setChoice(1);
                break;
            case R.id.font_size_da:
                setChoice(2);
                break;
            default:
                break;
        }
    }

    /**
     * 选择类型
     *
     * @param type
     */
    private void setChoice(int type) {
        // Tapping the option that is already chosen does nothing, so no redundant redraw or
        // preferences write happens.
        if (type != mType) {
            switch (type) {
                case 0:
                    img1.setImageResource(R.drawable.select);
                    img2.setImageResource(R.drawable.no_select);
                    img3.setImageResource(R.drawable.no_select);
                    break;
                case 1:
                    img1.setImageResource(R.drawable.no_select);
                    img2.setImageResource(R.drawable.select);
                    img3.setImageResource(R.drawable.no_select);
                    break;
                case 2:
                    img1.setImageResource(R.drawable.no_select);
                    img2.setImageResource(R.drawable.no_select);
                    img3.setImageResource(R.drawable.select);
                    break;
                // A value outside 0 to 2 leaves the icons as they were, but it still reaches
                // mType, the static and the stored key below.
                default:
                    break;
            }
            mType = type;
            SharedPreferences.Editor editor = mSp.edit();
            // initView reads this static, not the preferences, so the static and the "FONTSIZE"
            // key must change together for the screen to reopen on the same choice.
            SettingActivityNew.FONTSIZE = mType;
            // commit() writes synchronously on the calling thread, here the UI thread; its boolean
            // result is not checked.
            editor.putInt("FONTSIZE", mType).commit();
        }
    }
}
