// Stand-in for Gson's JsonPrimitive and JsonNull (e.e.e.r): wraps the real element.
package e.e.e;

import com.google.gson.JsonElement;

public final class r extends l_2 {
    r(JsonElement x) {
        super(x);
    }
}
