/*
 * ThreadLocal whose kind picks the per-thread initial value. Kind 0 gives a Random, and any other
 * kind gives a strict US-locale SimpleDateFormat in GMT.
 */
package app.random;

import dates.DateConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        // initialValue runs once per thread on its first get, so each thread owns its instance,
        // which SimpleDateFormat needs because it is not thread-safe.
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(DateConstants.GMT);
                return simpleDateFormat;
        }
    }
}
