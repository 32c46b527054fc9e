package com.raldaro.brainstaxes.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.fragments.home_fragments.HomeFragment;
import com.raldaro.brainstaxes.fragments.home_fragments.NotificationFragment;
import com.raldaro.brainstaxes.fragments.home_fragments.PendingFragment;

/**
 * The launcher. Under the action bar it holds the content area, a drawer whose header shows the
 * user's photo, name and email, and the bottom bar with Home, Notifications and Pending. The
 * screens reach it through the static fields and addFragment. HomeFragment is shown first.
 */
public class HomeActivity extends AppCompatActivity {
    public static AppCompatActivity activity;
    public static TextView navUsername, emailuser;
    public static ImageView userimage;
    public static AHBottomNavigation navigation;
    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_home);
        navUsername = findViewById(R.id.navUsername);
        emailuser = findViewById(R.id.emailuser);
        userimage = findViewById(R.id.userimage);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.open, R.string.close);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        navigation = findViewById(R.id.navigation);
        navigation.addItem(new AHBottomNavigationItem("Home", R.drawable.ic_home));
        navigation.addItem(new AHBottomNavigationItem("Notifications", R.drawable.ic_notification));
        navigation.addItem(new AHBottomNavigationItem("Pending", R.drawable.ic_pending));
        navigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // A tab starts afresh: the screens opened from the previous tab are dropped.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                addFragment(position == 0 ? new HomeFragment() : position == 1 ? new NotificationFragment() : new PendingFragment(), false);
                return true;
            }
        });
        if (savedInstanceState == null) {
            addFragment(new HomeFragment(), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** Puts the fragment in the content area, on the back stack if asked. */
    public static void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
