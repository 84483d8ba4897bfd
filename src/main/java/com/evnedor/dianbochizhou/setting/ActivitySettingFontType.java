/*
 * Lets the user pick one of five fonts, labelling each row "使用" and the chosen one "使用中". initView
 * seeds mType with the sentinel 100 and calls setChoice with MyApplication.FONTTYPE, so the
 * current font is marked on entry. On each real change, setChoice relabels the rows, stores the
 * index under "FONT_TYPE" in the "SETTING" preferences and passes it to MyApplication.setFontType.
 * It then calls setTypeface, which reads MyApplication.USEFONTTYPE and restyles the labels,
 * previews and title of this screen.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * 功能描述：设置页面
 */
public class ActivitySettingFontType extends BaseActivity implements View.OnClickListener
{

    private ImageView left, right;
    private TextView type_0, type_1, type_2, type_3, type_4;
    private SharedPreferences mSp;//偏好设置
    /**
     * Index of the font currently marked, or 100 before the first setChoice.
     */
    private int mType;//类型
    private boolean setting = false;
    private TextView tv1,tv2,tv3,tv4,tv5;
    /**
     * Kept so setTypeface can restyle the title bar text together with the rows.
     */
    private TextView title;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_font_type);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        myApplication = (MyApplication) getApplication();
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_bar_center);
        ((TextView) findViewById(R.id.title_bar_center)).setText("字体设置");
        left = (ImageView) findViewById(R.id.title_bar_back);
        left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
        left.setOnClickListener(this);
        right = (ImageView) findViewById(R.id.title_bar_right_img);
        right.setVisibility(View.GONE);
        findViewById(R.id.font_type_0).setOnClickListener(this);
        findViewById(R.id.font_type_1).setOnClickListener(this);
        findViewById(R.id.font_type_2).setOnClickListener(this);
        findViewById(R.id.font_type_3).setOnClickListener(this);
        findViewById(R.id.font_type_4).setOnClickListener(this);
        type_0 = (TextView) findViewById(R.id.type_0);
        type_1 = (TextView) findViewById(R.id.type_1);
        type_2 = (TextView) findViewById(R.id.type_2);
        type_3 = (TextView) findViewById(R.id.type_3);
        type_4 = (TextView) findViewById(R.id.type_4);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        mSp = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        // 100 is no valid font index, so the first setChoice call passes its inequality check and
        // draws the stored choice.
        mType = 100;
        //获取存储的信息
        setChoice(MyApplication.FONTTYPE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.font_type_0:
                setChoice(0);
                break;
            case R.id.font_type_1:
                setChoice(1);
                break;
            case R.id.font_type_2:
                setChoice(2);
                break;
            case R.id.font_type_3:
                setChoice(3);
                break;
            case R.id.font_type_4:
                setChoice(4);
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
        // Repeated taps on the font already marked skip the relabel, the write and the typeface
        // update.
        if (type != mType) {
            // All five rows are reset to "使用" first, so the switch below only has to mark one row
            // and no earlier mark survives.
            type_0.setText("使用");
            type_1.setText("使用");
            type_2.setText("使用");
            type_3.setText("使用");
            type_4.setText("使用");

            switch (type) {
                case 1:
                    type_1.setText("使用中");
                    break;
                case 2:
                    type_2.setText("使用中");
                    break;
                case 3:
                    type_3.setText("使用中");
                    break;
                case 4:
                    type_4.setText("使用中");
                    break;
                // Index 5 marks no row: all five labels stay "使用", yet 5 is still stored and
                // applied below.
                case 5:
                    break;
                // Index 0 and any value other than 1 to 5 mark row 0; for example, a stored 7
                // shows type_0 as "使用中" while mType, the key and setFontType all receive 7.
                case 0:
                default:
                    type_0.setText("使用中");
                    break;
            }
            mType = type;
            SharedPreferences.Editor editor = mSp.edit();
            // The key here is "FONT_TYPE", while MyApplication.FONTTYPE is the static read back in
            // initView; both carry the same index.
            editor.putInt("FONT_TYPE", mType).commit();
            // The screens that see FONTTYPE change restart, and their BaseTextViews take the font.
            MyApplication.setFontType(mType);
            // Called after setFontType because it reads MyApplication.USEFONTTYPE; reversing the
            // two calls would restyle with whatever that static held before this change.
            setTypeface();
        }
    }

    /**
     * Applies one Typeface to the five row labels, the five tv previews and the title, so this
     * screen shows the chosen font without being recreated.
     */
    private void setTypeface()
    {
        Typeface tf = MyApplication.USEFONTTYPE;

        type_0.setTypeface(tf);
        type_1.setTypeface(tf);
        type_2.setTypeface(tf);
        type_3.setTypeface(tf);
        type_4.setTypeface(tf);
        tv1.setTypeface(tf);
        tv2.setTypeface(tf);
        tv3.setTypeface(tf);
        tv4.setTypeface(tf);
        tv5.setTypeface(tf);
        title.setTypeface(tf);

    }

}
