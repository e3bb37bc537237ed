// Stand-in for okio's ByteString (m.h_2): immutable bytes, here the GraphQL request body.
package m;

import java.nio.charset.StandardCharsets;

/**
 * Equality here is identity; okio compares contents.
 */
public final class h_2 {
    private final byte[] data;

    private h_2(byte[] data) {
        this.data = data;
    }

    public static h_2 encodeUtf8(String text) {
        return new h_2(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] toByteArray() {
        return data.clone();
    }

}
