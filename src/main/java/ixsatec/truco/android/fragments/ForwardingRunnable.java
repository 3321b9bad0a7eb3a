/*
 * Wraps a target object, a string argument and an int selector in a Runnable, so that one of two
 * static handlers can be called later, from wherever the task is posted.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.activities.MainActivity;

public final class ForwardingRunnable implements Runnable {
    public final String argument;
    public final int kind;
    public final Object target;

    public ForwardingRunnable(Object target, String argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String argument = this.argument;
        Object target = this.target;
        // Kind 0 casts target to MenuPrincipalFragment$2. Every other value, negative ones
        // included, casts it to MainActivity, so a target of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                MenuPrincipalFragment$2.tratarSucessoValidacao((MenuPrincipalFragment$2) target, argument);
                return;
            default:
                EmJogoFragment.removerFragmentoPorTag((MainActivity) target, argument);
                return;
        }
    }
}
