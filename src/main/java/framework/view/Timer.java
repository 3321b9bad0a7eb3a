/*
 * Wall-clock countdown: start records the time and duration in milliseconds, and isExpired becomes
 * true once that much has passed.
 */
package framework.view;

public final class Timer {
    public long startTime;
    public int duration;
    public boolean started;

    public final boolean isExpired() {
        return System.currentTimeMillis() > this.startTime + ((long) this.duration);
    }

    public final void start(int dur) {
        started = true;
        startTime = System.currentTimeMillis();

        duration = dur;
    }
}
