package MyGame;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil
{
	/**
	 * Font definitions
	 */
	public static Font titleFont, scoreFont, buttonFont, textFont;
	public static int screenWidth, screenHeight;

	static
	{
		titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
		scoreFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		buttonFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public static Image buttonImage, fadeImage;
	/**
	 * Sound on/off state
	 */
	public static boolean soundEnabled = true;
	public static int frameDelay;

	public static int iconSize;

	public static void toggleSound()
	{
		// Flips the global sound flag that SoundPlayer.play checks.
		if(soundEnabled)	soundEnabled = false;
		else	soundEnabled = true;
	}
	
	/**
	 * Game loop states
	 */
	public static int currentState = 2, stateIdle = 0, statePlay = 1, stateFade = 2;

	/**
	 * Returns a value from min up to max - 1; max must differ from min. Example: min 0, max 50
	 * gives 0 to 49.
	 */
	public static int randomRange(int min, int max) 
	{
		int q = (new Random()).nextInt()%(max - min);
		return min + ((q<0)? -q:q);
	}
    
	/**
	 * Returns a grayscale copy of the image, keeping its alpha
	 */
	public static Image toGrayscale(Image im)
	{
		int w = im.getWidth();
		int h = im.getHeight();
		int[] rgb = new int[w * h];
		im.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++)
		{
			int alpha = (rgb[i] >>> 24) & 0xff;
			int r = (rgb[i] >> 16) & 0xff;
			int g = (rgb[i] >> 8) & 0xff;
			int b = (rgb[i]) & 0xff;
			// Luminance weights of 30, 59 and 11 percent; with r, g, b at 255 the sum is 76 + 150
			// + 28 = 254.
			int gray = ((30 * r) / 100 + (59 * g) / 100 + (11 * b) / 100) & 0xff;
			rgb[i] = (alpha << 24) | (gray << 16) | (gray << 8) | (gray);
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	/**
	 * Loads and scales the button and fade images
	 */
	public static void loadImages()
	{
		try{
			// The button fits twelve D characters plus two more of padding, and is two font lines
			// high.
			buttonImage = scaleImage(Image.createImage("/reusable/button.png"), (buttonFont.stringWidth("DDDDDDDDDDDD")+2*buttonFont.stringWidth("D")), 2*buttonFont.getHeight());
			fadeImage = scaleImage(Image.createImage("/page2/fade.png"), screenWidth, screenHeight);
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * Fills the array with distinct values from 0 to 49, ignoring min and max.
	 */
	public static int[] fillUniqueRandom(int[] randomArray, final int min, final int max)
	{
		try {
			int count = 0, number;
			boolean counting = true, control = false;
			Vector list = new Vector();
			//Initialize vector with garbage
			list.addElement(randomArray);
			while(counting)
			{
				number = randomRange(0, 50);
				Integer obj = new Integer(number);

				// A duplicate number is dropped and another one is drawn.
				if(list.contains(obj))
					control = true;

				if(control == true)
					control = false;
				else if(control == false)
				{
					randomArray[count] = number;
					list.addElement(obj);
					count++;
				}
				// Stops once every slot is filled; an array longer than 50 would never finish.
				if(count>randomArray.length-1)
					counting = false;
			}
		} catch (Exception e) {
		}
		return randomArray;
	}

	/**
	 * Scales an image to the given size with bilinear filtering.
	 * Source positions are kept in 1/16 pixel steps to avoid floats.
	 * 
	 * @param image -The image to scale
	 * @param newWidth - the width of the scaled image
	 * @param newHeight - the height of the scaled image
	 * @return the scaled image
	 */
	public static Image scaleImage(final Image image, final int newWidth, final int newHeight)
	{
		final int[] imagePixelArray = new int[image.getHeight()
		                                      * image.getWidth()];
		image.getRGB(imagePixelArray, 0, image.getWidth(), 0, 0, image
				.getWidth(), image.getHeight());

		// ///////////////////////////////////////////////
		//
		// Pre-calculation of x-array
		//
		// ///////////////////////////////////////////////

		final int[] imageScaledPixelArray = new int[newWidth
		                                            * newHeight];
		final int width = image.getWidth();

		// Source x of each target column in 1/16 pixels, clamped to the image
		final int[] xArray = new int[newWidth];
		// Highest source x in 1/16 units; width 10 gives 144.
		final int xMax = (width - 1) << 4;
		for (int i = 0; i < newWidth; i++) {
			// Centre of the target pixel mapped to the source, shifted back by half a pixel
			xArray[i] = (((((i << 1) + 1) * width) << 3) / newWidth) - 8;
			if (xArray[i] < 0) {
				xArray[i] = 0;
			}
			else if (xArray[i] > xMax) {
				xArray[i] = xMax;
			}
		}

		// ///////////////////////////////////////////////
		//
		// Pre-calculation of y-array
		//
		// ///////////////////////////////////////////////

		final int height = image.getHeight();
		final int[] yArray = new int[newHeight];
		final int yMax = (height - 1) << 4;

		for (int i = 0; i < newHeight; i++) {
			yArray[i] = (((((i << 1) + 1) * height) << 3) / newHeight) - 8;
			if (yArray[i] < 0) {
				yArray[i] = 0;
			}
			else if (yArray[i] > yMax) {
				yArray[i] = yMax;
			}
		}

		// ///////////////////////////////////////////////
		//
		// Calculations during creating new image
		//
		// ///////////////////////////////////////////////

		final int[] x = new int[2];
		final int[] y = new int[2];
		final int[] xWeight = new int[2];
		final int[] yWeight = new int[2];
		int index = 0;

		// For each target pixel find the two neighbouring source rows and columns
		// and their weights (out of 16).
		for (int j = 0; j < newHeight; j++) {
			// The upper bits are the source row, the low 4 bits the weight toward the next row.
			y[0] = yArray[j] >>> 4;
			yWeight[1] = (yArray[j] & 15);
			yWeight[0] = 16 - yWeight[1];
			// With zero weight the next row is skipped, so the last row never reads beyond the
			// image.
			y[1] = (yWeight[1] == 0) ? y[0] : (y[0] + 1);

			for (int i = 0; i < newWidth; i++) {
				x[0] = xArray[i] >>> 4;
				xWeight[1] = (xArray[i] & 15);
				xWeight[0] = 16 - xWeight[1];
				x[1] = (xWeight[1] == 0) ? x[0] : (x[0] + 1);

				int a = 0, r = 0, g = 0, b = 0;

				int finalWeight = 0;

				// Blend the up to four neighbouring pixels, weighted by distance and alpha
				for (int k = 0; k < 2; k++) {
					for (int m = 0; m < 2; m++) {
						if (yWeight[k] != 0 && xWeight[m] != 0) {
							final int p = (y[k] * image.getWidth() + x[m]);
							final int weight = (xWeight[m] * yWeight[k]);

							finalWeight += weight;
							final int val = imagePixelArray[p];

							final int compAlpha = val >>> 24;
							// Fully transparent pixels add weight but no colour, so their colour
							// does not bleed into edges.
							if (compAlpha != 0) {
								final int alphaScale = compAlpha * weight;
								a += alphaScale;
								r += alphaScale * ((val >>> 16) & 0xff);
								g += alphaScale * ((val >>> 8) & 0xff);
								b += alphaScale * (val & 0xff);
							}
						}
					}
				}
				// Calculation of color
				int alpha = 0;
				// Colour is divided by total alpha so it is not darkened; with no alpha the pixel
				// stays 0.
				if (a > 0) {
					alpha = a / finalWeight;
					r = r / a;
					g = g / a;
					b = b / a;
				}

				imageScaledPixelArray[index++] = (alpha << 24 | r << 16 | g << 8 | b);
			}
		}
		return Image.createRGBImage(imageScaledPixelArray, newWidth, newHeight, true);
	}
}
