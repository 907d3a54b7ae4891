/*
 * Connects RegisterActivity's form fields and handler methods to the views of its layout. The
 * constructor looks up each required view, casts it into the matching target field and attaches
 * focus, text, click and check listeners that forward to methods on the target. Every view and
 * text watcher is also kept in a private field, so unbind can remove exactly those listeners and
 * then drop all references. unbind may run only once per binding.
 */
package uk.co.talribex.inumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null value marks a binding that has already
   * been cleared.
   */
  protected T target;

  /**
   * The watcher instances must be kept, because removeTextChangedListener detaches only the very
   * object that was added.
   */
  private View inputNameView;
  private TextWatcher inputNameTextWatcher;
  private View inputSurnameView;
  private TextWatcher inputSurnameTextWatcher;
  private View inputEmailView;
  private TextWatcher inputEmailTextWatcher;
  private View inputPasswordView;
  private TextWatcher inputPasswordTextWatcher;
  private View inputConfirmPasswordView;
  private TextWatcher inputConfirmPasswordTextWatcher;
  private View buttonRegisterView;
  private View checkboxView;
  private View termsLinkView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws, and the exception message uses this
    // description to name the field and methods that needed it.
    view = Utils.findRequiredView(source, R.id.register_input_name, "field 'inputName', method 'moveHint', and method 'onNameChanged'");
    target.inputName = Utils.castView(view, R.id.register_input_name, "field 'inputName'", EditText.class);
    inputNameView = view;
    // The focus listener ignores the hasFocus flag p1, so moveHint runs both when the field gains
    // focus and when it loses it. moveHint receives the view cast to its parameter type.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1
      ) {
        target.moveHint(Utils.castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    // Only onTextChanged forwards to the target; the other two callbacks do nothing, so
    // onNameChanged fires once per edit.
    inputNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override
      public void afterTextChanged(Editable p0
      ) {
      }
    };
    ((TextView) view).addTextChangedListener(inputNameTextWatcher);
    // Surname and email follow the same pattern as name, with their own change handlers,
    // onSurnameChanged and onEmailChanged.
    view = Utils.findRequiredView(source, R.id.register_input_surname, "field 'inputSurname', method 'moveHint', and method 'onSurnameChanged'");
    target.inputSurname = Utils.castView(view, R.id.register_input_surname, "field 'inputSurname'", EditText.class);
    inputSurnameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1
      ) {
        target.moveHint(Utils.castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    inputSurnameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSurnameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override
      public void afterTextChanged(Editable p0
      ) {
      }
    };
    ((TextView) view).addTextChangedListener(inputSurnameTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_input_email, "field 'inputEmail', method 'moveHint', and method 'onEmailChanged'");
    target.inputEmail = Utils.castView(view, R.id.register_input_email, "field 'inputEmail'", EditText.class);
    inputEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1
      ) {
        target.moveHint(Utils.castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    inputEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override
      public void afterTextChanged(Editable p0
      ) {
      }
    };
    ((TextView) view).addTextChangedListener(inputEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_input_password, "field 'inputPassword', method 'moveHint', and method 'onPasswordChanged'");
    target.inputPassword = Utils.castView(view, R.id.register_input_password, "field 'inputPassword'", EditText.class);
    inputPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1
      ) {
        target.moveHint(Utils.castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    inputPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override
      public void afterTextChanged(Editable p0
      ) {
      }
    };
    ((TextView) view).addTextChangedListener(inputPasswordTextWatcher);
    // Both password fields call onPasswordChanged, so the same handler serves edits to either
    // field.
    view = Utils.findRequiredView(source, R.id.register_input_confirm_password, "field 'inputConfirmPassword', method 'moveHint', and method 'onPasswordChanged'");
    target.inputConfirmPassword = Utils.castView(view, R.id.register_input_confirm_password, "field 'inputConfirmPassword'", EditText.class);
    inputConfirmPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1
      ) {
        target.moveHint(Utils.castParam(p0, "onFocusChange", 0, "moveHint", 0));
      }
    });
    inputConfirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override
      public void afterTextChanged(Editable p0
      ) {
      }
    };
    ((TextView) view).addTextChangedListener(inputConfirmPasswordTextWatcher);
    // buttonRegister gets both a field and a click handler. The cast to Button throws if the view
    // with this id is of another type.
    view = Utils.findRequiredView(source, R.id.register_button, "field 'buttonRegister' and method 'register'");
    target.buttonRegister = Utils.castView(view, R.id.register_button, "field 'buttonRegister'", Button.class);
    buttonRegisterView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run its
    // reset. A fast double tap on the button therefore calls register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.register();
      }
    });
    // The checkbox and the terms link have no target field. Only their listeners are bound, and
    // unbind clears just those listeners.
    view = Utils.findRequiredView(source, R.id.register_checkbox, "method 'checkbox'");
    checkboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1
      ) {
        // p1 is the new checked state, passed straight to checkbox.
        target.checkbox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_terms_link, "method 'terms'");
    termsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.terms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called twice, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the six fields leaves the activity with no references to the bound views.
    target.inputName = null;
    target.inputSurname = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.inputConfirmPassword = null;
    target.buttonRegister = null;

    // Each view first loses its focus listener and its own watcher, and then the binding forgets
    // both, so no callback can reach the target after unbind.
    inputNameView.setOnFocusChangeListener(null);
    ((TextView) inputNameView).removeTextChangedListener(inputNameTextWatcher);
    inputNameTextWatcher = null;
    inputNameView = null;
    inputSurnameView.setOnFocusChangeListener(null);
    ((TextView) inputSurnameView).removeTextChangedListener(inputSurnameTextWatcher);
    inputSurnameTextWatcher = null;
    inputSurnameView = null;
    inputEmailView.setOnFocusChangeListener(null);
    ((TextView) inputEmailView).removeTextChangedListener(inputEmailTextWatcher);
    inputEmailTextWatcher = null;
    inputEmailView = null;
    inputPasswordView.setOnFocusChangeListener(null);
    ((TextView) inputPasswordView).removeTextChangedListener(inputPasswordTextWatcher);
    inputPasswordTextWatcher = null;
    inputPasswordView = null;
    inputConfirmPasswordView.setOnFocusChangeListener(null);
    ((TextView) inputConfirmPasswordView).removeTextChangedListener(inputConfirmPasswordTextWatcher);
    inputConfirmPasswordTextWatcher = null;
    inputConfirmPasswordView = null;
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    checkboxView = null;
    termsLinkView.setOnClickListener(null);
    termsLinkView = null;

    // Cleared last, so the guard above rejects any further unbind.
    this.target = null;
  }
}
