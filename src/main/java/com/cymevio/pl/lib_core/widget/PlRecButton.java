/*
 * Builds a horizontal row widget from the layout_pl_rec_button_view layout. The constructor reads
 * the PlRecButton styleable attributes (background, left and right images, text and text color),
 * inflates the layout into itself, binds the child views through ButterKnife and applies each
 * attribute that was set. After construction only the text can change, through setInfoText, which
 * returns the button so calls can be chained.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.R2;

public class PlRecButton extends LinearLayout {
    @Nullable
    private Drawable itemDrawable;
    @Nullable
    private Drawable leftIvDrawable;
    @Nullable
    private Drawable rightIvDrawable;
    @Nullable
    private String infoText;
    @Nullable
    private ColorStateList infoTextColor;
    @BindView(R2.id.itemCl)
    ConstraintLayout itemView;
    @BindView(R2.id.leftIv)
    ImageView leftImg;
    @BindView(R2.id.arrowIv)
    ImageView rightIv;
    @BindView(R2.id.infoTv)
    TextView infoTv;

    public PlRecButton(Context context) {
        this(context, null);
    }

    public PlRecButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlRecButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(LinearLayout.HORIZONTAL);
        // A defStyleAttr of 0 means no theme default is used. Attributes missing from both XML and
        // style come back null, and the null checks below then keep the layout's own value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlRecButton, defStyleAttr, 0);
        itemDrawable = a.getDrawable(R.styleable.PlRecButton_itemDrawable);
        leftIvDrawable = a.getDrawable(R.styleable.PlRecButton_leftDrawable);
        rightIvDrawable = a.getDrawable(R.styleable.PlRecButton_RightDrawable);
        infoText = a.getString(R.styleable.PlRecButton_text);
        infoTextColor = a.getColorStateList(R.styleable.PlRecButton_textColor);
        // Recycled before inflation because every value needed later has already been copied into
        // the fields.
        a.recycle();
        // With this as the root, the layout is attached to the button and the returned view is the
        // button itself, so the binding below finds the children inside it.
        View view = View.inflate(context, R.layout.layout_pl_rec_button_view, this);
        ButterKnife.bind(view, this);
        if (itemDrawable != null && itemView != null) {
            itemView.setBackground(itemDrawable);
        }
        // A null or empty app:text is shown as an empty string.
        infoTv.setText(TextUtils.isEmpty(infoText) ? "" : infoText);
        // Without app:textColor the text falls back to the white color resource.
        infoTv.setTextColor(infoTextColor == null ? ColorStateList.valueOf(getResources().getColor(R.color.white)) : infoTextColor);
        if (rightIvDrawable != null && rightIv != null) {
            rightIv.setImageDrawable(rightIvDrawable);
        }
        if (leftIvDrawable != null && leftImg != null) {
            leftImg.setImageDrawable(leftIvDrawable);
        }
    }

    //默认值可在xml中通过 app:text 注入,这个方法是用来代码设置

    /**
     * 外部设置字段的方法
     */
    public PlRecButton setInfoText(@NonNull String content) {
        if (infoTv != null) {
            infoTv.setText(content);
        }
        return this;
    }
}
