/*
 * Shows a form for one paddler, prefilled from a given Paddler, and returns a new Paddler built
 * from the fields when submit is pressed. The constructor runs init to build the view, find the
 * fields and wire the submit button, then fills the fields with populate. Populate writes into the
 * fields that init found, so that order must stay. On submit, the listener, if one is set,
 * receives the built Paddler, and the dialog is always dismissed.
 */
package com.veltania.paddling.MainPagePack.custom.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.models.Paddler;

public class AddPaddlerDialog extends androidx.appcompat.app.b {
    private String title;
    private Context context;

    private View dialogView;

    private TextView nameView;
    private TextView ageView;
    private TextView craftView;
    private TextView craftColorView;
    private TextView pfdColorView;

    private OnPaddlerSubmitListener submitListener;

    public AddPaddlerDialog(Context context, Paddler paddler, int number) {
        super(context);
        this.context = context;
        // Set before init, which reads it for the title view; number is zero-based, so 0 gives
        // "Add Paddler 1".
        this.title = "Add Paddler " + (number + 1);

        AddPaddlerDialog.this.init();

        populate(paddler);
    }

    private Paddler buildPaddler() {
        String name = nameView.getText().toString();
        String age = ageView.getText().toString();
        // An empty age becomes 0, matching populate, which shows ages below 1 as an empty field.
        // Text that is not a base-10 integer makes Integer.valueOf throw NumberFormatException.
        if ("".equals(age)) age = "0";
        String watercraft = craftView.getText().toString();
        String craftColor = craftColorView.getText().toString();
        String pfdColor = pfdColorView.getText().toString();

        return new Paddler(
            name,
            Integer.valueOf(age),
            watercraft,
            craftColor,
            pfdColor
        );
    }

    private void findViews() {
        nameView = dialogView.findViewById(R.id.paddler_name);
        ageView = dialogView.findViewById(R.id.paddler_age);
        craftView = dialogView.findViewById(R.id.paddler_craft);
        craftColorView = dialogView.findViewById(R.id.paddler_craft_color);
        pfdColorView = dialogView.findViewById(R.id.paddler_pfd_color);
    }

    private void setupSubmit() {
        View submitView = dialogView.findViewById(R.id.submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitButtonPress();
            }
        });
    }

    /**
     * The paddler must be non-null, since its fields are read directly.
     */
    private void populate(Paddler paddler) {
        nameView.setText(paddler.name);
        ageView.setText(paddler.age < 1 ? "" : String.valueOf(paddler.age));
        craftView.setText(paddler.watercraft);
        craftColorView.setText(paddler.watercraftColor);
        pfdColorView.setText(paddler.pfdColor);
    }

    private void init() {
        dialogView  = LayoutInflater.from(context).inflate(R.layout.custom_paddler_dialog, null);

        TextView titleView = dialogView.findViewById(R.id.title);
        titleView.setText(title);
        findViews();
        setupSubmit();

        i(dialogView);

        ColorDrawable backgroundColorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent fill inset 20 px on every side replaces the window background.
        InsetDrawable insetDrawable = new InsetDrawable(backgroundColorDrawable, 20);
        if (getWindow() != null) {
            // Resize mode shrinks the window for the soft keyboard so that lower fields stay
            // reachable.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getWindow().setBackgroundDrawable(insetDrawable);
        }
    }

    private void SubmitButtonPress() {
        // The Paddler is built only when a listener exists; dismiss runs in either case.
        if (submitListener != null) {
            submitListener.onSubmit(buildPaddler());
        }
        dismiss();
    }

    /**
     * The listener is read at click time, so setting it after construction still takes effect.
     */
    public void setSubmitListener(OnPaddlerSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnPaddlerSubmitListener {
        void onSubmit(Paddler paddler);
    }
}
