/*
 * Lets the user post a comment on a paddling. The view shows the user's name, first and last name
 * and email from the GoPaddlingData singleton above a comment field. submit(paddling) either warns
 * that the comment is empty or passes the text, with that user's name and email, to
 * DisqusService.addComment. A progress dialog covers the request, and the listener replaces it
 * with one result alert; on success, its OK also pops this fragment through the activity stored in
 * L0. P0 must have run before submit, because submit reads commentField.
 */
package com.veltania.paddling.MainPagePack.fragments.comment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.alertcontroller.c_2;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.listeners.ResultListener;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.network.DisqusService;

import d.l.a.d_2;

import e.b.a.t;

public class SubmitCommentFragment extends d_2 {
    private ActivityMain activity;
    private EditText commentField;
    // a result dialog is shown only once per submission
    private boolean submitting;

    private void sendComment(Paddling paddling, String comment, String name, String email) {
        // Raised before the request starts and lowered only by whichever callback shows its alert
        // first, so any later callback builds a dialog but never shows it.
        submitting = true;
        final ProgressDialog progress = new ProgressDialog(L());
        progress.setMessage("Submitting to Riverway.example");
        // Not cancelable, so it stays up until one of the two callbacks dismisses it.
        progress.setCancelable(false);
        progress.show();

        DisqusService.addComment(L(), paddling, comment, name, email, new ResultListener() {
            @Override
            public void onSuccess(String message) {
                progress.dismiss();
                final cn.bingoogolapple.alertcontroller.d_2 dialog = new cn.bingoogolapple.alertcontroller.d_2(J1(),
                        "Got it!", k0(R.string.comment_success), cn.bingoogolapple.alertcontroller.d_2.e_2.Alert);
                // OK leaves the comment screen by popping this fragment through the cached
                // activity, then closes the alert.
                dialog.h(new c_2(" OK ", c_2.a.Default, () -> {
                    activity.popFragment();
                    dialog.dismiss();
                }));
                if (submitting) {
                    dialog.show();
                    submitting = false;
                }
            }

            @Override
            public void onError(t error) {
                progress.dismiss();
                final cn.bingoogolapple.alertcontroller.d_2 dialog = new cn.bingoogolapple.alertcontroller.d_2(J1(),
                        "Uh oh!", k0(R.string.comment_error), cn.bingoogolapple.alertcontroller.d_2.e_2.Alert);
                // On error, OK only closes the alert, leaving the fragment and the typed comment
                // in place so it can be sent again.
                dialog.h(new c_2(" OK ", c_2.a.Default, dialog::dismiss));
                if (submitting) {
                    dialog.show();
                    submitting = false;
                }
            }
        });
    }

    private void showEmptyCommentError() {
        final cn.bingoogolapple.alertcontroller.d_2 dialog = new cn.bingoogolapple.alertcontroller.d_2(J1(), "",
                "Please don't leave your comment empty.", cn.bingoogolapple.alertcontroller.d_2.e_2.Alert);
        dialog.h(new c_2(" OK ", c_2.a.Default, dialog::dismiss));
        dialog.show();
    }

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);
        // Cached because both callbacks and f1 use it; the cast requires the host returned by L()
        // to be an ActivityMain.
        activity = (ActivityMain)L();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_submit_comment, container, false);
        User user = GoPaddlingData.getInstance().user;
        ((TextView)view.findViewById(R.id.user_name)).setText(user.getUserName());
        ((TextView)view.findViewById(R.id.first_name)).setText(user.getFirstName());
        ((TextView)view.findViewById(R.id.last_name)).setText(user.getLastName());
        ((TextView)view.findViewById(R.id.email)).setText(user.getEmail());
        commentField = view.findViewById(R.id.comment);
        // keep the parent from stealing touches while the comment field scrolls
        commentField.setOnTouchListener((v, event) -> {
            // The request goes to the parent of the fragment's root view, not of the field, and is
            // renewed on every event the field receives.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // The test passes whenever bit 0 is set: ACTION_UP (1) and ACTION_CANCEL (3) release
            // the parent, while ACTION_DOWN (0) and ACTION_MOVE (2) keep it blocked.
            if ((event.getAction() & MotionEvent.ACTION_UP) != 0
                    && (event.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the EditText, so typing, cursor placement and
            // its own scrolling still work.
            return false;
        });
        return view;
    }

    @Override
    public void f1() {
        super.f1();
        activity.trackScreenView("Forms - Submit Comment");
    }

    public void submit(Paddling paddling) {
        String comment = commentField.getText().toString();
        // Only a zero-length string counts as empty, so a comment made only of spaces is still
        // sent.
        if (comment.length() < 1) {
            showEmptyCommentError();
        } else {
            User user = GoPaddlingData.getInstance().user;
            sendComment(paddling, comment, user.getUserName(), user.getEmail());
        }
    }
}
