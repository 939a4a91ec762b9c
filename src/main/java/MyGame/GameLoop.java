package MyGame;

/**
 * Background thread that drives the current screen every frameDelay milliseconds.
 */
public final class GameLoop implements Runnable
{
	private MenuCanvas menu;
	private MainCanvas canvas;
	private LoadingCanvas loading;

	private int tickCounter = 0;

	public GameLoop(MenuCanvas menu, MainCanvas canvas, LoadingCanvas loading)
	{
		this.menu = menu;
		this.canvas = canvas;
		this.loading = loading;
		// 100 ms per frame, about 10 frames per second.
		GraphicsUtil.frameDelay = 100;
		tickCounter = 0;
		(new Thread(this)).start();
	}

	public final void run()
	{
		while(true)
		{
			/** Idle state */
			if(GraphicsUtil.currentState==GraphicsUtil.stateIdle)
				menu.update();
		        
			/** Play state */
			else if(GraphicsUtil.currentState==GraphicsUtil.statePlay)
				canvas.update();
		        
			/** Fade / loading state */
			else if(GraphicsUtil.currentState==GraphicsUtil.stateFade)
			{
				// Load the images of the next screen once, then jump close to the right edge
				if(loading.loaderX!=GraphicsUtil.screenWidth/2 && loading.loaderX<GraphicsUtil.screenWidth-20)
				{
					loading.loaderX = GraphicsUtil.screenWidth/2;
					
					if(LoadingCanvas.stateIndex==GraphicsUtil.stateIdle)
						menu.loadImages();
					
					else if(LoadingCanvas.stateIndex==GraphicsUtil.statePlay)
						canvas.loadAssets();
		            	
					loading.loaderX = GraphicsUtil.screenWidth-20;
				}
				// From there the loader moves 4 pixels per frame until it passes the screen edge.
				if(loading.loaderX>=GraphicsUtil.screenWidth-20)
					loading.loaderX += 4;
		            
				// Past the right edge: switch to the next screen
				if(loading.loaderX>GraphicsUtil.screenWidth)
				{
					if(LoadingCanvas.stateIndex==GraphicsUtil.stateIdle)
						menu.show(LoadingCanvas.stateArg);
					
					else if(LoadingCanvas.stateIndex==GraphicsUtil.statePlay)
						canvas.startGame();
		                
					// Resets the loader position for the next fade.
					loading.loaderX = 10;
				}
			}
			// With a 100 ms frame this fires every 1200 ticks, about two minutes.
			if(120000/GraphicsUtil.frameDelay<=tickCounter)
			{
				tickCounter = 0;
		        
				// When the timer fires in level 1, the game pauses and the music stops.
				if(MainCanvas.state==MainCanvas.stateLevelOne)
				{
					MainCanvas.state = MainCanvas.statePaused;
					canvas.midlet.sound.stop(1);
				}
				canvas.midlet.showMidAd();
			}
			else
				tickCounter++;
		      
			try
			{
				// The frame timer sleeps even when the state matches none of the branches above.
				Thread.sleep(GraphicsUtil.frameDelay);
			}
			catch(Exception e){
			}
		}
		
	}
}
