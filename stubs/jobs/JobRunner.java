// Stand-in for a Firebase datatransport internal that ads.nativeads.CallbackAdapter's library branch uses; no app path
// reaches it.
package jobs;

public class JobRunner {
    public Runnable worker;
}
