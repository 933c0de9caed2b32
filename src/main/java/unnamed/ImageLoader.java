/*
 * Loads numbered PNG art from the jar. A failed load becomes a RuntimeException naming the path.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The art by number: /img/N.png.
 */
public final class ImageLoader {

	public static Image loadImage(int index) {
		try {
			return Image.createImage("/img/" + index + ".png");
		} catch (Exception e) {
			throw new RuntimeException("/img/" + index + ".png: " + e);
		}
	}
}
