// Part of the backend stand-in: starts it before the first test, so that the default HTTPS socket
// factory trusts its certificate before the app's first HTTP client takes that factory. Conscrypt,
// where it runs, goes first among the security providers, as in Robolectric's sandboxes, where that
// factory is used.
package backend;

import java.security.Security;

import org.conscrypt.Conscrypt;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StartFirst extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Conscrypt.isAvailable()) {
            Security.insertProviderAt(Conscrypt.newProvider(), 1);
        }
        BackendServer.start();
    }
}
