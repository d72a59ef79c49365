/*
 * Asks a list of image header parsers, in list order, for an orientation or an image type, and
 * returns the first definite answer. The stream methods mark the stream once and reset it after
 * each parser, so every parser reads the same starting bytes. Streams without mark support are
 * first wrapped in a RewindableStream built with readBuffers. The buffer method instead rewinds
 * the ByteBuffer to position 0. A null stream or buffer, or an empty list, yields -1 or UNKNOWN.
 */
package app.decode;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.internal.ads.zf0;
import app.core.RewindableStream;
import s9.Pools;
import w8.ImageParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ImageTypeReader {
    public static int readTypeIndex(List list, InputStream inputStream, zf0 readBuffers) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        InputStream stream = inputStream;
        if (!inputStream.markSupported()) {
            stream = new RewindableStream(inputStream, readBuffers);
        }
        // Read limit of 5242880 bytes (5 × 1024 × 1024). Under InputStream's contract, reset may
        // fail if a parser reads further than that.
        stream.mark(5242880);
        int orientation = -1;
        for (int i = 0; i < list.size(); ++i) {
            ImageParser imageParser = (ImageParser)list.get(i);
            try {
                orientation = imageParser.getOrientation(stream, readBuffers);
            }
            finally {
                // Reset sits in finally, so even a parser that throws leaves the stream at the
                // mark. The exception still propagates, and later parsers are not tried.
                stream.reset();
            }
            // -1 means no orientation. If parsers answer -1 and then 6, the loop returns 6. If all
            // answer -1, the last -1 is returned.
            if (orientation == -1) continue;
            return orientation;
        }
        return orientation;
    }

    public static ImageHeaderParser$ImageType getImageType(List list, InputStream inputStream, zf0 readBuffers) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        InputStream stream = inputStream;
        if (!inputStream.markSupported()) {
            stream = new RewindableStream(inputStream, readBuffers);
        }
        stream.mark(5242880);
        for (int i = 0; i < list.size(); ++i) {
            ImageParser imageParser = (ImageParser)list.get(i);
            ImageHeaderParser$ImageType imageType;
            try {
                imageType = imageParser.getType(stream);
            }
            finally {
                stream.reset();
            }
            // The first type other than UNKNOWN wins. Parsers answering UNKNOWN and then JPEG give
            // JPEG, with a reset between them.
            if (imageType == ImageHeaderParser$ImageType.UNKNOWN) continue;
            return imageType;
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    public static ImageHeaderParser$ImageType getImageTypeFromBuffer(List list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        for (int i = 0; i < list.size(); ++i) {
            ImageParser imageParser = (ImageParser)list.get(i);
            ImageHeaderParser$ImageType imageType;
            try {
                imageType = imageParser.getType(byteBuffer);
            }
            finally {
                // The finally block sets the position to 0, not to the buffer's incoming position,
                // so each parser starts from the buffer's beginning. The Buffer cast binds the
                // call to Buffer.position(int) rather than ByteBuffer's covariant override.
                AtomicReference atomicReference = Pools.BUFFER_POOL;
                ((Buffer)byteBuffer).position(0);
            }
            if (imageType == ImageHeaderParser$ImageType.UNKNOWN) continue;
            return imageType;
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
