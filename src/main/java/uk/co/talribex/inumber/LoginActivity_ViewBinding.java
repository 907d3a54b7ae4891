/*
 * Connects a LoginActivity's layout to its code with ButterKnife. The constructor looks up the
 * email and password fields and three buttons under the given root view, stores the two fields on
 * the activity, and routes focus, text and click events to the activity's methods. Each looked-up
 * view and each text watcher is also kept here, so that unbind can detach exactly those listeners
 * later. unbind may be called only once; after it the activity's fields are null and the views no
 * longer call back.
 */
package uk.co.talribex.inumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View inputEmailView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher inputEmailTextWatcher;

  private View inputPasswordView;

  private TextWatcher inputPasswordTextWatcher;

  private View registerButtonView;

  private View signInButtonView;

  private View forgotButtonView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.login_input_email, "field 'inputEmail', method 'moveHint', and method 'onEmailChanged'");
    target.inputEmail = Utils.castView(view, R.id.login_input_email, "field 'inputEmail'", EditText.class);
    inputEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Both input fields share moveHint, which is called on focus gained and on focus lost
        // alike; the focus flag is not passed on.
        target.moveHint(Utils.<EditText>castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    inputEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every edit, including each typed or deleted character; the before and after
        // callbacks are left empty.
        target.onEmailChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_input_password, "field 'inputPassword', method 'moveHint', and method 'onPasswordChanged'");
    target.inputPassword = Utils.castView(view, R.id.login_input_password, "field 'inputPassword'", EditText.class);
    inputPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.moveHint(Utils.<EditText>castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    inputPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_register_button, "method 'register'");
    registerButtonView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not start register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sign_in_button, "method 'login'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_button, "method 'forgot'");
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEmail = null;
    target.inputPassword = null;

    // Listeners are removed before the view references are dropped, since the views can outlive
    // this binding.
    inputEmailView.setOnFocusChangeListener(null);
    ((TextView) inputEmailView).removeTextChangedListener(inputEmailTextWatcher);
    inputEmailTextWatcher = null;
    inputEmailView = null;
    inputPasswordView.setOnFocusChangeListener(null);
    ((TextView) inputPasswordView).removeTextChangedListener(inputPasswordTextWatcher);
    inputPasswordTextWatcher = null;
    inputPasswordView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;

    this.target = null;
  }
}
