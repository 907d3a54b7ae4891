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

/**
 * Binds LoginActivity's two input fields and its button handlers to views inside source. unbind()
 * undoes each binding made here.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131689749;

  private TextWatcher view2131689749TextWatcher;

  private View view2131689751;

  private TextWatcher view2131689751TextWatcher;

  private View view2131689753;

  private View view2131689752;

  private View view2131689754;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must hold all five ids.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_input_email, "field 'inputEmail', method 'moveHint', and method 'onEmailChanged'");
    target.inputEmail = Utils.castView(view, R.id.login_input_email, "field 'inputEmail'", EditText.class);
    view2131689749 = view;
    // Both input fields route focus changes to moveHint. It gets the EditText on both gaining and
    // losing focus, because the boolean is dropped.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.moveHint(Utils.<EditText>castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    // The watcher is kept in a field so unbind() can remove this exact instance. A new instance
    // would not match.
    view2131689749TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every text change, including each typed or deleted character.
        target.onEmailChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689749TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_input_password, "field 'inputPassword', method 'moveHint', and method 'onPasswordChanged'");
    target.inputPassword = Utils.castView(view, R.id.login_input_password, "field 'inputPassword'", EditText.class);
    view2131689751 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.moveHint(Utils.<EditText>castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    view2131689751TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131689751TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_register_button, "method 'register'");
    view2131689753 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps calls register()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sign_in_button, "method 'login'");
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_button, "method 'forgot'");
    view2131689754 = view;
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
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields and every listener, so neither side keeps the other
    // reachable after unbinding.
    target.inputEmail = null;
    target.inputPassword = null;

    view2131689749.setOnFocusChangeListener(null);
    ((TextView) view2131689749).removeTextChangedListener(view2131689749TextWatcher);
    view2131689749TextWatcher = null;
    view2131689749 = null;
    view2131689751.setOnFocusChangeListener(null);
    ((TextView) view2131689751).removeTextChangedListener(view2131689751TextWatcher);
    view2131689751TextWatcher = null;
    view2131689751 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
    view2131689752.setOnClickListener(null);
    view2131689752 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;

    this.target = null;
  }
}
