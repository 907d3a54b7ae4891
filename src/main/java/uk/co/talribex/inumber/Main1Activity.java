/*
 * Main screen after login, with two tabs: a chat history list and an outbox list, each filled by a
 * ParseUtility fetch into its adapter and refreshed by a swipe gesture. Both lists are built in
 * startAllRecyclerViews. That method runs straight from onCreate when contacts can already be
 * read, or later from onRequestPermissionsResult once the user grants the permission. A floating
 * button opens the message composer, and a boom menu offers other screens, two web pages, log out
 * and account deletion. onActivityResult turns a picked contact into a phone number and name and
 * opens the composer with them.
 */
package uk.co.talribex.inumber;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.BoomMenuButton;

import java.util.ArrayList;
import java.util.List;

import uk.co.talribex.inumber.utils.ParseUtility;

public class Main1Activity extends AppCompatActivity {
    SelectUserAdapter adapter;
    SearchView search;
    ListView listView;
    Cursor phones ;
    ContentResolver resolver;
    /**
     * Request code checked in onActivityResult for a contact pick; the permission request also
     * uses 1, but its answer arrives through onRequestPermissionsResult instead, so the two do not
     * collide.
     */
    private final int PICK_CONTACT = 1;
    private BoomMenuButton bmb;
    private TabHost tabHost;
    List<SelectUser> temp;
    ArrayList<SelectUser> selectUsers;
    private RecyclerView recyclerView,recyclerView_out;
    /**
     * Both list adapters are created empty and filled by ParseUtility calls; they stay in fields
     * so that the refresh listeners reuse the same instances.
     */
    private OutboxlistAdapter outboxlistAdapter;
    private MessagelistAdapter messagelistAdapter;
    private SwipeRefreshLayout swipeRefreshLayoutContainer,swipeRefreshLayoutContainer_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // ButterKnife.bind looks views up in the inflated layout, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        initTabHostsSMS();
        Toolbar toolbarView = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarView);
        final FloatingActionButton fab_exit = findViewById(R.id.fab_exit);

        assert fab_exit != null;
        // The composer replaces this screen: finish removes it from the back stack, so Back from
        // the composer does not return here.
        fab_exit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Main1Activity.this, SendMessageActivity.class));
                finish();
            }
        });
        swipeRefreshLayoutContainer = findViewById(R.id.swipeLayoutContainerMsgs);
        // When the permission is missing, mayRequestContacts has already shown the system prompt
        // and returned false; only the toast appears here, and the lists are built later from
        // onRequestPermissionsResult if the user agrees.
        if (mayRequestContacts()){
            startAllRecyclerViews();
        } else {
            Toast.makeText(this, "You need to grand a permissions for app", Toast.LENGTH_SHORT).show();
        }

        bmb = findViewById(R.id.bmb);
        assert bmb != null;
        // One button is added for each piece the menu's layout enum provides. The switch covers
        // indexes 0 to 8, so a layout with fewer pieces gets only the first buttons, and any index
        // above 8 adds nothing.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {
            switch (i) {
                case 0:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_paypal_logo)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {

                                    Intent intent = new Intent(Main1Activity.this,
                                            Main2Activity.class);
                                    startActivity(intent);
                                }
                            }
                            ));
                    break;
                case 1:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_support)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {

                                    Intent intent = new Intent(Main1Activity.this,
                                            Main3Activity.class);
                                    startActivity(intent);
                                }
                            }
                            ));
                    break;
                case 2:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_sexy)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {

                                    Intent intent = new Intent(Main1Activity.this,
                                            Tutorial_Test_Activity.class);
                                    startActivity(intent);
                                }
                            }
                            ));
                    break;
                case 3:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_info)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {

                                    Intent intent = new Intent(Main1Activity.this,
                                        TermsActivity.class);
                                    startActivity(intent);
                                }
                            }
                            ));
                    break;
                case 4:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.web)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    // An implicit view intent opens the page in whichever app
                                    // handles web links.
                                    String url = "http://airtime.example/";
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                }
                            }
                            ));
                    break;
                case 5:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_price_tag)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    Intent intent = new Intent(Main1Activity.this, RateActivity.class);
                                    startActivity(intent);
                                }
                            }));
                    break;
                case 6:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.facebook)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    String url = "https://www.linkedin.com/company/example-company";
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                }
                            }
                            ));
                    break;
                case 7:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_sign_out_option)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    // Logs out first, then opens the login screen and finishes, so
                                    // Back cannot return to this signed-in screen.
                                    ParseUtility.logout();
                                    Toast.makeText(Main1Activity.this, R.string.logged_out, Toast.LENGTH_SHORT)
                                        .show();
                                    Intent intent = new Intent(Main1Activity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            ));
                    break;
                case 8:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_delete_black_24dp)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    // The login screen is opened as soon as deleteUser returns,
                                    // and this screen is finished so it cannot be returned to.
                                    ParseUtility.deleteUser(Main1Activity.this);
                                    Intent intent = new Intent(Main1Activity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            ));
                    break;
            }
        }
    }

    /**
     * Returns true when contacts can be read now. That is always the case before Android 6, where
     * permissions are granted at install, and it is also the case when the permission is already
     * held. Otherwise it fires the runtime request with code 1 and returns false; the answer comes
     * back later in onRequestPermissionsResult.
     */
    private boolean mayRequestContacts() {
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                }
                // The permission is requested whether or not a rationale should be shown
                requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, 1);
            }else{
                granted = true;
            }
        }else{
            granted = true;
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request made in mayRequestContacts. Only the first result is read,
        // since just one permission was asked for; an empty result array counts as a denial.
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                startAllRecyclerViews();
            }else {
                Toast.makeText(this, "You need to grant the permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds both lists. The chat history list is set up only if mayRequestContacts returns true
     * again; after a grant it does, so no second prompt appears. The outbox list is built whether
     * or not that check passes.
     */
    private void startAllRecyclerViews() {
        swipeRefreshLayoutContainer = findViewById(R.id.swipeLayoutContainerMsgs);
        // The adapter starts with an empty list that getSugarThreads fills, and the same instance
        // is passed again on every refresh.
        messagelistAdapter = new MessagelistAdapter(new ArrayList<>(),Main1Activity.this);
            recyclerView = findViewById(R.id.recycler_view);
        if (mayRequestContacts()){
            recyclerView.setLayoutManager(new LinearLayoutManager(Main1Activity.this));

            ParseUtility.getSugarThreads(messagelistAdapter);
            recyclerView.setAdapter(messagelistAdapter);

            // If the layout has no swipe container, the list is still shown but has no
            // pull-to-refresh.
            if (swipeRefreshLayoutContainer != null) {
                swipeRefreshLayoutContainer.setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                ParseUtility.getSugarThreads(messagelistAdapter);
                                // The spinner is stopped as soon as getSugarThreads returns, not
                                // when new data appears in the list.
                                swipeRefreshLayoutContainer.setRefreshing(false);
                            }
                        }
                );

                swipeRefreshLayoutContainer.setColorSchemeResources(R.color.mainColorBlueOne,R.color.mainColorBlueOneBtn);
            }
        }

        /*Outbox list*/
        swipeRefreshLayoutContainer_out = findViewById(R.id.swipeLayoutContainerMsgs_out);
        outboxlistAdapter = new OutboxlistAdapter(new ArrayList<>(),Main1Activity.this);
        recyclerView_out  = findViewById(R.id.recycler_view_out);
        recyclerView_out.setLayoutManager(new LinearLayoutManager(Main1Activity.this));


        // The outbox uses getOutboxThreads, not the Sugar fetch used for chat history.
        ParseUtility.getOutboxThreads(outboxlistAdapter);
        recyclerView_out.setAdapter(outboxlistAdapter);
        // Same rule as the history list: without the container the outbox simply has no
        // pull-to-refresh.
        if (swipeRefreshLayoutContainer_out != null) {
            swipeRefreshLayoutContainer_out.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {

                            ParseUtility.getOutboxThreads(outboxlistAdapter);
                            // As with the history list, the spinner stops when getOutboxThreads
                            // returns.
                            swipeRefreshLayoutContainer_out.setRefreshing(false);
                        }
                    }
            );
            swipeRefreshLayoutContainer_out.setColorSchemeResources(R.color.mainColorBlueOneBtn,R.color.mainColorBlueOneBtn);
        }
    }


    /**
     * Builds the two tabs and styles them. Every tab first gets the unselected text color and
     * background, and then the current tab is given the selected pair. The same
     * reset-then-highlight pass runs on each tab change, so exactly one tab looks selected at a
     * time.
     */
    private void initTabHostsSMS(){
        tabHost = findViewById(R.id.supertabs);
        // setup must run before addTab when the TabHost comes from the layout rather than from a
        // TabActivity.
        tabHost.setup();

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab1_message_list");
        tabSpec.setIndicator("Chat history");
        // Each tab shows an existing view from this layout, chosen by id, not a separate activity.
        tabSpec.setContent(R.id.tab_chat_history);
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tab3_about");
        tabSpec.setIndicator("Outbox SMS");
        tabSpec.setContent(R.id.tab_outbox_history);
        tabHost.addTab(tabSpec);
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // The title TextView is found through the platform id android.R.id.title, which is
            // where a plain string indicator is drawn.
            TextView tv = tabHost.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.parseColor("#F69C00"));
            tabHost.getTabWidget().getChildTabViewAt(i).setBackgroundColor(Color.parseColor("#DBE1E8"));
        }
        // The first addTab makes tab 0 current, so the chat history tab starts with the selected
        // style.
        TextView tv = tabHost.getCurrentTabView().findViewById(android.R.id.title);
        tv.setTextColor(Color.parseColor("#323A45"));
        tabHost.getCurrentTabView().setBackgroundColor(Color.parseColor("#FFFFFF"));

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String arg0) {
                // The new tab's tag in arg0 is not used; the whole style pass is redone, and the
                // selected tab is found again through getCurrentTabView.
                for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
                    TextView tv = tabHost.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#F69C00"));
                    tabHost.getTabWidget().getChildTabViewAt(i).setBackgroundColor(Color.parseColor("#DBE1E8"));
                }
                TextView tv = tabHost.getCurrentTabView().findViewById(android.R.id.title);
                tv.setTextColor(Color.parseColor("#323A45"));
                tabHost.getCurrentTabView().setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only PICK_CONTACT is handled; any other request code leaves the switch without doing
        // anything.
        switch (requestCode) {
            case PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    Uri returnUri = data.getData();
                    // The first row of this query supplies the contact's _ID, its phone flag and
                    // its display name.
                    Cursor cursor = getContentResolver().query(returnUri, null, null, null, null);
                    /**
                     * Informations
                     */
                    if (cursor.moveToNext()) {
                        int columnIndex_ID = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                        System.out.println("columnIndex_ID == " + columnIndex_ID);
                        String contactID = cursor.getString(columnIndex_ID);
                        System.out.println("contactID == " + contactID);

                        int columnIndex_HASPHONENUMBER = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        String stringHasPhoneNumber = cursor.getString(columnIndex_HASPHONENUMBER);
                        Log.i("CONT", "stringHasPhoneNumber == " + stringHasPhoneNumber);
                        System.out.println("stringHasPhoneNumber == " + stringHasPhoneNumber);
                        /**
                         * Phone Numbers
                         */
                        if (stringHasPhoneNumber.equalsIgnoreCase("1")) {
                            // Phone rows are linked to the contact through CONTACT_ID, and the id
                            // is written into the selection text rather than passed as a selection
                            // argument.
                            Cursor cursorNum = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, // URI
                                    null, // projection
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactID, // selection
                                    null, // selection args
                                    null); // sort (not required)
                            // Only the first number is used: a contact with two numbers opens the
                            // composer with whichever row the provider returns first.
                            if (cursorNum.moveToNext()) {
                                int columnIndex_number = cursorNum.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                String telNumber = cursorNum.getString(columnIndex_number);
                                // The name comes from the outer contact cursor, which is still on
                                // its first row.
                                final  String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                Log.i("CONT", "telNumber == " + telNumber);
                                System.out.println("telNumber == " + telNumber);
                                Intent msgIntent = new Intent(getApplicationContext(),SendMessageActivity.class);
                                // The number and name go to the composer as the "Number" and
                                // "UserName" extras.
                                msgIntent.putExtra("Number",telNumber);
                                msgIntent.putExtra("UserName",name);
                                startActivity(msgIntent);
                            }
                            // Closed whether or not a number was found.
                            cursorNum.close();
                        }
                        else {
                            Log.i("CONT", "telNumber == No number");
                            System.out.println("telNumber == No number");
                        }
                    }
                    // The contact cursor is closed after the inner phone cursor, on both the
                    // number and the no-number paths.
                    cursor.close();
                }
                // A cancelled pick is only logged, and no screen is opened.
                if (resultCode == RESULT_CANCELED) {
                    Log.i("CONT", "resultCode == RESULT_CANCELED");
                    System.out.println("resultCode == RESULT_CANCELED");
                }
        }
    }
}
