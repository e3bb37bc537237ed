/*
 * Asks for a trip submitter's name and email, prefilled from the cached user. On submit, it passes
 * the joined, trimmed name and the email text to the listener. Init must find the views before
 * loadUser writes into them and before setupSubmit wires the button. The submit click does not
 * dismiss the dialog.
 */
package com.veltania.paddling.MainPagePack.custom.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.cache.UserCache;

public class SubmitTripDialog extends AlertDialog {
    private Activity activity;
    private User user;

    private View dialogView;

    private TextView firstNameView;
    private TextView lastNameView;
    private TextView emailView;

    private OnSubmitListener submitListener;

    public SubmitTripDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void findViews() {
        firstNameView = dialogView.findViewById(R.id.user_first_name);
        lastNameView = dialogView.findViewById(R.id.user_last_name);
        emailView = dialogView.findViewById(R.id.user_email);
    }

    private void setupSubmit() {
        // Name join example: first "A" and an empty last name give "A " trimmed to "A"; two empty
        // fields give an empty name.
        dialogView.findViewById(R.id.submit).setOnClickListener(view -> {
            if (submitListener != null) {
                // The name and email sent are the text in the fields, which loadUser filled from
                // the cached user.
                submitListener.onSubmit((firstNameView.getText() + " " + lastNameView.getText()).trim(),
                        emailView.getText().toString());
            }
        });
    }

    private void loadUser() {
        // With no cached user, the fields keep whatever text the layout gives them.
        user = UserCache.getInstance(getContext()).getUser();
        if (user != null) {
            firstNameView.setText(user.getFirstName());
            lastNameView.setText(user.getLastName());
            emailView.setText(user.getEmail());
        }
    }

    private void init() {
        dialogView  = LayoutInflater.from(activity).inflate(R.layout.custom_submit_trip, null);
        findViews();
        loadUser();
        setupSubmit();
        setView(dialogView);

        ColorDrawable backgroundColorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent fill inset 20 px on each side replaces the window background.
        InsetDrawable insetDrawable = new InsetDrawable(backgroundColorDrawable, 20);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(insetDrawable);
        }
    }

    /**
     * The listener is read when submit is clicked; with none set, a click does nothing.
     */
    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnSubmitListener {
        void onSubmit(String name, String email);
    }
}
