package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Part of the host stand-in: before the tests run (registered in surefire's configuration) it names
 * the VM as Android does, so that libraries that ask (Retrofit) deliver their callbacks on the main
 * thread as on a device, and starts the stand-in server.
 */
public final class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        StubServer.start();
    }
}
