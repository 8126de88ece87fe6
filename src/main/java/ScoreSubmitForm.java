import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Class used as a vehicle for doing operations relating to posting the high score to the server.
 * 
 */
final class ScoreSubmitForm extends Form implements CommandListener, Runnable {
    /**
     * Reference to top level midlet
     */
    BarBlu_N240_320 game;
    /**
     * Field for filling in nickname.
     */
    TextField nickField;
    /**
     * Field for filling in email address
     */
    TextField emailField;
    /**
     * Field for filling in country
     */
    TextField countryField;
    /**
     * Command for submitting to the server
     */
    Command submitCommand;
    /**
     * Command for cancelling the submission
     */
    Command cancelCommand;
    /**
     * Thread for running the submission
     */
    Thread worker;
    /**
     * Pipe for connection to the server
     */
    HttpConnection connection;
    /**
     * error dialog.
     */
    Alert alert;

    /**
     * Constructor
     */
    ScoreSubmitForm(BarBlu_N240_320 midlet) {
        // Only an OK press with nick and country both filled in starts a submission.
        super("Global Scorecard");
        
        game = midlet;
        
        alert = new Alert("Global Scorecard");
        alert.setString("Please enter mandatory fields marked with '*'.");
        alert.setType(AlertType.ERROR);
        alert.setTimeout(1000); 
        
        // Maximum lengths are 10, 50 and 30 characters. The e-mail field is optional.
        nickField = new TextField("* Enter your nick:", "", 10, TextField.ANY);
        emailField = new TextField("Enter your e-mail address:", "", 50, TextField.EMAILADDR);
        countryField = new TextField("* Enter your Country:", "", 30, TextField.ANY);
        
        submitCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        
        this.append(nickField);
        this.append(emailField);
        this.append(countryField);
        
        addCommand(submitCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }
    /**
     * Event for the cancel and OK commands
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == submitCommand) {
                // to check all the required fields are populated
                if ((nickField.getString().equals("")) || (countryField.getString().equals("")))
                {
                    // When the alert times out after 1000 ms, the form is shown again with its
                    // text intact.
                    game.display.setCurrent(alert, this);
                }
                else
                {
                    // The blocking HTTP request runs on its own thread, away from the event thread
                    // that called commandAction.
                    worker = new Thread(this);
                    worker.start();
                    // Removing OK stops a second press from starting another thread while this one
                    // runs.
                    removeCommand(submitCommand);
                }
        } else if (c == cancelCommand) {
            submitCommand = null; cancelCommand = null;
            nickField = null; emailField = null;
            countryField = null;
            game.menuCanvas.state = "menu";
            game.menuCanvas.selected = 0;
            game.display.setCurrent(game.menuCanvas);
        }
    }
    /**
     * Method for running a separate thread for created the data in the http rquest, and then posting it.
     */
    public final void run() {
        try {
            System.out.println(size());
            // The field values are read below, after the items are taken off the form but before
            // the fields are set to null.
            while (size() > 0)
                delete(size() - 1);
            append("\nsubmitting your score...");
            append("\nNick " + nickField.getString() + "\nScore " + game.jugglingCanvas.score + "\ne-mail Address " + emailField.getString() +"\nCountry "+countryField.getString()+"\n");
            // Spaces in the nick become underscores before encoding. The score is sent as a plain
            // integer.
            connection = (HttpConnection)Connector.open("http://www.scores.example/backend/scoresubmission.asp?game=BarBlu&name="+encodeParam(nickField.getString().replace(' ','_'))+"&score="+game.jugglingCanvas.score+"&series=N240_320"+"&email="+encodeParam(emailField.getString())+"&country="+encodeParam(countryField.getString()));                
            System.out.println("Connection accepted "+connection);
            // Asking for the response code sends the request. Any status other than 200 goes to
            // the failure path.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK)
                throw new Exception("Score not accepted");

            while (size() > 0)
                delete(size() - 1);
            removeCommand(submitCommand);
            submitCommand = null; cancelCommand = null;
            nickField = null; emailField = null;
            countryField = null;
            game.menuCanvas.state = "menu";
            game.display.setCurrent(game.menuCanvas);
              
        } catch (Exception e) {
            System.out.println("Exception caught "+e);
            e.printStackTrace();
            // On failure only "Connection Failed" remains. Cancel is still attached, but OK is
            // not, so the user can only leave.
            while (size() >= 1)
                delete(size() - 1);  
            append("Connection Failed\n");
        } finally {
            // The connection is closed whether the request succeeds or fails. Errors while closing
            // are ignored.
            if (connection != null)
                try { connection.close(); } catch (Exception e) { }
        }
    }
    /**
     * Percent-encodes a value for use in a URL query string.
     */
    private static String encodeParam(String s) {
        byte[] bytes;
        try {
            // If UTF-8 is not available, the platform's default encoding is used.
            bytes = s.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            bytes = s.getBytes();
        }
        String hex = "0123456789ABCDEF";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The mask turns a signed byte such as -61 into 195 (0xC3). Without it the shift would
            // give a negative index into hex.
            int c = bytes[i] & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '*') {
                sb.append((char) c);
            } else {
                // Every other byte becomes %XX in upper-case hex. For example, "a b" becomes
                // "a%20b" and "&" becomes "%26".
                sb.append('%').append(hex.charAt(c >> 4)).append(hex.charAt(c & 0xf));
            }
        }
        return sb.toString();
    }
}
