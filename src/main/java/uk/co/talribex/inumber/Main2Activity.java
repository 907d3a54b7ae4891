/*
 * Shows the credits text under a toolbar titled with the credits string, in the same text layout
 * that TermsActivity fills with the terms.
 */
package uk.co.talribex.inumber;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Credits: how SMS are paid for.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.credits);
        ((TextView) findViewById(R.id.text)).setText(R.string.credits_text);
    }
}
