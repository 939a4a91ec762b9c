/*
 * Builds the ad request URL once, in the constructor, into the static adUrl from screen size,
 * system properties and the caller's parameter table. It also keeps appId and the midlet in static
 * fields, so each new instance overwrites them. paint draws nothing.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdCanvas
extends Canvas
{
	private Hashtable Params=new Hashtable();
	public static String adUrl="";
	private int screenWidth, screenHeight;
	public static String appId="";
	public static MIDlet midlet;
	
	public AdCanvas(MIDlet pMIDlet,Hashtable pParams)
	{
		midlet=pMIDlet;
		this.Params=pParams;
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		
		String p = System.getProperty("microedition.profiles");
        String c = System.getProperty("microedition.configuration");
        String platform = System.getProperty("microedition.platform");
        
        // A missing property becomes the text null through string concatenation, so encode gets a
        // non-null string here.
        String userAgent =platform+ " Profile/" + p + " Configuration/" + c ;
				
		//build the ad request URL
		adUrl = "http://a.vserv.mobi/delivery/adapi.php?ua=" + encode(userAgent) + "&sw=" + screenWidth +
		  "&sh=" + screenHeight + "&a="+1+ "&app=1"+ "&vr=" + encode("0.1.2");


		if(Params.containsKey("appId")){
			adUrl +="&zoneid="+encode(Params.get("appId").toString().trim());
			
			AdCanvas.appId=Params.get("appId").toString().trim();
			
		}
		
		if(Params.containsKey("categoryId")){
			adUrl +="&zc="+encode(Params.get("categoryId").toString().trim());
		}
		if (System.getProperty("microedition.locale") != null){
			adUrl +="&lc="+encode(System.getProperty("microedition.locale"));
		}
		// vs3 is 1 when the encodings list contains video/3gpp and 0 when it lacks it. It is left
		// out when the property is absent.
		if (System.getProperty("video.encodings") != null){
			
			if(System.getProperty("video.encodings").indexOf("video/3gpp")!= -1)
			{
				adUrl += "&vs3=1";
			}
			else{
				adUrl += "&vs3=0";
			}

		}		
		
				
		// Params refers to the caller's table, so this put writes into it and replaces any value
		// passed under that key before the value is appended below.
		if(midlet.getAppProperty("vservParam")!= null){
			 Params.put("vservParam", midlet.getAppProperty("vservParam").toString().trim());
		}
		if(Params.containsKey("vservParam")){
			// The whole value is encoded as one piece, and encode leaves = and & unchanged, so a
			// value like k=v&m=n still forms separate query fields.
			adUrl +="&"+encode(Params.get("vservParam").toString().trim());
		}
		if(Params.containsKey("vservJarParam")){
			adUrl +="&"+encode(Params.get("vservJarParam").toString().trim());
		}

		if(midlet.getAppProperty("MIDlet-Name")!= null){
			adUrl +="&mn="+encode(midlet.getAppProperty("MIDlet-Name"));
		}
		
		if (System.getProperty("wireless.messaging.sms.smsc") != null){
			adUrl +="&smsc="+encode(System.getProperty("wireless.messaging.sms.smsc"));

		}
	}
 
	
	public final void paint(Graphics g)
	{

	}
	/**
	 * Escapes only slash, colon, hyphen, space and angle brackets, copying every other character,
	 * so a b/c becomes a%20b%2Fc. Null in gives null out.
	 */
	private static String encode(String url)
	 {
		  if (url == null) return null;
		  StringBuffer buf = new StringBuffer();

		  for (int i=0; i<url.length(); i++)
		  {
		   switch (url.charAt(i))
		   {
		    case '/': buf.append("%2F"); break;
		    case ':': buf.append("%3A"); break;
		    case '-': buf.append("%2D"); break;
		    case ' ': buf.append("%20"); break;
		    case '<': buf.append("%3C"); break;
		    case '>': buf.append("%3E"); break;
		    default: buf.append(url.charAt(i));
		   }
		  }

		  return buf.toString();
	 }
}
