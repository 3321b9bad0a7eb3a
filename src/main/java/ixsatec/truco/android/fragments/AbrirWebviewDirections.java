package ixsatec.truco.android.fragments;

import h0.E_2;
import h0.a;

import ixsatec.truco.android.R;

public class AbrirWebviewDirections {
    private AbrirWebviewDirections() {
    }

    /**
     * Built only from the nav_autenticar destination id, with no arguments.
     */
    public static E_2 webviewToDestinAutenticar() {
        return new a(R.id.nav_autenticar);
    }
}
