package analytics;

import com.event.sdk.model.enums.FlushReason;



import java.util.Map;
import java.util.concurrent.CountDownLatch;




/**
 * type 0 flushes the EventManager in first for the FlushReason in second.
 */
public final class ActionTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ActionTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((EventManager) first).flush((FlushReason) second);
                break;
        }
    }
}
