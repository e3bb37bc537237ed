/*
 * Shows the user's name and email on the final form page and submits the paddling location being
 * created or edited. Either submit button leads to onSubmitClicked. If images are selected, a
 * LocationUploadTask runs; otherwise a GraphQlService create or update call is made, depending on
 * GoPaddlingData.isPaddleCreate. When L() is an ActivityMain, each path ends in showResult, an
 * alert whose OK button closes the forms, returns to the map and opens the new entry when an id
 * came back. progressDialog, created in P0, is shown during every submission.
 */
package com.veltania.paddling.MainPagePack.fragments.comment;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.alertcontroller.c_2;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.SaveLocationMutation;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.network.GraphQlService;
import com.veltania.paddling.MainPagePack.services.LocationUploadTask;

import d.l.a.d_2;

import e.c.a.a;
import e.c.a.h.p;
import e.c.a.j.b;

import java.util.List;

public class ContactInfoFragment extends d_2 {
    private View rootView;
    private ProgressDialog progressDialog;

    /**
     * Shared by submitCreate and submitEdit. A response counts as success even when its data or
     * entry is null, just without an id; an exception counts as failure. The dialog is dismissed
     * first in both cases, even when L() is no longer an ActivityMain.
     */
    private a.a_2<SaveLocationMutation.SaveLocationData> submitCallback = new a.a_2<SaveLocationMutation.SaveLocationData>()
    {
        @Override
        public void f(p<SaveLocationMutation.SaveLocationData> responseData) {
            progressDialog.dismiss();
            if (L() instanceof ActivityMain) {
                SaveLocationMutation.SaveLocationData data = responseData.b();
                L().runOnUiThread(()-> {
                    if (data != null && data.getEntry() != null) {
                        String id = data.getEntry().getId();
                        showResult(true, id);
                    } else {
                        showResult(true, null);
                    }
                });
            }
        }

        @Override
        public void b(b apolloException) {
            progressDialog.dismiss();
            if (L() instanceof ActivityMain)
                L().runOnUiThread(()-> showResult(false, null));
        }
    };

    /**
     * A non-empty image list from the activity goes to uploadImages. A null or empty list submits
     * the form data directly. Nothing happens when L() is not an ActivityMain.
     */
    private void onSubmitClicked(){
        if (L() instanceof ActivityMain) {
            List<Uri> uris = ((ActivityMain) L()).getSelectedImages();
            if (uris != null && uris.size() > 0) {
                uploadImages(uris);
            } else {
                submit();
            }
        }
    }

    private void submitEdit(){
        progressDialog.show();
        // Sends only the diff stored on paddleToEdit, which LocationDetailsFragment.saveDetails
        // sets, rather than the whole entry.
        Paddling editPaddle = GoPaddlingData.getInstance().paddleToEdit;
        GraphQlService.getInstance().updateLocationFromJson(editPaddle.getDiff(), submitCallback);

    }


    /**
     * Creates the entry from paddleToAdd under the current user's id.
     */
    private void submitCreate(){
        progressDialog.show();
        Paddling addPaddling = GoPaddlingData.getInstance().paddleToAdd;
        String userId = GoPaddlingData.getInstance().user.getId();
        GraphQlService.getInstance().createLocation(userId, addPaddling, submitCallback);
    }

    /**
     * success only chooses the message. On OK, the alert closes the forms and goes to the map.
     * With a non-null id, it then opens a Paddling that carries just that id and an empty title.
     */
    private void showResult(boolean success, String id){
        String message = k0(R.string.graphql_error);
        if (success) {
            message = k0(R.string.paddling_success);
        }

        if (L() instanceof ActivityMain) {
            cn.bingoogolapple.alertcontroller.d_2 d = new cn.bingoogolapple.alertcontroller.d_2(L(), "RiverApp", message,
                    cn.bingoogolapple.alertcontroller.d_2.e_2.Alert);
            d.h(new c_2(" OK ", c_2.a.Default, ()->{
                d.dismiss();
                ((ActivityMain)L()).closeForms();
                ((ActivityMain)L()).goToMap();
                if (id != null) {
                    Paddling paddling = new Paddling();
                    paddling.setObjectID(id);
                    paddling.setTitle("");
                    ((ActivityMain) L()).showPaddling(paddling);
                }

            }));

            d.show();
        }
    }

    /**
     * Picks paddleToAdd or paddleToEdit by isPaddleCreate and passes it to LocationUploadTask with
     * the user id and image URIs. Unlike submitCallback, these callbacks dismiss the dialog only
     * while L() is an ActivityMain.
     */
    private void uploadImages (List<Uri> uris){
        progressDialog.show();

        Paddling paddling = GoPaddlingData.getInstance().isPaddleCreate ?
                GoPaddlingData.getInstance().paddleToAdd :
                GoPaddlingData.getInstance().paddleToEdit;
        String userId = GoPaddlingData.getInstance().user.getId();
        LocationUploadTask task = new LocationUploadTask(
                userId,
                paddling,
                uris,
                new LocationUploadTask.LocationUploadCallback() {
                    @Override
                    public void onSuccess(String id) {
                        if (L() instanceof ActivityMain) {
                            progressDialog.dismiss();
                            L().runOnUiThread(()-> showResult(true, id));
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (L() instanceof ActivityMain) {
                            progressDialog.dismiss();
                            L().runOnUiThread(()-> showResult(false, null));
                        }
                    }
                });
        task.execute();
    }

    private void submit() {
        if (GoPaddlingData.getInstance().isPaddleCreate) {
            submitCreate();
        } else {
            submitEdit();
        }
    }

    /**
     * Reads the name and email from GoPaddlingData.user, so user must be set before this page is
     * built.
     */
    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_info, container, false);
        progressDialog = new ProgressDialog(L());
        progressDialog.setMessage("Submitting to riverapp.example");
        // Not cancelable, so the dialog stays until a submission callback dismisses it.
        progressDialog.setCancelable(false);
        User user = GoPaddlingData.getInstance().user;
        ((TextView)rootView.findViewById(R.id.first_name)).setText(user.getFirstName());
        ((TextView)rootView.findViewById(R.id.last_name)).setText(user.getLastName());
        ((TextView)rootView.findViewById(R.id.email)).setText(user.getEmail());
        return rootView;
    }

    @Override
    public void f1() {
        super.f1();
        if (L() instanceof ActivityMain)
            ((ActivityMain)L()).trackScreenView("Forms - Contact Information");
    }

    /**
     * Both submit buttons, upper and lower, lead to the same onSubmitClicked.
     */
    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);
        rootView.findViewById(R.id.submit_info_upper)
                .setOnClickListener(v->onSubmitClicked());
        rootView.findViewById(R.id.submit_info_lower)
                .setOnClickListener(v->onSubmitClicked());
    }
}
