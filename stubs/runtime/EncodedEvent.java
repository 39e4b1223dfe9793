// Stand-in for a Firebase datatransport internal that analytics.ActionTask's library branch uses; no app path reaches
// it.
package runtime;

public class EncodedEvent {
}
