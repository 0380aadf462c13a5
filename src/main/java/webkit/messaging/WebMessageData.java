/*
 * Carries a web message payload tagged by dataType: 0 for a string and 1 for bytes. Only the
 * string form can be read back, through getStringData.
 */
package webkit.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class WebMessageData {
    public final String stringData;
    public final int dataType;

    public WebMessageData(@Nullable String str) {
        this(str, null);
    }

    public WebMessageData(@Nullable String str, @Nullable MessagePort[] ports) {
        this.stringData = str;
        this.dataType = 0;
    }

    public WebMessageData(@NonNull byte[] bytes) {
        this(bytes, null);
    }

    /**
     * Only checks that bytes is non-null; the byte form keeps just its type tag.
     */
    public WebMessageData(@NonNull byte[] bytes, @Nullable MessagePort[] ports) {
        Objects.requireNonNull(bytes);
        this.stringData = null;
        this.dataType = 1;
    }

    public final String getStringData() {
        int type = this.dataType;
        if (type == 0) {
            return this.stringData;
        }
        // For dataType 1 the message reads "Wrong data accessor type detected. ArrayBuffer
        // expected, but got String"; other non-zero types say Unknown instead.
        StringBuilder sb = new StringBuilder("Wrong data accessor type detected. ");
        String str = "ArrayBuffer";
        if (type != 0) {
            if (type != 1) {
                str = "Unknown";
            }
        } else {
            str = "String";
        }
        sb.append(str);
        sb.append(" expected, but got ");
        sb.append("String");
        throw new IllegalStateException(sb.toString());
    }
}
