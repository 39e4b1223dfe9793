package analytics;

/**
 * Created when the event SDK starts.
 */
public class AnalyticsConfig {
    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }
}
