/*
 * Exposes a comment's message, a reformatted creation date and the author's name read from the
 * author field.
 */
package com.veltania.paddling.MainPagePack.models;

import android.util.Log;

import e.e.e.l_2;
import e.e.e.o;
import e.e.e.q;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class Comment {

    private String raw_message;
    private String createdAt;
    private l_2 author;

    public String getcreatedAt() {
        // Parsing reads from the start and ignores any text after the day, so any value beginning
        // yyyy-MM-dd becomes MM/dd/yyyy; a null or unparsable createdAt is logged under DateError
        // and yields "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outputformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String output = "";
        try {
            Date date = simpleDateFormat.parse(createdAt);
            output = outputformat.format(date);
        } catch (Exception e) {
            Log.e("DateError", "" + e);
        }

        return output;

    }

    public String getname() {

        // Needs a non-null author; its toString() is parsed again through q before the "name"
        // entry is read.
        q parser = new q();
        l_2 e = parser.a(author.toString());
        o jsonObj = e.h();
        return jsonObj.w("name").k();
    }

    public String getmessage() {
        return raw_message;
    }


}
