/*
 * Supplies the navigation action from the web view screen to the authentication destination, as an
 * action with no arguments.
 */
package ixsatec.truco.android.fragments;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

import ixsatec.truco.android.R;

public class AbrirWebviewDirections {
    private AbrirWebviewDirections() {
    }

    public static NavDirections webviewToDestinAutenticar() {
        return new ActionOnlyNavDirections(R.id.nav_autenticar);
    }
}
