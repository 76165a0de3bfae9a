/*
 * Builds a horizontal title bar from an inflated layout holding a logo, a title, settings and
 * extend buttons, and progress images. The constructor reads the optional title and logo
 * attributes, inflates the child views, and only then applies those values, because the setters
 * write into children found during inflation. Setters return the bar so calls can be chained, and
 * getters hand out child views for callers to drive directly.
 */
package com.daldato.optimizer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ellanix.BackListener;
import ellanix.BaseLinearLayout;
import ellanix.ResourceIds;

public class DxTitleBar extends BaseLinearLayout {
    private ImageView logoView;
    private TextView titleView;
    private LinearLayout titlePanel;

    private View settingsLayout;
    private ImageButton settingButton;
    private View settingTips;

    private View extendLayout;
    private ImageButton extendButton;
    private View extendTips;
    private ImageView progressImage;
    private ImageView progressExtendImage;

    private Context context;

    public DxTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Both values are read before recycle releases the TypedArray, so nothing may read from it
        // after that call.
        TypedArray a = this.context.obtainStyledAttributes(attrs, ResourceIds.styleable.DxTitleBar);
        CharSequence title = a.getText(ResourceIds.styleable.DxTitleBar_title);
        Drawable logo = a.getDrawable(ResourceIds.styleable.DxTitleBar_logo);
        a.recycle();

        initViews();

        // A missing attribute leaves the layout's own text or image in place.
        if (title != null) {
            this.setTitle(title);
        }
        if (logo != null) {
            this.setLogo(logo);
        }
    }

    private void initViews() {
        LayoutInflater.from(this.context).inflate(ResourceIds.layout.dx_titlebar, this, true);

        logoView = (ImageView) this.findViewById(ResourceIds.id.logo);
        titleView = (TextView) this.findViewById(ResourceIds.id.title);
        titlePanel = (LinearLayout) this.findViewById(ResourceIds.id.title_panel);
        progressImage = (ImageView) this.findViewById(ResourceIds.id.title_progress);
        progressExtendImage = (ImageView) this.findViewById(ResourceIds.id.title_progress_extend);

        // 扩展相关View
        extendLayout = this.findViewById(ResourceIds.id.layout_extend);
        extendButton = (ImageButton) this.findViewById(ResourceIds.id.btn_extend);
        extendTips = this.findViewById(ResourceIds.id.btn_extend_tips);

        // 设置相关View
        settingsLayout = this.findViewById(ResourceIds.id.layout_settings);
        settingButton = (ImageButton) this.findViewById(ResourceIds.id.settings);
        settingTips = this.findViewById(ResourceIds.id.setting_tips);

        // Lays the inflated children out in one row, centred vertically.
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public DxTitleBar setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        return this;
    }

    public DxTitleBar setBackListener(final BackListener listener) {
        // A null listener changes nothing; otherwise the logo is replaced by the back image, so a
        // logo set earlier is lost, and becomes a focusable control that calls onBack.
        if (listener != null) {
            logoView.setImageResource(ResourceIds.drawable.dx_titlebar_logo_back);
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBack();
                }
            });
            logoView.setFocusable(true);
        }
        return this;
    }

    public DxTitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels.
     */
    public DxTitleBar setTitleSize(float size) {
        titleView.setTextSize(size);
        return this;
    }

    /**
     * Takes a string resource id, unlike the CharSequence overload.
     */
    public DxTitleBar setTitle(int title) {
        titleView.setText(title);
        return this;
    }

    public DxTitleBar setSettingAction(int resId, View.OnClickListener listener) {
        // An id of zero or less hides the action: the layout turns INVISIBLE and keeps its space,
        // while the button turns GONE. A null listener keeps whatever click listener the button
        // already had.
        if (resId > 0) {
            settingsLayout.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setImageResource(resId);
            if (listener != null) {
                settingButton.setOnClickListener(listener);
            }
        } else {
        	settingsLayout.setVisibility(View.INVISIBLE);
        	settingButton.setVisibility(View.GONE);
        }
        return this;
    }

    public ImageButton getSettingButton() {
        return settingButton;
    }

    public ImageButton getExtendButton() {
        return extendButton;
    }

    public ImageView getProgressImageView() {
        return progressImage;
    }
}
