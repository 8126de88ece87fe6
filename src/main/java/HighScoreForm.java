import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Fetches the global top 10 over HTTP on its own thread and lists it. Each new instance sends a
 * fresh request.
 */
final class HighScoreForm extends Form implements CommandListener, Runnable {

	// Instance variables;
	BarBlu_N240_320 app;
	Command cancelCommand;
	Command backCommand;
	Thread worker;
	private String[][] scores;
	private String rawData;
	private Alert alert;
	
	// A connection we can close at any time.
	HttpConnection conn; 

	HighScoreForm(BarBlu_N240_320 midlet)
	{
		super("Global Scorecard");
		
		app = midlet;
		
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		backCommand = new Command("Back", Command.BACK, 2);
		
		append("Retrieving top 10 scores ... ");
		addCommand(cancelCommand);
		setCommandListener(this);

		alert = new Alert("Connection Error");
		alert.setString("Couldn't retrieve data from the server.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);

		worker = new Thread(this);
		worker.start();
	}
	
	public final void commandAction(Command c, Displayable d)
	{
		// Nulling alert is the signal run() checks to tell a cancel from a network failure.
		if(c == cancelCommand || c == backCommand)
		{
			// Clear garbage
			cancelCommand = null;
			alert = null;
			backCommand = null;
			
			// Switch over to menuCanvas
			app.menuCanvas.state = "menu";
			app.menuCanvas.selected = 0;
			app.display.setCurrent(app.menuCanvas);
		}
	}
	
	public final void run()
	{
		DataInputStream in = null;
		try
		{

			int ch;
			// There are eleven rows for ten shown scores, so a "~~" after the tenth score moves on
			// to row 10 without overflowing.
			scores = new String[11][2];
			rawData = "";

			// Open connection to script
			conn = (HttpConnection) Connector.open("http://www.games.example/backend/globalhighscore.asp?game=BarBlu&series=N240_320&top=10");
			System.out.println("Connection established " + conn);

			// Retrieve data
			in = conn.openDataInputStream();   
			System.out.println("line executed ");
			// Find out the number of bytes in the files
			int len = (int)conn.getLength();
			
			int respCode = conn.getResponseCode();
			if (respCode != HttpConnection.HTTP_OK)
				throw new Exception("Server answered " + respCode);
			
			// Retrieve data as a String
			if (len > 0)// If we know the size of the files content
			{
				byte[] data = new byte[len];
				in.readFully(data);
				for(int i=0; i < data.length; i++)
				{
					// Each byte becomes one char, so the response is read as single-byte text.
					rawData = rawData + (char)data[i];
				}
			}
			// If we don't know the length of the content, we read this char
			// by char (default HTTP connection)
			else
			{
				
				while ((ch = in.read()) != -1)
					rawData = rawData + (char)ch;
			}
			
			// Now gather the scores from this string
			populateScores();
			
			// Change the cancel button into a back button
			removeCommand(cancelCommand);
			addCommand(backCommand);
		}
		catch (Exception e)
		{	
			// Cancel has cleared the commands and the alert (so adding the Back
			// button above failed) and gone back to the menu: leave the display
			if (alert == null)
				return;

			// Clear the screen
			app.menuCanvas.state = "menu";

			// If an exception occurs, prepare to display the connection
			// error alert ...
			app.display.setCurrent(alert, this);
			
			// ... and delete the strings on the form.
			while(size() > 0)
				delete(size()-1);
			
			e.printStackTrace();
			
			removeCommand(cancelCommand);
			addCommand(backCommand);
			append("Press \"Back\" to go back to the Main Menu.");
		}
		finally
		{
			try { if (in != null) in.close(); } catch (Exception e) {}
			if (conn != null)
			{
				try
				{
					conn.close();
				}
				catch (Exception e)
				{}
			}
		}
	}
	
	/**
	 * Populates the two-dimensional array scores[][] with the String
	 * data in rawData (fields separated by "~~"), and shows it on the form.
	 */
	private final void populateScores()
	{
		try
		{
		
		// Removes the "Retrieving..." item the constructor appended.
		delete(0);
		int row = 0;
		int column = 0;
		
		scores[row][column] = "";
		
		for(int i = 0; i < rawData.length(); i++)
		{
			
			if((rawData.charAt(i) == '~') && (rawData.charAt(i+1) == '~'))
			{
				
				if(column == 1)
				{
					row++;
					column = 0;
				}else{column++;}
				scores[row][column] = "";
				// Skips the second '~'. For example, "Ann~~500~~Bob~~300" gives rows {Ann, 500}
				// and {Bob, 300}.
				i++;
			}
			
			else
			{
				scores[row][column] = scores[row][column] + rawData.charAt(i);
			}
			
			
		}
		
		// Now display the data on screen
		// Delete all current strings on the form! (Try:catch, as the item might 
		// already be deleted.
		try{
			while(size() > 0)
				delete(size()-1);
			}catch(Exception e){}
		
		append("Top 10 scores\n");
		for(int i = 0; i < 10; i++)
		{
			
			// Empty rows are skipped, but ranks still use i + 1, so the numbering can have gaps.
			if(scores[i][0] == null || scores[i][0].length() == 0 || "null".equals(scores[i][0]))
			{
				// Do nothing, as the retrieved record is empty ...
			}
			else
				append("" + (i+1) + ". " + scores[i][0] + " - " + scores[i][1] + "\n");
		}
			
		}
		catch(Exception e)
		{
			System.out.println("cud not format");
		}
	}
}
