// Stand-in for a Firebase component event-bus listener that analytics.ActionTask's library branch uses; no app path
// reaches it.
package events;

public interface Listener {
    void handle(Payload payload);
}
