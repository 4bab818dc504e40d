/*
 * Shows the user's clicks, pending claims or claims from IxtarelSdk in one RecyclerView, switched
 * by the bottom navigation. onCreate binds the views and loads clicks. Each loader shows the
 * accent spinner, then on response hides it, sets a new adapter of the matching type and replays
 * the list animation. It also shows the empty view when the array is empty. Selecting a row in
 * ClicksAdapter starts MissingPointsActivity for that click, and onResume reports the screen name
 * to the SDK.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.safedk.android.utils.Logger;
import com.ixtarel.sdk.ui.support.ClaimsAdapter;
import com.ixtarel.sdk.ui.support.ClicksAdapter;
import com.ixtarel.sdk.ui.support.PendingClaimsAdapter;
import com.ixtarel.sdk.api.ResponseCallback;
import com.ixtarel.sdk.entities.IxtarelClaim;
import com.ixtarel.sdk.entities.IxtarelClick;
import com.ixtarel.sdk.entities.IxtarelPendingClaim;

/**
 * <p>Activity used to show the previous clicks and claims of the user, and to allow him to create
 * a claim if he is missing points of a previously completed offer.</p>
 */
public class SupportActivity extends Activity implements BottomNavigationView.OnNavigationItemSelectedListener, ClicksAdapter.ClickListener {

    /**
     * The three adapter fields each hold the latest list of their kind, but only one adapter is
     * attached to recyclerView at a time.
     */
    private BottomNavigationView bottomNavigation;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ClicksAdapter clicksAdapter;
    private View emptyView;
    private ProgressBar progressBar;
    private PendingClaimsAdapter pendingAdapter;
    private ClaimsAdapter claimsAdapter;

    /**
     * Binds all the views in a clean way
     */
    private void bindViews() {
        progressBar = findViewById(R.id.progress_loading);
        emptyView = findViewById(R.id.view_empty);

        bottomNavigation = findViewById(R.id.nav_bottom);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_offers);
        recyclerView.setHasFixedSize(true);
        // The one layout manager is kept across all three lists; only the adapter changes.
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Loads the list of claims
     */
    private void loadClaims() {
        // showLoading hides the empty view, so an empty state from the previous tab does not
        // linger under the spinner.
        showLoading();
        IxtarelSdk.getInstance().getClaims(new ResponseCallback<IxtarelClaim[]>() {
            @Override
            public void onResponse(IxtarelClaim[] object) {
                hideLoading();

                claimsAdapter = new ClaimsAdapter(object);
                recyclerView.setAdapter(claimsAdapter);
                runLayoutAnimation(recyclerView);

                // Example: switching to claims when there are none gives a zero-length array, so
                // ClaimsAdapter is set with no rows and the empty view shows.
                if (object.length == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the list of available clicks
     */
    private void loadClicks() {
        showLoading();
        IxtarelSdk.getInstance().getClicks(new ResponseCallback<IxtarelClick[]>() {
            @Override
            public void onResponse(IxtarelClick[] object) {
                hideLoading();

                // ClicksAdapter gets this activity as its ClickListener, so a selected row calls
                // onClickSelected.
                clicksAdapter = new ClicksAdapter(object, SupportActivity.this, getResources());
                recyclerView.setAdapter(clicksAdapter);
                runLayoutAnimation(recyclerView);

                if (object.length == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the list of available pending claims
     */
    private void loadPendingClaims() {
        showLoading();
        IxtarelSdk.getInstance().getPendingClaims(new ResponseCallback<IxtarelPendingClaim[]>() {
            @Override
            public void onResponse(IxtarelPendingClaim[] object) {
                hideLoading();

                // Pending claims replace whatever list was shown before, the same way as the other
                // two loaders.
                pendingAdapter = new PendingClaimsAdapter(object);
                recyclerView.setAdapter(pendingAdapter);
                runLayoutAnimation(recyclerView);

                if (object.length == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hides the loader overlay
     */
    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs the cool layout animation
     *
     * @param recyclerView RecyclerView to animate
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.anim_list);

        recyclerView.setLayoutAnimation(controller);
        // notifyDataSetChanged triggers the layout pass that scheduleLayoutAnimation animates; an
        // adapter must already be set.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Shows the loading overlay
     */
    private void showLoading() {
        int color = IxtarelSdk.getInstance().getAccentColor();
        // SRC_IN keeps each drawable's shape and paints it with the SDK accent color.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Starts the Support Activity
     *
     * @param context Context
     */
    public static void start(Context context) {
        Intent i = new Intent(context, SupportActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity Context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityLogged(context, i);
    }

    @Override
    public void onClickSelected(IxtarelClick click) {
        // The click goes along as an extra; MissingPointsActivity finishes at once if it cannot
        // read it back.
        MissingPointsActivity.start(click, this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Clicks, support and claims tabs load clicks, pending claims and claims. An unknown item
        // loads nothing but is still marked selected by returning true.
        if (item.getItemId() == R.id.menu_clicks) {
            loadClicks();
        } else if (item.getItemId() == R.id.menu_support) {
            loadPendingClaims();
        } else if (item.getItemId() == R.id.menu_claims) {
            loadClaims();
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        bindViews();
        // Clicks load on creation without any navigation event, so that list shows before any tab
        // is tapped.
        loadClicks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from MissingPointsActivity is tracked again.
        IxtarelSdk.getInstance().trackScreen(SupportActivity.class.getSimpleName());
    }

    /**
     * Logs the call and starts an activity, skipping a null intent
     */
    public static void startActivityLogged(Context context, Intent intent) {
        // Logs first, then starts the intent unless it is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
