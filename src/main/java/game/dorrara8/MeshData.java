/*
 * Plain holder for four integer arrays: vertex X and Y, and texture U and V.
 */
package game.dorrara8;

public final class MeshData {
	public int[] vertexX;
	public int[] vertexY;
	public int[] texU;
	public int[] texV;
}
