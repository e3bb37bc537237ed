/*
 * Shows an editable list of paddlers for a trip. setPaddlerCount grows or trims the list to a
 * requested size, and each row displays a label built from name, age and watercraft. Tapping a row
 * opens AddPaddlerDialog for that entry. A submitted paddler replaces the entry, the row is
 * refreshed and DraftCache saves, so the list given to the constructor is changed in place by both
 * resizing and editing.
 */
package com.veltania.paddling.MainPagePack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.custom.dialogs.AddPaddlerDialog;
import com.veltania.paddling.MainPagePack.models.Paddler;

import java.util.List;

public class PaddlerAdapter extends RecyclerView.Adapter<PaddlerAdapter.PaddlerViewHolder> {

    private Context context;
    private List<Paddler> paddlers;

    public PaddlerAdapter(Context context, List<Paddler> paddlers) {
        this.context = context;
        this.paddlers = paddlers;
    }

    /************************************
     * Resize
     ************************************/

    public void setPaddlerCount(int requestedSize) {
        // Trims from the end so paddlers at lower positions keep their data, while growing appends
        // blank Paddler objects. Example: a list of 5 asked for 3 loses entries 4 and 5, asked for
        // 7 gains two new Paddlers, and asked for 0 is emptied.
        if (paddlers.size() > requestedSize) {
            while (paddlers.size() > requestedSize) {
                paddlers.remove(paddlers.size() - 1);
            }
        } else {
            while (paddlers.size() < requestedSize) {
                paddlers.add(new Paddler());
            }
        }
        notifyDataSetChanged();
    }

    /************************************
     * Inherited View Methods
     ************************************/

    @Override
    public PaddlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.recylerview_paddler_item, parent, false);
        return new PaddlerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaddlerViewHolder holder, int position) {
        Paddler paddler = paddlers.get(position);
        StringBuilder sb = new StringBuilder();

        // An empty-string name gets a placeholder numbered from the 1-based position, so position
        // 2 shows "Paddler 3". Otherwise age is added only when positive and watercraft only when
        // not empty, giving for example "Sam - 34 - Kayak" or just "Sam".
        if ("".equals(paddler.name)) {
            sb.append("Paddler ").append(position + 1);
        } else {
            sb.append(paddler.name);
            if (paddler.age > 0) sb.append(" - ").append(paddler.age);
            if (!"".equals(paddler.watercraft)) sb.append(" - ").append(paddler.watercraft);
        }
        holder.infoText.setText(sb);
    }

    @Override
    public int getItemCount() {
        return this.paddlers.size();
    }

    /************************************
     * View Holder
     ************************************/

    class PaddlerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView infoText;

        PaddlerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            infoText = itemView.findViewById(R.id.paddler_infor);
        }

        @Override
        public void onClick(View view) {
            // Passes the value of l() as the list position of the paddler to edit.
            openPaddlerDialog(l());
        }
    }

    /**
     * The position is captured by the submit listener, so the submitted paddler replaces whatever
     * entry sits at that index when the dialog is submitted; DraftCache is saved right after the
     * replacement.
     */
    private void openPaddlerDialog(int position) {
        AddPaddlerDialog dialog = new AddPaddlerDialog(context, paddlers.get(position), position);
        dialog.setSubmitListener(new AddPaddlerDialog.OnPaddlerSubmitListener() {
            @Override
            public void onSubmit(Paddler submittedPaddler) {
                paddlers.set(position, submittedPaddler);
                j(position);
                DraftCache.getInstance(context).save();
            }
        });
        dialog.show();
    }
}
