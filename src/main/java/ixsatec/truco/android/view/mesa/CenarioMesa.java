/*
 * Declares an empty class in the table view package, with no fields or methods.
 */
package ixsatec.truco.android.view.mesa;

public class CenarioMesa {
}
