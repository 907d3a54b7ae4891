// Stand-in for the boom menu library (not served by any registry): only the members this app calls, with working views.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    private final List<SimpleCircleButton.Builder> builders = new ArrayList<>();

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout; this stub reads none of the menu's XML attributes,
     * unlike the library.
     */
    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFF1E88E5);
        setBackground(circle);
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextColor(Color.WHITE);
        plus.setTextSize(24);
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    /**
     * Always DOT_9_1 in this stub, whatever the layout sets; the library returns the piece layout
     * configured for the button.
     */
    public PiecePlaceEnum getPiecePlaceEnum() {
        return PiecePlaceEnum.DOT_9_1;
    }

    public void addBuilder(SimpleCircleButton.Builder builder) {
        builders.add(builder);
    }

    // Opens an android.app.Dialog whose content view is a GridLayout; its direct children are the buttons in order.
    public void boom() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(3);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final OnBMClickListener listener = builders.get(i).getListener();
            ImageButton button = new ImageButton(getContext());
            if (builders.get(i).getNormalImageRes() != 0) {
                button.setImageResource(builders.get(i).getNormalImageRes());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onBoomButtonClick(index);
                    }
                }
            });
            grid.addView(button);
        }
        dialog.setContentView(grid);
        dialog.show();
    }
}
