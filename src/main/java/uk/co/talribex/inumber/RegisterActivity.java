/*
 * Validates the five fields, then the password match, then the terms tick, and only then signs the
 * user up on Parse and opens Main1Activity. The tick arrives through checkbox and is held in
 * termsAccepted, and each field's change handler clears its error mark.
 */
package uk.co.talribex.inumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

/**
 * Sign-up: name, surname, e-mail (also the username) and password, once the terms are accepted.
 */
public class RegisterActivity extends AppCompatActivity {

    EditText inputName;
    EditText inputSurname;
    EditText inputEmail;
    EditText inputPassword;
    EditText inputConfirmPassword;
    Button buttonRegister;
    /**
     * False until checkbox reports a tick, so a fresh screen does not sign up.
     */
    private boolean termsAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    void register() {
        // All five calls run before the null test, so every empty field shows its error at once.
        String name = LoginActivity.required(inputName);
        String surname = LoginActivity.required(inputSurname);
        String email = LoginActivity.required(inputEmail);
        String password = LoginActivity.required(inputPassword);
        String confirmation = LoginActivity.required(inputConfirmPassword);
        if (name == null || surname == null || email == null || password == null || confirmation == null) {
            return;
        }
        // The two values are compared after trimming, so "secret " and "secret" count as equal.
        if (!password.equals(confirmation)) {
            inputConfirmPassword.setError(getString(R.string.error_passwords_differ));
            return;
        }
        // Checked last: an empty field or a mismatch is reported before the terms toast.
        if (!termsAccepted) {
            Toast.makeText(this, R.string.error_terms, Toast.LENGTH_LONG).show();
            return;
        }
        ParseUser user = new ParseUser();
        // The e-mail is also the username, which is what LoginActivity later signs in with.
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword(password);
        user.put("name", name);
        user.put("surname", surname);
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    startActivity(new Intent(RegisterActivity.this, Main1Activity.class));
                    // finish removes the form so Back from home does not reopen it.
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    void checkbox(boolean checked) {
        termsAccepted = checked;
    }

    void terms() {
        startActivity(new Intent(this, TermsActivity.class));
    }

    void moveHint(EditText input) {
        LoginActivity.moveHint(input);
    }

    void onNameChanged() {
        inputName.setError(null);
    }

    void onSurnameChanged() {
        inputSurname.setError(null);
    }

    void onEmailChanged() {
        inputEmail.setError(null);
    }

    void onPasswordChanged() {
        inputPassword.setError(null);
        // The mismatch error sits on the confirmation field, so changing the password clears it
        // too.
        inputConfirmPassword.setError(null);
    }
}
