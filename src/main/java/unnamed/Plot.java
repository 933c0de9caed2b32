/*
 * A plot's crop, never null: clear replaces it with a new Crop.
 */
package unnamed;

public final class Plot {
	public Crop item = new Crop();

	public final void clear() {
		item = new Crop();
	}
}
