package com.veltania.paddling.MainPagePack.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.GetUserDetailsQuery;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.VisibilityAwareFragment;
import com.veltania.paddling.MainPagePack.cache.SettingsCache;
import com.veltania.paddling.MainPagePack.cache.UserCache;
import com.veltania.paddling.MainPagePack.fragments.login.LoginDialog;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.models.UserAuth;
import com.veltania.paddling.MainPagePack.network.GraphQlService;

import d.l.a.d_2;
import d.l.a.o;

import e.c.a.a.a_2;
import e.c.a.h.p;
import e.c.a.j.b;

import java.util.Calendar;
import java.util.Locale;

/**
 * Displays about info page and setting page for switching units
 */

public class MoreOptionsFragment extends VisibilityAwareFragment {

    /**
     * These are assigned in P0, and setLoggedIn and showUserInfo dereference them, so neither
     * method may run before P0 has returned.
     */
    private View authGroupView, accountInfoView, logoutView;
    private View.OnClickListener clickListener = v -> {
        // The url stays empty for logout, login and any id not listed, so the check below skips
        // opening a link for them.
        String url = "";
        switch (v.getId()) {
            case R.id.logout_account:
                confirmLogout();
                break;
            case R.id.login_button:
                showLoginDialog();
                break;
            case R.id.signup_button:
                url = "https://vendor.example/members/login";
                break;
            case R.id.manage_account:
                url = "https://vendor.example/members/profile";
                break;
            case R.id.contact_us:
                url = "https://vendor.example/contact/";
                break;
        }
        if (!"".equals(url)) {
            openUrl(url);
        }
    };

    /**
     * The groups always flip together: with true, account info and logout are shown and the
     * login/signup group is hidden; with false, the reverse.
     */
    private void setLoggedIn(boolean isLoggedIn) {
        if (isLoggedIn) {
            accountInfoView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            authGroupView.setVisibility(View.GONE);
        } else {
            accountInfoView.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            authGroupView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * G0 shows the logged-in state before the fetch finishes, so this resets it to logged out as
     * well as showing the toast. The work is posted with runOnUiThread because it is called from
     * the network callback. If L() is null, neither the reset nor the toast happens.
     */
    private void showAuthError() {
        if (L() != null) {
            L().runOnUiThread(() -> {
                setLoggedIn(false);
                Toast.makeText(S(), k0(R.string.graphql_error), Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Only YES changes any state. setCancelable(false) means the dialog closes only through its
     * buttons. The custom dialog style is applied only on Lollipop and later.
     */
    private void confirmLogout() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(S(), R.style.CustomAlertDialog);
        } else {
            builder = new AlertDialog.Builder(S());
        }
        // display dialog
        builder.setTitle("Logout")
                .setMessage("Are you sure you want to logout your account?")
                .setPositiveButton("YES", (dialog, which) -> {
                    // Logout clears both the persisted user and the in-memory shared user, so a
                    // later P0 reads the new User rather than the old account.
                    UserCache.getInstance(S()).clear();
                    GoPaddlingData.getInstance().user = new User();
                    setLoggedIn(false);
                })
                .setNegativeButton("NO", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .create()
                .show();
    }

    private void showLoginDialog() {

        // If X() is null, no dialog is shown and the click does nothing.
        if (X() != null) {
            o transaction = X().a();
            // look up a fragment already shown with the dialog tag
            d_2 prev = X().d(LoginDialog.dialogTag);
            // remove previous fragment if already exist and add the trasaction to backstack
            if (prev != null) {
                transaction.i(prev);
            }
            transaction.d(null);
            // create and show tha dialog
            LoginDialog loginDialog = LoginDialog.newInstance(1);
            // LoginDialog.requestCode passed here is the value G0 compares against to recognise
            // this dialog's result.
            loginDialog.a2(this, LoginDialog.requestCode);
            loginDialog.r2(transaction, LoginDialog.dialogTag);
        }
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        d2(intent);
    }

    /**
     * Each of the four User fields is written into its own TextView inside accountInfoView; user
     * must be non-null.
     */
    private void showUserInfo(User user) {
        // show user name on header
        TextView textView = accountInfoView.findViewById(R.id.user_name);
        textView.setText(user.getUserName());
        // show first name on header
        textView = accountInfoView.findViewById(R.id.firstName);
        textView.setText(user.getFirstName());
        // show last name on header
        textView = accountInfoView.findViewById(R.id.lastName);
        textView.setText(user.getLastName());
        // show email on header
        textView = accountInfoView.findViewById(R.id.email);
        textView.setText(user.getEmail());
    }

    @Override
    public void G0(int requestCode, int resultCode, Intent data) {
        super.G0(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the page unchanged.
        if (requestCode == LoginDialog.requestCode && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null && data.getExtras().containsKey(LoginDialog.credentialsKey)) {
                String authString = data.getExtras().getString(LoginDialog.credentialsKey);
                // The page switches to logged in before the user fetch has finished; showAuthError
                // reverts it if the fetch fails.
                setLoggedIn(true);
                e.e.e.f_2 gson = new e.e.e.f_2();
                // The empty anonymous subclass exists only to carry UserAuth as a type argument,
                // whose getType() tells the parser what to build from authString.
                UserAuth auth = gson.k(authString, new e.e.e.a0.a<UserAuth>() {
                }.getType());
                if (auth != null) {
                    // fetch the user details for the authenticated id
                    GraphQlService.getInstance().fetchUserById(auth.id, new a_2<GetUserDetailsQuery.Data>() {
                        // The override that receives an exception treats any request failure the
                        // same way as a missing user.
                        @Override
                        public void b(b apolloException) {
                            // failed
                            showAuthError();
                        }

                        @Override
                        public void f(p<GetUserDetailsQuery.Data> response) {

                            // Both the response data and its user must be present; otherwise the
                            // id is treated as unknown.
                            if (response.b() != null && response.b().getUser() != null) {
                                User user = User.from(response.b().getUser());

                                // save user to cache
                                if (S() != null) {
                                    // When S() is null, the cache write is skipped but the shared
                                    // data is still updated below.
                                    UserCache.getInstance(S()).saveUser(user);
                                }
                                // save to shared data
                                GoPaddlingData.getInstance().user = user;
                                if (L() != null) {
                                    // Only the view update is posted to the UI thread; the cache
                                    // and shared-data writes happen on the callback's thread.
                                    L().runOnUiThread(() -> showUserInfo(user));
                                }
                            } else {
                                // failed to find the user
                                showAuthError();
                            }

                        }
                    });
                }
            }
        }
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more_options, container, false);
        // These lookups must happen before the setLoggedIn and showUserInfo calls further down.
        accountInfoView = view.findViewById(R.id.account_info);
        authGroupView = view.findViewById(R.id.auth_group);
        logoutView = view.findViewById(R.id.logout_account);
        // get TextView and set the version and copyright
        TextView textView = view.findViewById(R.id.application_version);
        textView.setText("App Version: 4.3.1.1");
        String copy = String.format(Locale.US, k0(R.string.copyright_format), Calendar
                .getInstance().get(Calendar.YEAR));
        textView = view.findViewById(R.id.copyright);
        textView.setText(copy);
        // set on click listeners
        view.findViewById(R.id.contact_us).setOnClickListener(clickListener);
        view.findViewById(R.id.manage_account).setOnClickListener(clickListener);
        view.findViewById(R.id.signup_button).setOnClickListener(clickListener);
        view.findViewById(R.id.logout_account).setOnClickListener(clickListener);
        view.findViewById(R.id.login_button).setOnClickListener(clickListener);
        // if user already logged in
        if (!"".equals(GoPaddlingData.getInstance().user.getEmail())) {
            setLoggedIn(true);
            // show if user information
            showUserInfo(GoPaddlingData.getInstance().user);
        }
        return view;
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // The screen view is recorded under "About" only when the host is an ActivityMain.
        if (L() instanceof ActivityMain) {
            ((ActivityMain) L()).trackScreenView("About");
        }
    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);
        // show the default check
        RadioGroup rg = view.findViewById(R.id.mo_radio_group);
        // Only the exact string "km" selects kilometres; null, "mi" or any other value selects
        // miles, because "km".equals(null) is false.
        boolean isMile = !"km".equals(GoPaddlingData.getInstance().distancePrefence);
        rg.check(isMile ? R.id.radio_mi : R.id.radio_km);
        // set the on change listener
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than radio_km is stored as "mi".
            String setting = checkedId == R.id.radio_km ? "km" : "mi";
            // set the setting
            if (L() != null) {
                // Persisted only while L() is available; the setting in memory is updated either
                // way.
                SettingsCache.setDistanceUnit(L(), setting);
            }
            // save setting to the shared
            GoPaddlingData.getInstance().distancePrefence = setting;
        });
    }
}
