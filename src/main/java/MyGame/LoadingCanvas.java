/*
 * A full-screen canvas that paints the whole screen black with a white, centered title while
 * screens are swapped. Its static stateIndex and stateArg hold the target screen and argument that
 * midMain.Display writes, and construction seeds stateIndex from GraphicsUtil.currentState.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class LoadingCanvas extends Canvas{
   
   midMain midlet;
   public static int stateIndex;
   public static int stateArg;
   
   int loaderX = 10;

   public LoadingCanvas(midMain midlet) {
      
      this.midlet = midlet;
      
      setFullScreenMode( true );
      stateIndex = GraphicsUtil.currentState;
   }

   public final void paint( Graphics g ) {
      
      g.setColor( 0, 0, 0 );
      g.fillRect( 0, 0, GraphicsUtil.screenWidth, GraphicsUtil.screenHeight );
      
      //loading text
      g.setColor(255, 255, 255);
      g.setFont(GraphicsUtil.titleFont);
      g.drawString("Fetching Data..", (GraphicsUtil.screenWidth-(GraphicsUtil.titleFont.stringWidth("fetching data..")))/2, (GraphicsUtil.screenHeight-(GraphicsUtil.titleFont.getHeight()))/2, 0);
   }
}
