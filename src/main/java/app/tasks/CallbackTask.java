/*
 * Runnable that, for action 0, passes its argument and a new empty ArrayList to the QueryListener
 * held by a DatabaseWrapper target; other action values do nothing.
 */
package app.tasks;


import java.util.ArrayList;

public final class CallbackTask implements Runnable {
    // Chooses which action run() performs.
    public final int action;
    public final Object target;
    public final String argument;

    public CallbackTask(Object target, String argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((DatabaseWrapper) this.target).delegate.onQuery(this.argument, new ArrayList<>(0));
                return;
        }
    }
}
