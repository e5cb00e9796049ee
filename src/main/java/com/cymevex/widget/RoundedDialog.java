/*
 * Builds its whole layout in code inside a white rounded card. The card holds a title and message
 * that stay hidden until set, a padded frame for a caller's view, and a row with the negative then
 * the positive button, which also start hidden. Each setter fills in a part and makes it visible,
 * so unset parts take no space. The window background is made transparent so only the card's
 * rounded shape shows, and the window width is a fraction of the screen width.
 */
package com.cymevex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with rounded corners: a title, a message, an optional content view and two buttons.
 */
public class RoundedDialog extends Dialog {

    private TextView mTitle;
    private TextView mMessage;
    private FrameLayout mContent;
    private TextView mPositive;
    private TextView mNegative;

    public RoundedDialog(Context context) {
        // Defaults the window width to 0.8 of the screen width.
        this(context, 0.8f);
    }

    public RoundedDialog(Context context, float widthRatio) {
        super(context);
        // This must come before setContentView; it drops the framework title bar, since the title
        // is a view in the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);

        mMessage = new TextView(context);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessage.setTextColor(Color.DKGRAY);
        mMessage.setPadding(pad, 0, pad, pad);
        mMessage.setVisibility(View.GONE);
        root.addView(mMessage);

        mContent = new FrameLayout(context);
        mContent.setPadding(pad, 0, pad, pad);
        root.addView(mContent);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mNegative = button(context, Color.GRAY);
        mPositive = button(context, Color.parseColor("#1E88E5"));
        buttons.addView(mNegative);
        buttons.addView(mPositive);
        root.addView(buttons);

        setContentView(root);
        // The default window background would show as a box behind the rounded corners, so it is
        // replaced with a transparent one.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: on a 1080px-wide screen with the default ratio the window is 864px wide; its
        // height wraps the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(Context context, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(View.GONE);
        // Width 0 with weight 1 gives each visible button an equal share of the row, and a hidden
        // one takes none, so a lone button fills the row; the height is 48dp.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, dp(48), 1));
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setTitle(int titleId) {
        // The resource form goes through the CharSequence form, so both make the title view
        // visible.
        setTitle(getContext().getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setMessaage(int resId) {
        mMessage.setText(resId);
        mMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The frame is cleared first, so a second call replaces the earlier content view instead of
     * stacking it.
     */
    public void setMyContentView(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setPositiveButton(textId, listener, true);
    }

    /**
     * With dismissOnClick false the dialog stays open after the listener runs and closes only when
     * dismissed from elsewhere.
     */
    public void setPositiveButton(int textId, View.OnClickListener listener, boolean dismissOnClick) {
        setButton(mPositive, textId, listener, dismissOnClick);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setButton(mNegative, textId, listener, true);
    }

    /**
     * Each call replaces the button's earlier click handler. The listener runs before the
     * dismissal, and with a null listener the button only closes the dialog when dismissOnClick is
     * true.
     */
    private void setButton(TextView button, int textId, final View.OnClickListener listener, final boolean dismissOnClick) {
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dismissOnClick) {
                    dismiss();
                }
            }
        });
    }
}
