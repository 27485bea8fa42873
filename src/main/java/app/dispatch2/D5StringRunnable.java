/*
 * Holds a D5 target and two strings and, when run, forwards them to one of five D5 static methods
 * chosen by kind. Every method receives the strings in the same order, first then second.
 */
package app.dispatch2;

import com.inmobi.media.D5;

public final class D5StringRunnable implements Runnable {

    public final int kind;

    public final D5 target;
    public final String first;
    public final String second;

    public D5StringRunnable(D5 target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 map in order to D5.a, D5.c, D5.d and D5.e; any other value, for example 4
        // or 7, reaches D5.b.
        switch (kind) {
            case 0: {
                // Each case copies the fields into locals before the call; because the fields are
                // final, the copies change no behaviour.
                String first = this.first;
                String second = this.second;
                D5.a(target, first, second);
                return;
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                D5.c(target, first, second);
                return;
            }
            case 2: {
                String first = this.first;
                String second = this.second;
                D5.d(target, first, second);
                return;
            }
            case 3: {
                String first = this.first;
                String second = this.second;
                D5.e(target, first, second);
                return;
            }
            default: {
                String first = this.first;
                String second = this.second;
                D5.b(target, first, second);
                return;
            }
        }
    }
}
