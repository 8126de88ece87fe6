import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.*;

public class GlobalScoreTest {
    static BarBlu_N240_320 midlet;
    static MainCanvas menu;
    static ScoreServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port, which port() reads back.
        server = new ScoreServer(0);
        midlet = Phone.startAtMenu();
        menu = midlet.menuCanvas;
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Points the score servers' hosts at the port, as the README's start command does. */
    static void proxyTo(int port) {
        // Every host the MIDlet connects to goes through this proxy, so the score hosts reach the
        // local server.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + port);
    }

    /** Plays a game and goes through Submit Score and Yes on the compete screen to the submission form. */
    static ScoreSubmitForm playToTheSubmissionForm() throws Exception {
        // a local top five that the game's score does not beat, so the compete screen follows at once
        Phone.writeTopScores(new String[] { "A", "B", "C", "D", "E", "F" }, new int[] { 60, 50, 40, 30, 20, 10 });
        Phone.choose(midlet, 0);
        Phone.playToGameOver(midlet);
        // Item 1 of the game over menu is Submit Score.
        Phone.moveTo(midlet, 1);
        Phone.press(Phone.SELECT, "the compete screen", () -> menu.state.equals("wannacompete"));
        Phone.press(Phone.LEFT_SOFT, "the submission form", () -> Phone.current() instanceof ScoreSubmitForm);
        return (ScoreSubmitForm) Phone.current();
    }

    static void openGlobalScorecard() {
        Phone.choose(midlet, 4);
        Phone.waitFor("the Global Scorecard screen", () -> menu.state.equals("HOF"));
        Phone.press(Phone.LEFT_SOFT, "the scorecard form", () -> Phone.current() instanceof HighScoreForm);
    }

    /** Opens the scorecard form, waits for its scores and goes back to the main menu: the form's text. */
    static String scorecardText() {
        openGlobalScorecard();
        HighScoreForm scorecard = (HighScoreForm) Phone.current();
        // the worker appends the lines one by one: read them once it has ended
        Phone.waitFor("the scores", () -> !scorecard.worker.isAlive());
        String text = Phone.text(scorecard);
        // Going back leaves the main menu current for whatever runs next.
        Phone.command(scorecard.backCommand);
        Phone.waitFor("the main menu", () -> Phone.current() == menu && menu.state.equals("menu"));
        return text;
    }

    @Test
    public void aScoreSubmittedThroughTheFormShowsInTheGlobalScorecard() throws Exception {
        proxyTo(server.port());
        ScoreSubmitForm form = playToTheSubmissionForm();

        // an empty nick or country shows the alert and sends nothing
        form.emailField.setString("ace@mail.example");
        form.countryField.setString("Malta");
        Phone.command(form.submitCommand);
        Phone.waitFor("the alert", () -> Phone.current() == form.alert);
        Phone.waitFor("the form again", () -> Phone.current() == form);
        form.nickField.setString("ace");
        form.countryField.setString("");
        Phone.command(form.submitCommand);
        Phone.waitFor("the alert", () -> Phone.current() == form.alert);
        Phone.waitFor("the form again", () -> Phone.current() == form);
        // Neither rejected try reached the server, so its table for this game and series is still
        // empty.
        assertEquals("", server.top("BarBlu/N240_320", 10));

        form.countryField.setString("Malta");
        Phone.command(form.submitCommand);
        Phone.waitFor("the main menu", () -> Phone.current() == menu && menu.state.equals("menu"));
        // The server stored the form's nick and the game's score of 3 under game BarBlu and series
        // N240_320.
        assertEquals("ace~~3", server.top("BarBlu/N240_320", 10));

        // two more players' scores, sent to the same address as the form sends them
        for (String query : new String[] { "name=bob&score=7", "name=cy&score=1" }) {
            // This request goes through the same proxy, so the host need not exist.
            InputStream in = new URL("http://www.scores.example/backend/scoresubmission.asp?game=BarBlu&series=N240_320&" + query).openStream();
            in.close();
        }

        // Highest score first, numbered from 1, one line each, under a heading.
        assertEquals("Top 10 scores\n1. bob - 7\n2. ace - 3\n3. cy - 1\n", scorecardText());
    }

    @Test
    public void aScorecardThatArrivesInTwoPartsShowsWhole() throws Exception {
        // The server sends its body in two writes with a pause between them, so the form must read
        // to the end and not stop at the first part.
        HttpServer split = HttpServer.create(new InetSocketAddress(0), 0);
        split.createContext("/", exchange -> {
            byte[] body = "bob~~7~~ace~~3".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            // The first 6 bytes are "bob~~7"; the rest follows 300 ms later.
            out.write(body, 0, 6);
            out.flush();
            Phone.sleep(300);
            out.write(body, 6, body.length - 6);
            out.close();
        });
        split.start();
        proxyTo(split.getAddress().getPort());

        // Both pairs show, so the two parts were joined before the text was split.
        assertEquals("Top 10 scores\n1. bob - 7\n2. ace - 3\n", scorecardText());
        split.stop(0);
    }

    @Test
    public void withNothingListeningTheFormsShowTheirConnectionErrors() throws Exception {
        // Binding a port and then closing it gives a port that nothing listens on, so every
        // connection to it fails.
        ServerSocket socket = new ServerSocket(0);
        proxyTo(socket.getLocalPort());
        socket.close();

        openGlobalScorecard();
        HighScoreForm scorecard = (HighScoreForm) Phone.current();
        // its alert shows unless the menu's own setCurrent of the form comes after it
        Phone.waitFor("the Back line", () -> Phone.current() == scorecard && Phone.text(scorecard).startsWith("Press \"Back\""));
        Phone.command(scorecard.backCommand);
        Phone.waitFor("the main menu", () -> Phone.current() == menu && menu.state.equals("menu"));

        ScoreSubmitForm form = playToTheSubmissionForm();
        form.nickField.setString("ace");
        form.countryField.setString("Malta");
        Phone.command(form.submitCommand);
        // The failure text takes the place of the form's string items.
        Phone.waitFor("Connection Failed", () -> Phone.text(form).startsWith("Connection Failed"));
        Phone.command(form.cancelCommand);
        Phone.waitFor("the main menu", () -> Phone.current() == menu && menu.state.equals("menu"));
    }
}
