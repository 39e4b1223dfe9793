// Stand-in for Firebase datatransport's Priority, as analytics.ActionTask's library branch uses it.
package transport;

public enum Priority {
    HIGHEST
}
