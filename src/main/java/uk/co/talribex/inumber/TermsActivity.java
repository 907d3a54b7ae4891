/*
 * Shows the terms text under a toolbar titled terms, in the same text layout Main2Activity fills
 * with the credits; RegisterActivity opens it.
 */
package uk.co.talribex.inumber;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The terms and conditions.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.terms);
        ((TextView) findViewById(R.id.text)).setText(R.string.terms_text);
    }
}
