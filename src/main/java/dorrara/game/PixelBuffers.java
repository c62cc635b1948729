package dorrara.game;

/**
 * Holds four separate int arrays, one per channel: red, green, blue and alpha.
 */
public final class PixelBuffers {
	public int[] red;
	public int[] green;
	public int[] blue;
	public int[] alpha;
}
