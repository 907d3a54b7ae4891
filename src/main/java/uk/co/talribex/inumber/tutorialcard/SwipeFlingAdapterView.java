/*
 * Extends the library view only to announce touch-downs and leaves all swiping to it.
 */
package uk.co.talribex.inumber.tutorialcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The card stack of the tutorial. It swipes like the library's view and tells a context that
 * implements FlingCardListener.ActionDownInterface when a touch starts.
 */
public class SwipeFlingAdapterView extends com.lorentzos.flingswipe.SwipeFlingAdapterView {

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getActionMasked drops the pointer bits so only the first finger counts; a context
        // without the interface is skipped, and super always gets the event so swipes still work.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getContext() instanceof FlingCardListener.ActionDownInterface) {
            ((FlingCardListener.ActionDownInterface) getContext()).onActionDownPerform();
        }
        return super.dispatchTouchEvent(event);
    }
}
