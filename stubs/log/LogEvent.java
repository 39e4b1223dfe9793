// Stand-in for a Crashlytics report type that analytics.ActionTask's library branch uses, in the event SDK's
// flush task; no app path reaches that branch.
package log;

public class LogEvent {
}
