/*
 * Connects a Main3Activity's send button to its emailRizApps method with ButterKnife. The button
 * is kept so that unbind can remove its click listener, and unbind throws if it is called a second
 * time.
 */
package uk.co.talribex.inumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Main3Activity_ViewBinding<T extends Main3Activity> implements Unbinder {
  protected T target;

  private View sendButtonView;

  @UiThread
  public Main3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sendbutton, "method 'emailRizApps'");
    sendButtonView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailRizApps();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    this.target = null;
  }
}
