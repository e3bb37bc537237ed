// Stand-in for Gson's JsonArray (e.e.e.i_2): wraps a real com.google.gson.JsonArray.
package e.e.e;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;

import java.util.Iterator;

public final class i_2 extends l_2 implements Iterable<l_2> {
    public i_2() {
        this(new JsonArray());
    }

    i_2(JsonArray x) {
        super(x);
    }

    private JsonArray arr() {
        return (JsonArray) el;
    }

    public int size() {
        return arr().size();
    }

    public l_2 t(int index) {
        return wrap(arr().get(index));
    }

    public void q(Number value) {
        arr().add(value);
    }

    public void p(l_2 value) {
        arr().add(value == null ? JsonNull.INSTANCE : value.el);
    }

    @Override
    public Iterator<l_2> iterator() {
        // remove() on this iterator throws UnsupportedOperationException, unlike Gson's JsonArray
        // iterator, which removes the element.
        return arr().asList().stream().map(l_2::wrap).iterator();
    }
}
