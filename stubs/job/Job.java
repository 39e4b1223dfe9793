// Stand-in for a Crashlytics report-queue internal that analytics.ActionTask's library branch uses; no app path reaches
// it.
package job;

import log.LogEvent;
import transport.Transport;

public class Job {
    public Transport<LogEvent> transport;
}
