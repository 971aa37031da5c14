/*
 * Minimal fluent contract for writing JSON names and boolean values, where each call returns a
 * writer for chaining and may throw IOException.
 */
package writer;

import java.io.IOException;

public interface JsonWriter {
    JsonWriter name(String str) throws IOException;

    JsonWriter value(boolean z) throws IOException;
}
