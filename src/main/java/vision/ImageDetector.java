/*
 * Runs detection on an image frame. It first makes a private copy of the frame's pixel buffer,
 * then checks the detector state and frame size under the instance lock. Frames that pass are
 * handed as a HandlerTask to the task runner on the executor. Failures come back as a listener
 * already failed with an MlKitException, not as a thrown exception.
 */
package vision;

import android.os.SystemClock;

import app.client.KindDelegate;
import app.dispatch.ArticleListener;
import app.dispatch.ArticleListeners;
import app.handlers.HandlerTask;

import com.google.mlkit.common.MlKitException;

import detection.Closeable;

import detector.DetectorBase;

import image.ImageFrame;

import screen.ScreenDetail;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageDetector extends DetectorBase implements Closeable {
    public final ArticleListener process(ImageFrame image) {
        // Work on a copy of the pixel buffer so the caller's buffer position is left untouched
        ByteBuffer original = image.buffer;
        // When the frame has no buffer, the original frame is passed on unchanged and nothing is
        // logged.
        ByteBuffer copy = null;
        if (original != null) {
            int cap = original.capacity();
            int pos = original.position();
            // The copy keeps the original's direct or heap kind and its full capacity.
            copy = original.isDirect() ? ByteBuffer.allocateDirect(cap) : ByteBuffer.allocate(cap);
            ((Buffer) copy).limit(original.limit());
            // Rewinding sets the original to position 0, so bytes 0 to limit are copied. For
            // example, with capacity 100, limit 80 and position 10, the copy holds bytes 0 to 79,
            // and both buffers end up at position 10.
            copy.put((ByteBuffer) ((Buffer) original).rewind());
            ((Buffer) copy).position(pos);
            ((Buffer) original).position(pos);
            int h = image.height;
            int w = image.width;
            int i = image.format;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Only the frame's buffer changes; height, width and format carry over.
            image = new ImageFrame(copy, h, w, i);
            ImageFrame.logCreation(i, 3, elapsedRealtime, w, h, copy.limit());
        }
        synchronized (this) {
            // Checking under the lock lets close and submit be ordered consistently; a closed
            // detector fails with code 14.
            if (this.closed.get()) {
                return ArticleListeners.fromException(new MlKitException("This detector is already closed!", 14));
            }
            // A frame under 32 pixels in either dimension fails with code 3 before any work is
            // queued.
            if (image.height < 32 || image.width < 32) {
                return ArticleListeners.fromException(new MlKitException("InputImage width and height should be at least 32!", 3));
            }
            // The task runs on the given executor, and the cancellation token lets queued work be
            // cancelled.
            return this.taskRunner.submit(this.executor, new HandlerTask(this, 3, image), (KindDelegate) cancellation.token);
        }
    }

    public ImageDetector(ScreenDetail screenDetail, Executor executor) {
        super(screenDetail, executor);
    }
}
