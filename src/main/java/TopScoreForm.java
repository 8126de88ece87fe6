/*
 * Collects a player name for a new top score and writes it, with the juggling canvas's score, into
 * the shared score tables. An empty name brings up an error alert for 1000 ms, after which this
 * form returns. OK with a name saves the entry; Cancel skips saving. Both hand control back to the
 * menu canvas in its "wannacompete" state with the first item selected.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class TopScoreForm extends Form implements CommandListener
{
	BarBlu_N240_320 midlet;
	TextField nameField;
	Command okCommand;
	Command cancelCommand;
	Alert alert;
	TopScoreForm(BarBlu_N240_320 midlet)
	{
		super("Top Score");
		this.midlet = midlet;
		alert = new Alert("Top Score");
        alert.setString("Please enter your name.");
        alert.setType(AlertType.ERROR);
        alert.setTimeout(1000);

		// Input is capped at 8 characters.
		nameField = new TextField ("Enter your name", "", 8, TextField.ANY);
		okCommand = new Command ("OK", Command.OK, 1);
		cancelCommand = new Command ("Cancel", Command.CANCEL, 1);
		
		append(nameField);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}
	
	public final void commandAction(Command command, Displayable displayable)
	{
		if(command == okCommand)
		{
			if(nameField.getString().equals(""))
			{
                 // The two-argument setCurrent shows the alert and returns to this form once it
                 // times out.
                 midlet.display.setCurrent(alert, this);
			}
			else
			{
				// The new entry always goes into slot 5 of both arrays, and saveScores receives
				// both arrays together.
				ScoreStore.scores[5] = midlet.jugglingCanvas.score;
				ScoreStore.names[5] = nameField.getString();
                 ScoreStore.saveScores(ScoreStore.names, ScoreStore.scores);
                 nameField = null;
                 okCommand = null;
                 midlet.display.setCurrent(midlet.menuCanvas);
                 midlet.menuCanvas.state = "wannacompete";
                 midlet.menuCanvas.selected = 0;
			}
		}
		
		else if(command == cancelCommand)
		{
			okCommand = null;
			cancelCommand = null;
			nameField = null;
            midlet.menuCanvas.state = "wannacompete";
            midlet.menuCanvas.selected = 0;
            midlet.display.setCurrent(midlet.menuCanvas);
		}
	}

}
