/*
 * Tests the SolviDor window behind ConvertisseurEuroFranc by building it on the Swing event
 * thread, finding its frame by title and reaching its labels, fields and buttons by their position
 * in the content pane. Widgets are driven inside invokeAndWait, so each check runs after the event
 * thread has handled the change. dialogue waits for modal option panes, and the @After step
 * disposes every window so a later lookup by title sees only that test's frame.
 */
package solvidor;

import static javax.swing.SwingUtilities.invokeAndWait;
import static javax.swing.SwingUtilities.invokeLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class SolviDorTest {

    private JFrame frame;
    private JLabel de, a;
    private JTextField deT, aT;
    private JButton convertir, init;

    // finds the open window with this title and its components, in the order SolviDor adds them
    private void trouver(String titre) {
        // The last displayable frame with this title wins; if none matches, frame keeps its
        // earlier value or stays null and getContentPane fails.
        for (Frame f : Frame.getFrames())
            if (f.isDisplayable() && titre.equals(f.getTitle()))
                frame = (JFrame) f;
        Container cp = frame.getContentPane();
        de = (JLabel) cp.getComponent(0);
        a = (JLabel) cp.getComponent(1);
        deT = (JTextField) cp.getComponent(2);
        aT = (JTextField) cp.getComponent(3);
        convertir = (JButton) cp.getComponent(4);
        init = (JButton) cp.getComponent(5);
    }

    private void demarrer() throws Exception {
        // main runs on the event thread, and invokeAndWait returns only once the frame is built,
        // so the lookup below finds it.
        invokeAndWait(() -> ConvertisseurEuroFranc.main(new String[0]));
        trouver("SolviDor");
    }

    private void fermer() {
        // Sends the same event as the window's close button, leaving the result to the frame's own
        // closing handling.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    // runs the action on the event thread, closes the modal dialog it opens and returns its message
    private static Object dialogue(Runnable action) throws Exception {
        // invokeLater is needed because the action blocks until the modal dialog closes, so
        // invokeAndWait would wait forever for a dialog nobody closes.
        invokeLater(action);
        // Polls up to 500 times, 10 ms apart, about five seconds, before failing.
        for (int essai = 0; essai < 500; essai++, Thread.sleep(10))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    // Relies on the option pane being the first component of the dialog's content
                    // pane.
                    Object message = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
                    invokeAndWait(w::dispose);
                    return message;
                }
        throw new AssertionError("no dialog");
    }

    @After
    public void toutFermer() throws Exception {
        invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    @Test
    public void demarrage() throws Exception {
        demarrer();
        assertEquals("DE : Euro", de.getText());
        assertEquals("A : Franc", a.getText());
        assertEquals("Convertir", convertir.getText());
    }

    @Test
    public void conversion() throws Exception {
        demarrer();
        invokeAndWait(() -> {
            deT.setText("10");
            convertir.doClick();
        });
        // 10 × 6.55957 gives 65.5957; the 1e-9 tolerance absorbs rounding in the printed double.
        assertEquals(65.5957, Double.parseDouble(aT.getText()), 1e-9);
    }

    @Test
    public void saisieQuiNestPasUnNombre() throws Exception {
        demarrer();
        invokeAndWait(() -> deT.setText("abc"));
        assertEquals("Le champ de saisie doit contenir un nombre reel", dialogue(convertir::doClick));
        // After the error, the input field is reset to 0.0.
        assertEquals("0.0", deT.getText());
    }

    @Test
    public void sansConvertisseur() throws Exception {
        // A one-element array lets the lambda hand back the frame it builds on the event thread.
        SolviDor[] s = new SolviDor[1];
        invokeAndWait(() -> s[0] = new SolviDor("Sans convertisseur"));
        trouver("Sans convertisseur");
        invokeAndWait(() -> {
            s[0].setConvertisseur(new ConvertisseurEuroFranc());
            deT.setText("10");
            aT.setText("65.5957");
            // Filling the fields and then removing the converter shows that null clears the
            // labels, the button text and both fields.
            s[0].setConvertisseur(null);
        });
        assertEquals("DE : ", de.getText());
        assertEquals("A : ", a.getText());
        assertEquals("-", convertir.getText());
        assertEquals("", deT.getText() + aT.getText());
        String message = (String) dialogue(convertir::doClick);
        assertTrue(message, message.contains("la m\u00e9thode setConvertisseur pour d\u00e9finir"));
    }

    @Test
    public void init() throws Exception {
        demarrer();
        invokeAndWait(() -> {
            deT.setText("10");
            convertir.doClick();
            init.doClick();
        });
        assertEquals("", deT.getText() + aT.getText());
    }

    @Test
    public void fermeture() throws Exception {
        demarrer();
        invokeAndWait(this::fermer);
        assertFalse(frame.isDisplayable());

        // A SolviDor that does not override closingOperation shows an error on close and stays
        // open.
        invokeAndWait(() -> new SolviDor("Sans fermeture"));
        trouver("Sans fermeture");
        assertEquals("ClosingOperation not implemented", dialogue(this::fermer));
        assertTrue(frame.isDisplayable());
    }
}
