package solvidor;

import contratconvertisseur.Convertisseur;

/**
 * The program's converter, euros to French francs at the fixed rate, and its start.
 */
public class ConvertisseurEuroFranc implements Convertisseur {

    public String fromUnit() {
        return "Euro";
    }

    public String toUnit() {
        return "Franc";
    }

    public double u12u2(double x) {
        return x * 6.55957;
    }

    public static void main(String[] args) {
        SolviDor s = new SolviDor("SolviDor") {
            // closing the window disposes the frame, which ends the program
            protected void closingOperation() {
                dispose();
            }
        };
        s.setConvertisseur(new ConvertisseurEuroFranc());
    }
}
