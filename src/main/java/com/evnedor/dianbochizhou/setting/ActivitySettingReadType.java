/*
 * Lets the user choose one of three news reading modes (the read_type_img, read_type_text and
 * read_type_intelligent rows), marking the chosen one with the select icon. Unlike the font
 * screens, initView reads the starting value straight from the "READTYPE" key of the "SETTING"
 * preferences, defaulting to 0, after seeding mType with the sentinel 100. Each real change in
 * setChoice redraws the three icons, hands the index to WutuSetting.setImgType and commits it back
 * under "READTYPE".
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
import com.evnedor.dianbochizhou.util.WutuSetting;

/*
 * 新闻阅读模式
 * */
public class ActivitySettingReadType extends BaseActivity implements View.OnClickListener
{

    private ImageView left, right;
    private ImageView img1, img2, img3;
    private SharedPreferences mSp;//偏好设置
    /**
     * Index of the mode currently drawn, or 100 before the first setChoice.
     */
    private int mType;//类型

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_read_type);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
    }

    private void initView()
    {
        ((TextView) findViewById(R.id.title_bar_center)).setText("阅读模式");
        left = (ImageView) findViewById(R.id.title_bar_back);
        left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
        left.setOnClickListener(this);
        right = (ImageView) findViewById(R.id.title_bar_right_img);
        right.setVisibility(View.GONE);
        findViewById(R.id.read_type_img).setOnClickListener(this);
        findViewById(R.id.read_type_text).setOnClickListener(this);
        findViewById(R.id.read_type_intelligent).setOnClickListener(this);
        img1 = (ImageView) findViewById(R.id.read_type_img1);
        img2 = (ImageView) findViewById(R.id.read_type_img2);
        img3 = (ImageView) findViewById(R.id.read_type_img3);
        mSp = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        // 100 never matches a stored mode from this screen, so the initial setChoice always
        // redraws.
        mType = 100;
        //获取存储的信息
        setChoice(mSp.getInt("READTYPE", 0));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.read_type_img:
                setChoice(0);
                break;
            case R.id.read_type_text:
                setChoice(1);
                break;
            case R.id.read_type_intelligent:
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
    private void setChoice(int type)
    {
        // Choosing the mode already shown skips both the setImgType call and the preferences
        // write.
        if (type != mType)
        {
            switch (type)
            {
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
                // An index outside 0 to 2 leaves the icons unchanged but is still stored and
                // passed on below.
                default:
                    break;
            }
            mType = type;
            // setImgType runs before the commit, so the in-memory setting changes even if the
            // write then fails.
            WutuSetting.setImgType(mType);
            SharedPreferences.Editor editor = mSp.edit();
            editor.putInt("READTYPE", mType).commit();
        }
    }
}
