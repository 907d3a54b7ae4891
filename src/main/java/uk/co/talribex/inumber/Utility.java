/*
 * Holds the Activity passed at construction in a public field.
 */
package uk.co.talribex.inumber;

import android.app.Activity;

public class Utility{

    public Activity parent;

    public Utility(Activity activity){
        this.parent=activity;
    }
}
