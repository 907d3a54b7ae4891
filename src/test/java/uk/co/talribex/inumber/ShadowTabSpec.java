package uk.co.talribex.inumber;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Host setup: replaces Robolectric's fake TabSpec shadow so that the real TabSpec runs.
 */
@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec {
}
