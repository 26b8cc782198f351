// Stand-in for the maker's marshaller library: the base of the model managers.
package fr.belmerix.gind.marshaller;

public abstract class AbstractManager {

	public enum Mode {
		LAZY
	}
}
