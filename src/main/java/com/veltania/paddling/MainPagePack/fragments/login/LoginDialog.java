/*
 * A login dialog that collects an email and password and checks them through
 * AuthenticationService. P0 inflates the layout, f1 turns the window into a full-width strip with
 * a transparent inset background, and k1 looks up the views and attaches the submit listener. The
 * listener rejects blank fields and sets a shared submitting flag that blocks repeat clicks until
 * a callback clears it. On success, the user id goes into Intent extras under credentialsKey and
 * is passed with RESULT_OK to m0().G0 before h2() is called.
 */
package com.veltania.paddling.MainPagePack.fragments.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.auth.AuthenticationService;

import d.l.a.c_2;

public class LoginDialog extends c_2 {
    /**
     * Set just before authenticate is called and cleared in both callbacks; while it is true,
     * clicks return at once, so only one request runs at a time.
     */
    private boolean submitting = false;
    private EditText emailField;
    private EditText passwordField;
    private TextView errorView;
    private ProgressBar progressBar;

    public static int requestCode = 1999;
    /**
     * Extra key under which the success callback stores the authenticated user id.
     */
    public static String credentialsKey = "USER_CREDENTIALS";
    public static String dialogTag = "Authentication-Dialog";

    /**
     * Trims before comparing, so whitespace-only input such as "  " becomes "" and counts as
     * blank.
     */
    private boolean isBlank(EditText editText){
        return editText.getText().toString().trim().equals("");
    }

    /**
     * Stores num under the key "num" in the Bundle handed to P1.
     */
    public static LoginDialog newInstance(int num){
        Bundle args = new Bundle();
        args.putInt("num", num);
        LoginDialog dialog = new LoginDialog();
        dialog.P1(args);
        return dialog;
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_login_dialog, container, false);
        return rootView;
    }

    @Override
    public void f1() {
        super.f1();

        // Transparent, inset background and full-width window for the dialog
        Drawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        // Insets all four edges of the transparent color by 20 pixels.
        Drawable dialogDrawable = new InsetDrawable(
                backgroundDrawable, 20);
        // The window may be null, so sizing and background are applied only when it exists; the
        // edited attributes take effect through setAttributes.
        if (k2().getWindow() != null) {
            WindowManager.LayoutParams windowParams = k2().getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            k2().getWindow().setAttributes(windowParams);
            k2().getWindow().setBackgroundDrawable(dialogDrawable);
        }
    }

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (submitting){
                return;
            }
            // A blank field breaks out of this block to the empty-field message below; the return
            // at the end keeps that message from showing once a request has started.
            guardClause:
            {
                if (isBlank(emailField) || isBlank(passwordField)) {
                    break guardClause;
                }

                submitting = true;
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                AuthenticationService.authenticate(
                        S(),
                        emailField.getText().toString(),
                        passwordField.getText().toString(),
                        new AuthenticationService.AuthCallback() {
                            @Override
                            public void onSuccess(String userId) {
                                Bundle bundle = new Bundle();
                                bundle.putString(credentialsKey, userId);
                                Intent intent = new Intent().putExtras(bundle);
                                // The user id bundle travels with RESULT_OK; the spinner is hidden
                                // and the flag cleared before h2() runs.
                                m0().G0(LoginDialog.this.n0(), Activity.RESULT_OK, intent);
                                progressBar.setVisibility(View.GONE);
                                submitting = false;
                                LoginDialog.this.h2();
                            }

                            @Override
                            public void onError(String error) {
                                progressBar.setVisibility(View.GONE);
                                // Shows the fixed auth_error string rather than the error text,
                                // and clearing the flag lets the user retry.
                                errorView.setText(R.string.auth_error);
                                errorView.setVisibility(View.VISIBLE);
                                submitting = false;
                            }
                        });
                return;
            }

            errorView.setText(R.string.empty_field);
            errorView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);
        // The listener reads the fields assigned below, all of which are set before this method
        // returns.
        view.findViewById(R.id.dialog_submit).setOnClickListener(submitListener);
        emailField = view.findViewById(R.id.dialog_email);
        passwordField = view.findViewById(R.id.dialog_password);
        errorView = view.findViewById(R.id.auth_error);
        progressBar = view.findViewById(R.id.loading_bar);
    }
}
