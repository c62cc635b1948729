package game.dorrara8;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Widget that draws an image above a text editor and forwards to it.
 */
public final class ImageHandler extends Widget2 {
    /** Text editor */
    private final TextEditor editor;
    /** Image to display */
    private final Image image;
    /** Width used to center the image */
    private final int x;

    /** Creates a new image text widget
     * @param screen the parent screen
     * @param editor the text editor for input
     * @param image the image to display
     * @param x the width used to center the image
     */
    public ImageHandler(GameScreen2 screen, TextEditor editor, Image image, int x) {
        this.editor = editor;
        this.image = image;
        this.x = x;
    }

    /** Updates the editor.
     */
    public final void update() {
        this.editor.update();
    }

    /**
     * Draws the image centred at x / 2, y 30, then the editor
     */
    public final void paint(Graphics g) {
        g.drawImage(this.image, this.x / 2, 30, Graphics.HCENTER | Graphics.TOP);
        this.editor.paint(g);
    }

    /** Forwards a key to the editor
     **/
    public final void onKey(int nKey) {
        this.editor.keyPressed(nKey);
    }

    /**
     * Constant lookup
     **/
    private static int selectConstantH(int U) {
        switch(U) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

}
