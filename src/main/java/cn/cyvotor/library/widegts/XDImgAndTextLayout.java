/*
 * A RelativeLayout that inflates an image-and-text layout into itself and configures both children
 * from XML styled attributes in the constructor. The image is hidden when no drawable is given;
 * otherwise it is shown with the configured size and right margin. Afterwards, setText and
 * getTextValue work on the same inflated TextView.
 */
package cn.cyvotor.library.widegts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.cyvotor.library.R;
import cn.cyvotor.library.utils.string.XDStringUtils;

/**
 * 作用: 图片加文字的布局
 */

public class XDImgAndTextLayout extends RelativeLayout {
    private TextView mTextView ;
    private ImageView mImg ;
    public XDImgAndTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化时读取属性并设置图片与文字
     */

    private void initView(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.XDImgAndTextLayout,0,0);


        /** 文字默认的颜色 */
        int textColor = ta.getColor(R.styleable.XDImgAndTextLayout_xdTextColor, ContextCompat.getColor(context,R.color.txt_color6));
        /** 文字大小 */
        float textSize = ta.getDimension(R.styleable.XDImgAndTextLayout_xdTextSize, getContext().getResources().getDimension(R.dimen.textSize14));
        // These defaults are 14 raw pixels, because getDimension returns the fallback unconverted,
        // whereas the spacing default is first converted from 4dp by dip2px.
        float height = ta.getDimension(R.styleable.XDImgAndTextLayout_xdImgHeight, 14);
        float width = ta.getDimension(R.styleable.XDImgAndTextLayout_xdImgWidth, 14);
        float leftNormal = ta.getDimension(R.styleable.XDImgAndTextLayout_xdSpace, dip2px(getContext(),4));
        /** 文字默认值 */
        String textValue = ta.getString(R.styleable.XDImgAndTextLayout_xdTextValue);
        // Passing this as root attaches the inflated children to this layout, so the returned view
        // is this layout and the lookups below search its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.customview_img_text, this);
        Drawable xdImg = ta.getDrawable(R.styleable.XDImgAndTextLayout_xdImg);
        mTextView = (TextView)inflate.findViewById(R.id.value_tv);
        mImg = (ImageView)inflate.findViewById(R.id.img) ;
        if (xdImg == null) {
            mImg.setVisibility(GONE);
        }else {
            mImg.setVisibility(VISIBLE) ;
            mImg.setImageDrawable(xdImg);
        }


        mTextView.setText(textValue);
        mTextView.setTextColor(textColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        // The cast requires the image's parent in customview_img_text to be a LinearLayout; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImg.getLayoutParams();
        //定义了图形资源的大小
        layoutParams.width = (int)width;
        layoutParams.height = (int)height;
        // The casts above truncate sizes to whole pixels.
        layoutParams.setMargins(0, 0, (int)leftNormal, 0);
        mImg.setLayoutParams(layoutParams);
    }

    public void setText(String value) {
        // Null or blank values are ignored and the previous text stays, so this method cannot
        // clear the text.
        if (mTextView != null && !XDStringUtils.isEmpty(value)) {
            mTextView.setText(value);
        }
    }
    public String getTextValue() {
        if (mTextView == null) {
            return "";
        }
        return mTextView.getText().toString();
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3dp at density
        // 1.5 gives 4.5+0.5=5.0, so 5 pixels rather than the truncated 4.
        return (int) (dpValue * scale + 0.5f);
    }
}
