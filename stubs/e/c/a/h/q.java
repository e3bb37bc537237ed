// Stand-in for Apollo 2.x ResponseField (e.c.a.h.q), its Condition (c_2) and CustomTypeField (d_2).
package e.c.a.h;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The runtime reads and writes a field by its response name; the field kind is given by the reader/writer method. */
public class q {
    public final String responseName;
    public final List<c_2> conditions;

    q(String responseName, List<c_2> conditions) {
        this.responseName = responseName;
        this.conditions = conditions;
    }

    /**
     * Each factory keeps only the response name, the conditions and, for custom types, the scalar
     * type; fieldName, arguments and optional are dropped, though Apollo's ResponseField stores
     * them.
     */
    public static q a(String responseName, String fieldName, Map<String, Object> arguments, boolean optional, r scalarType, List<c_2> conditions) {
        return new d_2(responseName, scalarType, conditions);
    }

    public static q b(String responseName, String fieldName, Map<String, Object> arguments, boolean optional, List<c_2> conditions) {
        return new q(responseName, conditions);
    }

    public static q c(String responseName, String fieldName, List<c_2> conditions) {
        return new q(responseName, conditions);
    }

    public static q d(String responseName, String fieldName, Map<String, Object> arguments, boolean optional, List<c_2> conditions) {
        return new q(responseName, conditions);
    }

    public static q e(String responseName, String fieldName, Map<String, Object> arguments, boolean optional, List<c_2> conditions) {
        return new q(responseName, conditions);
    }

    public static q f(String responseName, String fieldName, Map<String, Object> arguments, boolean optional, List<c_2> conditions) {
        return new q(responseName, conditions);
    }

    public static q g(String responseName, String fieldName, Map<String, Object> arguments, boolean optional, List<c_2> conditions) {
        return new q(responseName, conditions);
    }

    /** A type condition: a fragment applies when __typename is one of typeNames. */
    public static class c_2 {
        public final List<String> typeNames;

        c_2(List<String> typeNames) {
            this.typeNames = typeNames;
        }

        public static c_2 a(String[] typeNames) {
            return new c_2(Arrays.asList(typeNames));
        }
    }

    public static final class d_2 extends q {
        public final r scalarType;

        d_2(String responseName, r scalarType, List<c_2> conditions) {
            super(responseName, conditions);
            this.scalarType = scalarType;
        }
    }
}
