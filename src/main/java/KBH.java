/*
 * Serves as the MIDlet entry point and holds the game's audio players. The constructor publishes
 * the instance in midlet so static helpers can load resources through it, and startApp shows the
 * GameCanvas. Music streams from main.mid into one Player. LoadSound prepares five effect players,
 * and PlaySound starts one of them at most once every two seconds after shutting the music down.
 * cache_Music separately reads the five effect files into m_resData.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class KBH extends MIDlet
{
	public static final int SOUND_FLANK	= 1;
	public static final int SOUND_BOMB	= 2;
	public static final int SOUND_CRUSH	= 3;
	public static final int SOUND_HIT	= 4;
	public static final int SOUND_FLASH = 5;
	
	private static Player musicPlayer = null;
	private static Player  flankPlayer = null;
	private static Player   bombPlayer = null;
	private static Player  crushPlayer = null;
	private static Player    hitPlayer = null;
	private static Player  flashPlayer = null;

	/**
	 * After cache_Music, slot i holds the bytes of path_midi[i]; a file that fails to load leaves
	 * its slot null.
	 */
	public static byte[][] m_resData = new byte[5][];
	public static String[] path_midi = new String[] { "/midi/1.mid", "/midi/2.mid", "/midi/3.mid", "/midi/4.mid", "/midi/5.mid" };
	
	/**
	 * Set in the constructor. cache_Music, PlayMusic and LoadSound reach resources through it, so
	 * the MIDlet must exist before they run.
	 */
	public static KBH midlet;
	public static GameCanvas instance;
	
	private Display display = Display.getDisplay( this );
    
    public GameCanvas myCanvas;
    /**
     * Time in ms of the last accepted PlaySound call; its start value of 0 lets the first call
     * through.
     */
    public static long LastTimeSoundPlay;
    public static final Random rand = new Random();
   
	public static KBH getMIDlet()
	{
		return midlet;
	}
   
   public KBH()
   {
		instance = myCanvas;
		midlet = this;
   }
   
    public void startApp()
    {
    	// The canvas is built on the first startApp only; a resume after a pause shows it again.
    	if (myCanvas == null) myCanvas = new GameCanvas();
    	display.setCurrent( myCanvas );
    	myCanvas.serviceRepaints();
    }
    
    public void pauseApp()
    {
    }
    
    public void destroyApp(boolean unconditional)    
    {
    	try
    	{
    		instance = null;
    		myCanvas = null;
    	}
    	catch (Exception e)
    	{
    		
    	}
    }
    
    public final void quit() 
    {
    	// MIDP does not call destroyApp when a MIDlet ends itself with notifyDestroyed, so it is
    	// called here first.
    	destroyApp(true);
    	notifyDestroyed();
    }

    public static void cache_Music()
    {
    	for (int i = 0; i < 5; i++)
		{
			try
			{
				InputStream is = midlet.getClass().getResourceAsStream( path_midi[i] );
				ByteArrayOutputStream os = new ByteArrayOutputStream( );
				int c;
				// Reads one byte at a time until read returns -1. An exception ends work on this
				// file only; the loop moves on to the next index.
				while ( ( c = is.read( ) ) != -1 )
				{
					os.write( c );
				}
				os.flush(); os.close(); is.close();
				m_resData[i] = os.toByteArray();
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
    }
   
    
    public static void PlayMusic()
    {
		try
		{
			InputStream in = KBH.getMIDlet().getClass().getResourceAsStream("/midi/main.mid");
			// Each call creates a new Player and stores it in musicPlayer; StopMusic or PlaySound
			// stops and closes it.
			musicPlayer = Manager.createPlayer(in, "audio/midi");
			
			if ( musicPlayer.getState() != Player.STARTED )
				musicPlayer.start();
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
    }
    
    public static void StopMusic()
    {
    	try
    	{
    		if (musicPlayer != null)
    		{
    			// Stop, deallocate and close release the player step by step; setting the field to
    			// null makes a repeated call do nothing.
    			musicPlayer.stop();
    			musicPlayer.deallocate();
    			musicPlayer.close();
    			
    			musicPlayer = null;
    		}
    	}
    	catch (Exception e)
    	{
			e.printStackTrace();
    	}
    }
    
    public static void LoadSound()
    {
		try
		{
			if (flankPlayer == null)
			{
				flankPlayer = Manager.createPlayer(KBH.getMIDlet().getClass()
						.getResourceAsStream("/midi/1.mid"), "audio/midi");  
				flankPlayer.realize();
				System.out.println("Loading: 1.mid");
			}
			
			if (bombPlayer == null)
			{
				bombPlayer = Manager.createPlayer(KBH.getMIDlet().getClass()
						.getResourceAsStream("/midi/2.mid"), "audio/midi");
				bombPlayer.realize();
				System.out.println("Loading: 2.mid");
			}

			if (crushPlayer == null)
			{
				crushPlayer = Manager.createPlayer(KBH.getMIDlet().getClass()
						.getResourceAsStream("/midi/3.mid"), "audio/midi");
				crushPlayer.realize();
				System.out.println("Loading: 3.mid");
			}
			
			if (hitPlayer == null)
			{
				hitPlayer = Manager.createPlayer(KBH.getMIDlet().getClass()
						.getResourceAsStream("/midi/4.mid"), "audio/midi");
				hitPlayer.realize();
				// Only hitPlayer is prefetched at load; flashPlayer is prefetched in PlaySound
				// right before it starts.
				hitPlayer.prefetch();
				System.out.println("Loading: 4.mid");
			}
			
			if (flashPlayer == null)
			{
				flashPlayer = Manager.createPlayer(KBH.getMIDlet().getClass()
						.getResourceAsStream("/midi/5.mid"), "audio/midi");
				flashPlayer.realize();
				System.out.println("Loading: 5.mid");
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
    }
    
    public static void PlaySound(int sound_Code)
    {
    	// Throttle example: after a play accepted at 10000 ms, a call at 11500 returns and a call
    	// at 12000 plays. Dropped calls are not queued.
    	if ( (System.currentTimeMillis() - KBH.LastTimeSoundPlay) < 2000L ) return;
    	
    	LastTimeSoundPlay = System.currentTimeMillis();
    	
    	// This log runs outside the try, so LoadSound must have created all five players first, or
    	// a NullPointerException reaches the caller.
    	System.out.println("1:" + flankPlayer.getState() + "  2:" + bombPlayer.getState() + "  3:" + crushPlayer.getState() + "  4:" + hitPlayer.getState() + "  5:" + flashPlayer.getState());
    	System.out.println("TimeStart play sound = "+LastTimeSoundPlay + " mpl=");
    	
		try
		{
			if (musicPlayer != null)
			{
	    		// Background music is stopped and closed before an effect plays, releasing its
	    		// audio resources; the null check in StopMusic then skips it.
	    		musicPlayer.stop();
	    		musicPlayer.close();
	    		musicPlayer = null;
				System.gc();
			}
			
			Thread.yield();
			
			// hitPlayer starts if it is idle, otherwise flashPlayer if that is idle; if both are
			// playing, nothing starts.
			if (hitPlayer.getState() != Player.STARTED)
			{
				hitPlayer.start();
			}
			else
			{
				if (flashPlayer.getState() != Player.STARTED)
				{
					flashPlayer.prefetch();
					flashPlayer.start();
				}
			}
			
			System.out.println("Time play sound 1 = "+(System.currentTimeMillis() - LastTimeSoundPlay));
			
			Thread.yield();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
}
