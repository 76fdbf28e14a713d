/*
 * A LinearLayout that inflates the nodata_suit layout into itself to show up to two tip lines for
 * an empty-data state. Both tip views start hidden. The constructor shows each one only when its
 * XML attribute (nd_tips1, nd_tips2) is non-empty. The public setters later replace a tip's text
 * and make that view visible.
 */
package com.liulishuo.alix.web.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.alix.R;

/**
 * 数据为空展示
 */
public class NoDataSuit extends LinearLayout {
    private final Context context;
    private TextView tips1View;
    private TextView tips2View;

    public NoDataSuit(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initViews(attrs);
    }

    /**
     * Must run in the constructor, because every setter dereferences the two views looked up here;
     * attachToRoot true places the inflated views directly under this layout.
     */
    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.nodata_suit,this,true);
        tips1View = (TextView) findViewById(R.id.tips1_text);
        tips2View = (TextView) findViewById(R.id.tips2_text);
        tips1View.setVisibility(GONE);
        tips2View.setVisibility(GONE);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.NoData);
            String tips1 = array.getString(R.styleable.NoData_nd_tips1);
            String tips2 = array.getString(R.styleable.NoData_nd_tips2);

            // A missing or empty attribute leaves that view GONE, so it takes no space.
            if (!TextUtils.isEmpty(tips1)) {
                tips1View.setText(tips1);
                tips1View.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(tips2)) {
                tips2View.setText(tips2);
                tips2View.setVisibility(VISIBLE);
            }


            array.recycle();
        }
    }

    public void setTips1(String tips) {
        tips1View.setText(tips);
        tips1View.setVisibility(VISIBLE);
    }

    public void setTips2(String tips) {
        tips2View.setText(tips);
        tips2View.setVisibility(VISIBLE);
    }

    public void setTips1(int resId) {
        tips1View.setText(resId);
        tips1View.setVisibility(VISIBLE);
    }

    public void setTips2(int resId) {
        tips2View.setText(resId);
        tips2View.setVisibility(VISIBLE);
    }
}
