/*
 * Holds a title, size, flags, lines and text, starting as empty strings rather than null.
 */
package game.dorrara3;

public final class TextInfo {

    public String title;
    public int width;
    public int height;
    public short flags;
    public String[] lines;
    public String text;

    public TextInfo(TextPanel owner) {
        this.title = "";
        this.lines = new String[]{""};
        this.text = "";
    }
}
