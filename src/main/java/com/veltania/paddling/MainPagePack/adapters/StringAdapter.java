/*
 * Binds a list of strings into a simple text row layout, one string per row, with no click
 * handling. The list is held by reference, so changes the caller makes appear only after the
 * adapter is notified.
 */
package com.veltania.paddling.MainPagePack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.R;

import java.util.List;

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringViewHolder> {

    private Context context;
    /**
     * Package-private and held by reference, so other classes in this package can read or replace
     * it directly.
     */
    List<String> items;

    public StringAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_string_item, parent, false);
        return new StringViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StringAdapter.StringViewHolder holder, int position) {
        // Each row shows the string at its position unchanged.
        holder.contentText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class StringViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        StringViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content);
        }
    }

}
