/*
 * Assigns RateActivity's flag and labelRate fields from the inflated view when constructed,
 * throwing an exception that names the field if an id is missing. unbind clears both fields.
 */
package uk.co.talribex.inumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RateActivity_ViewBinding<T extends RateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flag = Utils.findRequiredViewAsType(source, R.id.rate_flag, "field 'flag'", ImageView.class);
    target.labelRate = Utils.findRequiredViewAsType(source, R.id.rate_sms_rate, "field 'labelRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.flag = null;
    target.labelRate = null;

    this.target = null;
  }
}
