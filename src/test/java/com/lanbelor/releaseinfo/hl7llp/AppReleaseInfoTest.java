/*
 * Runs AppReleaseInfo.main both ways. With "-t" it must print text naming HL7LLP, TRUNK-SNAPSHOT
 * and 3128. With no argument it must show a dialog, block while the dialog is open, and return
 * once it is closed.
 */
package com.lanbelor.releaseinfo.hl7llp;

import org.junit.jupiter.api.Test;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class AppReleaseInfoTest {

    @Test
    void textOption() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Standard output is swapped for an autoflushing buffer, then restored in finally so a
        // failing main leaves later tests printing normally.
        System.setOut(new PrintStream(buffer, true));
        try {
            AppReleaseInfo.main(new String[]{"-t"});
        } finally {
            System.setOut(out);
        }
        String text = buffer.toString();
        assertTrue(text.contains("HL7LLP") && text.contains("TRUNK-SNAPSHOT") && text.contains("3128"), text);
    }

    @Test
    void windowWithoutArgument() throws Exception {
        // main runs on its own thread because the dialog blocks it; the test thread looks for the
        // window meanwhile.
        Thread main = new Thread(() -> {
            try { AppReleaseInfo.main(new String[0]); } catch (Exception e) { throw new RuntimeException(e); }
        });
        main.start();
        JDialog dialog = null;
        // Polls every 100 ms for at most 100 rounds, about ten seconds, until a showing JDialog
        // appears.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) dialog = (JDialog) window;
        }
        assertNotNull(dialog, "no window shown");
        assertEquals("HL7LLP TRUNK-SNAPSHOT", dialog.getTitle());
        // Relies on the option pane being the first component of the dialog's content pane.
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        assertTrue(pane.getMessage().toString().contains("Build number: 3128"));
        // A closing event ends the modal dialog so main can return; join then waits up to five
        // seconds.
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        main.join(5000);
        assertFalse(main.isAlive(), "main did not return after the window was closed");
    }

}
