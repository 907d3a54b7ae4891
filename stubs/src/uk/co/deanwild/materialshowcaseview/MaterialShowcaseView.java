// Stand-in for the material showcase view library (not served by any registry): only the members this app calls, with a working overlay.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    static final String PREFS_NAME = "material_showcaseview_prefs";

    private final TextView titleView;
    private final TextView contentView;
    private View target;
    private boolean targetTouchable;
    private boolean dismissOnTargetTouch;

    public MaterialShowcaseView(Context context) {
        super(context);
        // Only a flat mask with the two texts is drawn; the library also cuts a highlighted shape
        // around the target.
        setBackgroundColor(0xDD000000);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(48, 48, 48, 48);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(16);
        texts.addView(titleView);
        texts.addView(contentView);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Touches on the target pass through (and may dismiss); everything else is consumed by the mask.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (targetTouchable && isOnTarget(event)) {
                    if (dismissOnTargetTouch) {
                        hide();
                    }
                    return false;
                }
                return true;
            }
        });
    }

    private boolean isOnTarget(MotionEvent event) {
        if (target == null) {
            return false;
        }
        int[] own = new int[2];
        int[] loc = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(loc);
        Rect rect = new Rect(loc[0], loc[1], loc[0] + target.getWidth(), loc[1] + target.getHeight());
        return rect.contains((int) event.getX() + own[0], (int) event.getY() + own[1]);
    }

    /**
     * Removes the view at once; the library fades it out first.
     */
    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;
        private long delay;
        private long fadeDuration;
        private String singleUseId;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setTitleText(CharSequence text) {
            view.titleView.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.setBackgroundColor(colour);
            return this;
        }

        public Builder setFadeDuration(long fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        public Builder setTargetTouchable(boolean touchable) {
            view.targetTouchable = touchable;
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismiss) {
            view.dismissOnTargetTouch = dismiss;
            return this;
        }

        public Builder singleUse(String id) {
            this.singleUseId = id;
            return this;
        }

        // Returns the view; it is never attached when its single-use id was already shown.
        public MaterialShowcaseView show() {
            final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (singleUseId != null && prefs.getBoolean("status_" + singleUseId, false)) {
                return view;
            }
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing() || view.getParent() != null) {
                        return;
                    }
                    view.setAlpha(0f);
                    decor.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    view.animate().alpha(1f).setDuration(fadeDuration);
                    if (singleUseId != null) {
                        prefs.edit().putBoolean("status_" + singleUseId, true).apply();
                    }
                }
            }, delay);
            return view;
        }
    }
}
