// Stand-in for Gson (e.e.e.f_2): hands on to a real com.google.gson.Gson that (de)serializes the e.e.e trees.
package e.e.e;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class f_2 {
    /** Fields typed l_2/o/i_2 read and write as JSON trees; a JSON null becomes a Java null. */
    private static final TypeAdapterFactory TREES = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!l_2.class.isAssignableFrom(raw)) return null;
            TypeAdapter<JsonElement> trees = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) out.nullValue();
                    else trees.write(out, ((l_2) value).el);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    l_2 tree = l_2.wrap(trees.read(in));
                    if (!raw.isInstance(tree)) throw new JsonSyntaxException("Expected " + raw.getSimpleName() + " but was " + tree);
                    return (T) tree;
                }
            };
        }
    };

    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(TREES).create();

    public <T> T j(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T k(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T g(l_2 tree, Type typeOfT) {
        return gson.fromJson(tree == null ? null : tree.el, typeOfT);
    }

    public String s(Object src) {
        return gson.toJson(src);
    }
}
