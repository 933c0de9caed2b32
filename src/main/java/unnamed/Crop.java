package unnamed;

/**
 * What grows on a plot: code is the flower id, 0 for none and -49 for a withered plant.
 */
public final class Crop {
	public int code;
	public int stage;
	public boolean ready;
}
