package api;

/**
 * The client the SDK settings hold for its requests; nothing calls it yet.
 */
public class ApiClient {
}
