/*
 * Shows a small Swing window that converts a number typed in the left field with a pluggable
 * Convertisseur and writes the result in the right field. The constructor builds and shows the
 * frame and wires both buttons to one shared listener. setConvertisseur installs or removes the
 * converter held in c, relabels the units and clears both fields. The listener reads c on every
 * click. Closing the window only runs closingOperation.
 */
package solvidor;

import contratconvertisseur.Convertisseur;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class SolviDor {

    private JFrame frame;
    private Container cp;
    private JLabel fromUnit;
    private JLabel toUnit;
    private JTextField fromUnitT;
    private JTextField toUnitT;
    private JButton convertir;
    private JButton init;

    /**
     * Stays null until setConvertisseur is called; a click on the convert button meanwhile shows
     * an error dialog instead of converting.
     */
    private Convertisseur c = null;

    public SolviDor(String titre) {
        frame = new JFrame(titre);
        // closing is delegated to closingOperation(), which subclasses may override
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                try
                {
                    closingOperation();
                }
                catch(Exception ex){}
            }
        });

        cp = frame.getContentPane();
        fromUnit = new JLabel("DE : ");
        toUnit = new JLabel("A : ");
        fromUnitT = new JTextField(13);
        toUnitT = new JTextField(13);
        convertir = new JButton(" ");
        init = new JButton("init");

        // With a nonzero row count GridLayout ignores the 4 columns: six components in 3 rows give
        // (6+3-1)/3 = 2 columns, so labels, fields and buttons each fill one row.
        cp.setLayout(new GridLayout(3,4));
        cp.add(fromUnit);
        cp.add(toUnit);
        cp.add(fromUnitT);
        cp.add(toUnitT);
        cp.add(convertir);
        cp.add(init);

        frame.pack();
        frame.setVisible(true);

        // The actionListener field initializer runs before this constructor body, so the listener
        // is already non-null here.
        convertir.addActionListener(actionListener);
        init.addActionListener(actionListener);
    }

    public void setConvertisseur(Convertisseur c)
    {
        this.c = c;
        if (c != null) {
            fromUnit.setText("DE : " + c.fromUnit());
            toUnit.setText("A : " + c.toUnit());
            convertir.setText("Convertir");
        }
        else {
            
            fromUnit.setText("DE : ");
            toUnit.setText("A : ");
            convertir.setText("-");
        }
        // Cleared on every change so a previous result is never shown against new unit labels.
        fromUnitT.setText("");
        toUnitT.setText("");
    }

    protected void closingOperation() {
        JOptionPane.showMessageDialog
                (null,"ClosingOperation not implemented","Attention !",JOptionPane.ERROR_MESSAGE);
    }

    public void dispose() {
        frame.dispose();
    }

    // shared by both buttons: "init" clears the fields, the other one converts
    private final ActionListener actionListener = new ActionListener() {
         public final void actionPerformed(ActionEvent e) {
             // Any source other than init is treated as the convert button.
             if (e.getSource().equals(init))
                {
                    fromUnitT.setText("");
                    toUnitT.setText("");
                    return;
                }
                if (c == null){
                    JOptionPane.showMessageDialog(null,
                     "Pas d\'op\u00e9ration de conversion\nUtilisez la m\u00e9thode setConvertisseur pour d\u00e9finir\nun convertisseur.",
                     "Attention !",JOptionPane.ERROR_MESSAGE);
                    return;
                }            
                try {
                    // Empty text also throws NumberFormatException, so a blank field lands in the
                    // catch below.
                    double value = Double.parseDouble(fromUnitT.getText());
                    toUnitT.setText(""+c.u12u2(value));
                }
                catch(NumberFormatException ex){
                        // Resets the input to a parseable value so the next click converts 0.0
                        // unless the user edits it.
                        fromUnitT.setText("0.0");
                        JOptionPane.showMessageDialog
                        (null, "Le champ de saisie doit contenir un nombre reel",
                            "Attention !",JOptionPane.ERROR_MESSAGE);
                        }
         }
         
    };
    
    
}
