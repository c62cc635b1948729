/*
 * Plain mutable rectangle holder: left and top position plus width and height.
 */
package game.dorrara4;

public class Bounds {

    public int left;
    public int top, width, height;
}
