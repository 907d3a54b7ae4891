/*
 * Shows the support text, and emailRizApps opens an e-mail addressed to the support address with
 * the support subject.
 */
package uk.co.talribex.inumber;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Support, the menus' help screen: its send button writes an e-mail to support.
 */
public class Main3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.support);
        ((TextView) findViewById(R.id.text)).setText(R.string.support_text);
        ButterKnife.bind(this);
    }

    void emailRizApps() {
        // ACTION_SENDTO with a mailto: URI lets only e-mail apps answer; the chooser, titled with
        // the support string, asks which one.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_subject));
        startActivity(Intent.createChooser(email, getString(R.string.support)));
    }
}
