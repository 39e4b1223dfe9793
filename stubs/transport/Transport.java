// Stand-in for Firebase datatransport's Transport, as analytics.ActionTask's library branch uses it.
package transport;

public interface Transport<T> {
}
