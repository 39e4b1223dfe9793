// Stand-in for a Firebase Messaging internal that analytics.TaskRunner's library branch uses, in
// the event SDK's timer flush; no app path reaches that branch.
package messaging;

import android.content.Intent;

public class IntentServiceConnection {
    public static class WakeTask {
        public Intent intent;

        public void release() {
        }
    }
}
