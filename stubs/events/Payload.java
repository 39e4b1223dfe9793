// Stand-in for a Firebase component event-bus payload that analytics.ActionTask's library branch uses.
package events;

public class Payload {
}
