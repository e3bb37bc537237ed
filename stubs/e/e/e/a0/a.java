// Stand-in for Gson's TypeToken (e.e.e.a0.a): standalone, reads the type argument of its direct subclass.
package e.e.e.a0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    private final Type type;

    protected a() {
        // A subclass with no type argument fails here with ClassCastException rather than Gson's
        // own error.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
