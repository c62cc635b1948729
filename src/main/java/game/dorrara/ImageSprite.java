/*
 * Draws a single image fetched from SpriteManager entry imageIndex + 3200 at (idX, idY). The
 * anchor 33 is BOTTOM | HCENTER, so the point marks the image's bottom centre. It has type id 11.
 * Height starts at 1 and is replaced by the real image height on the first paint that finds the
 * image.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ImageSprite extends Sprite2
{
	public int height;
	public byte imageIndex;
	public short layer;
	public ImageSprite(final int layer, final int posX, final int posY, final int imageId) 
	{
		this.height = 1;
		this.imageIndex = 0;
		this.layer = 0;
		this.layer = (short)layer;
		this.idX = (short)posX;
		this.idY = (short)posY;
		this.imageIndex = (byte)imageId;
		this.typeId = 11;
		this.height = 1;
	}

	public final void paint(final Graphics graphics) 
	{
		// A negative layer keeps the sprite hidden.
		if (this.layer <= -1)
		{
			return;
		}
		
		// imageIndex is a signed byte, so index 5 reads entry 3205 while a negative byte reads
		// below 3200.
		final FrameSlot anImage = SpriteManager.getEntry((short)(this.imageIndex + 3200));
        // Nothing is drawn while the entry is absent or its visible flag is set.
        if (anImage == null || anImage.visible)
		{
			return;
		}
		if (this.height == 1)
		{
			this.height = anImage.image.getHeight();
		}
		graphics.drawImage(anImage.image, this.idX, this.idY, 33);
		
	}


	/**
	 * Ignores moves, so the position stays as set in the constructor.
	 */
	public final void moveTo(final short n, final short n2) 
	{
	}
	
	private static int codeOf(final int a) {
		switch (a) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
		}
	}

}
