/*
 * Signs a Parse user in from the e-mail and password fields, or asks the server to send a reset
 * mail for the typed address, and opens Main1Activity once the login is accepted. Each action
 * first runs its fields through required, which marks empty ones with an error and stops before
 * any server call. The change handlers clear those marks while the user types. The static helpers
 * required and moveHint are shared with RegisterActivity and SendMessageActivity.
 */
package uk.co.talribex.inumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;

/**
 * Sign-in with e-mail and password. It also leads to registration and to a password reset.
 */
public class LoginActivity extends AppCompatActivity {

    EditText inputEmail;
    EditText inputPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding comes after setContentView, since ButterKnife looks its views up in the layout
        // just inflated.
        ButterKnife.bind(this);
    }

    void login() {
        // Both fields are checked before the null test, so an empty e-mail and an empty password
        // get their errors in one tap.
        String email = required(inputEmail);
        String password = required(inputPassword);
        if (email == null || password == null) {
            return;
        }
        ParseUser.logInInBackground(email, password, new LogInCallback() {
            @Override
            public void done(ParseUser user, ParseException e) {
                // A null exception means success; finish drops the login screen so Back from home
                // does not return to it.
                if (e == null) {
                    startActivity(new Intent(LoginActivity.this, Main1Activity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    void forgot() {
        String email = required(inputEmail);
        if (email == null) {
            return;
        }
        ParseUser.requestPasswordResetInBackground(email, new RequestPasswordResetCallback() {
            @Override
            public void done(ParseException e) {
                Toast.makeText(LoginActivity.this, e == null ? getString(R.string.reset_sent) : e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    void onEmailChanged() {
        inputEmail.setError(null);
    }

    void onPasswordChanged() {
        inputPassword.setError(null);
    }

    //The hint leaves a field while it has focus and comes back when it loses it
    static void moveHint(EditText input) {
        if (input.hasFocus()) {
            input.setTag(input.getHint());
            input.setHint(null);
        } else if (input.getTag() != null) {
            input.setHint((CharSequence) input.getTag());
        }
    }

    //The field's trimmed text, or null with an error shown on the field when it is empty
    static String required(EditText input) {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            input.setError(input.getContext().getString(R.string.error_field_required));
            return null;
        }
        return text;
    }
}
