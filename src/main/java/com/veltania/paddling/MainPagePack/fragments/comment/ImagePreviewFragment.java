/*
 * Lists the image URIs passed in the "IMAGES_URI" argument, under a heading that gives their
 * count. P0 reads the argument list once and builds an ImageAdapter, which reads imageUris on
 * every call. As a result, the heading and the rows show the same list, and each row's image is
 * loaded with Glide.
 */
package com.veltania.paddling.MainPagePack.fragments.comment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;

import d.l.a.d_2;

import java.util.ArrayList;

public class ImagePreviewFragment extends d_2 {
    private ActivityMain activity;

    private ArrayList<Uri> imageUris;

    /**
     * The activity is kept for the screen tracking in f1.
     */
    @Override
    public void L0(Bundle savedInstanceState){
        super.L0(savedInstanceState);
        activity = (ActivityMain) L();
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_images, container, false);

        Bundle args = Q();
        // If arguments are present but hold no list, an empty list is used and the heading shows
        // 0.
        if (args != null) {
            imageUris = args.getParcelableArrayList("IMAGES_URI");
            if (imageUris == null)
                imageUris = new ArrayList<>();
        }

        // Three URIs give the heading "Confirm Photos (3)".
        String numPhotos = "Confirm Photos (" + imageUris.size() + ")";
        TextView photoCount = rootView.findViewById(R.id.number_of_photos);
        photoCount.setText(numPhotos);

        ImageAdapter adapter = new ImageAdapter();
        ListView imageList = rootView.findViewById(R.id.image_list);
        imageList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void f1() {
        super.f1();
        activity.trackScreenView("Forms - Image Preview");
    }

    /**
     * Row i shows imageUris.get(i), and each row id is its position.
     */
    class ImageAdapter extends BaseAdapter
    {
        @Override
        public Uri getItem(int position) {
            return imageUris.get(position);
        }

        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            LayoutInflater inflater = Y();
            // A recycled row is reused and only a null row is inflated. The image is loaded again
            // for every bind, whether or not the row was reused.
            if (v == null) {
                v = inflater.inflate(R.layout.listview_image, parent, false);
            }
            ImageView image = v.findViewById(R.id.image_view);
            Glide.v(J1())
                    .p(imageUris.get(position))
                    .K0(image);
            return v;
        }
    }
}
