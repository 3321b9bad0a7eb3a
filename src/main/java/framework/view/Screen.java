/*
 * Gives a screen's name, used as fragment tag and analytics name.
 */
package framework.view;

public interface Screen {

	String getNome();
}
