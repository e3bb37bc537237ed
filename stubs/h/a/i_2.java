// Stand-in for TedBottomPicker (h.a.i_2): the system's ACTION_GET_CONTENT image picker, started for result by the e_2 host; the Uris go to the listener.
package h.a;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import d.l.a.e_2;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public interface OnMultiImageSelectedListener {
        void onImagesSelected(List<Uri> uriList);
    }

    public static b d3(e_2 activity) { return new b(activity); }

    /** Builder. The grid, camera tile and button text belong to the library's own sheet, which the system picker has not; the preselection goes with the request as its ClipData. */
    public static class b {
        private final e_2 activity;
        private int minCount;
        private String minCountError;
        private List<Uri> selected;

        b(e_2 activity) { this.activity = activity; }

        public b w(int previewMaxCount) { return this; }
        public b B(boolean showCamera) { return this; }
        public b s(String completeButtonText) { return this; }
        public b x(int count) { minCount = count; return this; }
        public b y(String text) { minCountError = text; return this; }
        public b t(int emptySelectionTextRes) { return this; }
        public b z(List<Uri> selected) { this.selected = selected; return this; }

        public void C(OnMultiImageSelectedListener listener) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            if (selected != null && !selected.isEmpty()) {
                ClipData chosen = ClipData.newRawUri("", selected.get(0));
                for (Uri uri : selected.subList(1, selected.size())) chosen.addItem(new ClipData.Item(uri));
                pick.setClipData(chosen);
            }
            activity.startForResult(pick, (resultCode, data) -> {
                if (resultCode != Activity.RESULT_OK || data == null) return;
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int n = 0; n < clip.getItemCount(); n++) uris.add(clip.getItemAt(n).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                // Too few images discard the whole pick, because the system picker has already
                // closed; the library's sheet instead stays open with its selection.
                if (uris.size() < minCount) {
                    if (minCountError != null) Toast.makeText(activity, minCountError, Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onImagesSelected(uris);
            });
        }
    }
}
