/*
 * Feeds a list of gallery entries into an auto image slider. setImages replaces the list and
 * refreshes the slider, onCreateViewHolder inflates one slide layout, and onBindViewHolder loads
 * each entry's image URL through Glide into the slide's ImageView while showing or hiding its
 * caption. The list starts empty, so getCount is zero until setImages is called.
 */
package com.veltania.paddling.MainPagePack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter
        extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getCount returns zero before any images are set; setImages stores
     * the caller's list reference itself.
     */
    private List<Paddling.GalleryMatrix> images = new ArrayList<>();

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged so the slider rebinds every slide
     * from the new entries.
     */
    public void setImages(List<Paddling.GalleryMatrix> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, final int position) {
        Paddling.GalleryMatrix paddlingImage = images.get(position);
        // A new loader object is built, configured with two fixed values and started on every
        // bind, then passed into the Glide request for this slide.
        d.s.a.a loader = new d.s.a.a(context);
        loader.f(5f);
        loader.d(30f);
        loader.start();
        Glide
                .with(viewHolder.root)
                .load(paddlingImage.getImageUrl())
                .l()
                .c0(loader)
                .into(viewHolder.image);

        // show/hide the caption
        if (paddlingImage.getCaption() != null) {
            viewHolder.caption.setVisibility(View.VISIBLE);
            viewHolder.caption.setText(paddlingImage.getCaption());
        } else {
            // Both branches set visibility because slide views are reused, so a reused slide whose
            // caption was hidden gets it shown again when the new entry has one; GONE also frees
            // the caption's space.
            viewHolder.caption.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    static class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        View root;
        ImageView image;
        TextView caption;

        public SliderViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_auto_image_slider);
            caption = view.findViewById(R.id.tv_auto_image_slider);
            // The root view is kept so that Glide.with ties each image request to this slide's
            // view.
            root = view;
        }
    }
}
