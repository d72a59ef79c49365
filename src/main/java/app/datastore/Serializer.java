/*
 * Contract that reads a value from a file stream, writes a value to an output, and supplies a
 * default value.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import java.io.FileInputStream;
import java.io.IOException;

public interface Serializer {
    Object readFrom(FileInputStream input) throws CorruptionException;

    Object getDefaultValue();

    void writeTo(Object data, ShareExplainScreen output) throws IOException;
}
